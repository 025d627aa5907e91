/*
 * Maps a game's calls for init, login, payment, account binding, push registration and social
 * sharing onto the GGPlatform, payment and push libraries, and reports every outcome through
 * static SDKHelper calls. One lazily created instance keeps the current Activity, the config map,
 * and the token and open id of the last login. initSDK(Activity, SDKConfigData) must run first,
 * since most methods read keys such as meta_thirdAppId and thirdAppKey from that map. Login is
 * asynchronous: showLogin installs a provider session and the platform later calls
 * onSessionProcessed on this object. A launch media tag seen before enterGame is held and
 * delivered once enterGame runs.
 */
package com.meltevia.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.zalsabex.sdk.AuthMode;
import com.zalsabex.sdk.GGLoginSession;
import com.zalsabex.sdk.GGPhotoShare;
import com.zalsabex.sdk.GGPlatform;
import com.zalsabex.sdk.GGTextShare;
import com.zalsabex.sdk.SDKConstants;
import com.zalsabex.sdk.SessionStatus;
import com.zalsabex.sdk.facebook.FBPostItem;
import com.zalsabex.sdk.ndk.GGMobileGamePlatform;
import com.zalsabex.sdk.ndk.ShareRet;
import com.zalsabex.sdk.plugin.GGPluginCallback;
import com.zalsabex.sdk.plugin.PluginResult;
import com.garena.android.push.PushClient;
import com.garena.pay.android.GGAndroidPaymentPlatform;
import com.garena.pay.android.GGPayResponseCallback;
import com.garena.pay.android.data.GGPayment;
import com.garena.pay.android.data.TransactionInfo;
import com.garena.pay.android.data.TransactionStatus;
import com.garena.pay.android.ndk.GGMobilePaymentPlatform;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.helper.SDKHelper;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bridges the Garena/ZalsaBex platform SDK to SDKHelper. It is a single shared instance that holds
 * the current Activity, the config data and the last logged-in token and user id.
 */
public class PocketSDK implements GGLoginSession.SessionCallback {
    /**
     * Login-way codes used in both directions: showLogin parses its exinfo string into one of
     * these to pick a provider, and onSessionProcessed turns the session's platform number back
     * into one of them as a string, e.g. platform 3 becomes "13".
     */
    private static final int LOGIN_WAY_GUEST = 11;
    private static final int LOGIN_WAY_GARENA = 12;
    private static final int LOGIN_WAY_FACEBOOK = 13;
    private static final int LOGIN_WAY_ZALSABEX = 14;
    /**
     * Request code handed to processPayment; onActivityResult compares against it to decide which
     * library receives the result.
     */
    private static final int PAY_REQUEST_CODE = 0x1232;
    /**
     * Failure code sent to SDKHelper.socialFail when a required app is missing; the photo branches
     * use 110 instead when the file yields no bitmap, and the Facebook game request uses 0 for a
     * rejected id.
     */
    private static final int APP_NOT_INSTALLED = 111111;

    /**
     * Config map stored by initSDK(Activity, SDKConfigData) and read for app id, app key, test
     * mode, locale, country and push key; a call that reads it before initSDK throws
     * NullPointerException.
     */
    private SDKConfigData sdkParams;
    /**
     * Last Activity seen, overwritten by initSDK, autoLogin, pay, showLogin and bindAccount; the
     * login builders, checkInstall, updateAccSuccess, push registration and the login error toast
     * all use whichever Activity was stored last.
     */
    private Activity context;
    private static PocketSDK instance;
    private String currentToken = "";
    private String currentUserId = "";
    /**
     * Media tag from a launch bundle read in onCreate before the game was entered; enterGame sends
     * it and sets it back to null, so each held tag is delivered at most once.
     */
    private String mMediaTag;
    /**
     * Set to true by enterGame and never reset in this class; once true, onCreate sends a launch
     * media tag straight to SDKHelper.exInfoBack instead of holding it.
     */
    private boolean isEnterGame = false;


    private PocketSDK() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all state in the fields is shared by every caller.
     */
    public static PocketSDK getInstance() {
        if (instance == null) {
            instance = new PocketSDK();
        }
        return instance;
    }

    /**
     * Stores the Activity and config before delegating, because the overload it calls reads
     * sdkParams at once.
     */
    public void initSDK(Activity context, SDKConfigData data) {
        this.context = context;
        this.sdkParams = data;
        this.initSDK(context);
    }

