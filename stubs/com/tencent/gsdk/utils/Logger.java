// Stand-in for Tencent GSDK's logger: Android's log under the tag GSDK.
package com.tencent.gsdk.utils;

import android.util.Log;

public class Logger {

    public static void info(String msg) {
        Log.i("GSDK", msg);
    }

    public static void error(String msg) {
        Log.e("GSDK", msg);
    }
}
