/*
 * Models the SDK config reply, which wraps its real content as a JSON string. onPostParse parses
 * that inner string a second time into a fresh SdkConfigRsp and returns it, falling back to the
 * base class hook when that yields nothing.
 */
package com.de.aligame.tv.models;

import galritix.JsonModelParser;
import galritix.JsonField;

import android.text.TextUtils;

import com.de.aligame.topsdk.models.BaodianRspBase;
import com.taobao.de.aligame.http.utils.LogUtils;

public class SdkConfigRsp extends BaodianRspBase {
    @JsonField(name = "baodian_server_sdk_config_get_response")
    private ConfigResultString result = null;
    private boolean autoPaySwitch = false;
    private long server_time = 0;

    public class ConfigResultString {
        @JsonField(name = "result")
        private String resultStr = null;
    }

    public boolean getAutoPaySwitch() {
        return this.autoPaySwitch;
    }

    public long getServerTime() {
        // Clamps negative values to 0.
        return this.server_time > 0 ? this.server_time : 0;
    }

    /**
     * Valid only when server_time is positive; zero or negative means invalid.
     */
    public boolean isDataValid() {
        return this.server_time > 0;
    }

    public Object onPostParse() {
        Object obj = null;
        try {
            // The config arrives as a JSON string nested in the response; parse it into a new instance
            if (!(this.result == null || TextUtils.isEmpty(this.result.resultStr))) {
                obj = new JsonModelParser().parse(this.result.resultStr, SdkConfigRsp.class);
                // Runs only when the inner parse returned without throwing, and clears the wrapper
                // on this outer object.
                this.result = null;
            }
        } catch (Exception e) {
            // Parse errors are logged rather than rethrown, so control still reaches the fallback
            // below.
            LogUtils.e(e.getMessage());
        }
        // Reached when there was no inner string, the parse threw, or it returned null; the base
        // class hook then supplies the result.
        if (obj == null) {
            obj = super.onPostParse();
        }
        return obj;
    }

    public void setAutoPaySwitch(boolean autoPaySwitch) {
        this.autoPaySwitch = autoPaySwitch;
    }
}