    /**
     * Initializes the game and platform libraries, selects TEST only when testMode is present and
     * equals "1" (a missing key or any other value gives PRODUCTION), sets the app id on both
     * platform and payment, and then reports SDKHelper.initSuccess. Called directly, this overload
     * needs sdkParams already set by the other one.
     */
    public void initSDK(Activity context) {
        GGMobileGamePlatform.initialize(context);
        GGPlatform.initialize(context);
        if (sdkParams.contains("testMode")
                && sdkParams.getValue("testMode").equals("1"))
        {
            GGPlatform.GGSetEnvironment(SDKConstants.GGEnvironment.TEST);
        }
        else
        {
            GGPlatform.GGSetEnvironment(SDKConstants.GGEnvironment.PRODUCTION);
        }
        GGPlatform.setAppId(sdkParams.getValue("meta_thirdAppId"));
        GGMobilePaymentPlatform.initialize(context,
                sdkParams.getValue("meta_thirdAppId"));
        // Reached only after every initialization call above has returned, so an exception in any
        // of them means initSuccess is never reported.
        SDKHelper.initSuccess();

    }

    /**
     * activity回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("PocketSDK","****** onActivityResult");
        // The payment flow is started with PAY_REQUEST_CODE, so only that request code goes to the
        // payment platform. Every other result, such as login, Facebook or bind session codes,
        // must reach GGPlatform, or those flows never complete.
        if (requestCode == PAY_REQUEST_CODE) {
            GGAndroidPaymentPlatform.onActivityResult(data);
        } else {
            GGPlatform.handleActivityResult(context, requestCode, resultCode,
                    data);
        }

    }

    /**
     * Handles a launch intent delivered while the Activity already runs: the media tag goes to
     * SDKHelper.exInfoBack at once, without the isEnterGame check that onCreate applies.
     */
    public void onNewIntent(Intent newIntent) {
        Log.e("PocketSDK","**********************onNewIntent");
        Bundle bundle = newIntent.getBundleExtra("com.garena.msdk.game_launch_bundle");
        if(bundle != null) {
            String mediaTag = bundle.getString("com.garena.msdk.game_launch_media_tag");
            Log.e("PocketSDK","onNewIntent mediaTag:" + mediaTag);
            SDKHelper.exInfoBack(mediaTag);
        } else {
            Log.e("PocketSDK","onNewIntent: bundle is null");
        }
    }

    /**
     * Reads the launch bundle from the Activity's starting intent. If enterGame has already run
     * the tag is sent immediately; otherwise it is parked in mMediaTag until enterGame. A missing
     * bundle only logs and changes nothing.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.e("PocketSDK","**********************onCreate");
        Bundle bundle = activity.getIntent().getBundleExtra("com.garena.msdk.game_launch_bundle");
        if(bundle != null)
        {
            String mediaTag = bundle.getString("com.garena.msdk.game_launch_media_tag");
            Log.e("PocketSDK","onCreate mediaTag:" + mediaTag);
            if(isEnterGame)
                SDKHelper.exInfoBack(mediaTag);
            else
                mMediaTag = mediaTag;
        }
        else
        {
            Log.e("PocketSDK","onCreate: bundle is null");
        }
    }

    /**
     * 自动登陆
     *
     * @param context
     * @param exinfo
     */
    public void autoLogin(Activity context, String exinfo) {
        // Restores the last stored login without UI. On success the token and open id are cached
        // exactly as a fresh login would cache them, and the caller's exinfo is echoed back as the
        // login way; otherwise SDKHelper.loginFail is called. Unlike onSessionProcessed, this path
        // does not register push.
        this.context = context;
        if (GGPlatform.getLastLoginSession(context)) {
            // getCurrentSession is read only after getLastLoginSession has returned true, so this
            // branch works with the restored session.
            GGLoginSession session = GGLoginSession.getCurrentSession();
            // Login Success，Using token and OpenID
            String accessToken = session.getTokenValue().getAuthToken();
            currentToken = accessToken;
            currentUserId = session.getOpenId();

            LoginResult result = new LoginResult();
            result.setUserId(session.getOpenId());
            result.setToken(accessToken);
            result.setExInfo("");
            result.setLoginWay(exinfo);
            SDKHelper.loginSuccess(result);
        } else {

            SDKHelper.loginFail();

        }
    }

    /**
     * 登陆
     */
    private void loginByZalsabex() {
        // Each loginBy method builds a fresh session with the configured app id and app key,
        // differing only in the session provider, installs it, and starts login with this object
        // as the callback, so the outcome arrives in onSessionProcessed rather than as a return
        // value.
        GGLoginSession newsession = new GGLoginSession.Builder(context)
                .setApplicationId(sdkParams.getValue("meta_thirdAppId"))// SDK授权的ApplicationId
                .setApplicationKey(sdkParams.getValue("thirdAppKey")) // SDK授权的ThirdAppKey
                .setAuthMode(AuthMode.LEGACY_ENABLED) // AuthMode.LEGACY_ENABLED
                                                        // 允许使用老版本的登录授权，方法在setSessionProvider()
                .setSessionProvider(GGLoginSession.SessionProvider.ZALSABEX) // 选择调用授权的方法
                .build();
        // The session must be installed before login is called, since login starts from whichever
        // session the platform holds at that moment.
        GGPlatform.initialize(newsession);

        GGPlatform.login(context, this);
    }

