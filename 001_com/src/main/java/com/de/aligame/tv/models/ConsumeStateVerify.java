/*
 * Models a consume-state check: it reads the same response key as BaodianConsumeResultRsp into
 * ConsumeResponse's body type and applies ConsumeResponse's validity rule, accepting only a result
 * of success or unknown.
 */
package com.de.aligame.tv.models;

import galritix.JsonField;

import android.text.TextUtils;

import com.de.aligame.topsdk.models.BaodianRspBase;

public class ConsumeStateVerify extends BaodianRspBase {
    @JsonField(name = "baodian_consumeresult_get_response")
    private ConsumeResponse.ConsumeRespBody respBody;

    public boolean isDataValid() {
        boolean valid = false;
        if (!(this.respBody == null || this.respBody.coinConsumeOrder == null)) {
            String result = this.respBody.coinConsumeOrder.getResult();
            if (!(TextUtils.isEmpty(result) || (!result.equals("success") && !result.equals("unknown")))) {
                valid = true;
            }
        }
        return valid;
    }
}
