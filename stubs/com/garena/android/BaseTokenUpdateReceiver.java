// Stand-in for the platform's push service: the receiver the service asks for the app's push key
// when the device's push token changes; the key is the broadcast's result.
package com.garena.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BaseTokenUpdateReceiver extends BroadcastReceiver {

    protected abstract String getPushAppKey();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isOrderedBroadcast()) {
            setResultData(getPushAppKey());
        }
    }
}
