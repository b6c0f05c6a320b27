/*
 * Models an ads-token reply: the JSON object under one top-level key is mapped into a nested
 * holder of two link strings and a token. The reply counts as valid only when that holder and its
 * token are both present.
 */
package com.de.aligame.tv.models;

import galritix.JsonField;

import com.de.aligame.topsdk.models.BaodianRspBase;

public class BaodianAdsTokenRsp extends BaodianRspBase {
    @JsonField(name = "deg_adtoken_get_response")
    private BaodianAdsTokenInfo adsTokenInfo;

    public static class BaodianAdsTokenInfo {
        private String link1;
        private String link2;
        private String token;

        public String getLink1() {
            return this.link1;
        }

        public String getLink2() {
            return this.link2;
        }

        public String getToken() {
            return this.token;
        }

        public void setLink1(String link1) {
            this.link1 = link1;
        }

        public void setLink2(String link2) {
            this.link2 = link2;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    public BaodianAdsTokenInfo getAdsTokenInfo() {
        return this.adsTokenInfo;
    }

    /**
     * Valid needs a non-null holder and a non-null token; an empty token string still passes, and
     * neither link is checked.
     */
    public boolean isDataValid() {
        return (this.adsTokenInfo == null || this.adsTokenInfo.getToken() == null) ? false : true;
    }

    public void setAdsTokenInfo(BaodianAdsTokenInfo baodianAdsTokenInfo) {
        this.adsTokenInfo = baodianAdsTokenInfo;
    }
}
