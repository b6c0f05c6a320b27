package com.de.aligame.tv.models;

import galritix.JsonField;

import com.de.aligame.topsdk.models.BaodianRspBase;

/**
 * Update package details nested inside AppUpdateRsp under "updateinfo". Keys are all lowercase
 * with no separators.
 */
public class AppUpdateInfo extends BaodianRspBase {
    private static final String APP_UPDATE_INFO_TAG_APPKEY = "appkey";
    private static final String APP_UPDATE_INFO_TAG_CHANNEL = "channelid";
    private static final String APP_UPDATE_INFO_TAG_DOWNLOAD_URL = "downloadurl";
    private static final String APP_UPDATE_INFO_TAG_FILE_SIZE = "filesize";
    private static final String APP_UPDATE_INFO_TAG_IS_UPDATE = "isupdate";
    private static final String APP_UPDATE_INFO_TAG_SERVER_INFO = "serverinfo";
    private static final String APP_UPDATE_INFO_TAG_UPDATE_TYPE = "updatetype";
    private static final String APP_UPDATE_INFO_TAG_VERSION_CODE = "versioncode";
    private static final String APP_UPDATE_INFO_TAG_VERSION_NAME = "versionname";

    @JsonField(name = APP_UPDATE_INFO_TAG_APPKEY)
    private String appkey;

    @JsonField(name = APP_UPDATE_INFO_TAG_CHANNEL)
    private String channelid;

    @JsonField(name = APP_UPDATE_INFO_TAG_DOWNLOAD_URL)
    private String downloadurl;

    /**
     * File size is a long so that large packages do not overflow. Its unit is not stated.
     */
    @JsonField(name = APP_UPDATE_INFO_TAG_FILE_SIZE)
    private long filesize;

    /**
     * isupdate and updatetype are int codes. Their values are interpreted by callers only.
     */
    @JsonField(name = APP_UPDATE_INFO_TAG_IS_UPDATE)
    private int isupdate;

    @JsonField(name = APP_UPDATE_INFO_TAG_SERVER_INFO)
    private String serverinfo;

    @JsonField(name = APP_UPDATE_INFO_TAG_UPDATE_TYPE)
    private int updatetype;

    @JsonField(name = APP_UPDATE_INFO_TAG_VERSION_CODE)
    private int versioncode;

    @JsonField(name = APP_UPDATE_INFO_TAG_VERSION_NAME)
    private String versionname;

    /**
     * @return the appkey
     */
    public String getAppkey() {
        return appkey;
    }

    /**
     * @return the channelid
     */
    public String getChannelid() {
        return channelid;
    }

    /**
     * @return the downloadurl
     */
    public String getDownloadurl() {
        return downloadurl;
    }

    /**
     * @return the filesize
     */
    public long getFilesize() {
        return filesize;
    }

    /**
     * @return the isupdate
     */
    public int getIsupdate() {
        return isupdate;
    }

    /**
     * @return the serverinfo
     */
    public String getServerinfo() {
        return serverinfo;
    }

    /**
     * @return the updatetype
     */
    public int getUpdatetype() {
        return updatetype;
    }

    /**
     * @return the versioncode
     */
    public int getVersioncode() {
        return versioncode;
    }

    /**
     * @return the versionname
     */
    public String getVersionname() {
        return versionname;
    }

    /**
     * @param appkey
     *            the appkey to set
     */
    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    /**
     * @param channelid
     *            the channelid to set
     */
    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    /**
     * @param downloadurl
     *            the downloadurl to set
     */
    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    /**
     * @param filesize
     *            the filesize to set
     */
    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    /**
     * @param isupdate
     *            the isupdate to set
     */
    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    /**
     * @param serverinfo
     *            the serverinfo to set
     */
    public void setServerinfo(String serverinfo) {
        this.serverinfo = serverinfo;
    }

    /**
     * @param updatetype
     *            the updatetype to set
     */
    public void setUpdatetype(int updatetype) {
        this.updatetype = updatetype;
    }

    /**
     * @param versioncode
     *            the versioncode to set
     */
    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    /**
     * @param versionname
     *            the versionname to set
     */
    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }
}
