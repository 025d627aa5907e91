/*
 * Activity listener whose onCreate only defers to ActivityListenerAdapter, adding no behaviour of
 * its own.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.os.Bundle;

import com.meltevia.integrate.adapter.ActivityListenerAdapter;

public class SimulateLifecycle extends ActivityListenerAdapter {

    @Override
    public void onCreate(Activity context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
    }

}
