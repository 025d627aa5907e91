// Stand-in for the YouMe instant-messaging engine, a native service: init only logs.
package com.youme.im;

import android.content.Context;
import android.util.Log;

public class IMEngine {

    public static void init(Context context) {
        Log.i("IMEngine", "init");
    }
}
