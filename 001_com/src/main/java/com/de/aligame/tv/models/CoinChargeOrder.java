/*
 * Holds one charge order as sent by the server: alipay_order_id, tb_order_id, pay_info and
 * redirect_url strings, each mapped from the JSON key of the same name.
 */
package com.de.aligame.tv.models;

import galritix.JsonField;

public class CoinChargeOrder {
    @JsonField(name = "alipay_order_id")
    private String alipay_order_id;
    /**
     * ChargeAndConsume.isDataValid treats a null or empty pay_info as an invalid reply, so the
     * charge flow depends on this field.
     */
    @JsonField(name = "pay_info")
    private String pay_info;
    @JsonField(name = "redirect_url")
    private String redirect_url;
    @JsonField(name = "tb_order_id")
    private String tb_order_id;

    public String getAlipay_order_id() {
        return this.alipay_order_id;
    }

    public String getPay_info() {
        return this.pay_info;
    }

    public String getRedirect_url() {
        return this.redirect_url;
    }

    public String getTb_order_id() {
        return this.tb_order_id;
    }

    public void setAlipay_order_id(String alipayOrderId) {
        this.alipay_order_id = alipayOrderId;
    }

    public void setPay_info(String payInfo) {
        this.pay_info = payInfo;
    }

    public void setRedirect_url(String redirectUrl) {
        this.redirect_url = redirectUrl;
    }

    public void setTb_order_id(String tbOrderId) {
        this.tb_order_id = tbOrderId;
    }
}
