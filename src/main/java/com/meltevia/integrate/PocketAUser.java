/*
 * User component that hands each call, with its arguments unchanged, to the PocketSDK singleton.
 * It covers init, auto and shown login, exit, extra data, the float button, account binding and
 * updates, and entering the game.
 */
package com.meltevia.integrate;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.sdk.PocketSDK;

public class PocketAUser extends PocketUserAdapter {

    @Override
    public void init(Activity activity, SDKConfigData data) {
        // The SDKConfigData is passed straight to PocketSDK.initSDK.
        PocketSDK.getInstance().initSDK(activity, data);
    }

    @Override
    public void autoLogin(Activity activity, String exInfo) {
        PocketSDK.getInstance().autoLogin(activity, exInfo);
    }

    @Override
    public void showLogin(Activity activity, String exInfo) {
        PocketSDK.getInstance().showLogin(activity, exInfo);
    }

    @Override
    public void exit(Activity activity) {
        PocketSDK.getInstance().exit(activity);
    }

    @Override
    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
        // The base adapter's submitExtraData runs first, then PocketSDK receives the same params,
        // so both see every submission.
        super.submitExtraData(activity, params);
        PocketSDK.getInstance().submitExtraData(activity, params);
    }

    @Override
    public void setFloatVisible(Activity activity, boolean visible) {
        PocketSDK.getInstance().setFloatVisible(activity, visible);
    }

    @Override
    public void bindAccount(Activity activity, int gameId) {
        PocketSDK.getInstance().bindAccount(activity, gameId);
    }

    @Override
    public void updateAccSuccess() {
        PocketSDK.getInstance().updateAccSuccess();
    }

    @Override
    public void enterGame(SubmitExtraDataParams params) {
        PocketSDK.getInstance().enterGame(params);
    }

}
