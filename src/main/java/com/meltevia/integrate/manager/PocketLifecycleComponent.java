/*
 * Forwards activity lifecycle events, back presses, new intents, activity results and permission
 * results to a lifecycle adapter that ComponentFactory supplies for TYPE_LIFECYCLE. A single
 * shared instance, created on the first getInstance call, holds that adapter. init() must run
 * before these events have any effect. Until init() stores a non-null adapter, each forwarding
 * method checks for null and drops the event without error.
 */
package com.meltevia.integrate.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.util.ConstantUtil;

public class PocketLifecycleComponent {
    private static PocketLifecycleComponent instance;
    private ActivityListenerAdapter activityListenerAdapter;

    /**
     * Set before the factory is asked, so every later init() returns at once, even when the first
     * call stored a null adapter and events keep being dropped.
     */
    private boolean isLifecycleComponentInit = false;

    private PocketLifecycleComponent() {
    }

    public static PocketLifecycleComponent getInstance() {
        if (instance == null) {
            instance = new PocketLifecycleComponent();
        }
        return instance;
    }

    public void init () {
        if (!isLifecycleComponentInit) {
            isLifecycleComponentInit = true;
            // The factory result is cast to ActivityListenerAdapter; it is fetched only on this
            // first call for the life of the instance.
            activityListenerAdapter = (ActivityListenerAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_LIFECYCLE);
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        if (activityListenerAdapter != null) {
            activityListenerAdapter.onCreate(activity, savedInstanceState);
        }
    }

    public void onPause() {
        if (activityListenerAdapter != null) {
            activityListenerAdapter.onPause();
        }

    }

    public void onResume() {
        if (activityListenerAdapter != null) {
            activityListenerAdapter.onResume();
        }
    }

    public void onRestart() {
        if (activityListenerAdapter != null) {
            activityListenerAdapter.onRestart();
        }
    }

    public void onStart() {
        if (activityListenerAdapter != null) {
            activityListenerAdapter.onStart();
        }
    }

    /**
     * onBackPressed and backPressed go to separate adapter methods of the same names; neither
     * calls the other here.
     */
    public void onBackPressed() {
        if (activityListenerAdapter != null) {
            activityListenerAdapter.onBackPressed();
        }
    }

    public void backPressed() {
        if (activityListenerAdapter != null) {
            activityListenerAdapter.backPressed();
        }
    }


    public void onNewIntent(Intent newIntent) {
        if (activityListenerAdapter != null) {
            activityListenerAdapter.onNewIntent(newIntent);
        }
    }

    public void onStop() {
        if (activityListenerAdapter != null) {
            activityListenerAdapter.onStop();
        }
    }

    public void onDestroy() {
        if (activityListenerAdapter != null) {
            activityListenerAdapter.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityListenerAdapter != null) {
            activityListenerAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Both arrays are handed over as received, so permissions[i] still pairs with grantResults[i].
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityListenerAdapter != null) {
            activityListenerAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
