/*
 * Response model whose result is filled from the baodian_loan_cancel_response JSON object.
 */
package com.de.aligame.topsdk.models;

import galritix.JsonField;

public class LoanCancelRspData extends BaodianRspBase {
    @JsonField(name = "baodian_loan_cancel_response")
    private SimpleTopResult result;
    /**
     * @return the result
     */
    public SimpleTopResult getResult() {
        return result;
    }
}
