/*
 * User adapter for the simulated channel. It maps each PocketUserAdapter call onto SimulateSDK's
 * shared instance and passes the arguments through unchanged, except exInfo, which is dropped.
 */
package com.meltevia.achive;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;

public class SimulateUser extends PocketUserAdapter {
    @Override
    public void autoLogin(Activity activity, String exInfo) {
        // Auto-login opens the same credential dialog as a manual login.
        SimulateSDK.getInstance().login(activity);
    }

    @Override
    public void exit(Activity activity) {
        SimulateSDK.getInstance().exit(activity);
    }

    @Override
    public void init(Activity activity, SDKConfigData configData) {
        SimulateSDK.getInstance().initSDK(activity, configData);
    }

    @Override
    public void openPersonalCenter(Activity activity) {
        SimulateSDK.getInstance().openPersonalCenter(activity);
    }

    @Override
    public void setFloatVisible(Activity activity, boolean visible) {
        SimulateSDK.getInstance().setFloatVisible(activity, visible);
    }

    @Override
    public void showLogin(Activity activity, String exInfo) {
        // A shown login is routed to switchAccount, which sends the same login request as login.
        SimulateSDK.getInstance().switchAccount(activity);
    }

    @Override
    public void submitExtraData(Activity activity,
                                SubmitExtraDataParams params) {
        SimulateSDK.getInstance().submitExtraData(activity, params);
    }
}
