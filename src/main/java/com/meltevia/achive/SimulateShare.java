/*
 * Share adapter for the simulated channel. invite, parise and share each pass their arguments
 * unchanged to SimulateSDK's shared instance, whose methods for these three have empty bodies.
 */
package com.meltevia.achive;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.ShareParams;

public class SimulateShare extends PocketShareAdapter {
    @Override
    public void invite(Activity activity, InviteParams params) {
        SimulateSDK.getInstance().invite(activity, params);
    }

    @Override
    public void parise(Activity activity, PariseParams params) {
        SimulateSDK.getInstance().parise(activity, params);
    }

    @Override
    public void share(Activity activity, ShareParams params) {
        SimulateSDK.getInstance().share(activity, params);
    }
}
