package com.de.aligame.topsdk.models;

import galritix.JsonField;

import android.text.TextUtils;

import java.io.Serializable;
import java.net.URLDecoder;

/**
 * 淘宝AuthToken信息
 */
public class TbAuthToken extends BaodianRspBase implements Serializable {

    /**
     * Fixed UID keeps serialized tokens readable across builds. Changing it or the field types
     * breaks stored instances.
     */
    private static final long serialVersionUID = 4272702918555800523L;

    /** 访问令牌 */
    @JsonField(name = "access_token")
    private String accessToken;

    /**
     * 过期时间时间
     */
    @JsonField(name = "expires_in")
    private long expiresIn;

    /**
     * 重新授权时间
     */
    @JsonField(name = "re_expires_in")
    private long reExpiresIn;

    /**
     * 维护操作session时间
     */
    @JsonField(name = "r1_expires_in")
    private long r1EexpiresIn;

    /**
     * 维护操作session时间
     */
    @JsonField(name = "r2_expires_in")
    private long r2ExpiresIn;

    /** Session刷新令牌 */
    @JsonField(name = "refresh_token")
    private String refreshToken;

    /**
     * 淘宝用户ID
     */
    @JsonField(name = "taobao_user_id")
    private String tbUserId;

    /**
     * 淘宝用户昵称
     */
    @JsonField(name = "taobao_user_nick")
    private String tbUserNick;

    /** session刷新令牌类型 */
    @JsonField(name = "token_type")
    private String tokenType;

    /**
     * 维护令牌session时间
     */
    @JsonField(name = "w1_expires_in")
    private long w1ExpiresIn;

    /**
     * 维护令牌session时间
     */
    @JsonField(name = "w2_expires_in")
    private long w2ExpiresIn;

    /**
     * @return the accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * @return the expiresIn
     */
    public long getExpiresIn() {
        return expiresIn;
    }

    /**
     * @return the r1EexpiresIn
     */
    public long getR1EexpiresIn() {
        return r1EexpiresIn;
    }

    /**
     * @return the r2ExpiresIn
     */
    public long getR2ExpiresIn() {
        return r2ExpiresIn;
    }

    /**
     * @return the reExpiresIn
     */
    public long getReExpiresIn() {
        return reExpiresIn;
    }

    /**
     * @return the refreshToken
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * @return the tbUserId
     */
    public String getTbUserId() {
        return tbUserId;
    }

    /**
     * @return the tbUserNick
     */
    public String getTbUserNick() {
        return tbUserNick;
    }

    /**
     * @return the tokenType
     */
    public String getTokenType() {
        return tokenType;
    }

    /**
     * @return the w1ExpiresIn
     */
    public long getW1ExpiresIn() {
        return w1ExpiresIn;
    }

    /**
     * @return the w2ExpiresIn
     */
    public long getW2ExpiresIn() {
        return w2ExpiresIn;
    }

    /**
     * 返回保持令牌是否存在
     * 
     * @return
     */
    public boolean isAvailable() {
        // Only the access token is checked. Expiry fields and the refresh token play no part, so
        // an expired token still counts as available.
        return !TextUtils.isEmpty(accessToken);
    }

    /**
     * @param accessToken
     *            the accessToken to set
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * @param expiresIn
     *            the expiresIn to set
     */
    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * @param r1EexpiresIn
     *            the r1EexpiresIn to set
     */
    public void setR1EexpiresIn(long r1EexpiresIn) {
        this.r1EexpiresIn = r1EexpiresIn;
    }

    /**
     * @param r2ExpiresIn
     *            the r2ExpiresIn to set
     */
    public void setR2ExpiresIn(long r2ExpiresIn) {
        this.r2ExpiresIn = r2ExpiresIn;
    }

    /**
     * @param reExpiresIn
     *            the reExpiresIn to set
     */
    public void setReExpiresIn(long reExpiresIn) {
        this.reExpiresIn = reExpiresIn;
    }

    /**
     * @param refreshToken
     *            the refreshToken to set
     */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * @param tbUserId
     *            the tbUserId to set
     */
    public void setTbUserId(String tbUserId) {
        this.tbUserId = tbUserId;
    }

    /**
     * @param tbUserNick
     *            the tbUserNick to set
     */
    public void setTbUserNick(String tbUserNick) {
        // The nickname arrives URL-encoded. It is decoded once on set, so for example "a%20b"
        // becomes "a b".
        if (!TextUtils.isEmpty(tbUserNick)) {
            // The single-argument decode uses the platform default charset. Decoding an
            // already-decoded nickname again would corrupt any literal '%' or '+'.
            tbUserNick = URLDecoder.decode(tbUserNick);
        }

        this.tbUserNick = tbUserNick;
    }

    /**
     * @param tokenType
     *            the tokenType to set
     */
    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * @param w1ExpiresIn
     *            the w1ExpiresIn to set
     */
    public void setW1ExpiresIn(long w1ExpiresIn) {
        this.w1ExpiresIn = w1ExpiresIn;
    }

    /**
     * @param w2ExpiresIn
     *            the w2ExpiresIn to set
     */
    public void setW2ExpiresIn(long w2ExpiresIn) {
        this.w2ExpiresIn = w2ExpiresIn;
    }

}
