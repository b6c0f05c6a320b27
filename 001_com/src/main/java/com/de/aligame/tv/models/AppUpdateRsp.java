/*
 * Response model for the update pack request: de_openservice_updatepack_response wraps an
 * updateinfo object that is parsed into an AppUpdateInfo.
 */
package com.de.aligame.tv.models;

import galritix.JsonField;

import com.de.aligame.topsdk.models.BaodianRspBase;

public class AppUpdateRsp extends BaodianRspBase {
    private static final String APP_UPDATE_INFO_TAG_UPDATE_INFO = "updateinfo";

    public static class AppUpdateContent {
        @JsonField(name = APP_UPDATE_INFO_TAG_UPDATE_INFO)
        AppUpdateInfo info;

        /**
         * @return the info
         */
        public AppUpdateInfo getInfo() {
            return info;
        }

        /**
         * @param info
         *            the info to set
         */
        public void setInfo(AppUpdateInfo info) {
            this.info = info;
        }
    }

    @JsonField(name = "de_openservice_updatepack_response")
    private AppUpdateContent appUpdateContent;

    /**
     * @return the appUpdateContent
     */
    public AppUpdateContent getAppUpdateContent() {
        return appUpdateContent;
    }

    /**
     * Valid only when both the wrapper and its update info are present, so callers that pass this
     * check can chain getInfo without a null test.
     */
    @Override
    public boolean isDataValid() {
        return appUpdateContent != null && appUpdateContent.getInfo() != null;
    }

    /**
     * @param appUpdateContent
     *            the appUpdateContent to set
     */
    public void setAppUpdateContent(AppUpdateContent appUpdateContent) {
        this.appUpdateContent = appUpdateContent;
    }
}
