// Stand-in for Tencent GSDK's device probes: total device memory in MB, and this process's used
// Java heap in KB as the periodic sample.
package com.tencent.gsdk.utils;

import android.app.ActivityManager;
import android.content.Context;

public class DeviceUtils {

    public static boolean isAvailable(Context context) {
        return context != null;
    }

    public static long readTotal(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem / (1024 * 1024);
    }

    public static long sample() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.totalMemory() - runtime.freeMemory()) / 1024;
    }
}
