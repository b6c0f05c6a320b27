/*
 * Models a consume-token reply holding a single token string under
 * baodian_consumetoken_get_response.
 */
package com.de.aligame.tv.models;

import galritix.JsonField;

import com.de.aligame.topsdk.models.BaodianRspBase;

public class ConsumeTokenRsp extends BaodianRspBase {
    @JsonField(name = "baodian_consumetoken_get_response")
    private ConsumeTokenInfo respBody;

    public static class ConsumeTokenInfo {
        @JsonField(name = "consume_token")
        private String consume_token;

        public String getConsume_token() {
            return this.consume_token;
        }

        public void setConsume_token(String consumeToken) {
            this.consume_token = consumeToken;
        }
    }

    public ConsumeTokenInfo getRespBody() {
        return this.respBody;
    }

    /**
     * Only a null token is rejected; an empty token string still counts as valid.
     */
    public boolean isDataValid() {
        return (this.respBody == null || this.respBody.getConsume_token() == null) ? false : true;
    }

    /**
     * Returns the token, or null when the body or token is missing, so callers need only a null
     * check.
     */
    public String obtainToken() {
        return isDataValid() ? this.respBody.getConsume_token() : null;
    }

    public void setRespBody(ConsumeTokenInfo consumeTokenInfo) {
        this.respBody = consumeTokenInfo;
    }
}
