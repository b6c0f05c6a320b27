/*
 * Response model for the security token apply request, bound to the
 * de_activity_securitytoken_apply_response JSON object.
 */
package com.de.aligame.tv.models;

import galritix.JsonField;

import com.de.aligame.topsdk.models.BaodianRspBase;

public class ActivityStateRsp extends BaodianRspBase {
    public static class ActivityStateModel {
        private boolean result;

        /**
         * @return the result
         */
        public boolean getResult() {
            return result;
        }

        /**
         * @param result
         *            the result to set
         */
        public void setResult(boolean result) {
            this.result = result;
        }
    }

    private static final String ACTIVTITY_STATE_RESULT = "result";

    @JsonField(name = "de_activity_securitytoken_apply_response")
    private ActivityStateModel model;

    public ActivityStateModel getModel() {
        return model;
    }

    /**
     * Valid whenever the response object was parsed, whatever the value of its result flag.
     */
    @Override
    public boolean isDataValid() {
        return model != null;
    }

    public void setModel(ActivityStateModel model) {
        this.model = model;
    }
}
