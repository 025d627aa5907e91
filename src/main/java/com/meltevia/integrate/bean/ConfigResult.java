/*
 * Snapshots app id, package id, channel name, SDK version and source id from SDKManager's config,
 * plus device info, when constructed, then serializes them into the login-style JSON built by
 * JsonBuilder.loginJson(). The SDKManager config must already be loaded when either constructor
 * runs.
 */
package com.meltevia.integrate.bean;

import android.content.Context;

import com.meltevia.integrate.core.SDKManager;
import com.meltevia.integrate.helper.SystemInfo;
import com.meltevia.integrate.util2.JsonBuilder;

public class ConfigResult {

  private int packageId;
  private String channelName;
  private int appId;
  private String sdkVersion;
  private SystemInfo deviceInfo;
  private String exInfo = "";
  private String sourceId;

  public ConfigResult() {
    deviceInfo = new SystemInfo();
    SDKConfigData config = SDKManager.getInstance().getConfig();
    // Integer.parseInt throws NumberFormatException when packageId or appId is absent (getValue
    // returns null) or not numeric, so an incomplete config makes construction fail.
    packageId = Integer.parseInt(config.getValue("packageId"));
    channelName = config.getValue("channelName");
    appId = Integer.parseInt(config.getValue("appId"));
    sdkVersion = config.getValue("sdkVersion");
    sourceId = config.getValue("sourceId");
  }
  
  
  /**
   * Same as the no-argument constructor except that SystemInfo is built from the given Context.
   */
  public ConfigResult(Context context) {
    deviceInfo = new SystemInfo(context);
    SDKConfigData config = SDKManager.getInstance().getConfig();
    packageId = Integer.parseInt(config.getValue("packageId"));
    channelName = config.getValue("channelName");
    appId = Integer.parseInt(config.getValue("appId"));
    sdkVersion = config.getValue("sdkVersion");
    sourceId = config.getValue("sourceId");
  }

  public int getAppId() {
    return appId;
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

  public int getPackageId() {
    return packageId;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public void setExInfo(String exInfo) {
    this.exInfo = exInfo;
  }

  public String toJsonString() {
    // The deviceInfo entry comes from JsonBuilder.deviceSimpleJson(), not from the deviceInfo
    // field; exInfo stays an empty string until setExInfo is called.
    return JsonBuilder.loginJson()
        .put("appId", appId)
        .put("packageId", packageId)
        .put("channelName", channelName)
        .put("sdkVersion", sdkVersion)
        .put("exInfo", exInfo)
        .put("deviceInfo", JsonBuilder.deviceSimpleJson())
        .put("sourceId", sourceId)
        .toString();
  }
}
