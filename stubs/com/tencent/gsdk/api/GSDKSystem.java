// Stand-in for Tencent GSDK's core, which runs inside its native library: the sample lists and
// flags the probes fill, and a record, in order, of the work the main handler hands it.
package com.tencent.gsdk.api;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the probe samples and flags in static fields, and only records, in call order, each task,
 * event, result, value or config handed to it in handled; flush moves the queued tasks there.
 * switchPlatform ignores fromHandler.
 */
final class GSDKSystem {
    static Context appContext;
    static List<Integer> platformHistory = new ArrayList<>();
    static boolean monitoringEnabled;
    static boolean switchInProgress;
    static int currentPlatform;

    static List<Long> systemMemoryList = new ArrayList<>();
    static List<Long> appMemoryList = new ArrayList<>();
    static List<Long> primarySampleList = new ArrayList<>();
    static List<Long> secondarySampleList = new ArrayList<>();
    static List<Long> deviceSampleList = new ArrayList<>();
    static List<Long> stageSampleList = new ArrayList<>();
    static long lastStageValue;

    static int socketSequence;
    static long lastSocketCost;
    static boolean pendingFirstPing;
    static List<Long> firstPingList = new ArrayList<>();
    static List<Long> pingList = new ArrayList<>();
    static List<Long> allPingList = new ArrayList<>();

    Handler mainHandler;
    final List<SdkTask> taskQueue = new ArrayList<>();
    final List<Object> handled = new ArrayList<>();

    static void switchPlatform(int platform, boolean fromHandler) {
        currentPlatform = platform;
    }

    void dispatch(List<SdkTask> queue, SdkTask task) {
        queue.add(task);
    }

    void flush() {
        handled.addAll(taskQueue);
        taskQueue.clear();
    }

    static void access$4500(GSDKSystem system, SdkEvent event) {
        system.handled.add(event);
    }

    static void access$4600(GSDKSystem system, SdkResult result) {
        system.handled.add(result);
    }

    static void access$4700(GSDKSystem system, int value) {
        system.handled.add(value);
    }

    static void access$4800(GSDKSystem system, SdkConfig config) {
        system.handled.add(config);
    }

    static void access$4900(GSDKSystem system, SdkConfig config) {
        system.handled.add(config);
    }

    static void access$5000(GSDKSystem system, SdkConfig config) {
        system.handled.add(config);
    }
}
