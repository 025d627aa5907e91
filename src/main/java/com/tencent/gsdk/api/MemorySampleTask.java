/*
 * A timer task that appends memory readings to GSDKSystem's shared sample lists on each run,
 * governed by two mode flags copied from SdkConfig at construction. With the system flag at 1, it
 * records device available memory and this process's private dirty memory, both in MB. With the
 * app flag at 1, it records the two SdkConfig readings.
 */
package com.tencent.gsdk.api;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.util.TimerTask;

/**
 *  内存采样
 */
final class MemorySampleTask extends TimerTask {
    /**
     * Fixed at construction; a config change takes effect only through a new task.
     */
    private int systemMode;
    private int appMode;

    public MemorySampleTask(SdkConfig config) {
        this.systemMode = config.systemMode;
        this.appMode = config.appMode;
    }

    @Override
    public final void run() {
        if (systemMode == 1) {
            //系统内存采样
            GSDKSystem.systemMemoryList.add(getSystemAvailableMemory());
            //当前进程内存采样
            GSDKSystem.appMemoryList.add(getCurrentAppUsedMemory());
        }

        if (appMode == 1) {
            // Both readings are taken on every run; each is added only when its list is non-null.
            long primarySample = (long) SdkConfig.readPrimarySample();
            long secondarySample = (long) SdkConfig.readSecondarySample();
            if (null != GSDKSystem.primarySampleList) {
                GSDKSystem.primarySampleList.add(primarySample);
            }
            if (null != GSDKSystem.secondarySampleList) {
                GSDKSystem.secondarySampleList.add(secondarySample);
            }
        }
    }

    // 获取系统可用内存方法 单位:M
    private long getSystemAvailableMemory() {
        if (GSDKSystem.appContext != null) {
            ActivityManager am = (ActivityManager) GSDKSystem.appContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            if (am != null) {
                am.getMemoryInfo(memoryInfo); //获取
                // Converts bytes to MB with truncating integer division, e.g. 1,610,612,736 bytes
                // gives 1536.
                return memoryInfo.availMem / (1024 * 1024);
            }
        }
        // Returns -1 when there is no context or ActivityManager.
        return -1;
    }

    //当前应用的内存
    private long getCurrentAppUsedMemory() {
        long currentAppUsedMemory = -1;
        if (GSDKSystem.appContext != null) {
            ActivityManager am = (ActivityManager) GSDKSystem.appContext.getSystemService(Context.ACTIVITY_SERVICE);
            int pid = android.os.Process.myPid();
            int[] myMempid = new int[] { pid };
            if (am != null) {
                Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(myMempid);
                // The query is for this process only, so only index 0 is read.
                if (memoryInfoArray != null && memoryInfoArray[0] != null) {
                    //返回当前进程的内存大小 单位:M
                    currentAppUsedMemory = memoryInfoArray[0].getTotalPrivateDirty() / 1024;
                }
            }
        }
        return currentAppUsedMemory;
    }
}
