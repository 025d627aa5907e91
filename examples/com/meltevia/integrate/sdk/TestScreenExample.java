/*
 * Opens the SDK's own MainActivity test screen, runs the splash screen, then clicks seven of its
 * buttons one at a time, printing after each click the new toast, if one appeared, and the log
 * lines tagged PocketSDK or TAG. Each click clears the log and waits up to two seconds for a new
 * toast, so a button whose callback shows no toast doesn't hold up the run. The finished screen is
 * saved as a PNG through GameStartExample.save, with no dialog drawn over it.
 */
package com.meltevia.integrate.sdk;

import static com.meltevia.integrate.TestChannel.launch;
import static com.meltevia.integrate.TestChannel.waitFor;

import android.widget.Button;

import com.games.ddt.startup.GameStartExample;
import com.garena.game.ddttw.R;
import com.meltevia.integrate.SplashActivity;
import com.meltevia.integrate.TestChannel;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the SDK's own test screen against the channel server stand-in and presses each of its
 * buttons in turn, printing the toasts and log lines its callbacks give.
 * Run: mvn -B test -Dtest=TestScreenExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestScreenExample {

    @Test
    public void run() throws Exception {
        TestChannel.reset();
        TestChannel.configure();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        launch(screen, SplashActivity.class);
        // The first toast after the splash screen is taken as the sign that the screen is ready to
        // be clicked.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        show("opened", 0);
        // names and ids are parallel arrays in the same order; names[i] only labels the output for
        // ids[i].
        String[] names = {"login_view_btn", "login_btn", "pay_btn", "bind_zone", "parise", "share", "invite"};
        int[] ids = {R.id.login_view_btn, R.id.login_btn, R.id.pay_btn, R.id.bind_zone, R.id.parise, R.id.share, R.id.invite};
        for (int i = 0; i < ids.length; i++) {
            Button button = screen.findViewById(ids[i]);
            // Clearing the log first makes show print only the lines this click produced.
            ShadowLog.clear();
            int toasts = ShadowToast.shownToastCount();
            button.performClick();
            // A two-second deadline: if a click never shows a toast, the condition turns true once
            // the clock passes end, and the loop moves on.
            long end = System.currentTimeMillis() + 2000;
            waitFor(() -> ShadowToast.shownToastCount() > toasts || System.currentTimeMillis() > end);
            show(names[i] + " (" + button.getText() + ")", toasts);
        }
        GameStartExample.save(screen.getWindow().getDecorView(), null, new File("target/test-screen.png"));
    }

    private static void show(String what, int toastsBefore) {
        System.out.println("== " + what);
        // A toast is printed only when the count grew; otherwise the latest toast would still be
        // the previous button's.
        if (ShadowToast.shownToastCount() > toastsBefore) {
            System.out.println("  toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only the PocketSDK and TAG tags are printed, leaving out the system's own log lines.
            if (item.tag.equals("PocketSDK") || item.tag.equals("TAG")) {
                System.out.println("  log " + item.tag + ": " + item.msg);
            }
        }
    }
}
