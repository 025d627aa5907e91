// Stand-in for Tencent's GCloud engine services: it keeps the game activity it was brought up
// on, and refuses a second one while the first is live in the same app.
package com.tencent.gcloud;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class GCloud {
    private static final String TAG = "GCloud";

    public static final GCloud Instance = new GCloud();

    private Activity gameActivity;

    public boolean initialize(Activity activity) {
        if (gameActivity != null && gameActivity != activity && !gameActivity.isFinishing()
                && gameActivity.getApplication() == activity.getApplication()) {
            return false;
        }
        gameActivity = activity;
        return true;
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onDestroy() {
        gameActivity = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode);
    }
}
