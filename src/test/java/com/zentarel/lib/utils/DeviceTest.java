/*
 * Checks Device's static readings under Robolectric: CPU, memory and screen values, whether
 * external storage counts as an SD card, and the fallbacks for device ID and network operator.
 * Storage state and telephony values are changed through Robolectric's shadows between calls.
 */
package com.zentarel.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void readsDeviceFacts() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(Device.getCPUCores() >= 1);
        assertFalse(Device.getCPUName().matches("[0-9]+"));
        assertTrue(Device.getMemoryTotal() > 0);
        assertTrue(Device.getMemoryAvailable(context) >= 0);
        // xhdpi is 320 dpi, twice the 160 dpi baseline, hence a density of 2.0. The delta of 0.0
        // demands an exact match.
        assertEquals(2.0, Device.getDensity(context), 0.0);
        assertEquals(320, Device.getDensityDPI(context));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(Device.isSDCardExist());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(Device.isSDCardExist());
    }

    @Test
    public void telephonyFactsFallBackWhenMissing() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // Before the shadow is given any values, the ID is expected as "0" and the operator as
        // "unknown".
        assertEquals("0", Device.getDeviceID(context));
        assertEquals("unknown", Device.getNetworkOperator(context));
        telephony.setDeviceId("356938035643809");
        telephony.setNetworkOperator("46692");
        assertEquals("356938035643809", Device.getDeviceID(context));
        // With the permission withdrawn, the shadow refuses getDeviceId and Device is expected to
        // fall back to "0". The operator still reads "46692".
        telephony.setReadPhoneStatePermission(false);
        assertEquals("0", Device.getDeviceID(context));
        assertEquals("46692", Device.getNetworkOperator(context));
    }
}
