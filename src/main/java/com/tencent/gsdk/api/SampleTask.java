/*
 * A timer task that takes one device reading per run and adds it to GSDKSystem's shared lists.
 * With stage 1 and event type 4, it stores DeviceUtils.readTotal in lastStageValue and
 * stageSampleList. Otherwise it takes one DeviceUtils.sample for both deviceSampleList and
 * stageSampleList, but only for event types other than 4 and when DeviceUtils reports
 * availability.
 */
package com.tencent.gsdk.api;

import java.util.TimerTask;

import com.tencent.gsdk.utils.DeviceUtils;

/**
 * 按配置定时采样
 */
final class SampleTask extends TimerTask {
    private int stage;
    private int eventType;

    public SampleTask(SdkConfig config, int eventType) {
        this.stage = config.stage;
        this.eventType = eventType;
    }

    @Override
    public final void run() {
        // For example, stage 0 with event type 4 fails both branches, so that run records nothing.
        if (stage == 1 && eventType == 4) {
            // lastStageValue is updated even when stageSampleList is null.
            GSDKSystem.lastStageValue = DeviceUtils.readTotal(GSDKSystem.appContext);
            if (null != GSDKSystem.stageSampleList) {
                GSDKSystem.stageSampleList.add(GSDKSystem.lastStageValue);
            }
        } else {
            if (DeviceUtils.isAvailable(GSDKSystem.appContext) && eventType != 4) {
                long sample = DeviceUtils.sample();
                if (null != GSDKSystem.deviceSampleList) {
                    GSDKSystem.deviceSampleList.add(sample);
                }
                if (null != GSDKSystem.stageSampleList) {
                    GSDKSystem.stageSampleList.add(sample);
                }
            }
        }
    }
}
