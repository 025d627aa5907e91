package com.meltevia.sdk;

/**
 * Operations native code asks the Java side to perform through SDKJNI. Most report results
 * asynchronously via SDKJNI's native callbacks.
 */
public interface NativeInterface {

    /* SDK init */
    void doInitSDK();

    /* Get config data */
    String doGetConfigData();

    /* SDK auto login */
    void doAutoLogin();

    /* Open platform personal center*/
    void doOpenPersonalCenter();

    /* Show or hide the floating view */
    void doSetFloatVisible(boolean visible);

    /* Start the payment */
    void doPay(String p, String r);

    /* Show platform login page */
    void doShowLogin(int loginType);

    /* Role related data upload function */
    void doSubmitExtraData(int type, String roleString);

    /* roleUpdate */
    void roleUpdate(String roleParam);


    /* enterGame */
    void enterGame(String enterGameData);

    /* createRole */
    void createRole(String roleData);

    /**
     * The type is a decimal string and is parsed to an int by the implementation.
     */
    void  bindAccount(String type);

    void  backPressed();


    void openSound();

    void  socialPlugin(String socialParams);

    void  updateAccSuccess();
}
