/*
 * Models the reply to a data report: a result object with an error code, error messages and a
 * success flag, which callers read through obtainIsSuccess.
 */
package com.de.aligame.tv.models;

import galritix.JsonField;

import com.de.aligame.topsdk.models.BaodianRspBase;

public class ReportTrackRspData extends BaodianRspBase {
    /**
     * The key is a dotted Java class name rather than a snake_case response name, so the JSON must
     * contain that exact string.
     */
    @JsonField(name = "com.taobao.deg.gateway.domain.DataReportResult")
    private ReportTrackResult result;

    public static class ReportTrackResult {
        @JsonField(name = "error_codes")
        private int error_codes;
        @JsonField(name = "error_msgs")
        private String error_msgs;
        /**
         * Starts false, so a result lacking is_success reads as a failure unless the parser sets
         * it.
         */
        @JsonField(name = "is_success")
        private boolean is_success = false;

        public int getError_codes() {
            return this.error_codes;
        }

        public String getError_msgs() {
            return this.error_msgs;
        }

        public boolean isIs_success() {
            return this.is_success;
        }

        public void setError_codes(int errorCodes) {
            this.error_codes = errorCodes;
        }

        public void setError_msgs(String errorMsgs) {
            this.error_msgs = errorMsgs;
        }

        public void setIs_success(boolean isSuccess) {
            this.is_success = isSuccess;
        }
    }

    public ReportTrackResult getResult() {
        return this.result;
    }

    /**
     * True only when the result object exists and its flag is set; a missing result counts as
     * failure, and error_codes is not consulted.
     */
    public boolean obtainIsSuccess() {
        return this.result != null && this.result.is_success;
    }

    public void setResult(ReportTrackResult reportTrackResult) {
        this.result = reportTrackResult;
    }
}
