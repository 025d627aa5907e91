/*
 * Drives the SDK's ping and sample tasks, its lifecycle listener and its main handler under
 * Robolectric, and checks their effects through static lists and fields of GSDKSystem. Pings go to
 * a one-shot UDP echo on loopback. Stops and sent messages are checked after the main looper has
 * been idled. Only the ping lists are emptied in setUp, so the sample test compares list sizes
 * before and after each run.
 */
package com.tencent.gsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProbesTest {
    private GSDKSystem system;

    @Before
    public void setUp() {
        system = new GSDKSystem();
        // Tied to the main looper, so a test runs this handler's queued messages by idling that
        // looper.
        system.mainHandler = new MainHandler(system, Looper.getMainLooper());
        GSDKSystem.appContext = RuntimeEnvironment.getApplication();
        // These lists are static, so clearing them keeps the absolute sizes asserted in
        // pingCountsOnlyItsOwnEcho from counting entries left by earlier runs.
        GSDKSystem.firstPingList.clear();
        GSDKSystem.pingList.clear();
        GSDKSystem.allPingList.clear();
    }

    /** Pings a local echo that answers each probe's head followed by the given marker and head shift. */
    private void ping(final String marker, final int headShift) throws Exception {
        final DatagramSocket echo = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        // Answers one probe with its first 5 bytes, with byte 0 raised by headShift and byte 4 set
        // to the marker's first character. For example, ping("B", 1) turns a head byte of 7 into
        // 8. Any failure just ends the thread.
        Thread answer = new Thread(() -> {
            try {
                DatagramPacket probe = new DatagramPacket(new byte[16], 16);
                echo.receive(probe);
                byte[] reply = Arrays.copyOf(probe.getData(), 5);
                reply[0] += headShift;
                reply[4] = (byte) marker.charAt(0);
                echo.send(new DatagramPacket(reply, 5, probe.getSocketAddress()));
            } catch (Exception ignored) {
            }
        });
        answer.start();
        SdkConfig config = new SdkConfig();
        config.pingHost = "127.0.0.1";
        config.pingPort = echo.getLocalPort();
        config.pingEnabled = 1;
        new SocketPingTask(config).run();
        // Joining first ensures that the reply was sent, or that the thread gave up, before the
        // socket closes.
        answer.join();
        echo.close();
    }

    @Test
    public void pingCountsOnlyItsOwnEcho() throws Exception {
        // The first run is expected in firstPingList. The marker-C echo and the shifted echo are
        // each expected to add 0L to pingList, and allPingList holds all three runs.
        ping("B", 0);
        assertEquals(1, GSDKSystem.firstPingList.size());
        ping("C", 0);
        ping("B", 1);
        assertEquals(Arrays.asList(0L, 0L), GSDKSystem.pingList);
        assertEquals(3, GSDKSystem.allPingList.size());
    }

    @Test
    public void samplesFillTheirListsByModeAndStage() {
        int system = GSDKSystem.systemMemoryList.size();
        int primary = GSDKSystem.primarySampleList.size();
        SdkConfig config = new SdkConfig();
        config.systemMode = 1;
        new MemorySampleTask(config).run();
        assertEquals(system + 1, GSDKSystem.systemMemoryList.size());
        assertEquals(system + 1, GSDKSystem.appMemoryList.size());
        assertEquals(primary, GSDKSystem.primarySampleList.size());
        assertTrue(GSDKSystem.systemMemoryList.get(system) >= 0);

        int stage = GSDKSystem.stageSampleList.size();
        int device = GSDKSystem.deviceSampleList.size();
        // With stage unset, a run with 4 is expected to add no stage sample. With stage 1 the same
        // run appends lastStageValue. A run with 2 then adds a device sample plus a second stage
        // sample, which gives stage + 2.
        new SampleTask(config, 4).run();
        assertEquals(stage, GSDKSystem.stageSampleList.size());
        config.stage = 1;
        new SampleTask(config, 4).run();
        assertEquals(Long.valueOf(GSDKSystem.lastStageValue), GSDKSystem.stageSampleList.get(stage));
        new SampleTask(config, 2).run();
        assertEquals(device + 1, GSDKSystem.deviceSampleList.size());
        assertEquals(stage + 2, GSDKSystem.stageSampleList.size());
    }

    @Test
    public void stopHandsNewestPlatformToHandlerWhileMonitoring() {
        ActivityLifecycleListener listener = new ActivityLifecycleListener(system);
        Activity activity = new Activity();
        GSDKSystem.currentPlatform = 0;
        GSDKSystem.platformHistory.clear();
        GSDKSystem.platformHistory.addAll(Arrays.asList(1, 2));
        GSDKSystem.monitoringEnabled = false;
        // Neither monitoring off nor a switch in progress lets a stop change currentPlatform. With
        // both cleared, currentPlatform becomes 2, the newest history entry.
        listener.onActivityStopped(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, GSDKSystem.currentPlatform);

        GSDKSystem.monitoringEnabled = true;
        GSDKSystem.switchInProgress = true;
        listener.onActivityStopped(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, GSDKSystem.currentPlatform);

        GSDKSystem.switchInProgress = false;
        listener.onActivityStopped(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, GSDKSystem.currentPlatform);

        // A newest entry of SwitchPlatform's code, or of 99, is expected to leave currentPlatform
        // at 0. Both stops are queued before a single idle, so neither may set it.
        GSDKSystem.platformHistory.add(PlatformType.SwitchPlatform.code);
        GSDKSystem.currentPlatform = 0;
        listener.onActivityStopped(activity);
        GSDKSystem.platformHistory.add(99);
        listener.onActivityStopped(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, GSDKSystem.currentPlatform);
    }

    @Test
    public void handlerRoutesMessagesAndSurvivesWrongPayload() {
        SdkTask task = new SdkTask();
        SdkEvent event = new SdkEvent();
        // Expected in handled, in send order: 42, the event and the task. The String sent where
        // what 2 wants another payload, and the empty what 5, add nothing and stop nothing queued
        // after them.
        system.mainHandler.sendMessage(Message.obtain(system.mainHandler, 0, new IntPayload(system, 42)));
        system.mainHandler.sendMessage(Message.obtain(system.mainHandler, 2, "not a config"));
        system.mainHandler.sendMessage(Message.obtain(system.mainHandler, 6, event));
        system.mainHandler.sendMessage(Message.obtain(system.mainHandler, 1, task));
        system.mainHandler.sendMessage(Message.obtain(system.mainHandler, 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(42, event, task), system.handled);
        assertTrue(system.taskQueue.isEmpty());
    }
}
