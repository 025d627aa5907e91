// Stand-in for the game engine, the native side of com.meltevia.sdk.SDKJNI, under Robolectric:
// it records and prints, in order, every native call the Java side makes, name and arguments.
package com.meltevia.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(className = "com.meltevia.sdk.SDKJNI", isInAndroidSdk = false)
public class ShadowSDKJNI {

    /** Every native call received, as "name(arg, ...)". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    static void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "" : ", ").append(args[i] instanceof String ? "\"" + args[i] + "\"" : args[i]);
        }
        call.append(')');
        calls.add(call.toString());
        System.out.println("[engine] " + call);
    }

    @Implementation
    protected static void start() {
        record("start");
    }

    @Implementation
    protected static void initFinish(String result) {
        record("initFinish", result);
    }

    @Implementation
    protected static void initFail(String result) {
        record("initFail", result);
    }

    @Implementation
    protected static void backPressedCallback(int result) {
        record("backPressedCallback", result);
    }

    @Implementation
    protected static void loginSuccess(String result) {
        record("loginSuccess", result);
    }

    @Implementation
    protected static void loginFail(String result) {
        record("loginFail", result);
    }

    @Implementation
    protected static void bindAccSuccess(String result) {
        record("bindAccSuccess", result);
    }

    @Implementation
    protected static void bindAccFail(String result) {
        record("bindAccFail", result);
    }

    @Implementation
    protected static void payFinish(String result) {
        record("payFinish", result);
    }

    @Implementation
    protected static void payFail(String result) {
        record("payFail", result);
    }

    @Implementation
    protected static void switchListener() {
        record("switchListener");
    }

    @Implementation
    protected static void exInfoCallback(String s) {
        record("exInfoCallback", s);
    }

    @Implementation
    protected static void logout() {
        record("logout");
    }

    @Implementation
    protected static void socialSuccess(String result) {
        record("socialSuccess", result);
    }

    @Implementation
    protected static void socialFail(int result, String msg) {
        record("socialFail", result, msg);
    }

    @Implementation
    protected static void isOpenSound(String result) {
        record("isOpenSound", result);
    }
}
