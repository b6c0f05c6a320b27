package com.de.aligame.tv.models;

import galritix.JsonField;

import java.util.ArrayList;

/**
 * One lottery activity. Amounts, ids and times are kept as raw strings exactly as the server sends
 * them.
 */
public class ActivityInfoItem {
    /**
     * Wraps the "award_v_o" list under "awards"; the list itself may be null.
     */
    public static class AwardsList {
        @JsonField(name = "award_v_o")
        private ArrayList<ActivityInfoAwardItem> awardInfoItemList;

        /**
         * @return the awardInfoItemList
         */
        public ArrayList<ActivityInfoAwardItem> getAwardInfoItemList() {
            return awardInfoItemList;
        }

        /**
         * @param awardInfoItemList
         *            the awardInfoItemList to set
         */
        public void setAwardInfoItemList(ArrayList<ActivityInfoAwardItem> awardInfoItemList) {
            this.awardInfoItemList = awardInfoItemList;
        }
    }

    /**
     * accessAmount is a string here, but an int in the draw response model.
     */
    @JsonField(name = "access_amount")
    private String accessAmount;

    @JsonField(name = "activity_id")
    private String activityId;

    @JsonField(name = "awards")
    private AwardsList awards;

    @JsonField(name = "consume_amount")
    private String consumeAmount;

    @JsonField(name = "description")
    private String description;

    @JsonField(name = "end_time")
    private String endTime;

    /**
     * luckyType is the only numeric field in this model, and it defaults to 0 when absent.
     */
    @JsonField(name = "lucky_type")
    private int luckyType;

    @JsonField(name = "name")
    private String name;

    @JsonField(name = "start_time")
    private String startTime;

    /**
     * @return the accessAmount
     */
    public String getAccessAmount() {
        return accessAmount;
    }

    /**
     * @return the activityId
     */
    public String getActivityId() {
        return activityId;
    }

    /**
     * @return the awards
     */
    public AwardsList getAwards() {
        return awards;
    }

    /**
     * @return the consumeAmount
     */
    public String getConsumeAmount() {
        return consumeAmount;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * @return the luckyType
     */
    public int getLuckyType() {
        return luckyType;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the start_time
     */
    public String getStart_time() {
        // The getter uses the name getStart_time while the setter is setStartTime. Bean-style
        // tools will not pair them.
        return startTime;
    }

    /**
     * @param accessAmount
     *            the accessAmount to set
     */
    public void setAccessAmount(String accessAmount) {
        this.accessAmount = accessAmount;
    }

    /**
     * @param activityId
     *            the activityId to set
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * @param awards
     *            the awards to set
     */
    public void setAwards(AwardsList awards) {
        this.awards = awards;
    }

    /**
     * @param consumeAmount
     *            the consumeAmount to set
     */
    public void setConsumeAmount(String consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param endTime
     *            the endTime to set
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * @param luckyType
     *            the luckyType to set
     */
    public void setLuckyType(int luckyType) {
        this.luckyType = luckyType;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param startTime
     *            the startTime to set
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
