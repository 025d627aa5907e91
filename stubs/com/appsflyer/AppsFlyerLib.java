// Stand-in for the AppsFlyer attribution service, which can't be reached here: it logs the dev
// key that tracking was started with.
package com.appsflyer;

import android.app.Application;
import android.util.Log;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void startTracking(Application application, String devKey) {
        Log.i("AppsFlyerLib", "startTracking " + devKey);
    }
}
