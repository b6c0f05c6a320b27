/*
 * Models a common consume reply: a body under baodian_common_consume_response holds one
 * CoinConsumeOrder with amount, credit amount, credit period and a result string. The order type
 * is shared with BaodianConsumeResultRsp and ConsumeStateVerify. getResult lower-cases the result,
 * and isDataValid relies on that to accept only "success" or "unknown".
 */
package com.de.aligame.tv.models;

import galritix.JsonField;

import android.text.TextUtils;

import com.de.aligame.topsdk.models.BaodianRspBase;

public class ConsumeResponse extends BaodianRspBase {
    @JsonField(name = "baodian_common_consume_response")
    private ConsumeRespBody respBody;

    public static class ConsumeRespBody {
        @JsonField(name = "coin_consume_order")
        public CoinConsumeOrder coinConsumeOrder;

        public CoinConsumeOrder getCoinConsumeOrder() {
            return this.coinConsumeOrder;
        }

        public void setCoinConsumeOrder(CoinConsumeOrder coinConsumeOrder) {
            this.coinConsumeOrder = coinConsumeOrder;
        }
    }

    public static class CoinConsumeOrder {
        @JsonField(name = "amount")
        private int amount;
        @JsonField(name = "credit_amount")
        private int credit_amount;
        @JsonField(name = "credit_period")
        private String credit_period;
        @JsonField(name = "result")
        private String result;

        public int getAmount() {
            return this.amount;
        }

        public int getCredit_amount() {
            return this.credit_amount;
        }

        public String getCredit_period() {
            return this.credit_period;
        }

        /**
         * Lower-cases with the default locale and maps null to "", so "SUCCESS" becomes "success"
         * and callers never receive null.
         */
        public String getResult() {
            return this.result != null ? this.result.toLowerCase() : "";
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCredit_amount(int creditAmount) {
            this.credit_amount = creditAmount;
        }

        public void setCredit_period(String creditPeriod) {
            this.credit_period = creditPeriod;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    public ConsumeRespBody getRespBody() {
        return this.respBody;
    }

    /**
     * Example: result "FAILED" becomes "failed", which matches neither accepted word, so valid
     * stays false; "Unknown" becomes "unknown" and is accepted. A missing body or order, or a null
     * result read as "", also gives false.
     */
    public boolean isDataValid() {
        boolean valid = false;
        if (!(this.respBody == null || this.respBody.coinConsumeOrder == null)) {
            String result = this.respBody.coinConsumeOrder.getResult();
            if (!(TextUtils.isEmpty(result) || (!result.equals("success") && !result.equals("unknown")))) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Returns the order, or null if the body is missing, regardless of what isDataValid says.
     */
    public CoinConsumeOrder obtianCoinConsumeOrder() {
        return this.respBody != null ? this.respBody.coinConsumeOrder : null;
    }

    public void setRespBody(ConsumeRespBody consumeRespBody) {
        this.respBody = consumeRespBody;
    }
}
