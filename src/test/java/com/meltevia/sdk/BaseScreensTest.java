/*
 * Checks AbsSDKActivity and SplashScreenActivity through two bare subclasses, watching the engine
 * calls that ShadowSDKJNI records as strings. The first test starts a game screen, initialises the
 * SDK through SDKJNI, and checks the callbacks for binding, back press and login. The second
 * checks that a launch screen with no splash images starts the game screen straight away.
 */
package com.meltevia.sdk;

import static com.meltevia.integrate.TestChannel.launch;
import static com.meltevia.integrate.TestChannel.waitFor;
import static com.meltevia.integrate.TestChannel.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import com.meltevia.engine.ShadowSDKJNI;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.SplashActivity;
import com.meltevia.integrate.SplashScreenActivity;
import com.meltevia.integrate.TestChannel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK's base screens, each built on by a small screen of the host's own. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    /**
     * The same list ShadowSDKJNI fills, so clearing it here resets what the engine has seen.
     */
    private static final List<String> calls = ShadowSDKJNI.calls;

    public static class GameScreen extends AbsSDKActivity {
    }

    public static class LaunchScreen extends SplashScreenActivity {
        @Override
        protected void jumpMainActivity() {
            // Starts GameScreen, so the second test can read the jump back from the
            // started-activity queue.
            startActivity(new Intent(this, GameScreen.class));
        }
    }

    @Test
    public void gameScreenAnswersEngineThroughSDK() throws Exception {
        TestChannel.reset();
        MelteviaSDK.onCreate(Robolectric.setupActivity(Activity.class), null);
        TestChannel.configure();
        GameScreen screen = Robolectric.setupActivity(GameScreen.class);
        // The first recorded engine call is start(), made while the screen is set up; the screen
        // also asks for a full-screen window.
        assertEquals("start()", calls.get(0));
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        SDKJNI.initSDK();
        launch(screen, SplashActivity.class);
        // launch starts the splash screen the game screen requested; the wait then ends on
        // initFinish with an empty argument.
        waitForCall("initFinish(\"\")");
        calls.clear();
        SDKJNI.bindAccount("13");
        SDKJNI.backPressed();
        // Both answers are checked straight after the calls: binding before login fails with a
        // reason, and back press answers 0.
        assertEquals(Arrays.asList("bindAccFail(\"not int or Login\")", "backPressedCallback(0)"), calls);

        calls.clear();
        SDKJNI.showLogin(11);
        waitFor(() -> !calls.isEmpty());
        // Login answers asynchronously; the first call must be loginSuccess with JSON whose
        // loginWay echoes 11 as a string.
        assertTrue(calls.get(0), calls.get(0).startsWith("loginSuccess(\"") && calls.get(0).contains("\"loginWay\":\"11\""));
    }

    @Test
    public void launchScreenWithoutSplashImagesJumpsAtOnce() {
        // Only create runs, so the jump to GameScreen must happen during onCreate.
        LaunchScreen screen = Robolectric.buildActivity(LaunchScreen.class).create().get();
        assertEquals(GameScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
