/*
 * Runs MainActivity, the SDK's test screen, against TestChannel's server and checks its buttons by
 * the toasts, logs and callbacks they leave. setUp resets platform state, points the SDK at the
 * server, builds the screen and starts the SplashActivity it asks for. Each test then waits for
 * the init toast before going further.
 */
package com.meltevia.integrate.sdk;

import static com.meltevia.integrate.TestChannel.launch;
import static com.meltevia.integrate.TestChannel.logged;
import static com.meltevia.integrate.TestChannel.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.garena.game.ddttw.R;
import com.meltevia.integrate.SplashActivity;
import com.meltevia.integrate.TestChannel;
import com.meltevia.integrate.core.SDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The SDK's own test screen, and the push key its channel answers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestScreenTest {
    private MainActivity screen;

    @Before
    public void setUp() throws Exception {
        TestChannel.reset();
        TestChannel.configure();
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        launch(screen, SplashActivity.class);
    }

    private static void waitForToast(String prefix) throws Exception {
        // The null check covers the time before any toast has been shown.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(prefix));
    }

    /** Presses the button and waits for the toast its callback shows. */
    private void clickForToast(int id, String prefix) throws Exception {
        // Counting toasts first means an older toast with the same prefix cannot end the wait;
        // with the empty prefix used for pay, any toast at all would.
        int shown = ShadowToast.shownToastCount();
        click(id);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        waitForToast(prefix);
    }

    private void click(int id) {
        ((Button) screen.findViewById(id)).performClick();
    }

    @Test
    public void opensWithButtonsAndInitialises() throws Exception {
        for (int id : new int[] {R.id.login_view_btn, R.id.login_btn, R.id.pay_btn, R.id.bind_zone, R.id.parise, R.id.share, R.id.invite}) {
            assertNotNull(screen.findViewById(id));
        }
        waitForToast("初始化成功！");
    }

    @Test
    public void buttonsRunTheirCalls() throws Exception {
        waitForToast("初始化成功！");
        clickForToast(R.id.pay_btn, "");
        // Pay's callback shows an empty toast.
        assertEquals("", ShadowToast.getTextOfLatestToast());
        clickForToast(R.id.login_view_btn, "切换账号成功！{");
        clickForToast(R.id.login_btn, "{");
        click(R.id.bind_zone);
        // Binding shows no toast, so the wait is on the callback that SDKManager stores.
        waitFor(() -> SDKManager.getInstance().getBindAccCallBack() != null);
        click(R.id.share);
        // Sharing with no photo only logs under the PocketSDK tag, which is checked right after
        // the click.
        assertTrue(logged("PocketSDK", "Photo is not found"));
        // The invite answer is JSON that starts with the appId 10 set by TestChannel.configure.
        clickForToast(R.id.invite, "{\"appId\":10");
    }

    @Test
    public void tokenUpdateAnswersPushKeyFromSettings() throws Exception {
        waitForToast("初始化成功！");
        // This matches the thirdBeePostClientKey that configure put; after reset the same call
        // returns an empty string.
        assertEquals("push-client-key", new TokenUpdateReceiver().getPushAppKey());
        TestChannel.reset();
        assertEquals("", new TokenUpdateReceiver().getPushAppKey());
    }
}
