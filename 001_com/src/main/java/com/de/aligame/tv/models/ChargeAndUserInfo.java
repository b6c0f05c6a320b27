/*
 * Models a deposit lookup reply: the JSON under baodian_deposit_get_response becomes a body
 * wrapping one UserCoinDeposit with the user's ids, nickname, balances, credit terms and payment
 * flags. Callers reach the data through getRespBody().getUserInfo(), and isDataValid gates its use
 * on identity fields only.
 */
package com.de.aligame.tv.models;

import galritix.JsonField;

import android.text.TextUtils;

import com.de.aligame.topsdk.models.BaodianRspBase;

public class ChargeAndUserInfo extends BaodianRspBase {
    @JsonField(name = "baodian_deposit_get_response")
    private ChargeAndUserInfoRespBody respBody;

    public static class ChargeAndUserInfoRespBody {
        @JsonField(name = "user_coin_deposit")
        private UserCoinDeposit userInfo;

        public UserCoinDeposit getUserInfo() {
            return this.userInfo;
        }

        public void setUserInfo(UserCoinDeposit userCoinDeposit) {
            this.userInfo = userCoinDeposit;
        }
    }

    /**
     * Flat account snapshot mapped key by key from the user_coin_deposit object; every numeric
     * field is an int except price, which is a double.
     */
    public static class UserCoinDeposit {
        @JsonField(name = "credit")
        private int credit;
        @JsonField(name = "credit_limit")
        private int credit_limit;
        @JsonField(name = "credit_period")
        private String credit_period;
        @JsonField(name = "deposit")
        private int deposit;
        /**
         * Maps the enable_pay key to a field named for Alipay binding; it starts as true while
         * new_user and is_expired start false, and a value the parser does not overwrite keeps
         * that default.
         */
        @JsonField(name = "enable_pay")
        private boolean isBindAlipay = true;
        @JsonField(name = "new_user")
        private boolean isNewUser;
        @JsonField(name = "is_expired")
        private boolean is_expired;
        /**
         * This key and userAuthCode are camelCase while the other keys here are snake_case; the
         * JSON must use these exact spellings.
         */
        @JsonField(name = "gamePoint")
        private int gamePoint;
        @JsonField(name = "price")
        private double price;
        @JsonField(name = "userAuthCode")
        private String userAuthCode;
        @JsonField(name = "user_nick")
        private String user_nick;
        @JsonField(name = "user_str_id")
        private String user_str_id;

        public int getCredit() {
            return this.credit;
        }

        public int getCredit_limit() {
            return this.credit_limit;
        }

        public String getCredit_period() {
            return this.credit_period;
        }

        public int getDeposit() {
            return this.deposit;
        }

        public int getGamePoint() {
            return this.gamePoint;
        }

        public double getPrice() {
            return this.price;
        }

        public String getUserAuthCode() {
            return this.userAuthCode;
        }

        public String getUser_nick() {
            return this.user_nick;
        }

        public String getUser_str_id() {
            return this.user_str_id;
        }

        public boolean isBindAlipay() {
            return this.isBindAlipay;
        }

        public boolean isIs_expired() {
            return this.is_expired;
        }

        public boolean isNewUser() {
            return this.isNewUser;
        }

        /**
         * Writes the value read from enable_pay, despite the method's name.
         */
        public void setBindAlipay(boolean isBindAlipay) {
            this.isBindAlipay = isBindAlipay;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public void setCredit_limit(int creditLimit) {
            this.credit_limit = creditLimit;
        }

        public void setCredit_period(String creditPeriod) {
            this.credit_period = creditPeriod;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public void setGamePoint(int gamePoint) {
            this.gamePoint = gamePoint;
        }

        public void setIs_expired(boolean isExpired) {
            this.is_expired = isExpired;
        }

        public void setNewUser(boolean isNewUser) {
            this.isNewUser = isNewUser;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setUserAuthCode(String userAuthCode) {
            this.userAuthCode = userAuthCode;
        }

        public void setUser_nick(String userNick) {
            this.user_nick = userNick;
        }

        public void setUser_str_id(String userStrId) {
            this.user_str_id = userStrId;
        }
    }

    public ChargeAndUserInfoRespBody getRespBody() {
        return this.respBody;
    }

    /**
     * Valid needs the body, the user_coin_deposit object, and non-empty user_str_id and user_nick;
     * balances, credit and flags are not checked, so a zero deposit still passes.
     */
    public boolean isDataValid() {
        return (this.respBody == null || this.respBody.userInfo == null || TextUtils.isEmpty(this.respBody.userInfo.user_str_id) || TextUtils.isEmpty(this.respBody.userInfo.user_nick)) ? false : true;
    }

    public void setRespBody(ChargeAndUserInfoRespBody chargeAndUserInfoRespBody) {
        this.respBody = chargeAndUserInfoRespBody;
    }
}
