package com.meltevia.integrate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garena.pay.android.GGAndroidPaymentPlatform;
import com.meltevia.engine.ShadowSDKJNI;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.core.SDKManager;
import com.meltevia.integrate.sdk.PocketSDK;
import com.meltevia.server.ChannelServer;
import com.zalsabex.sdk.GGLoginSession;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: one channel server stand-in for the JVM, the settings that point the SDK at it,
 * a fresh platform state for each test, and waiting on the main looper for asynchronous answers.
 */
public class TestChannel {
    public static final String APP_KEY = "test-app-key";
    public static final String ENCRYPT_KEY = "0123456789abcdef";
    public static final String THIRD_APP_KEY = "third-app-key";
    /**
     * One server per JVM, created on first use and shared by all tests.
     */
    private static ChannelServer server;

    /**
     * Synchronized so callers racing on first use all get the same instance.
     */
    public static synchronized ChannelServer server() throws Exception {
        if (server == null) {
            server = new ChannelServer(APP_KEY, ENCRYPT_KEY, THIRD_APP_KEY);
        }
        return server;
    }

    /** Signed out, unpaid, no engine calls yet, and the server's init answer plain. */
    public static void reset() throws Exception {
        // Clears the static singleton so no state from an earlier test is carried over.
        Field instance = PocketSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        GGLoginSession.clearSession();
        GGAndroidPaymentPlatform.setPaid(false);
        LoginState.getInstance().setLoggedIn(false);
        ShadowSDKJNI.calls.clear();
        server().setInitAnswer(200, new JSONObject(), new JSONObject());
    }

    /** Gives the SDK the server's settings, once a first SDK call has read its config. */
    public static void configure() throws Exception {
        // Config stays null until an SDK call has read it. The throwaway activity only triggers
        // that read.
        if (SDKManager.getInstance().getConfig() == null) {
            MelteviaSDK.getConfigData(Robolectric.setupActivity(Activity.class));
        }
        SDKConfigData config = SDKManager.getInstance().getConfig();
        String url = server().url();
        config.put("gameUrl", url);
        config.put("appKey", APP_KEY);
        config.put("encryptKey", ENCRYPT_KEY);
        config.put("appId", "10");
        config.put("packageId", "1");
        config.put("meta_thirdAppId", "1001");
        config.put("thirdAppKey", THIRD_APP_KEY);
        config.put("thirdBeePostClientKey", "push-client-key");
        config.put("thirdAppId", "2001");
        config.put("advChannel", "official");
        config.put("thirdUrl", url.substring(0, url.length() - 1));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs the callbacks posted to the main thread, so the condition can see their
            // results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Checked after the condition, so there is one last try at the deadline before the
            // test fails.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The pause leaves background threads time to post their answers.
            Thread.sleep(20);
        }
    }

    /** Waits for the engine to get this call. */
    public static void waitForCall(final String call) throws Exception {
        waitFor(() -> ShadowSDKJNI.calls.contains(call));
    }

    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits until the activity asks for a screen of the given type, then starts it as Android would. */
    public static <T extends Activity> ActivityController<T> launch(final Activity from, Class<T> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains queued start requests and skips other screens. found keeps a match across
            // repeated calls of this lambda.
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        // Built from the captured intent so the screen gets the extras it was started with.
        return Robolectric.buildActivity(type, found[0]).setup();
    }
}
