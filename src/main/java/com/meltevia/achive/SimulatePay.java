/*
 * Pay adapter that hands each payment straight to SimulateSDK's single instance.
 */
package com.meltevia.achive;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;

public class SimulatePay extends PocketPayAdapter {
    @Override
    public void pay(Activity activity, PayParams params) {
        SimulateSDK.getInstance().pay(activity, params);
    }
}
