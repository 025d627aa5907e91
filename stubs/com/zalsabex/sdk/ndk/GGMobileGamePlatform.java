// Stand-in for the platform SDK's native bridge, which the game initialises with its activity.
package com.zalsabex.sdk.ndk;

import android.app.Activity;
import android.util.Log;

public class GGMobileGamePlatform {

    public static void initialize(Activity activity) {
        Log.i("GGMobileGamePlatform", "initialize " + activity.getClass().getName());
    }
}
