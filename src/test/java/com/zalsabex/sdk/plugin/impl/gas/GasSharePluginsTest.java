/*
 * Checks the GAS share plugins against Robolectric's package manager, signed in with a GARENA
 * session. installGas adds the com.garena.gaslite package and, when asked, a proxy activity with a
 * GAME_SHARE intent filter. That lets each test choose whether the app is missing, present without
 * a share target, or able to take the share. The tests read the intent each plugin starts for a
 * result and the status it publishes.
 */
package com.zalsabex.sdk.plugin.impl.gas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.garena.pay.android.GGErrorCode;
import com.zalsabex.sdk.GGLoginSession;
import com.zalsabex.sdk.GGPlatform;
import com.zalsabex.sdk.GGTextShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class GasSharePluginsTest {
    private Activity activity;
    private ShadowPackageManager packages;
    /**
     * Holds three image bytes, so the intent's ImgDataLength extra is expected to be 3.
     */
    private final GGTextShare share = new GGTextShare.Builder(new byte[] {1, 2, 3}, 7).setTitle("t").build();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        packages = shadowOf(activity.getPackageManager());
        GGPlatform.initialize(new GGLoginSession.Builder(activity).setApplicationId("1001")
                .setSessionProvider(GGLoginSession.SessionProvider.GARENA).build());
        GGPlatform.login(activity, (session, e) -> { });
    }

    private void installGas(boolean takesShare) {
        PackageInfo gas = new PackageInfo();
        gas.packageName = "com.garena.gaslite";
        packages.installPackage(gas);
        if (takesShare) {
            ComponentName proxy = new ComponentName("com.garena.gaslite", "com.garena.gameauth.GPProxyCommonActivity");
            packages.addActivityIfNotPresent(proxy);
            packages.addIntentFilterForActivity(proxy, new IntentFilter("com.garena.gas.intent.GAME_SHARE"));
        }
    }

    @Test
    public void textShareStartsGasAppAndMapsItsResult() {
        GasTextSharePlugin plugin = new GasTextSharePlugin();
        installGas(true);
        plugin.executeAction(activity, share);
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.garena.gaslite", sent.intent.getComponent().getPackageName());
        assertEquals(plugin.getRequestCode().intValue(), sent.requestCode);
        assertEquals(3, sent.intent.getIntExtra("com.garena.msdk.share.ImgDataLength", 0));
        assertEquals(GGLoginSession.getCurrentSession().getOpenId(), sent.intent.getStringExtra("com.garena.msdk.share.OpenId"));

        // Data is null in both calls, and published holds the latest result. RESULT_OK is expected
        // to give SUCCESS (0), and RESULT_CANCELED to give UNKNOWN_ERROR (-1).
        plugin.onActivityResult(activity, Activity.RESULT_OK, null);
        assertEquals(GGErrorCode.SUCCESS.getCode(), plugin.published.status);
        plugin.onActivityResult(activity, Activity.RESULT_CANCELED, null);
        assertEquals(GGErrorCode.UNKNOWN_ERROR.getCode(), plugin.published.status);
    }

    @Test
    public void sharesRefuseWhatTheyCannotSend() {
        GasTextSharePlugin text = new GasTextSharePlugin();
        GasUrlSharePlugin url = new GasUrlSharePlugin();
        // A null share is expected to publish ERROR_IN_PARAMS, here with GAS not yet installed.
        text.executeAction(activity, null);
        assertEquals(GGErrorCode.ERROR_IN_PARAMS.getCode(), text.published.status);
        // The URL plugin is tried before installGas because what installGas adds stays in place
        // for the rest of the test. After the install, the bare package yields UNSUPPORTED_API
        // rather than APP_NOT_INSTALLED.
        url.executeAction(activity, share);
        assertEquals(GGErrorCode.APP_NOT_INSTALLED.getCode(), url.published.status);
        installGas(false);
        url.executeAction(activity, share);
        assertEquals(GGErrorCode.UNSUPPORTED_API.getCode(), url.published.status);
    }

    @Test
    public void urlShareSendsItemTypeTwo() {
        installGas(true);
        new GasUrlSharePlugin().executeAction(activity, share);
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.garena.gas.intent.GAME_SHARE", sent.getAction());
        // getIntExtra's default is 0, so a missing ItemType would fail here rather than pass as 2.
        assertEquals(2, sent.getIntExtra("com.garena.msdk.share.ItemType", 0));
    }
}
