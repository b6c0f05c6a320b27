/*
 * Models a machine-id reply whose body carries one machine_id string.
 */
package com.de.aligame.tv.models;

import galritix.JsonField;

import android.text.TextUtils;

import com.de.aligame.topsdk.models.BaodianRspBase;

public class EquipmentInfoRsp extends BaodianRspBase {
    @JsonField(name = "de_activity_machineid_get_response")
    private EquipmentData respBody;

    public static class EquipmentData {
        @JsonField(name = "machine_id")
        private String machine_id;

        public String getMachine_id() {
            return this.machine_id;
        }

        public void setMachine_id(String machineId) {
            this.machine_id = machineId;
        }
    }

    /**
     * Falls back to "" rather than null when the body is missing, but passes a null machine_id
     * through unchanged.
     */
    public String getEquipId() {
        return this.respBody != null ? this.respBody.machine_id : "";
    }

    public EquipmentData getRespBody() {
        return this.respBody;
    }

    /**
     * Stricter than getEquipId: a null or empty id makes the reply invalid.
     */
    public boolean isDataValid() {
        return (this.respBody == null || TextUtils.isEmpty(this.respBody.machine_id)) ? false : true;
    }

    public void setRespBody(EquipmentData equipmentData) {
        this.respBody = equipmentData;
    }
}