    private void loginByGuest() {
        // Same sequence as loginByZalsabex with the GUEST provider.
        GGLoginSession newsession = new GGLoginSession.Builder(context)
                .setApplicationId(sdkParams.getValue("meta_thirdAppId"))// SDK授权的ApplicationId
                .setApplicationKey(sdkParams.getValue("thirdAppKey")) // SDK授权的ThirdAppKey
                .setAuthMode(AuthMode.LEGACY_ENABLED) // AuthMode.LEGACY_ENABLED
                                                        // 允许使用老版本的登录授权，方法在setSessionProvider()
                .setSessionProvider(GGLoginSession.SessionProvider.GUEST) // 选择调用授权的方法
                .build();
        GGPlatform.initialize(newsession);

        GGPlatform.login(context, this);
    }

    private void loginByGarena() {
        // Same sequence as loginByZalsabex with the GARENA provider.
        GGLoginSession newsession = new GGLoginSession.Builder(context)
                .setApplicationId(sdkParams.getValue("meta_thirdAppId"))// SDK授权的ApplicationId
                .setApplicationKey(sdkParams.getValue("thirdAppKey")) // SDK授权的ThirdAppKey
                .setAuthMode(AuthMode.LEGACY_ENABLED) // AuthMode.LEGACY_ENABLED
                                                        // 允许使用老版本的登录授权，方法在setSessionProvider()
                .setSessionProvider(GGLoginSession.SessionProvider.GARENA) // 选择调用授权的方法
                .build();
        GGPlatform.initialize(newsession);

        GGPlatform.login(context, this);
    }

    private void loginByFacebook() {
        // Same sequence with the FACEBOOK provider; only this builder also sets an explicit
        // request code, whose result onActivityResult passes on to GGPlatform.
        GGLoginSession newsession = new GGLoginSession.Builder(context)
                .setApplicationId(sdkParams.getValue("meta_thirdAppId"))// SDK授权的ApplicationId
                .setApplicationKey(sdkParams.getValue("thirdAppKey")) // SDK授权的ThirdAppKey
                .setAuthMode(AuthMode.LEGACY_ENABLED) // AuthMode.LEGACY_ENABLED
                                                        // 允许使用老版本的登录授权，方法在setSessionProvider()
                .setSessionProvider(GGLoginSession.SessionProvider.FACEBOOK) // 选择调用授权的方法
                .setRequestCode(SDKConstants.DEFAULT_ACTIVITY_FACEBOOK_REQUEST_CODE)// 设置requestCode
                .build();
        GGPlatform.initialize(newsession);

        GGPlatform.login(context, this);
    }

