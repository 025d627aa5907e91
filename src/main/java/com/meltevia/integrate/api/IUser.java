/*
 * Contract for a channel's account operations: setup, login, account switching and binding, role
 * data upload, exit and the floating button. Unlike the user adapter's versions, init takes no
 * config data and setFloatVisible takes no activity.
 */
package com.meltevia.integrate.api;

import android.app.Activity;

import com.meltevia.integrate.bean.SubmitExtraDataParams;

/**
 * User 接口
 */
public interface IUser {
    void init(Activity context);

    void onCreate(Activity context);

    void enterGame(SubmitExtraDataParams params);

    void autoLogin(Activity context, String customParams);

    void showLogin(Activity context, String customParams);

    void exit(Activity context);

    void setFloatVisible(boolean isVisible);

    void openPersonalCenter(Activity context);

    void bindAccount(Activity context, int type);

    void updateAccSuccess();

    void submitExtraData(Activity context, SubmitExtraDataParams params);
}
