/*
 * Drives the SDK's test screen from end to end with the default plugins that ConfigManager chooses
 * when no plugin names are configured, and confirms each channel dialog as it appears. setUp swaps
 * ConfigManager's plugin-name map for its defaults, starts MainActivity, confirms its first
 * dialog, launches SplashActivity and waits for the init toast; tearDown puts the saved names
 * back. confirm and login are shared steps, and every wait goes through TestChannel.waitFor, which
 * idles the main looper for up to ten seconds.
 */
package com.meltevia.achive;

import static com.meltevia.integrate.TestChannel.launch;
import static com.meltevia.integrate.TestChannel.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import com.garena.game.ddttw.R;
import com.meltevia.integrate.ConfigManager;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.SplashActivity;
import com.meltevia.integrate.TestChannel;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.sdk.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The simulated channel, the plugins the SDK loads without plugin_config.xml, on the SDK's test screen. */
@RunWith(RobolectricTestRunner.class)
public class SimulatedChannelTest {
    /**
     * Copy of the plugin names as loaded, put back in tearDown.
     */
    private Map<Integer, String> shipped;
    /**
     * ConfigManager's own map, reached by reflection, so clearing it changes the singleton itself
     * and not a copy.
     */
    private Map<Integer, String> pluginNames;
    /**
     * The last dialog that confirm handed back; the next confirm waits for a different one, so two
     * dialogs in a row are not taken for one.
     */
    private AlertDialog answered;
    private MainActivity screen;

    /** Empties the plugin names read from plugin_config.xml, so the defaults serve as when it is absent. */
    @SuppressWarnings("unchecked")
    @Before
    public void setUp() throws Exception {
        TestChannel.reset();
        TestChannel.configure();
        // Loads the config before the map is read, so shipped captures the names that loading
        // filled in.
        ConfigManager.getInstance().ensureLoaded(null);
        Field field = ConfigManager.class.getDeclaredField("pluginNames");
        field.setAccessible(true);
        pluginNames = (Map<Integer, String>) field.get(ConfigManager.getInstance());
        shipped = new HashMap<>(pluginNames);
        // With the map emptied, initDefaultPlugins fills it as it would when no names were read.
        pluginNames.clear();
        Method defaults = ConfigManager.class.getDeclaredMethod("initDefaultPlugins");
        defaults.setAccessible(true);
        defaults.invoke(ConfigManager.getInstance());

        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity opens with a channel dialog, which is confirmed here before launch looks
        // for the splash screen request.
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        launch(screen, SplashActivity.class);
        waitFor(() -> "初始化成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @After
    public void tearDown() {
        // putAll writes the shipped names back over the keys the defaults set.
        pluginNames.putAll(shipped);
    }

    /** Waits for the channel's next dialog and confirms it. */
    private AlertDialog confirm() throws Exception {
        // Both checks are needed: the identity test skips the dialog already answered, and
        // isShowing skips one that exists but is not yet displayed.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != answered && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        answered = ShadowAlertDialog.getLatestAlertDialog();
        return answered;
    }

    private void login() throws Exception {
        ((Button) screen.findViewById(R.id.login_view_btn)).performClick();
        // This is the sign-in dialog; its two text fields carry the view ids 1 and 2.
        AlertDialog dialog = confirm();
        ((EditText) dialog.findViewById(1)).setText("tester");
        ((EditText) dialog.findViewById(2)).setText("secret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second dialog follows sign-in and is confirmed too; the toast then starts with the
        // account-switch text followed by the account's JSON.
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("切换账号成功！{"));
    }

    @Test
    public void initGoesThroughTestAccountServer() throws Exception {
        assertTrue(ShadowToast.showedToast("初始化成功！回调游戏端"));
        // Under the default plugins, createPlugin(3) yields a SimulateLifecycle.
        assertTrue(ConfigManager.getInstance().createPlugin(3) instanceof SimulateLifecycle);
    }

    @Test
    public void loginDialogSignsInThroughServer() throws Exception {
        login();
        // The login toast's JSON must carry a token key, showing that the sign-in answer came back
        // through the server.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\"token\""));
    }

    @Test
    public void payAndSubmitDataGoThroughServer() throws Exception {
        login();
        ((Button) screen.findViewById(R.id.pay_btn)).performClick();
        // Payment raises two dialogs in turn, and each is confirmed before the pay-success toast
        // appears.
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "支付成功！回调游戏端".equals(ShadowToast.getTextOfLatestToast()));

        // One-element array, so the anonymous callback can set the flag that the wait below reads.
        final boolean[] submitted = new boolean[1];
        SubmitExtraDataParams params = new SubmitExtraDataParams();
        params.setCode(2);
        params.setServerId("3");
        params.setRoleId("77");
        MelteviaSDK.submitExtraData(screen, params, new GameSubmitDataCallBack() {
            public void submitDataSuccess() {
                submitted[0] = true;
            }

            public void submitDataFail() {
            }

            public void submitDataCancel() {
            }
        });
        // submitExtraData also raises two dialogs before its success callback runs.
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> submitted[0]);

        MelteviaSDK.setFloatVisible(false);
        waitFor(() -> "setFloatVisible == > false".equals(ShadowToast.getTextOfLatestToast()));
        MelteviaSDK.openPersonalCenter(screen);
        // Checked without waiting, so the personal-centre toast is expected to appear during the
        // call itself.
        assertEquals("渠道端检测到了openPersonalCenter执行！", ShadowToast.getTextOfLatestToast());
    }
}