    /**
     * 支付
     *
     * @param context
     * @param param
     */
    public void pay(Activity context, PayParams param) {
        // Stores the Activity and dispatches on the pay way; only 1 starts a payment, and any
        // other value returns without calling SDKHelper at all.
        this.context = context;
        switch (param.getPayWay()) {
            case 1:
                payByofficial(context, param);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the payment from the current login session (open id, auth token, platform) plus
     * server id, role id and currency name from the params, so a session must exist. Server and
     * role ids must be integer strings: "1001" parses, while "s1" makes parseInt throw
     * NumberFormatException before any payment starts.
     */
    private void payByofficial(Activity context, final PayParams param) {
        final GGPayment.GGPaymentBuilder builder = new GGPayment.GGPaymentBuilder();

        // accessToken 标示用户id 、是支付账号系统确认付款人信息的必要参数
        builder.setAppId(sdkParams.getValue("meta_thirdAppId"))
                .setBuyerId(GGLoginSession.getCurrentSession().getTokenValue().getOpenId())
                .setToken(GGLoginSession.getCurrentSession().getTokenValue().getAuthToken())
                .setServerId(Integer.parseInt(param.getServerId()))
                .setRoleId(Integer.parseInt(param.getRoleId()))
                .setPlatform(GGLoginSession.getCurrentSession().getPlatform())
                .setVirtualCurrencyName(param.getVirtualCoinType());

        // A locale is set only when both keys are configured, e.g. "en" and "SG" give the Locale
        // en_SG; with either key missing, no locale is set here.
        if (sdkParams.contains("locale")
                && sdkParams.contains("countryCode")) {
            builder.setLocale(new Locale(sdkParams.getValue("locale"),
                    sdkParams.getValue("countryCode")));
        }

        // 发送支付信息，结果需在 onActivityResult 中调用
        // GGAndroidPaymentPlatform.onActivityResult(data) 处理
        GGAndroidPaymentPlatform.processPayment(context, builder.build(),
                new GGPayResponseCallback() {
                    @Override
                    public void onPaymentProcessed(TransactionStatus status,
                                                   Exception exception, TransactionInfo transactionInfo) {
                        // Statuses are compared by their numeric value: anything at or above
                        // CLOSED_WITH_ERROR counts as failure and anything below as success, so
                        // the exception and transaction info are not inspected.
                        if (status.getValue() >= TransactionStatus.CLOSED_WITH_ERROR
                                .getValue()) {
                            SDKHelper.payFail();

                        } else {
                            SDKHelper.paySuccess(param);
                        }
                    }

                }, PAY_REQUEST_CODE);
    }

    /**
     * Clears any existing session first so the chosen provider starts from a fresh session rather
     * than reusing the previous login's state.
     */
    public void showLogin(Activity context, String exinfo) {
        this.context = context;
        if(GGLoginSession.getCurrentSession() != null){
            GGLoginSession.clearSession();
        }

        // exinfo must be an integer string, or parseInt throws. Values 11 to 14 pick guest,
        // Garena, Facebook or ZalsaBex. Any other number starts no login and sends no callback.
        switch (Integer.parseInt(exinfo)) {
            case LOGIN_WAY_GUEST:
                loginByGuest();
                break;
            case LOGIN_WAY_GARENA:
                loginByGarena();
                break;
            case LOGIN_WAY_FACEBOOK:
                loginByFacebook();
                break;
            case LOGIN_WAY_ZALSABEX:
                loginByZalsabex();
                break;
            default:
                break;
        }

    }

    /**
     * Obtains a second session with the FACEBOOK provider for binding, through initializeForBind
     * rather than initialize. On success it reports the new token and open id together with the
     * cached currentToken and currentUserId as the guest side, so a login must have succeeded in
     * this process for those to be non-empty.
     */
    public void bindAccount(Activity activity, int code) {
        context = activity;

        // 创建新的session
        // 使用新建立的session帮助老通行证进行绑定新的授权
        GGLoginSession newsession = new GGLoginSession.Builder(activity)
                .setApplicationId(sdkParams.getValue("meta_thirdAppId"))// SDK授权的ApplicationId
                .setAuthMode(AuthMode.LEGACY_ENABLED) // AuthMode.LEGACY_ENABLED
                                                        // 允许使用老版本的登录授权，方法在setSessionProvider()

                // 设置要绑定的session 方法
                .setSessionProvider(GGLoginSession.SessionProvider.FACEBOOK)

                // 设置新session的requestcode
                .setRequestCode(SDKConstants.OBTAIN_BIND_SESSION_REQUEST_CODE)

                .setApplicationKey(sdkParams.getValue("thirdAppKey")) // SDK授权的ThirdAppKey
                .build();
        // 初始化新的Bind session
        GGPlatform.initializeForBind(newsession);

        // The bind outcome goes to this inner callback, not to onSessionProcessed, so binding
        // never calls loginSuccess or registers push.
        GGPlatform.GGGetSessionForBind(activity, new GGLoginSession.SessionCallback() {

            @Override
            public void onSessionProcessed(GGLoginSession session, Exception exception) {
                // OPENING only logs. Otherwise an exception takes priority and its message is
                // reported; without one, only TOKEN_AVAILABLE counts as success and any other
                // status reports the fixed "Session is Wrong!" message.
                if (session.getSessionStatus() == SessionStatus.OPENING) {
                    Log.i("sample", "opening new session");
                } else if (exception == null) {
                    if (session.getSessionStatus() == SessionStatus.TOKEN_AVAILABLE) {
                        String accessToken = session.getTokenValue().getAuthToken();
                        BindAccResult result = new BindAccResult();
                        result.setBindToken(accessToken);
                        result.setBindUserId(session.getOpenId());
                        result.setGuestToken(currentToken);
                        result.setGuestUserId(currentUserId);
                        SDKHelper.bindAccSuccess(result);

                    } else {
                        SDKHelper.bindAccFail("Session is Wrong!");

                    }
                } else {
                    SDKHelper.bindAccFail(exception.getMessage());
                }

            }
        });
    }

    /**
     * Resets the guest account through the platform using the last stored Activity, so an earlier
     * call must have set context.
     */
    public void updateAccSuccess() {
        GGPlatform.GGResetGuest(context);

    }

    public void exit(Activity context) {

    }

    /**
     * Marks the game as entered and flushes any media tag held since onCreate; clearing it
     * afterwards keeps a later enterGame from sending the same tag again.
     */
    public void enterGame(SubmitExtraDataParams params){
        isEnterGame = true;
        Log.e("PocketSDK","**********************enterGame");
        if(mMediaTag != null)
        {
            Log.e("PocketSDK","**********************enterGame,exInfoBack");
            SDKHelper.exInfoBack(mMediaTag);
            mMediaTag = null;
        }
    }

    public void submitExtraData(Activity context,
            SubmitExtraDataParams params) {
        switch (params.getCode()) {
            default:
                break;
        }

    }

    /**
     * Only shows a short toast containing the requested flag.
     */
    public void setFloatVisible(Activity context, boolean isVisible) {
        Toast.makeText(context, "setFloatVisible == > " + isVisible, Toast.LENGTH_SHORT).show();
    }



    /**
     * Dispatches on the social code 1 to 10; any other code does nothing and sends no callback.
     * Codes 6 to 8 check for the Facebook app (platform 3) directly, while the others call
     * checkInstall, which reads the current session. Every branch reports status 0 as
     * socialSuccess with the request code and passes other statuses with their message to
     * socialFail.
     */
    public void socialPlugin(Activity context, SocialParams params) {
        switch (params.getCode()) {
            case 1:// 分享图文给好友
                sharePhotoToChat(context, params);
                break;
            case 2:// 分享图文到Buzz
                sharePhotoToBuzz(context, params);
                break;
            case 3:// 分享图文给Garena
                sharePhotoTxtToGarena(context, params);
                break;
            case 4:// 分享链接给好友
                shareLinkToChat(context, params);
                break;
            case 5:// 分享链接到Buzz
                shareLinkToBuzz(context, params);
                break;
            case 6:// 分享图文到Facebook
                sharePhotoToFbWall(context, params);
                break;
            case 7:// 分享链接到Facebook
                shareLinkToFbWall(context, params);
                break;
            case 8:// 邀请 Facebook 好友
                inviteFbFriends(context, params);
                break;
            case 9:// 分享到游戏好友
                shareToGameFriends(context, params);
                break;
            case 10:// 发送游戏邀请给 Facebook 好友
                shareToFacebookUser(context, params);
                break;
            default:
                break;
        }
    }

    /**
     * Only the Garena, ZalsaBex and Facebook platforms, numbered 1 to 3, require their app to be
     * installed. Any other platform, such as guest, passes. A current session must exist, because
     * its platform is read here.
     */
    private boolean checkInstall() {
        switch (GGLoginSession.getCurrentSession().getPlatform()) {
            case 1:// Garena
                if (!GGPlatform.GGIsPlatformInstalled(context, 1)) {
                    return false;
                }
                break;
            case 2:// Zalsabex
                if (!GGPlatform
                        .GGIsPlatformInstalled(context, 2)) {
                    return false;
                }
                break;
            case 3:// Facebook
                if (!GGPlatform.GGIsPlatformInstalled(context, 3)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Loads the photo, re-encodes it as PNG and sends it through GGSendMediaToSession with target
     * 0, the media tag and extra info. PNG is lossless, so Bitmap.compress ignores the quality
     * value 100. meta_thirdAppId must parse as an integer, or the builder line throws.
     */
    private void sharePhotoToChat(final Activity context, final SocialParams params) {



        if(!checkInstall()) {
            SDKHelper.socialFail(APP_NOT_INSTALLED,
                    "App is not Install");
        } else {
            Bitmap bm = PhotoUtils.getBitmapByFilePath(params.getPhotoPath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (bm == null) {
                Log.e("PocketSDK", "Photo is not found path is " + params.getPhotoPath());
                SDKHelper.socialFail(110, "Photo is not found path");
            } else {

                bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] pngByteArray = baos.toByteArray();
                // 0: chat
                GGPhotoShare.Builder builder = new GGPhotoShare.Builder(
                        0, pngByteArray, Integer.parseInt(sdkParams.getValue("meta_thirdAppId")));
                builder.setMediaTag(params.getMediaTag());
                /**
                 * Indicate the text in the message
                 */
                builder.setMessageAction("");
                /**
                 * Indicate the extra info in the message
                 */
                builder.setMessageExt(params.getExInfo());

                GGPlatform.GGSendMediaToSession(context, builder.build(),
                        new GGPluginCallback<PluginResult>() {
                            @Override
                            public void onPluginResult(PluginResult pluginResult) {
                                if (pluginResult.status == 0) {
                                    SDKHelper.socialSuccess(params.getCode());
                                } else {
                                    SDKHelper.socialFail(pluginResult.status,
                                            pluginResult.message);
                                }
                            }
                        });

            }
        }
    }

    /**
     * Same flow as sharePhotoToChat; only the first builder argument is 1 instead of 0.
     */
    private void sharePhotoToBuzz(final Activity context, final SocialParams params) {

        if(!checkInstall()) {
            SDKHelper.socialFail(APP_NOT_INSTALLED,
                    "App is not Install");
        } else {
            Bitmap bm = PhotoUtils.getBitmapByFilePath(params.getPhotoPath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (bm == null) {
                Log.e("PocketSDK", "Photo is not found path is " + params.getPhotoPath());
                SDKHelper.socialFail(110, "Photo is not found path");
            } else {

                bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] pngByteArray = baos.toByteArray();
                // 1: buzz
                GGPhotoShare.Builder builder = new GGPhotoShare.Builder(
                        1, pngByteArray, Integer.parseInt(sdkParams.getValue("meta_thirdAppId")));
                builder.setMediaTag(params.getMediaTag());
                /**
                 * Indicate the text in the message
                 */
                builder.setMessageAction("");
                /**
                 * Indicate the extra info in the message
                 */
                builder.setMessageExt(params.getExInfo());

                GGPlatform.GGSendMediaToSession(context, builder.build(),
                        new GGPluginCallback<PluginResult>() {
                            @Override
                            public void onPluginResult(PluginResult pluginResult) {
                                if (pluginResult.status == 0) {
                                    SDKHelper.socialSuccess(params.getCode());
                                } else {
                                    SDKHelper.socialFail(pluginResult.status,
                                            pluginResult.message);
                                }
                            }
                        });

            }
        }
    }

    /**
     * Sends the PNG with title, description and media tag through GGSendGameToSession instead of
     * the media call; no message action or extra info is set here.
     */
    private void sharePhotoTxtToGarena(final Activity context, final SocialParams params) {

        if(!checkInstall()) {
            SDKHelper.socialFail(APP_NOT_INSTALLED,
                    "App is not Install");
        } else {
            Bitmap bm = PhotoUtils.getBitmapByFilePath(params.getPhotoPath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (bm == null) {
                Log.e("PocketSDK", "Photo is not found path is " + params.getPhotoPath());
                SDKHelper.socialFail(110, "Photo is not found path");
            } else {
                bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] pngByteArray = baos.toByteArray();
                GGTextShare.Builder builder = new GGTextShare.Builder(pngByteArray, Integer.parseInt(sdkParams.getValue("meta_thirdAppId")));
                builder.setDesc(params.getDesc());
                builder.setMediaTag(params.getMediaTag());
                builder.setTitle(params.getTitle());
                GGPlatform.GGSendGameToSession(context, builder.build(),
                        new GGPluginCallback<PluginResult>() {
                            @Override
                            public void onPluginResult(PluginResult pluginResult) {
                                if (pluginResult.status == 0) {
                                    SDKHelper.socialSuccess(params.getCode());
                                } else {
                                    SDKHelper.socialFail(pluginResult.status,
                                            pluginResult.message);
                                }
                            }
                        });

            }
        }
    }

    /**
     * Passes the link fields unchanged to GGSendLinkToSession with target 0. Results arrive as
     * ShareRet, where flag 0 means success and any other flag is passed to socialFail with its
     * desc.
     */
    private void shareLinkToChat(final Activity context, final SocialParams params) {

        if(!checkInstall()) {
            SDKHelper.socialFail(APP_NOT_INSTALLED,
                    "App is not Install");
        } else {
            // 0: chat
            GGPlatform.GGSendLinkToSession(context,
                    0, params.getMediaTag(), params.getUrl(),
                    params.getTitle(), params.getExInfo(), params.getDesc(), params.getMediaUrl(),
                    new GGPlatform.ShareCallback() {
                        @Override
                        public void onPluginResult(ShareRet ret) {
                            if (ret.flag == 0) {
                                SDKHelper.socialSuccess(params.getCode());
                            } else {
                                SDKHelper.socialFail(ret.flag, ret.desc);
                            }

                        }

                    });
        }

    }

    /**
     * Identical to shareLinkToChat except for target 1.
     */
    private void shareLinkToBuzz(final Activity context, final SocialParams params) {
        if(!checkInstall()) {
            SDKHelper.socialFail(APP_NOT_INSTALLED,
                    "App is not Install");
        } else {
            // 1: buzz
            GGPlatform.GGSendLinkToSession(context,
                    1, params.getMediaTag(), params.getUrl(),
                    params.getTitle(), params.getExInfo(), params.getDesc(), params.getMediaUrl(),
                    new GGPlatform.ShareCallback() {
                        @Override
                        public void onPluginResult(ShareRet ret) {
                            if (ret.flag == 0) {
                                SDKHelper.socialSuccess(params.getCode());
                            } else {
                                SDKHelper.socialFail(ret.flag, ret.desc);
                            }

                        }

                    });
        }

    }

    /**
     * Checks platform 3 directly instead of calling checkInstall, so this share does not depend on
     * which platform the current session uses.
     */
    private void sharePhotoToFbWall(final Activity context, final SocialParams params) {
        // 3: Facebook
        if (!GGPlatform.GGIsPlatformInstalled(context, 3)) {
            SDKHelper.socialFail(APP_NOT_INSTALLED,
                    "App is not Install");
        } else {

            FBPostItem item = new FBPostItem(params.getTitle(), params.getExInfo(),
                    params.getDesc(), params.getMediaUrl());
            Bitmap bm = PhotoUtils.getBitmapByFilePath(params.getPhotoPath());
            if (bm == null) {
                Log.e("PocketSDK", "Photo is not found path is " + params.getPhotoPath());
                SDKHelper.socialFail(110, "Photo is not found path");
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
                // The bytes are attached only after the bitmap loaded, so a missing photo stops
                // before GGShareToFacebook is called.
                item.data = baos.toByteArray();

                GGPlatform.GGShareToFacebook(
                        context,
                        item, new GGPluginCallback<PluginResult>() {
                            public void onPluginResult(PluginResult pluginResult) {
                                if (pluginResult.status == 0) {
                                    SDKHelper.socialSuccess(params.getCode());
                                } else {
                                    SDKHelper.socialFail(pluginResult.status,
                                            pluginResult.message);
                                }
                            }
                        });

            }

        }
    }

    /**
     * Unlike the photo post, this item also carries the url and no photo is loaded.
     */
    private void shareLinkToFbWall(final Activity context, final SocialParams params) {
        // 3: Facebook
        if (!GGPlatform.GGIsPlatformInstalled(context, 3)) {
            SDKHelper.socialFail(APP_NOT_INSTALLED,
                    "App is not Install");
        } else {
            FBPostItem item = new FBPostItem(params.getTitle(), params.getExInfo(),
                    params.getDesc(), params.getUrl(), params.getMediaUrl());

            GGPlatform.GGSendLinkToFacebook(
                    context, item,
                    new GGPluginCallback<PluginResult>() {
                        public void onPluginResult(PluginResult pluginResult) {
                            if (pluginResult.status == 0) {
                                SDKHelper.socialSuccess(params.getCode());
                            } else {
                                SDKHelper.socialFail(pluginResult.status,
                                        pluginResult.message);
                            }
                        }
                    });
        }
    }

    /**
     * Sends only title and description as the invitation; no photo, url or media tag is used.
     */
    private void inviteFbFriends(final Activity context, final SocialParams params) {
        // 3: Facebook
        if (!GGPlatform.GGIsPlatformInstalled(context, 3)) {
            SDKHelper.socialFail(APP_NOT_INSTALLED,
                    "App is not Install");
        } else {
            GGPlatform.GGSendRequestInvitationToFacebook(
                    context,
                    params.getTitle(),
                    params.getDesc(),
                    new GGPluginCallback<PluginResult>() {
                        public void onPluginResult(PluginResult pluginResult) {
                            if (pluginResult.status == 0) {
                                SDKHelper.socialSuccess(params.getCode());
                            } else {
                                SDKHelper.socialFail(pluginResult.status,
                                        pluginResult.message);
                            }
                        }
                    });
        }
    }

    /**
     * Passes object id and friend list from the params unchanged, next to title, description,
     * media url and extra info.
     */
    private void shareToGameFriends(final Activity context, final SocialParams params) {
        if(!checkInstall()) {
            SDKHelper.socialFail(APP_NOT_INSTALLED,
                    "App is not Install");
        } else {
            GGPlatform.GGSendToGameFriends(
                    context,
                    params.getTitle(),
                    params.getDesc(),
                    params.getMediaUrl(),
                    params.getExInfo(), params.getObjectId(), params.getFriendList(),
                    new GGPluginCallback<PluginResult>() {
                        public void onPluginResult(PluginResult pluginResult) {
                            if (pluginResult.status == 0) {
                                SDKHelper.socialSuccess(params.getCode());
                            } else {
                                SDKHelper.socialFail(pluginResult.status,
                                        pluginResult.message);
                            }
                        }
                    });
        }
    }

    /**
     * A rejected exInfo is reported with failure code 0, and Long.parseLong runs only after the
     * null, empty and digits checks have all passed.
     */
    private void shareToFacebookUser(final Activity context, final SocialParams params) {

        if(!checkInstall()) {
            SDKHelper.socialFail(APP_NOT_INSTALLED,
                    "App is not Install");
        } else {

            // exInfo 需为接收者的数字 id
            if (params.getExInfo() == null || params.getExInfo().length() == 0 || !isNumeric(params.getExInfo())) {
                Log.e("PocketSDK", "exInfo is illegal :" + params.getExInfo());
                SDKHelper.socialFail(0, "exInfo is illegal");
            } else {
                GGPlatform.GGSendGameRequestToFacebookUser(
                        context,
                        Long.parseLong(params.getExInfo()),
                        params.getTitle(),
                        params.getDesc(),
                        params.getMediaTag(),
                        new GGPluginCallback<PluginResult>() {
                            public void onPluginResult(PluginResult pluginResult) {
                                if (pluginResult.status == 0) {
                                    SDKHelper.socialSuccess(params.getCode());
                                } else {
                                    SDKHelper.socialFail(pluginResult.status,
                                            pluginResult.message);
                                }
                            }
                        });
            }
        }
    }


    /**
     * Matches the whole string against digits only, and * also allows zero digits: "123" gives
     * true, "12a" false and "" true, which is why shareToFacebookUser checks length first. A null
     * argument makes Pattern.matcher throw NullPointerException.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * Receives every login started by the loginBy methods. OPENING only logs. Without an
     * exception, TOKEN_AVAILABLE caches token and id, maps the platform to a login-way code,
     * reports loginSuccess and then registers push; CLOSED or CLOSED_WITH_ERROR clears the session
     * and reports loginFail; any other status reports nothing. An exception reports loginFail and
     * toasts its message on the stored Activity.
     */
    @Override
    public void onSessionProcessed(GGLoginSession session, Exception exception) {
        // 根据Session的状态和异常说明内部的情况

        if (session.getSessionStatus() == SessionStatus.OPENING) {

            Log.i("sample", "opening new session");
        } else if (exception == null) {
            if (session.getSessionStatus() == SessionStatus.TOKEN_AVAILABLE) {
                // Login Success，Using token and OpenID

                String accessToken = session.getTokenValue().getAuthToken();

                // This keeps the token and open id of the latest successful login, as autoLogin does
                // for a restored session. bindAccount reports them as the guest credentials. They
                // stay "" if no login has succeeded in this process.
                currentToken = accessToken;
                currentUserId = session.getOpenId();

                LoginResult result = new LoginResult();
                result.setUserId(session.getOpenId());
                result.setToken(accessToken);
                // Platform 0 maps to "-1"; a platform number outside 0 to 4 leaves the login way
                // unset on the result.
                switch (session.getPlatform()) {
                    case 0:
                        result.setLoginWay("-1");
                        break;
                    case 1:// Garena
                        result.setLoginWay(String.valueOf(LOGIN_WAY_GARENA));
                        break;
                    case 2:// Zalsabex
                        result.setLoginWay(String.valueOf(LOGIN_WAY_ZALSABEX));
                        break;
                    case 3:// Facebook
                        result.setLoginWay(String.valueOf(LOGIN_WAY_FACEBOOK));
                        break;
                    case 4:// Guest
                        result.setLoginWay(String.valueOf(LOGIN_WAY_GUEST));
                        break;
                    default:
                        break;
                }
                result.setExInfo("");
                SDKHelper.loginSuccess(result);
                // Runs only after a fresh successful login and after loginSuccess, so the session
                // it reads below holds the token just received.
                registerPush();
            } else if ((session.getSessionStatus() == SessionStatus.CLOSED_WITH_ERROR)
                    || (session.getSessionStatus() == SessionStatus.CLOSED)) {

                // Every error code takes this one branch: clearing the session makes the next
                // showLogin start fresh, then loginFail is reported.
                switch (session.getErrorCode()) {
                default:
                    // 登陆失败，清除session，返回游戏登陆界面
                    GGLoginSession.clearSession();
                    
                    SDKHelper.loginFail();
                    break;
                }

            }

        } else {
            
            SDKHelper.loginFail();
            Toast.makeText(context, "Exception" + exception.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a push request from meta_thirdAppId, which must parse as an integer, and the
     * thirdBeePostClientKey value. The open id is added as the account only when a current session
     * holds a token; otherwise registration still runs, just without an account, using the last
     * stored Activity.
     */
    private void registerPush() {
        // 注册推送
        // 首先创建registerRequest，填入AppID 和AppKey    
        PushClient.PushRequestBuilder builder = new PushClient.PushRequestBuilder();
        builder.setAppId(Integer.valueOf(sdkParams.getValue("meta_thirdAppId")))
                .setAppKey(sdkParams.getValue("thirdBeePostClientKey"));

        GGLoginSession currentSession = GGLoginSession.getCurrentSession();
        // 当前session 存在并且有效
        if (currentSession != null
                && currentSession.getSessionStatus()
                        .equals(SessionStatus.TOKEN_AVAILABLE)) {
            // 添加accounID，请传入对应platform的openID
            builder.setAccount(currentSession.getOpenId());

        }
        // 注册推送
        // Register push notifications    
        GGPlatform.GGPushRegister(context, builder.build());
    }

    /**
     * Returns the config map stored by initSDK; null before that call.
     */
    public SDKConfigData getSdkParams() {
        return sdkParams;
    }

   

}
