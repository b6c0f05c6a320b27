package com.de.aligame.tv.models;

import galritix.JsonField;

/**
 * One award entry from a lottery draw response. Each field is bound to its JSON key through the
 * constants below.
 */
public class ActivityAwardItem {
    /**
     * These key names must match the server's JSON exactly. Renaming a constant's value silently
     * leaves the field at its default.
     */
    private static final String ACTIVITY_AWARD_RSP_TAG_ACTIVITY_ID = "activity_id";
    private static final String ACTIVITY_AWARD_RSP_TAG_AMOUNT = "amount";
    private static final String ACTIVITY_AWARD_RSP_TAG_AWARD_ID = "award_id";
    private static final String ACTIVITY_AWARD_RSP_TAG_FULL_DESC = "full_desc";
    private static final String ACTIVITY_AWARD_RSP_TAG_NAME = "name";
    private static final String ACTIVITY_AWARD_RSP_TAG_PRICE = "price";
    private static final String ACTIVITY_AWARD_RSP_TAG_PRIORITY = "priority";
    private static final String ACTIVITY_AWARD_RSP_TAG_PRIORITY_NAME = "priority_name";
    private static final String ACTIVITY_AWARD_RSP_TAG_SIMPLE_DESC = "simple_desc";
    private static final String ACTIVITY_AWARD_RSP_TAG_TYPE = "type";
    private static final String ACTIVITY_AWARD_RSP_TAG_TYPE_NAME = "type_name";
    private static final String ACTIVITY_AWARD_RSP_TAG_UNIT = "unit";

    @JsonField(name = ACTIVITY_AWARD_RSP_TAG_ACTIVITY_ID)
    private long activityId;

    @JsonField(name = ACTIVITY_AWARD_RSP_TAG_AMOUNT)
    private int amount;

    @JsonField(name = ACTIVITY_AWARD_RSP_TAG_FULL_DESC)
    private String fullDesc;

    /**
     * The JSON key "award_id" maps to the field id, not to one named awardId.
     */
    @JsonField(name = ACTIVITY_AWARD_RSP_TAG_AWARD_ID)
    private long id;

    @JsonField(name = ACTIVITY_AWARD_RSP_TAG_NAME)
    private String name;

    /**
     * Price and amount are ints. Their units are not stated here, and missing values default to 0.
     */
    @JsonField(name = ACTIVITY_AWARD_RSP_TAG_PRICE)
    private int price;

    /**
     * Priority and type are numeric codes, each with a separate display-name string.
     */
    @JsonField(name = ACTIVITY_AWARD_RSP_TAG_PRIORITY)
    private int priority;

    @JsonField(name = ACTIVITY_AWARD_RSP_TAG_PRIORITY_NAME)
    private String priorityName;

    @JsonField(name = ACTIVITY_AWARD_RSP_TAG_SIMPLE_DESC)
    private String simpleDesc;

    @JsonField(name = ACTIVITY_AWARD_RSP_TAG_TYPE)
    private int type;

    @JsonField(name = ACTIVITY_AWARD_RSP_TAG_TYPE_NAME)
    private String typeName;

    @JsonField(name = ACTIVITY_AWARD_RSP_TAG_UNIT)
    private String unit;

    /**
     * @return the activityId
     */
    public long getActivityId() {
        return activityId;
    }

    /**
     * @return the amount
     */
    public int getAmount() {
        return amount;
    }

    /**
     * @return the fullDesc
     */
    public String getFullDesc() {
        return fullDesc;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the price
     */
    public int getPrice() {
        return price;
    }

    /**
     * @return the priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     * @return the priorityName
     */
    public String getPriorityName() {
        return priorityName;
    }

    /**
     * @return the simpleDesc
     */
    public String getSimpleDesc() {
        return simpleDesc;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @return the typeName
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * @return the unit
     */
    public String getUnit() {
        return unit;
    }

    /**
     * @param activityId
     *            the activityId to set
     */
    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    /**
     * @param amount
     *            the amount to set
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * @param fullDesc
     *            the fullDesc to set
     */
    public void setFullDesc(String fullDesc) {
        this.fullDesc = fullDesc;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param price
     *            the price to set
     */
    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * @param priority
     *            the priority to set
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * @param priorityName
     *            the priorityName to set
     */
    public void setPriorityName(String priorityName) {
        this.priorityName = priorityName;
    }

    /**
     * @param simpleDesc
     *            the simpleDesc to set
     */
    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @param typeName
     *            the typeName to set
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * @param unit
     *            the unit to set
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }
}
