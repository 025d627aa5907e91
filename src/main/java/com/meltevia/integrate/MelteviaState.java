/*
 * Holds process-wide flags for whether init and login have happened, plus the last LoginResult, in
 * one lazily created instance. Both flags start false, and the result stays null until setResult
 * is called.
 */
package com.meltevia.integrate;

import com.meltevia.integrate.bean.LoginResult;

public class MelteviaState {
    private static MelteviaState instance = null;
    private LoginResult result;
    private boolean isInit = false;
    private boolean isLogin = false;

    public static MelteviaState getInstance() {
        if (null == instance) {
            instance = new MelteviaState();
        }
        return instance;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public LoginResult getResult() {
        return result;
    }

    public void setResult(LoginResult result) {
        this.result = result;
    }
}
