/*
 * Pay adapter that forwards each payment, unchanged, to the PocketSDK singleton's pay method.
 */
package com.meltevia.integrate;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.sdk.PocketSDK;

public class PocketBPay extends PocketPayAdapter {
    @Override
    public void pay(Activity activity, PayParams params) {
        PocketSDK.getInstance().pay(activity, params);
    }
}
