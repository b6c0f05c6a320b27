/*
 * Response model for the server date request; it turns the server_date string into a long
 * timestamp and falls back to zero.
 */
package com.de.aligame.topsdk.models;

import galritix.JsonField;

import android.text.TextUtils;

public class SyncServerRspData extends BaodianRspBase{
    
    @JsonField(name = "baodian_server_date_get_response")
    private SyncServerResult result;

    /**
     * @return the result
     */
    public SyncServerResult getResult() {
        return result;
    }

    /**
     * @param result
     *            the result to set
     */
    public void setResult(SyncServerResult result) {
        this.result = result;
    }

    public class SyncServerResult {
        
        @JsonField(name="server_date")
        private String server_date;

        public String getServer_date() {
            return server_date;
        }

        public void setServer_date(String server_date) {
            this.server_date = server_date;
        }
        
    }

    /**
     * Returns 0 when the result is missing, server_date is empty, or the text is not a valid long.
     * For example, "1400000000000" gives 1400000000000, while "abc" gives 0 because the parse
     * exception is swallowed.
     */
    public long getServerTime() {
        long ts = 0;

        try {
            if (getResult() != null && !TextUtils.isEmpty(getResult().server_date)) {
                ts = Long.valueOf(getResult().server_date);
            }
        } catch (Exception e) {
        }
        return ts;
    }
}
