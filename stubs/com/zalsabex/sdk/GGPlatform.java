// Stand-in for the platform SDK (sign-in, share and push services, none of which can be reached
// here). Login opens the session it was given at once; shares and invites answer from what they
// were given; installed platform apps are read from the device's package manager.
package com.zalsabex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garena.android.push.PushClient;
import com.garena.pay.android.GGErrorCode;
import com.zalsabex.sdk.facebook.FBPostItem;
import com.zalsabex.sdk.helper.Helper;
import com.zalsabex.sdk.ndk.ShareRet;
import com.zalsabex.sdk.plugin.GGPluginCallback;
import com.zalsabex.sdk.plugin.PluginResult;

import java.util.List;

/**
 * Keeps the login and bind sessions it is given and opens them on request, calling back at once on
 * the caller's thread; share and invite calls send nothing and only check one argument.
 */
public class GGPlatform {
    private static final String TAG = "GGPlatform";

    public interface ShareCallback {
        void onPluginResult(ShareRet ret);
    }

    private static GGLoginSession loginSession;
    private static GGLoginSession bindSession;

    public static void initialize(Context context) {
        Log.i(TAG, "initialize");
    }

    public static void initialize(GGLoginSession session) {
        loginSession = session;
    }

    public static void initializeForBind(GGLoginSession session) {
        bindSession = session;
    }

    public static void GGSetEnvironment(SDKConstants.GGEnvironment environment) {
        SDKConstants.setEnvironment(environment);
    }

    /**
     * The app id is only logged, not kept.
     */
    public static void setAppId(String appId) {
        Log.i(TAG, "appId " + appId);
    }

    /**
     * A fixed version string.
     */
    public static String GGGetSDKVersion() {
        return "1.0.0";
    }

    /** Opens the session given to initialize; a signed-in session becomes the current one. */
    public static void login(Activity activity, GGLoginSession.SessionCallback callback) {
        GGLoginSession session = loginSession;
        // Throws a NullPointerException if initialize(GGLoginSession) was not called first; the
        // callback gets a null exception even when open failed, so callers must check the session
        // status.
        session.open();
        if (session.getSessionStatus() == SessionStatus.TOKEN_AVAILABLE) {
            GGLoginSession.setCurrentSession(session);
        }
        callback.onSessionProcessed(session, null);
    }

    /** Whether a signed-in session from an earlier login is there to be restored. */
    public static boolean getLastLoginSession(Context context) {
        GGLoginSession session = GGLoginSession.getCurrentSession();
        return session != null && session.getSessionStatus() == SessionStatus.TOKEN_AVAILABLE;
    }

    /** Opens the session given to initializeForBind; the current session stays as it is. */
    public static void GGGetSessionForBind(Activity activity, GGLoginSession.SessionCallback callback) {
        // Throws a NullPointerException unless initializeForBind ran first.
        bindSession.open();
        callback.onSessionProcessed(bindSession, null);
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "handleActivityResult " + requestCode + " " + resultCode);
    }

    public static void GGResetGuest(Activity activity) {
        Log.i(TAG, "resetGuest");
    }

    /**
     * The request is only logged; nothing is registered.
     */
    public static void GGPushRegister(Context context, PushClient.PushRequest request) {
        Log.i(TAG, "pushRegister " + request);
    }

    /** Platform 1 is the GAS app (full or lite), 2 the platform's own app, 3 Facebook. */
    public static boolean GGIsPlatformInstalled(Context context, int platform) {
        switch (platform) {
            case 1:
                return Helper.isPackageInstalled("com.garena.gas", context) || Helper.isPackageInstalled("com.garena.gaslite", context);
            case 2:
                return Helper.isPackageInstalled("com.zalsabex.app", context);
            case 3:
                return Helper.isPackageInstalled("com.facebook.katana", context);
            default:
                return false;
        }
    }

    /**
     * For example, answer(false, "url") gives the ERROR_IN_PARAMS code with the message "url is
     * empty"; a true check gives SUCCESS with an empty message.
     */
    private static PluginResult answer(boolean given, String missing) {
        return given ? new PluginResult(GGErrorCode.SUCCESS.getCode(), "")
                : new PluginResult(GGErrorCode.ERROR_IN_PARAMS.getCode(), missing + " is empty");
    }

    private static boolean given(String text) {
        return text != null && text.length() > 0;
    }

    private static boolean given(byte[] data) {
        return data != null && data.length > 0;
    }

    public static void GGSendMediaToSession(Activity activity, GGPhotoShare share, GGPluginCallback<PluginResult> callback) {
        callback.onPluginResult(answer(given(share.data), "image"));
    }

    public static void GGSendGameToSession(Activity activity, GGTextShare share, GGPluginCallback<PluginResult> callback) {
        callback.onPluginResult(answer(given(share.getThumbData()), "image"));
    }

    public static void GGSendLinkToSession(Activity activity, int scene, String mediaTag, String url, String title,
                                           String exInfo, String desc, String mediaUrl, ShareCallback callback) {
        // Every argument but url is ignored; the PluginResult status and message become the
        // ShareRet flag and desc.
        PluginResult result = answer(given(url), "url");
        callback.onPluginResult(new ShareRet(result.status, result.message));
    }

    public static void GGShareToFacebook(Activity activity, FBPostItem item, GGPluginCallback<PluginResult> callback) {
        callback.onPluginResult(answer(given(item.data), "image"));
    }

    public static void GGSendLinkToFacebook(Activity activity, FBPostItem item, GGPluginCallback<PluginResult> callback) {
        callback.onPluginResult(answer(given(item.url), "url"));
    }

    public static void GGSendRequestInvitationToFacebook(Activity activity, String title, String desc,
                                                         GGPluginCallback<PluginResult> callback) {
        callback.onPluginResult(answer(given(title), "title"));
    }

    public static void GGSendToGameFriends(Activity activity, String title, String desc, String mediaUrl, String exInfo,
                                           String objectId, List<String> friendList, GGPluginCallback<PluginResult> callback) {
        callback.onPluginResult(answer(friendList != null && !friendList.isEmpty(), "friend list"));
    }

    public static void GGSendGameRequestToFacebookUser(Activity activity, long userId, String title, String desc,
                                                       String mediaTag, GGPluginCallback<PluginResult> callback) {
        callback.onPluginResult(answer(userId > 0, "user id"));
    }
}
