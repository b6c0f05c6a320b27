/*
 * Response model that binds the baodian_authcode_send_response JSON object to a SimpleTopResult
 * and exposes it read-only.
 */
package com.de.aligame.topsdk.models;

import galritix.JsonField;

public class PayAuthCodeSendRspData extends BaodianRspBase {

    @JsonField(name = "baodian_authcode_send_response")
    private SimpleTopResult result;

    /**
     * @return the result
     */
    public SimpleTopResult getResult() {
        return result;
    }
}
