/*
 * Response model for the activity list request, where de_activity_info_get_response nests an
 * activities object holding the activity_v_o list. obtainActivities walks that chain and returns
 * null at the first missing level. All the other accessors build on it, so a missing or empty list
 * makes the response invalid and makes the lookups return null.
 */
package com.de.aligame.tv.models;

import galritix.JsonField;

import android.text.TextUtils;

import com.de.aligame.topsdk.models.BaodianRspBase;

import java.util.ArrayList;

public class ActivityInfoModel extends BaodianRspBase {

    public static class Activities {
        /**
         * Null until parsing fills it; callers go through obtainActivities rather than reading the
         * list directly.
         */
        @JsonField(name = "activity_v_o")
        private ArrayList<ActivityInfoItem> activityInfoItemList = null;

        /**
         * @return the activityInfoItemList
         */
        public ArrayList<ActivityInfoItem> getActivityInfoItemList() {
            return activityInfoItemList;
        }

        /**
         * @param activityInfoItemList
         *            the activityInfoItemList to set
         */
        public void setActivityInfoItemList(ArrayList<ActivityInfoItem> activityInfoItemList) {
            this.activityInfoItemList = activityInfoItemList;
        }
    }

    public static class ActivityInfoRspBody {
        @JsonField(name = "activities")
        private Activities activities;

        /**
         * @return the activities
         */
        public Activities getActivities() {
            return activities;
        }

        /**
         * @param activities
         *            the activities to set
         */
        public void setActivities(Activities activities) {
            this.activities = activities;
        }
    }

    @JsonField(name = "de_activity_info_get_response")
    private ActivityInfoRspBody respBody;

    /**
     * @return the respBody
     */
    public ActivityInfoRspBody getRespBody() {
        return respBody;
    }

    /**
     * Alias of isDataValid.
     */
    public boolean isActivitisAvailable() {
        return isDataValid();
    }

    @Override
    public boolean isDataValid() {
        // Valid only with at least one activity; a list that is present but empty counts as
        // invalid.
        ArrayList<ActivityInfoItem> items = obtainActivities();
        return items != null && items.size() > 0;
    }

    public ArrayList<ActivityInfoItem> obtainActivities() {
        return respBody != null && respBody.getActivities() != null ? respBody.getActivities().getActivityInfoItemList() : null;
    }

    /**
     * 通过活动id找到对应的活动项
     * 
     * @param activityId
     * @return
     */
    public ActivityInfoItem obtainActivityItemById(String activityId) {
        // Returns the first item whose activityId exactly equals the argument, so with duplicate
        // ids the earlier item wins. A null or empty id, a missing list or no match all give null.
        ActivityInfoItem ret = null;
        if (!TextUtils.isEmpty(activityId)) {
            ArrayList<ActivityInfoItem> activities = obtainActivities();
            if (activities != null) {
                int len = activities.size();
                for (int i = 0; i < len; i++) {
                    ActivityInfoItem item = activities.get(i);
                    // Calling equals on the argument keeps items with a null activityId from
                    // throwing.
                    if (activityId.equals(item.getActivityId())) {
                        ret = item;
                        break;
                    }
                }
            }
        }

        return ret;
    }

    public ActivityInfoItem obtainFirstActivityItem() {
        ArrayList<ActivityInfoItem> activities = obtainActivities();
        // Null when the list is missing or empty, otherwise the item at index 0 in list order.
        return activities != null && activities.size() > 0 ? activities.get(0) : null;
    }

    /**
     * @param respBody
     *            the respBody to set
     */
    public void setRespBody(ActivityInfoRspBody respBody) {
        this.respBody = respBody;
    }
}
