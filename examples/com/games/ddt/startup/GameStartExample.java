/*
 * Drives the game from a launcher start that carries a launch media tag, through SDK init on the
 * splash screen, login, entering the game, data submission, payment, binding, sharing, a back
 * press and a sound query, by calling SDKJNI's static methods in the engine's place. Each step
 * prints a "== " heading. engineCall holds the next step until the engine's answer has been
 * recorded. At the end the device back key opens the quit dialog, the screen and dialog are saved
 * as a PNG, and the recorded engine calls are printed in the order they came.
 */
package com.games.ddt.startup;

import static com.meltevia.integrate.TestChannel.launch;
import static com.meltevia.integrate.TestChannel.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.meltevia.engine.ShadowSDKJNI;
import com.meltevia.integrate.SplashActivity;
import com.meltevia.integrate.TestChannel;
import com.meltevia.sdk.SDKJNI;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the game as Android launches it, with a launch media tag, and plays the engine's part
 * through SDKJNI's static entry points against the channel server stand-in; every native call the
 * engine gets is printed as "[engine] ...". Run: mvn -B test -Dtest=GameStartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameStartExample {

    /**
     * Prints a step heading with a "== " prefix; save uses it too, so any example that borrows
     * save prints its file line in the same form.
     */
    private static void step(String what) {
        System.out.println("== " + what);
    }

    @Test
    public void run() throws Exception {
        // Resets the test channel's shared state before anything is launched, so nothing from an
        // earlier run bleeds into this one.
        TestChannel.reset();
        // The media tag sits inside a nested bundle, which the launcher intent carries under the
        // launch bundle key; GameTest shows the tag reaching the engine as
        // exInfoCallback("spring-event") once enterGame runs.
        Bundle launchBundle = new Bundle();
        launchBundle.putString("com.garena.msdk.game_launch_media_tag", "spring-event");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("com.garena.msdk.game_launch_bundle", launchBundle);
        step("launcher starts EntryActivity");
        // setup() takes the entry screen through create, start and resume, as a real launch would.
        ActivityController<EntryActivity> entry = Robolectric.buildActivity(EntryActivity.class, launcher).setup();
        // The game screen is reached only after the entry screen has window focus, so this must
        // come before launch picks up MainActivity, in the same order GameTest's open uses.
        entry.windowFocusChanged(true);
        step("channel server stand-in at " + TestChannel.server().url());
        // Gives the SDK the server's settings before the game screen is taken, matching the order
        // in GameTest's open.
        TestChannel.configure();
        MainActivity game = launch(entry.get(), MainActivity.class).get();

        // Answers a JSON text describing the app and device; GameTest checks fields such as appId,
        // channelName and deviceInfo.
        step("getConfigData -> " + SDKJNI.getConfigData());
        step("initSDK");
        // initSDK does not finish on its own: initFinish("") reaches the engine only once the
        // splash screen has run, so the wait follows the splash launch.
        SDKJNI.initSDK();
        launch(game, SplashActivity.class);
        TestChannel.waitForCall("initFinish(\"\")");
        step("autoLogin");
        // engineCall is used wherever the SDK answers the engine later rather than inside the
        // call, so the printed call list is complete before the next step.
        engineCall(() -> SDKJNI.autoLogin());
        step("showLogin(11)");
        // Way 11 signs in and answers loginSuccess with a JSON carrying userId, token and loginWay
        // "11".
        engineCall(() -> SDKJNI.showLogin(11));
        // One role JSON serves enterGame, submitExtraData and pay, so all three describe the same
        // server and character.
        String role = "{\"serverId\":\"3\",\"serverName\":\"S3\",\"roleId\":\"77\",\"roleName\":\"Hero\",\"roleLevel\":\"10\"}";
        step("enterGame");
        engineCall(() -> SDKJNI.enterGame(role));
        step("submitExtraData(1)");
        // Called directly, not through engineCall: after login it leaves no engine call to wait
        // for, and GameTest checks it only by the absence of a submitDataFail log line.
        SDKJNI.submitExtraData(1, role);
        step("pay (the payment stand-in answers unpaid: the game only logs it)");
        // Not wrapped in engineCall: the unpaid answer produces no engine call at all, so the step
        // instead waits for the TAG log line it leaves.
        SDKJNI.pay("{\"orderId\":\"o-1\",\"productId\":\"p-1\",\"productName\":\"Gems\",\"money\":\"30\",\"count\":1,"
                + "\"coinType\":\"TWD\",\"payWay\":1}", role);
        waitFor(() -> TestChannel.logged("TAG", "支付失败！"));
        step("bindAccount(\"13\")");
        // After a way-11 login, binding to way "13" answers with a JSON pairing the guest token
        // and the newly bound token.
        engineCall(() -> SDKJNI.bindAccount("13"));
        step("socialPlugin (share a link to chat)");
        // engineCall waits for either socialSuccess or socialFail; which one comes depends on the
        // login way and the apps installed, as GameTest's social cases show.
        engineCall(() -> SDKJNI.socialPlugin("{\"code\":4,\"url\":\"http://example.invalid/event\",\"title\":\"Join\"}"));
        step("backPressed");
        // Answers backPressedCallback(0) at once; this is the engine's request, unlike the device
        // back key below.
        engineCall(() -> SDKJNI.backPressed());
        step("isOpenSound");
        // Answers isOpenSound("0").
        engineCall(() -> SDKJNI.isOpenSound());

        step("device back key: the quit dialog");
        // The device back key, not SDKJNI.backPressed, is what opens the quit dialog.
        game.onBackPressed();
        // The dialog may appear after queued work has run, so the wait checks both that it exists
        // and that it is showing before the screenshot is taken.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        save(game.getWindow().getDecorView(), ShadowDialog.getLatestDialog(), new File("target/game-screen.png"));

        step("native calls the engine got, in order");
        for (String call : ShadowSDKJNI.calls) {
            System.out.println("  " + call);
        }
    }

    /** Makes the call and waits until the engine has been answered. */
    private static void engineCall(Runnable call) throws Exception {
        // Counting before the call, not after, also catches an answer recorded synchronously
        // inside run; any single new entry ends the wait.
        int before = ShadowSDKJNI.calls.size();
        call.run();
        waitFor(() -> ShadowSDKJNI.calls.size() > before);
    }

    /** Draws the screen, and the dialog over it, into a PNG file. */
    public static void save(View screen, Dialog dialog, File file) throws Exception {
        // The bitmap takes the decor view's laid-out size, so the screen must already be laid out;
        // a zero width or height makes createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // Centres the dialog over the screen: an 800 by 480 screen with a 400 by 200 dialog
            // shifts the canvas by 200 and 140 before drawing the dialog.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 only fills the argument.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        step("screen saved to " + file.getAbsolutePath());
    }
}
