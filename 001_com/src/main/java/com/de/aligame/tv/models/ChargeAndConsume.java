/*
 * Models a charge-then-consume reply whose body holds one CoinChargeOrder. getChargeOrder reaches
 * through the body without failing on null, and isDataValid demands a payment string on that
 * order.
 */
package com.de.aligame.tv.models;

import galritix.JsonField;

import android.text.TextUtils;

import com.de.aligame.topsdk.models.BaodianRspBase;

public class ChargeAndConsume extends BaodianRspBase {
    private ChargeAndConsumeRespBody baodian_charge_chargetoconsume_response;

    public static class ChargeAndConsumeRespBody {
        @JsonField(name = "coin_charge_order")
        private CoinChargeOrder coin_charge_order;

        public CoinChargeOrder getCoin_charge_order() {
            return this.coin_charge_order;
        }

        public void setCoin_charge_order(CoinChargeOrder coinChargeOrder) {
            this.coin_charge_order = coinChargeOrder;
        }
    }

    public ChargeAndConsumeRespBody getBaodian_charge_chargetoconsume_response() {
        return this.baodian_charge_chargetoconsume_response;
    }

    /**
     * Returns null when the body is missing, so an empty reply gives no NullPointerException here;
     * the order itself may also be null.
     */
    public CoinChargeOrder getChargeOrder() {
        return this.baodian_charge_chargetoconsume_response != null ? this.baodian_charge_chargetoconsume_response.coin_charge_order : null;
    }

    /**
     * Valid needs body, order and a non-empty pay_info; TextUtils.isEmpty rejects both null and
     * "", so an order carrying only ids or a redirect URL fails.
     */
    public boolean isDataValid() {
        return (this.baodian_charge_chargetoconsume_response == null || this.baodian_charge_chargetoconsume_response.coin_charge_order == null || TextUtils.isEmpty(this.baodian_charge_chargetoconsume_response.coin_charge_order.getPay_info())) ? false : true;
    }

    public void setBaodian_charge_chargetoconsume_response(ChargeAndConsumeRespBody chargeAndConsumeRespBody) {
        this.baodian_charge_chargetoconsume_response = chargeAndConsumeRespBody;
    }
}
