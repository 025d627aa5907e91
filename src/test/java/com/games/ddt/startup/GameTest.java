/*
 * Robolectric tests that drive the game screen and the SDK glue from the engine's side: each test
 * calls SDKJNI's static methods and checks the engine calls recorded in ShadowSDKJNI.calls, along
 * with logs, toasts, dialogs and started activities. The helpers build on one another: open
 * launches through the entry screen and configures the channel, start adds initSDK and the splash
 * screen, and login picks a way and parses the loginSuccess JSON. Tests clear calls just before
 * the step they check, because earlier steps leave their own entries. setUp resets TestChannel
 * before every test.
 */
package com.games.ddt.startup;

import static com.meltevia.integrate.TestChannel.launch;
import static com.meltevia.integrate.TestChannel.logged;
import static com.meltevia.integrate.TestChannel.waitFor;
import static com.meltevia.integrate.TestChannel.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.garena.game.ddttw.R;
import com.garena.pay.android.GGAndroidPaymentPlatform;
import com.meltevia.engine.ShadowSDKJNI;
import com.meltevia.integrate.SplashActivity;
import com.meltevia.integrate.TestChannel;
import com.meltevia.integrate.core.SDKManager;
import com.meltevia.integrate.helper.UpdateActivity;
import com.meltevia.integrate.sdk.PocketSDK;
import com.zalsabex.sdk.GGLoginSession;
import com.zalsabex.sdk.GGPlatform;
import com.meltevia.sdk.SDKJNI;
import com.zentarel.lib.photo.CropImageActivity;
import com.zentarel.lib.photo.PhotoHelper;
import com.zentarel.lib.photo.PreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game's jobs, with the engine's part played through SDKJNI's static entry points. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    /**
     * Intent extra key for the nested launch bundle; MEDIA_TAG is the key inside that bundle.
     */
    private static final String LAUNCH_BUNDLE = "com.garena.msdk.game_launch_bundle";
    private static final String MEDIA_TAG = "com.garena.msdk.game_launch_media_tag";
    /**
     * The product name holds an ampersand and non-ASCII characters, so pay is run with characters
     * that need care in JSON and text handling.
     */
    private static final String ORDER = "{\"orderId\":\"o-1\",\"productId\":\"p-1\",\"productName\":\"Gems & 寶石\",\"money\":\"30\","
            + "\"count\":1,\"coinType\":\"TWD\",\"payWay\":1,\"virtualCoinType\":\"gem\",\"oExInfo\":\"x\"}";
    /**
     * One role shared by pay, submitExtraData and enterGame.
     */
    private static final String ROLE = "{\"serverId\":\"3\",\"serverName\":\"S3\",\"roleId\":\"77\",\"roleName\":\"Hero\","
            + "\"roleLevel\":\"10\",\"createTime\":\"1\",\"rExInfo\":\"r\"}";
    /**
     * The %b takes isCrop: String.format(PHOTO, false) yields "isCrop":false, which sends a picked
     * photo straight to nativeScalePhotoCallback, while true routes it through the crop and
     * preview screens.
     */
    private static final String PHOTO = "{\"isCrop\":%b,\"quality\":80,\"originalWidth\":200,\"originalHeight\":200,"
            + "\"thumbWidth\":50,\"thumbHeight\":50}";
    /**
     * A static alias of the recorded engine-call list; it is shared across helpers and tests, so
     * each test clears it before the calls it asserts on.
     */
    private static final List<String> calls = ShadowSDKJNI.calls;

    /**
     * Set by open, so that tests can later pause, resume, send new intents or reach the package
     * manager of the same game screen.
     */
    private ActivityController<MainActivity> game;

    @Before
    public void setUp() throws Exception {
        // Resets the channel's shared state before each test, because the SDK's singletons and
        // recorded calls outlive a single test.
        TestChannel.reset();
    }

    /**
     * A null tag gives a bare launcher intent with no bundle extra, which is what most tests use.
     */
    private static Intent launchIntent(String mediaTag) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (mediaTag != null) {
            Bundle bundle = new Bundle();
            bundle.putString(MEDIA_TAG, mediaTag);
            intent.putExtra(LAUNCH_BUNDLE, bundle);
        }
        return intent;
    }

    /** Launches the game as Android does and gives the SDK the server's settings. */
    private MainActivity open(String mediaTag) throws Exception {
        // Same order as a real start: the entry screen is built, gains focus and then moves on to
        // the game screen; configure comes before launch so the SDK already has the server's
        // settings.
        ActivityController<EntryActivity> entry = Robolectric.buildActivity(EntryActivity.class, launchIntent(mediaTag)).setup();
        entry.windowFocusChanged(true);
        TestChannel.configure();
        game = launch(entry.get(), MainActivity.class);
        return game.get();
    }

    /** Opens the game and lets the engine initialise the SDK, through the splash screen. */
    private MainActivity start(String mediaTag) throws Exception {
        MainActivity activity = open(mediaTag);
        // initSDK alone does not answer; initFinish("") arrives only after the splash screen has
        // run, which is why start launches it and then waits.
        SDKJNI.initSDK();
        launch(activity, SplashActivity.class);
        waitForCall("initFinish(\"\")");
        return activity;
    }

    private JSONObject login(int way) throws Exception {
        // Cleared first so that the login answer is the first entry in the list.
        calls.clear();
        SDKJNI.showLogin(way);
        // The assertion message is the call itself, so a failure shows what the engine got
        // instead, for example a loginFail.
        waitFor(() -> !calls.isEmpty());
        assertTrue(calls.get(0), calls.get(0).startsWith("loginSuccess(\""));
        return argument(calls.get(0));
    }

    /** The JSON text an engine call such as loginSuccess("{...}") carried. */
    private static JSONObject argument(String call) throws Exception {
        // Skips the opening paren and quote and drops the closing quote and paren: for x("{}") the
        // text starts at index 3 and ends before index 5, giving {}. This assumes the JSON is not
        // escaped inside the quotes.
        return new JSONObject(call.substring(call.indexOf("(\"") + 2, call.length() - 2));
    }

    private static void touch(View view, int action) {
        // A single-pointer event at (1, 1) with down time and event time both now, and no meta
        // state.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    private static void press(View view) {
        // A full press is a down followed by an up at the same point.
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
    }

    /** The one row of the quit or update dialog that is showing. */
    private static View dialogRow() throws Exception {
        // Takes the latest dialog and fails at once if it is not showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.login_way_list);
        // The list's rows can appear after the dialog does, so this waits until there is exactly
        // one row before returning it.
        waitFor(() -> list.getChildCount() == 1);
        return list.getChildAt(0);
    }

    private static String image(int width, int height) throws Exception {
        // The file name carries only the width, so two calls with the same width write to one
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + width + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Fills the image with one opaque colour so that it decodes as a real image.
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void launchShowsEntryThenOpensGameScreenWithLaunchIntent() throws Exception {
        Intent intent = launchIntent("tag-1");
        ActivityController<EntryActivity> entry = Robolectric.buildActivity(EntryActivity.class, intent).setup();
        // The entry screen asks for landscape, and starts tracking with the dev key from
        // resources.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, entry.get().getRequestedOrientation());
        assertTrue(logged("AppsFlyerLib", "startTracking " + entry.get().getString(R.string.dev_key)));

        entry.windowFocusChanged(true);
        MainActivity screen = launch(entry.get(), MainActivity.class).get();
        // The game screen's intent carries the original launcher intent as otherIntent, with its
        // media tag intact inside the nested bundle.
        Intent other = screen.getIntent().getParcelableExtra("otherIntent");
        assertEquals("tag-1", other.getBundleExtra(LAUNCH_BUNDLE).getString(MEDIA_TAG));
        // The game screen logs a loadLibrary failure here, and the test expects that line.
        assertTrue(logged("[ddt_log]", "loadLibrary failed"));
        // After handing over to the game screen, the entry screen finishes.
        assertTrue(entry.get().isFinishing());
    }

    @Test
    public void gameScreenStartsEngineFullScreenAndAsksPermissions() throws Exception {
        MainActivity screen = open(null);
        // start() is the first engine call, made while the game screen is being created and before
        // any SDK call.
        assertEquals("start()", calls.get(0));
        // FLAG_FULLSCREEN is one bit of the window flags, so it is tested by masking.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The last permission request must include both phone state and external storage; other
        // permissions may also be present.
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE)));
        assertTrue(logged("IMEngine", "init"));
        assertTrue(logged("GCloudVoiceEngine", "init"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void configDataDescribesAppAndDevice() throws Exception {
        open(null);
        // getConfigData answers right after open, without initSDK.
        JSONObject config = new JSONObject(SDKJNI.getConfigData());
        assertEquals(10, config.getInt("appId"));
        assertEquals(1, config.getInt("packageId"));
        assertEquals("google", config.getString("channelName"));
        assertEquals("1.0.0", config.getString("sdkVersion"));
        // With no extra info, exInfo is present as an empty string rather than missing.
        assertEquals("", config.getString("exInfo"));
        assertTrue(config.getJSONObject("deviceInfo").has("model"));
    }

    @Test
    public void initRunsThroughServerChannelAndSplash() throws Exception {
        start(null);
        // After start, exactly these two calls, in this order, have reached the engine.
        assertEquals(Arrays.asList("start()", "initFinish(\"\")"), calls);
    }

    @Test
    public void refusedServerInitFails() throws Exception {
        // An answer of 500 makes init fail, reported without the splash screen being needed.
        TestChannel.server().setInitAnswer(500, new JSONObject(), new JSONObject());
        open(null);
        SDKJNI.initSDK();
        waitForCall("initFail(\"SDK init fail\")");

        // Cleared so that the second wait sees a new initFail rather than the first one.
        calls.clear();
        // Even an answer of 200 fails init when its third argument, the one later tests fill with
        // update settings, is null.
        TestChannel.server().setInitAnswer(200, new JSONObject(), null);
        SDKJNI.initSDK();
        waitForCall("initFail(\"SDK init fail\")");
    }

    @Test
    public void autoLoginNeedsCachedPlatformSession() throws Exception {
        start(null);
        calls.clear();
        // Before any login there is no cached session, so autoLogin answers loginFail("").
        SDKJNI.autoLogin();
        waitForCall("loginFail(\"\")");

        JSONObject first = login(11);
        calls.clear();
        SDKJNI.autoLogin();
        waitFor(() -> !calls.isEmpty());
        JSONObject again = argument(calls.get(0));
        // autoLogin keeps the same user but issues a fresh token, and reports an empty loginWay
        // because no way was chosen.
        assertEquals(first.getString("userId"), again.getString("userId"));
        assertNotEquals(first.getString("token"), again.getString("token"));
        assertEquals("", again.getString("loginWay"));
    }

    @Test
    public void showLoginSignsInWithTheChosenWay() throws Exception {
        start(null);
        JSONObject result = login(13);
        // The chosen way comes back as a string, and userId is the current session's open id.
        assertEquals("13", result.getString("loginWay"));
        assertEquals(GGLoginSession.getCurrentSession().getOpenId(), result.getString("userId"));
        assertFalse(result.getString("token").isEmpty());
    }

    @Test
    public void sessionReportedWhileLoggedInSwitchesAccount() throws Exception {
        MainActivity screen = start(null);
        login(11);
        calls.clear();
        // A new platform session reported while already logged in makes the engine get
        // switchListener(), and the session provider set here is what autoLogin then reports as
        // way "13".
        GGPlatform.initialize(new GGLoginSession.Builder(screen).setApplicationId("1001")
                .setSessionProvider(GGLoginSession.SessionProvider.FACEBOOK).build());
        GGPlatform.login(screen, PocketSDK.getInstance());
        waitForCall("switchListener()");

        calls.clear();
        SDKJNI.autoLogin();
        waitFor(() -> !calls.isEmpty());
        assertTrue(calls.get(0).contains("\"loginWay\":\"13\""));
    }

    @Test
    public void paidPaymentReachesEngine() throws Exception {
        start(null);
        login(11);
        // The payment platform is switched to answer paid, so that payFinish("") reaches the
        // engine.
        GGAndroidPaymentPlatform.setPaid(true);
        calls.clear();
        SDKJNI.pay(ORDER, ROLE);
        waitForCall("payFinish(\"\")");
    }

    @Test
    public void unpaidPaymentIsOnlyLogged() throws Exception {
        start(null);
        login(11);
        calls.clear();
        SDKJNI.pay(ORDER, ROLE);
        // An unpaid answer leaves only a TAG log line; the engine gets no call.
        waitFor(() -> logged("TAG", "支付失败！"));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void payWithoutLoginFailsAtOnce() throws Exception {
        start(null);
        calls.clear();
        SDKJNI.pay(ORDER, ROLE);
        // Without a login, pay fails synchronously, so the log is checked without waiting.
        assertTrue(logged("TAG", "支付失败！"));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void submitDataNeedsLogin() throws Exception {
        start(null);
        // Before login, submitting data logs submitDataFail under TAG.
        SDKJNI.submitExtraData(1, ROLE);
        assertTrue(logged("TAG", "submitDataFail"));

        login(11);
        // The log is cleared so that the earlier failure line doesn't satisfy the check after
        // login.
        ShadowLog.clear();
        SDKJNI.submitExtraData(1, ROLE);
        assertFalse(logged("TAG", "submitDataFail"));
    }

    @Test
    public void enterGameHandsOnLaunchMediaTag() throws Exception {
        start("spring-event");
        // The launch media tag is held back until enterGame, then sent as exInfoCallback with the
        // tag as its text.
        assertFalse(calls.contains("exInfoCallback(\"spring-event\")"));
        SDKJNI.enterGame(ROLE);
        assertTrue(calls.contains("exInfoCallback(\"spring-event\")"));
    }

    @Test
    public void bindAccountPairsGuestAndBoundTokens() throws Exception {
        MainActivity screen = start(null);
        calls.clear();
        SDKJNI.bindAccount("13");
        // Before login, bindAccount fails synchronously with this exact message and nothing else.
        assertEquals(Arrays.asList("bindAccFail(\"not int or Login\")"), calls);

        login(11);
        // The guest token is the session token from the way-11 login; the bind answer must echo it
        // and carry a different bound token.
        String guestToken = GGLoginSession.getCurrentSession().getTokenValue().getAuthToken();
        calls.clear();
        SDKJNI.bindAccount("13");
        waitFor(() -> !calls.isEmpty());
        JSONObject bind = argument(calls.get(0));
        assertEquals(guestToken, bind.getString("guestToken"));
        assertNotEquals(guestToken, bind.getString("bindAccToken"));

        // The app starts again, and autoLogin restores the platform's cached session.
        Field instance = PocketSDK.class.getDeclaredField("instance");
        // Clearing the private static instance field makes getInstance build a fresh PocketSDK,
        // which is then initialised with the saved config, as after a restart; the field name must
        // match PocketSDK's.
        instance.setAccessible(true);
        instance.set(null, null);
        PocketSDK.getInstance().initSDK(screen, SDKManager.getInstance().getConfig());
        calls.clear();
        SDKJNI.autoLogin();
        waitFor(() -> !calls.isEmpty());
        String restored = GGLoginSession.getCurrentSession().getTokenValue().getAuthToken();
        calls.clear();
        SDKJNI.bindAccount("13");
        waitFor(() -> !calls.isEmpty());
        // After the restore, the bind answer's guestToken is the token of the restored session,
        // not the one from the first login.
        assertEquals(restored, argument(calls.get(0)).getString("guestToken"));
    }

    @Test
    public void sharePhotoReachesPlatform() throws Exception {
        start(null);
        login(11);
        calls.clear();
        // Code 1 shares a photo file; a real 64 by 48 PNG gives an immediate socialSuccess("1").
        SDKJNI.socialPlugin(new JSONObject().put("code", 1).put("photoPath", image(64, 48)).toString());
        assertEquals(Arrays.asList("socialSuccess(\"1\")"), calls);
    }

    @Test
    public void socialFailuresCarryTheirCodes() throws Exception {
        start(null);
        login(11);
        calls.clear();
        // Each failure is reported synchronously with its own code: a missing photo gives 110,
        // code 10 with exInfo "abc" gives 0, and code 6 gives 111111 when the needed app isn't
        // installed.
        SDKJNI.socialPlugin(new JSONObject().put("code", 1).put("photoPath", "/no/such.png").toString());
        SDKJNI.socialPlugin(new JSONObject().put("code", 10).put("exInfo", "abc").toString());
        SDKJNI.socialPlugin(new JSONObject().put("code", 6).put("photoPath", image(8, 8)).toString());
        assertEquals(Arrays.asList("socialFail(110, \"Photo is not found path\")", "socialFail(0, \"exInfo is illegal\")",
                "socialFail(111111, \"App is not Install\")"), calls);

        // After a way-12 login, a code-4 link share fails until the package manager lists the
        // package installed below, then succeeds.
        login(12);
        calls.clear();
        SDKJNI.socialPlugin(new JSONObject().put("code", 4).put("url", "http://example.invalid/").toString());
        assertEquals(Arrays.asList("socialFail(111111, \"App is not Install\")"), calls);
        PackageInfo gas = new PackageInfo();
        gas.packageName = "com.garena.gas";
        shadowOf(game.get().getPackageManager()).installPackage(gas);
        calls.clear();
        SDKJNI.socialPlugin(new JSONObject().put("code", 4).put("url", "http://example.invalid/").toString());
        assertEquals(Arrays.asList("socialSuccess(\"4\")"), calls);
    }

    @Test
    public void backPressedAnswersZero() throws Exception {
        start(null);
        calls.clear();
        SDKJNI.backPressed();
        // backPressed always answers 0 here, synchronously.
        assertEquals(Arrays.asList("backPressedCallback(0)"), calls);
    }

    @Test
    public void backKeyShowsQuitDialog() throws Exception {
        MainActivity screen = start(null);
        screen.onBackPressed();
        View row = dialogRow();
        // The single row shows the back_content text.
        assertEquals(screen.getString(R.string.back_content), ((android.widget.TextView) row.findViewById(R.id.logout_txt)).getText());
        // Cancel closes the dialog and leaves the game screen running.
        press(row.findViewById(R.id.logout_back_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        // Confirm on a second back press finishes the game screen.
        press(dialogRow().findViewById(R.id.logout_back_config));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void soundAnswersZero() throws Exception {
        // The sound query needs neither init nor login.
        open(null);
        calls.clear();
        SDKJNI.isOpenSound();
        assertEquals(Arrays.asList("isOpenSound(\"0\")"), calls);
    }

    @Test
    public void floatVisibilityReachesChannel() throws Exception {
        start(null);
        SDKJNI.setFloatVisible(true);
        // The channel reports the float visibility as a toast text, which the test waits for.
        waitFor(() -> "setFloatVisible == > true".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void accountUpgradeReachesChannelWhenLoggedIn() throws Exception {
        start(null);
        SDKJNI.updateAccSuccess();
        SDKJNI.openPersonalCenter();
        waitFor(() -> true);
        // Before login, neither updateAccSuccess nor openPersonalCenter reaches the platform's
        // resetGuest.
        assertFalse(logged("GGPlatform", "resetGuest"));
        login(11);
        SDKJNI.updateAccSuccess();
        // After login, updateAccSuccess reaches the platform, which logs resetGuest.
        waitFor(() -> logged("GGPlatform", "resetGuest"));
    }

    @Test
    public void lifecycleReachesLifecyclePlugin() throws Exception {
        start(null);
        game.pause();
        game.resume();
        List<Intent> logs = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Pause and then resume each broadcast an intent with a type extra, 6 for pause and 5 for
        // resume, so they are the last two broadcasts, in that order.
        assertEquals(6, logs.get(logs.size() - 2).getIntExtra("type", 0));
        assertEquals(5, logs.get(logs.size() - 1).getIntExtra("type", 0));

        game.newIntent(launchIntent("push-7"));
        // A new intent that carries a media tag sends exInfoCallback at once, without waiting for
        // enterGame.
        assertTrue(calls.contains("exInfoCallback(\"push-7\")"));
        Intent platformLogin = new Intent("platform.login");
        game.get().startActivityForResult(platformLogin, 77);
        // Activity results that reach the game screen are handed on to the platform, which logs
        // handleActivityResult.
        shadowOf(game.get()).receiveResult(platformLogin, Activity.RESULT_OK, new Intent());
        assertTrue(logged("GGPlatform", "handleActivityResult"));
    }

    @Test
    public void pickedPhotoIsScaledForEngine() throws Exception {
        MainActivity screen = open(null);
        String path = image(400, 300);
        // With isCrop false, openPhoto starts an ACTION_PICK chooser for result.
        PhotoHelper.openPhoto(String.format(PHOTO, false));
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        calls.clear();
        // A plain file path as the picked data produces exactly one nativeScalePhotoCallback.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse(path)));
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("nativeScalePhotoCallback("));

        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("/no/such.png")));
        // A path that doesn't decode gives this toast instead of an engine call.
        assertEquals("請選擇正確的圖像文件！", ShadowToast.getTextOfLatestToast());

        // A content URI whose media query returns no rows leaves no file path, and gives a
        // different toast.
        RoboCursor noRows = new RoboCursor();
        noRows.setColumnNames(Arrays.asList(android.provider.MediaStore.Images.Media.DATA));
        noRows.setResults(new Object[0][]);
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/7");
        shadowOf(screen.getContentResolver()).setCursor(picked, noRows);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("圖片獲取異常，請重試", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPhotoIsScaledForEngine() throws Exception {
        MainActivity screen = open(null);
        // External storage must be mounted for the camera flow to start.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        PhotoHelper.openCamera(String.format(PHOTO, false));
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Puts the image where the camera would have written it, PhotoHelper.FILE_IMAGE plus the
        // temp file name, before the result arrives.
        java.nio.file.Files.copy(new File(image(120, 90)).toPath(),
                new File(PhotoHelper.FILE_IMAGE, PhotoHelper.localTempImageFileName).toPath());
        calls.clear();
        // The camera result carries no data; the photo is read from the temp file.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("nativeScalePhotoCallback("));
    }

    @Test
    public void secondGameScreenFinishesAtOnce() throws Exception {
        MainActivity first = open(null);
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(first.isFinishing());
        // A second game screen finishes as soon as it is created, while the first keeps running.
        assertTrue(second.isFinishing());
    }

    @Test
    public void croppedPhotoGoesThroughPreviewToEngine() throws Exception {
        MainActivity screen = open(null);
        String path = image(300, 200);
        PhotoHelper.openPhoto(String.format(PHOTO, true));
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse(path)));

        // With isCrop true, the picked photo leads to the crop screen rather than straight to the
        // engine.
        ActivityController<CropImageActivity> crop = launch(screen, CropImageActivity.class);
        findButton(crop.get(), "裁剪").performClick();
        Intent cropped = shadowOf(crop.get()).getResultIntent();
        // The 300 by 200 image is cropped to its 200-pixel centre square.
        assertEquals(200, ((Bitmap) cropped.getParcelableExtra("bitmap")).getWidth());
        // The crop result fed back to the game screen leads on to the preview screen.
        shadowOf(screen).receiveResult(crop.getIntent(), Activity.RESULT_OK, cropped);

        ActivityController<PreviewActivity> preview = launch(screen, PreviewActivity.class);
        findButton(preview.get(), "確定").performClick();
        calls.clear();
        // Confirming in the preview hands the photo bytes to the engine as a single
        // nativePhotoCallback.
        shadowOf(screen).receiveResult(preview.getIntent(), Activity.RESULT_OK, shadowOf(preview.get()).getResultIntent());
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("nativePhotoCallback("));
    }

    private static Button findButton(Activity activity, String text) {
        // The content view's first child is the layout the photo screens set, and only its direct
        // children are searched.
        android.view.ViewGroup layout = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // getText returns a CharSequence, so contentEquals is used instead of equals.
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
        }
        // Failing with the text makes a missing or renamed button obvious.
        throw new AssertionError("no button " + text);
    }

    @Test
    public void imageIsSavedToAlbum() throws Exception {
        open(null);
        String path = image(10, 10);
        // The copy lands in the Pictures directory under the source's own name; a missing source
        // returns false.
        assertTrue(PhotoHelper.saveImageToPhotosAlbum(path));
        assertTrue(new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES),
                new File(path).getName()).exists());
        assertFalse(PhotoHelper.saveImageToPhotosAlbum("/no/such.png"));
    }

    /** Under a locale with a decimal comma; segments of 1025 bytes, so that a read can end on a segment's last byte. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        // Five segments of 1025 bytes; the fixed seed makes the bytes the same on every run, so
        // the saved file can be compared byte for byte.
        byte[] apk = new byte[5 * 1025];
        new java.util.Random(7).nextBytes(apk);
        String url = TestChannel.server().putFile("game.apk", apk);
        // updateWay 4 with a newer version makes the update dialog show with no cancel button, as
        // the next checks confirm.
        TestChannel.server().setInitAnswer(200, new JSONObject(),
                new JSONObject().put("updateWay", 4).put("updatePath", url).put("versionName", "9.0.0"));
        MainActivity screen = open(null);
        SDKJNI.initSDK();
        UpdateActivity update = launch(screen, UpdateActivity.class).get();
        View row = dialogRow();
        assertEquals(View.GONE, row.findViewById(R.id.logout_back_cancel).getVisibility());
        press(row.findViewById(R.id.logout_back_config));

        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
        Intent install = shadowOf(update).getNextStartedActivity();
        // The downloaded file is handed to the installer by its package-archive MIME type, and its
        // path must hold exactly the served bytes.
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] saved = java.nio.file.Files.readAllBytes(new File(install.getData().getPath()).toPath());
        assertTrue(Arrays.equals(apk, saved));
    }

    @Test
    public void cancelledUpdateGoesOnWithInit() throws Exception {
        // The app reports 1.9.0 against the server's 1.10.0; the update is found only when version
        // parts compare as numbers, 10 against 9, since as plain strings "1.10.0" sorts before
        // "1.9.0".
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9.0";
        // updateWay 3 gives a dialog that can be cancelled; the path is never used.
        TestChannel.server().setInitAnswer(200, new JSONObject(),
                new JSONObject().put("updateWay", 3).put("updatePath", "unused").put("versionName", "1.10.0"));
        MainActivity screen = open(null);
        SDKJNI.initSDK();
        UpdateActivity update = launch(screen, UpdateActivity.class).get();
        // Cancelling finishes the update screen, and init then goes on through the splash screen
        // to initFinish("").
        press(dialogRow().findViewById(R.id.logout_back_cancel));
        assertTrue(update.isFinishing());
        launch(screen, SplashActivity.class);
        waitForCall("initFinish(\"\")");
    }
}
