/*
 * Holds reporting settings for the SDK: platform and channel codes, app, user and device
 * identifiers, token, SDK version, region, and numeric tuning values. Package code reads the
 * settings through package-private fields, and only the constructor sets them here.
 */
package com.tencent.gsdk.api;

public final class ReportConfig {
    int platform;
    int channel;
    String appId;
    String openId;
    String token;
    String sdkVersion;
    String deviceId ;
    String region;
    int retryCount;
    int timeoutSeconds;
    int logLevel;
    int sampleRate;
    int batchSize;
    int enabledFlags;

    /**
     * Each argument lands in the field of the same name, except timeoutSec, which is stored as
     * timeoutSeconds.
     */
    public ReportConfig(int platform, int system, int isp, int channel, String partitionId, String appId, String openId, String token, String sdkVersion, String deviceId, String region, int retryCount, int timeoutSec, int logLevel, int sampleRate, int batchSize, int enabledFlags) {
        this.platform = platform;
        this.channel = channel;
        this.appId = appId;
        this.openId = openId;
        this.token = token;
        this.sdkVersion = sdkVersion;
        this.deviceId = deviceId;
        this.region = region;
        this.retryCount = retryCount;
        this.timeoutSeconds = timeoutSec;
        this.logLevel = logLevel;
        this.sampleRate = sampleRate;
        this.batchSize = batchSize;
        this.enabledFlags = enabledFlags;
    }
}
