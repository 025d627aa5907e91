/*
 * Static bridge between native code and a single registered NativeInterface. Plain static methods
 * are entry points that native code calls and that forward to that interface, while the native
 * static methods are implemented in the loaded library and carry results back. startJNI must run
 * first, since it stores the interface, loads the library and calls start(); every forwarding
 * method dereferences the stored reference.
 */
package com.meltevia.sdk;

public class SDKJNI {

    /**
     * Holds one implementation at a time; each startJNI call replaces it, for example when the
     * activity is created again.
     */
    private static NativeInterface s = null;

    public static void startJNI(NativeInterface sdk) {
        try
        {
            // Assigned before the library loads and start() runs, so native code reached from
            // start() can already call the forwarding methods.
            s = sdk;
            System.loadLibrary("qianqisdk");
            start();
        }catch(Exception e)
        {

        }
    }
    public native static void start();

    /* SDK init */
    public static void initSDK() {
        // Returns immediately; the outcome arrives later through initFinish or initFail.
        s.doInitSDK();
    }
    public native static void initFinish(String result);
    public native static void initFail(String result);

    public static void backPressed()
    {
        s.backPressed();
    }

    public native static void backPressedCallback(int result);

    /* Get config data */
    public static String getConfigData() {
        // The only forwarding method that returns a value, passing the interface's JSON string
        // straight back to the native caller.
        return s.doGetConfigData();
    }

    /* SDK auto login */
    public static void autoLogin() {
        s.doAutoLogin();
    }
    public native static void loginSuccess(String result);
    public native static void loginFail(String result);

    public static void  bindAccount(String type)
    {
        s.bindAccount(type);
    }
    public native static void bindAccSuccess(String result);
    public native static void bindAccFail(String result);

    /* Open platform personal center*/
    public static void openPersonalCenter() {
        s.doOpenPersonalCenter();
    }

    /* Show or hide the floating view */
    public static void setFloatVisible(boolean visible) {
        s.doSetFloatVisible(visible);
    }

    /* Start the payment */
    public static void pay(String params, String roleParams) {
        s.doPay(params, roleParams);
    }
    public native static void payFinish(String result);
    public native static void payFail(String result);

    /* enterGame */
    public static void enterGame(String enterGameData) {
        s.enterGame(enterGameData);
    }


    public static void roleUpdate(String roleParams) {
        s.roleUpdate(roleParams);
    }

    /* Show platform login page */
    public static void showLogin(int type) {
        s.doShowLogin(type);
    }

    /* Role related data upload function */
	public static void submitExtraData(int type,String roleParams) {
		s.doSubmitExtraData(type,roleParams);
	}


    /* createRole */
    public static void createRole(String enterGameData) {
        s.createRole(enterGameData);
    }

    public native static void switchListener();
    public native static void exInfoCallback(String s);
    public native static void logout();
    public native static void socialSuccess(String result);
    public native static void socialFail(int result,String msg);


    /**
     * The no-argument entry point asks the interface, which answers through the native String
     * overload declared below.
     */
    public static void isOpenSound() {
        s.openSound();
    }
    public native static void isOpenSound(String result);

    public static  void  socialPlugin(String socialParams)
    {
        s.socialPlugin(socialParams);
    }

    public static void updateAccSuccess(){
        s.updateAccSuccess();
    }

}
