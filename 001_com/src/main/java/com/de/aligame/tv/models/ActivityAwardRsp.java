/*
 * Response model for a lottery draw. The de_activity_luckydraw_response object is bound to an
 * ActivityAwardModel, which holds the draw outcome, the two amounts and the award item won. The
 * response counts as valid as long as that object is present, and obtainActivityAwardItem reaches
 * the award through it without throwing when the object is absent.
 */
package com.de.aligame.tv.models;

import galritix.JsonField;

import com.de.aligame.topsdk.models.BaodianRspBase;

public class ActivityAwardRsp extends BaodianRspBase {
    private static final String ACTIVITY_AWARD_RSP_TAG_ACCESS_AMOUNT = "access_amount";
    private static final String ACTIVITY_AWARD_RSP_TAG_AWARD = "award_v_o";
    /**
     * The boolean outcome is read from the is_lucky key, even though its accessors are named
     * result.
     */
    private static final String ACTIVITY_AWARD_RSP_TAG_RESULT = "is_lucky";
    private static final String ACTIVITY_AWARD_RSP_TAG_TOTAL_AMOUNT = "total_amount";

    /**
     * Nested payload. isDataValid does not check the award, so callers of getAward must handle a
     * null award.
     */
    public static class ActivityAwardModel {
        @JsonField(name = ACTIVITY_AWARD_RSP_TAG_ACCESS_AMOUNT)
        private int accessAmount;

        @JsonField(name = ACTIVITY_AWARD_RSP_TAG_AWARD)
        private ActivityAwardItem award;

        @JsonField(name = ACTIVITY_AWARD_RSP_TAG_RESULT)
        private boolean result;

        @JsonField(name = ACTIVITY_AWARD_RSP_TAG_TOTAL_AMOUNT)
        private int totalAmount;

        /**
         * @return the accessAmount
         */
        public int getAccessAmount() {
            return accessAmount;
        }

        /**
         * @return the award
         */
        public ActivityAwardItem getAward() {
            return award;
        }

        /**
         * @return the totalAmount
         */
        public int getTotalAmount() {
            return totalAmount;
        }

        /**
         * @return the result
         */
        public boolean isResult() {
            return result;
        }

        /**
         * @param accessAmount
         *            the accessAmount to set
         */
        public void setAccessAmount(int accessAmount) {
            this.accessAmount = accessAmount;
        }

        /**
         * @param award
         *            the award to set
         */
        public void setAward(ActivityAwardItem award) {
            this.award = award;
        }

        /**
         * @param result
         *            the result to set
         */
        public void setResult(boolean result) {
            this.result = result;
        }

        /**
         * @param totalAmount
         *            the totalAmount to set
         */
        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
    
    @JsonField(name = "de_activity_luckydraw_response")
    private ActivityAwardModel rsp;

    /**
     * @return the rsp
     */
    public ActivityAwardModel getRsp() {
        return rsp;
    }

    /**
     * Overrides the base check so that it only requires the response object to have been parsed;
     * neither is_lucky nor the award is inspected.
     */
    @Override
    public boolean isDataValid() {
        return rsp != null;
    }
    
    /**
     * Null-safe shortcut that returns null when either the response object or its award is absent.
     */
    public ActivityAwardItem obtainActivityAwardItem(){
        return rsp != null ? rsp.getAward() : null;
    }

    /**
     * @param rsp
     *            the rsp to set
     */
    public void setRsp(ActivityAwardModel rsp) {
        this.rsp = rsp;
    }
}
