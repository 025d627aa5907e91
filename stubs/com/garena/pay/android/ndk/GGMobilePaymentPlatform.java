// Stand-in for the platform's payment service's native bridge.
package com.garena.pay.android.ndk;

import android.content.Context;
import android.util.Log;

public class GGMobilePaymentPlatform {

    public static void initialize(Context context, String appId) {
        Log.i("GGMobilePaymentPlatform", "initialize " + appId);
    }
}
