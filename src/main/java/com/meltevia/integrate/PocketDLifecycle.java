/*
 * Lifecycle listener that overrides only onCreate, onNewIntent and onActivityResult. Each passes
 * its arguments unchanged to the PocketSDK singleton; the other callbacks keep the
 * ActivityListenerAdapter behaviour.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.sdk.PocketSDK;

public class PocketDLifecycle extends ActivityListenerAdapter {
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        PocketSDK.getInstance().onCreate(activity, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        PocketSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PocketSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
