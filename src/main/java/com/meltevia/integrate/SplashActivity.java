/*
 * Splash screen that, on jumpMainActivity, signals init success through SDKManager's init callback
 * and then closes itself.
 */
package com.meltevia.integrate;

import com.meltevia.integrate.core.SDKManager;
import com.meltevia.integrate.util2.SdkLogger;

public class SplashActivity extends SplashScreenActivity {

    String action = "com.meltevia.start.game";

    @Override
    protected void jumpMainActivity() {
        SdkLogger.error("start action ===>" + action);
        // The action string is only logged and no Activity is started here. A missing callback is
        // logged instead of reported.
        if (null != SDKManager.getInstance().getInitCallBack()) {
            SDKManager.getInstance().getInitCallBack().initSuccess();
        } else {
            SdkLogger.error("SDKMeltevia.getInstance().getInitCallBack() == null");
        }
        this.instance.finish();
    }

}
