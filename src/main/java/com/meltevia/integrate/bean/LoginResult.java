/*
 * Collects a login outcome for the game: user id, token, login way and third-party app id are set
 * after login, while app id, package id, channel name, channel id and SDK version are read from
 * SDKManager's config at construction. toJsonString merges these with simple device info into the
 * JSON built by JsonBuilder.loginJson(). The config must be loaded before either constructor runs.
 */
package com.meltevia.integrate.bean;

import android.content.Context;

import com.meltevia.integrate.core.SDKManager;
import com.meltevia.integrate.helper.SystemInfo;
import com.meltevia.integrate.util2.JsonBuilder;

public class LoginResult {

    private int packageId;
    private String channelName;
    private String channelId;
    private int appId;
    private String sdkVersion;
    private String thirdAppId;
    private String loginWay;
    private String userId;
    private String token;
    private String exInfo;
    private SystemInfo deviceInfo;

    /**
     * String fields start out empty, so toJsonString writes "" rather than null for any value the
     * login flow never set.
     */
    public LoginResult() {
        exInfo = "";
        thirdAppId = "";
        userId = "";
        token = "";
        loginWay = "";
        deviceInfo = new SystemInfo();
        SDKConfigData config = SDKManager.getInstance().getConfig();
        // parseInt throws NumberFormatException if packageId or appId is missing from the config
        // or is not numeric.
        packageId = Integer.parseInt(config.getValue("packageId"));
        channelName = config.getValue("channelName");
        channelId = config.getValue("channelId");
        appId = Integer.parseInt(config.getValue("appId"));
        sdkVersion = config.getValue("sdkVersion");
    }

    /**
     * Identical to the no-argument form except that SystemInfo is created from the given Context.
     */
    public LoginResult(Context context) {
        exInfo = "";
        thirdAppId = "";
        userId = "";
        token = "";
        loginWay = "";
        deviceInfo = new SystemInfo(context);
        SDKConfigData config = SDKManager.getInstance().getConfig();
        packageId = Integer.parseInt(config.getValue("packageId"));
        channelName = config.getValue("channelName");
        channelId = config.getValue("channelId");
        appId = Integer.parseInt(config.getValue("appId"));
        sdkVersion = config.getValue("sdkVersion");
    }

    public int getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public SystemInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getExInfo() {
        return exInfo;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String toJsonString() {

        // Unlike ConfigResult, this JSON carries channelId, userId, token, thirdAppId and loginWay
        // but no sourceId; deviceInfo comes from JsonBuilder.deviceSimpleJson() rather than from
        // the deviceInfo field.
        return JsonBuilder.loginJson()
                .put("appId", appId)
                .put("packageId", packageId)
                .put("channelName", channelName)
                .put("channelId", channelId)
                .put("userId", userId)
                .put("token", token)
                .put("sdkVersion", sdkVersion)
                .put("exInfo", exInfo)
                .put("deviceInfo", JsonBuilder.deviceSimpleJson())
                .put("thirdAppId", thirdAppId)
                .put("loginWay", loginWay)
                .toString();
    }
}
