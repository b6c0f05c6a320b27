/*
 * Models a consume-result reply by reusing ConsumeResponse's order type, nested first under one
 * response key and then under a coin_consume_order key.
 */
package com.de.aligame.tv.models;

import galritix.JsonField;

import com.de.aligame.topsdk.models.BaodianRspBase;

public class BaodianConsumeResultRsp extends BaodianRspBase {
    @JsonField(name = "baodian_consumeresult_get_response")
    private ResultRsp rsp;

    public static class ResultRsp {
        @JsonField(name = "coin_consume_order")
        private ConsumeResponse.CoinConsumeOrder result;

        public ConsumeResponse.CoinConsumeOrder getResult() {
            return this.result;
        }

        public void setResult(ConsumeResponse.CoinConsumeOrder coinConsumeOrder) {
            this.result = coinConsumeOrder;
        }
    }

    public ResultRsp getRsp() {
        return this.rsp;
    }

    /**
     * Checks only that both layers exist; unlike ConsumeResponse it never looks at the order's
     * result text.
     */
    public boolean isDataValid() {
        return (this.rsp == null || this.rsp.getResult() == null) ? false : true;
    }

    public void setRsp(ResultRsp resultRsp) {
        this.rsp = resultRsp;
    }
}
