// Stand-in for Tencent GSDK's probe settings: which samples to take and where to ping.
package com.tencent.gsdk.api;

import android.os.Debug;

final class SdkConfig {
    int systemMode;
    int appMode;
    int stage;
    String pingHost;
    int pingPort;
    int pingEnabled;

    /** Native heap in use, in KB. */
    static double readPrimarySample() {
        return Debug.getNativeHeapAllocatedSize() / 1024.0;
    }

    /** Java heap in use, in KB. */
    static double readSecondarySample() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.totalMemory() - runtime.freeMemory()) / 1024.0;
    }
}
