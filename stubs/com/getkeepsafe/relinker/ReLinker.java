// Stand-in for ReLinker (the registry serves it only as an Android archive): it loads the
// library through System.loadLibrary, whose failure reaches the caller.
package com.getkeepsafe.relinker;

import android.content.Context;

public class ReLinker {

    public static void loadLibrary(Context context, String library) {
        // When System.loadLibrary fails, ReLinker itself unpacks the library from the APK and
        // loads that copy; this stub lets the failure through instead.
        System.loadLibrary(library);
    }
}
