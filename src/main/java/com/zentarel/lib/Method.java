package com.zentarel.lib;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.gcloud.cocos.GCloudPlayerActivity;
import com.zentarel.lib.photo.PhotoHelper;

/**
 * The game screen's base activity on the engine's host activity: it keeps the running game screen
 * for the static helpers and shows their toasts.
 */
public class Method extends GCloudPlayerActivity {

    /**
     * Holds the activity for the whole process: whichever screen last called setContext.
     */
    public static Activity context;

    /**
     * Both static holders are set together, so they always point at the same screen.
     */
    public void setContext(PhotoHelper helper) {
        context = helper;
        Native.context = helper;
    }

    public void showShortToast(String text) {
        // The toast is shown with this activity, not with the static context.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
}
