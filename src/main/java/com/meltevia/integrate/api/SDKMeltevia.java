/*
 * Game-facing singleton in front of the channel SDK. It remembers the current activity and channel
 * config, keeps each result callback in an SDKListenerManager, and forwards calls to the user,
 * pay, share and lifecycle components. initSDK must run before any callback is set or read,
 * because it creates the listener manager they all use. Most account actions hop onto the UI
 * thread and check MelteviaState's init or login flag, failing the supplied callback when that
 * flag is off. Login and account switching hand back a pending login result instead of logging in
 * again.
 */
package com.meltevia.integrate.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameInviteCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePariseCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.meltevia.integrate.helper.InitServer;
import com.meltevia.integrate.helper.NetCallServer;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.manager.PocketLifecycleComponent;
import com.meltevia.integrate.manager.PocketPayComponent;
import com.meltevia.integrate.manager.PocketShareComponent;
import com.meltevia.integrate.manager.PocketUserComponent;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.meltevia.integrate.util.LogUtil;

public class SDKMeltevia {

    /**
     * The last activity passed to getConfigData, initSDK, onCreate or setContext. setFloatVisible
     * and updateAccSuccess post their work to it because they take no activity of their own.
     */
    private Activity context;
    private static SDKMeltevia instance;
    /**
     * Holds one callback of each kind, and setting one replaces the previous one. Each initSDK
     * call swaps in a fresh manager, which drops any callbacks registered earlier.
     */
    private SDKListenerManager listenerManager;
    /**
     * Loaded from ComponentFactory at most once. Later calls to getConfigData or initSDK keep the
     * first value.
     */
    private SDKConfigData channelInfo;
    /**
     * Empty until setChannelUserId is called.
     */
    private String channelUserId = "";

    public static SDKMeltevia getInstance() {
        if (instance == null) {
            instance = new SDKMeltevia();
        }
        return instance;
    }

    /**
     * The ConfigResult is built with no arguments, so it carries none of the loaded data; read
     * that through getSDKParams or getCurrChannel.
     */
    public ConfigResult getConfigData(Activity context) {
        LogUtil.e("getConfigData");
        this.context = context;
        channelInfo = channelInfo != null ? channelInfo : ComponentFactory.getInstance().getSDKConfigData(context);
        return new ConfigResult();
    }

    /**
     * Initialize the sdk
     *
     * @param context Activity
     */
    public void initSDK(Activity context, GameInitCallBack callback) {
        LogUtil.e("initSDK");
        this.context = context;
        // The game's init callback is stored here but never called in this method; it can be
        // fetched later through getInitCallBack.
        listenerManager = new SDKListenerManager();
        listenerManager.setInitCallBack(callback);
        channelInfo = channelInfo != null ? channelInfo : ComponentFactory.getInstance().getSDKConfigData(context);
        // The factory is initialised before the user, pay and share components run their
        // no-argument init.
        ComponentFactory.getInstance().init(context);
        PocketUserComponent.getInstance().init();// 业务
        PocketPayComponent.getInstance().init();// 支付
        PocketShareComponent.getInstance().init();// 分享
        // If the server init succeeds, the user component's activity-taking init runs on the UI
        // thread. If it fails, SDKHelper.initFail reports it. Extra info sent back by the server
        // is ignored.
        InitServer.init(context, new GameInitCallBack() {
            @Override
            public void initSuccess() {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PocketUserComponent.getInstance().init(context);
                    }
                });
            }

            @Override
            public void initFail() {
                SDKHelper.initFail();
            }

            @Override
            public void exInfoBack(String object) {
            }
        });
    }

    /**
     * 接入渠道
     *
     * @return 0：sdk未加载配置文件
     */
    public String getCurrChannel() {
        // Returns "0" until config has been loaded by getConfigData or initSDK; after that it
        // returns the SDK_Channel config value.
        if (channelInfo == null) {
            return "0";
        }
        return channelInfo.getValue("SDK_Channel");
    }

    /**
     * 登录
     */
    public void login(final Activity context, final String exinfo, final GameLoginCallBack callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MelteviaState.getInstance().isInit()) {
                    // The callback is stored before breakLogin runs, so a pending result goes to
                    // this caller's callback rather than an older one.
                    listenerManager.setLoginCallBack(callback);
                    if (breakLogin()) {
                        return;
                    }
                    // The login flag is cleared before auto-login starts, so pay and
                    // submitExtraData fail until the channel reports a new login.
                    MelteviaState.getInstance().setLogin(false);
                    PocketUserComponent.getInstance().autoLogin(context, exinfo);
                } else {
                    LogUtil.e("未初始化,请先初始化再做登录操作");
                    // The not-initialised failure goes straight to the supplied callback, which is
                    // never stored.
                    callback.loginFail();
                }
            }
        });
    }

    /**
     * 切换账号
     */
    public void switchAccount(final Activity context, final String exInfo, final GameLoginCallBack callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MelteviaState.getInstance().isInit()) {
                    listenerManager.setLoginCallBack(callback);
                    if (breakLogin()) {
                        return;
                    }
                    MelteviaState.getInstance().setLogin(false);
                    // Same flow as login, except that it opens the channel's manual login UI
                    // instead of auto-login.
                    PocketUserComponent.getInstance().showLogin(context, exInfo);
                } else {
                    LogUtil.e("未初始化,请先初始化再做切换操作");
                    callback.loginFail();
                }
            }
        });
    }

    /**
     * When a login has already completed and its result is still pending, the result is delivered
     * once and then cleared. For example, the first login call after a finished login returns the
     * stored result. A second call finds the result null, clears the login flag and auto-logs in
     * again.
     */
    private boolean breakLogin() {
        if (MelteviaState.getInstance().isLogin() && MelteviaState.getInstance().getResult() != null) {
            listenerManager.getLoginCallBack().loginSuccess(MelteviaState.getInstance().getResult());
            MelteviaState.getInstance().setResult(null);
            return true;
        }
        return false;
    }

    /**
     * 设置切换账号监听
     */
    public void switchListener(Activity activity, SDKSwitchCallBack callBack) {
        // Runs on the calling thread. If the SDK is not initialised, the callback is dropped and
        // only a log line is written.
        if (MelteviaState.getInstance().isInit()) {
            listenerManager.setSwitchCallBack(callBack);
        } else {
            LogUtil.e("未初始化,请先初始化再做设置切换监听操作");
        }
    }

    /**
     * 上传数据
     */
    public void submitExtraData(final Activity context, final SubmitExtraDataParams params, final GameSubmitDataCallBack callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Needs a logged-in state rather than init alone; without login, submitDataFail
                // fires on the supplied callback.
                if (MelteviaState.getInstance().isLogin()) {
                    listenerManager.setSubmitDataCallBack(callback);
                    PocketUserComponent.getInstance().submitExtraData(context, params);
                } else {
                    LogUtil.e("未登录，请先登录再上传数据");
                    callback.submitDataFail();
                }
            }
        });
    }

    /**
     * 退出
     */
    public void exit(final Activity context, final GameExitCallBack callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MelteviaState.getInstance().isInit()) {
                    // The exit callback is kept so the channel's exit flow can report back. If the
                    // SDK is not initialised, cancelExit is sent instead.
                    listenerManager.setExitCallBack(callback);
                    PocketUserComponent.getInstance().exit(context);
                } else {
                    LogUtil.e("未初始化，请先初始化再退出");
                    callback.cancelExit();
                }
            }
        });
    }

    /**
     * 支付
     */
    public void pay(final Activity context, final PayParams param, final GamePayCallBack callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MelteviaState.getInstance().isLogin()) {
                    listenerManager.setPayCallBack(callback);
                    // The order is created through NetCallServer rather than by calling the pay
                    // component directly; the stored pay callback is what receives the outcome.
                    NetCallServer.makeOrder(context, param);
                } else {
                    LogUtil.e("未登录，请先登录再做支付");
                    callback.payFail();
                }
            }
        });
    }

    /**
     * 控制浮动按钮是否显示
     */
    public void setFloatVisible(final boolean isVisible) {
        if (MelteviaState.getInstance().isInit()) {
            // The init check runs on the caller's thread, and only the visibility change is posted
            // to the stored activity.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PocketUserComponent.getInstance().setFloatVisible(isVisible);
                }
            });
        } else {
            LogUtil.e("未初始化，请先初始化再做设置悬浮按钮");
        }
    }

    /**
     * 跳转个人中心页面
     */
    public void openPersonalCenter(final Activity context) {
        // Returns silently, with no log, unless the SDK is both initialised and logged in. It runs
        // on the calling thread.
        if (!MelteviaState.getInstance().isInit() || !MelteviaState.getInstance().isLogin()) {
            return;
        }
        PocketUserComponent.getInstance().openPersonalCenter(context);
    }

    /**
     * 绑定账号
     */
    public void bindAccount(final Activity context, final int type, final BindAccCallBack callback) {
        if (!MelteviaState.getInstance().isInit() || !MelteviaState.getInstance().isLogin()) {
            LogUtil.e("未初始化，请初始化再绑定账号");
            // This failure fires on the caller's thread; the callback is stored only on the
            // success path, inside the posted runnable.
            callback.bindFail("not int or Login");
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setBindAccCallBack(callback);
                PocketUserComponent.getInstance().bindAccount(context, type);
            }
        });
    }

    /**
     * 更新账户
     */
    public void updateAccSuccess() {
        if (MelteviaState.getInstance().isInit() && MelteviaState.getInstance().isLogin()) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PocketUserComponent.getInstance().updateAccSuccess();
                }
            });
        } else {
            LogUtil.e("未初始化，请初始化再调用更新账户成功！");
        }
    }


    /**
     * 调用第三方分享
     */

    public void socialPlugin(final Activity context, SocialParams params, SocialCallBack callback) {
        // The share-family methods check neither init nor login and do not switch threads. They
        // rely on initSDK having created the listener manager.
        listenerManager.setSocialCallBack(callback);
        PocketShareComponent.getInstance().socialPlugin(context, params);
    }

    /**
     * 分享
     */

    public void share(final Activity context, ShareParams params, GameShareCallBack callback) {
        listenerManager.setShareCallBack(callback);
        PocketShareComponent.getInstance().share(context, params);
    }

    /**
     * 点赞
     */
    public void parise(final Activity context, PariseParams params, GamePariseCallBack callback) {
        listenerManager.setPariseCallBack(callback);
        PocketShareComponent.getInstance().parise(context, params);
    }

    /**
     * 邀请玩家
     */
    public void invite(final Activity context, InviteParams params, GameInviteCallBack callback) {
        listenerManager.setInviteCallBack(callback);
        PocketShareComponent.getInstance().invite(context, params);
    }

    /**
     * Get the invitation监听
     */
    public GameInviteCallBack getInviteCallBack() {
        // The getters return whatever callback is currently stored, or null for a kind that was
        // never set.
        return listenerManager.getInviteCallBack();
    }

    /**
     * Get the share listener
     */
    public GameShareCallBack getShareCallBack() {
        return listenerManager.getShareCallBack();
    }

    /**
     * Get the parise listener
     */
    public GamePariseCallBack getPariseCallBack() {
        return listenerManager.getPariseCallBack();
    }

    public GameInitCallBack getInitCallBack() {
        return listenerManager.getInitCallBack();
    }

    public GameLoginCallBack getLoginCallBack() {
        return listenerManager.getLoginCallBack();
    }

    public GameExitCallBack getExitCallBack() {
        return listenerManager.getExitCallBack();
    }

    public GameSubmitDataCallBack getSubmitDataCallBack() {
        return listenerManager.getSubmitDataCallBack();
    }

    public GamePayCallBack getPayCallBack() {
        return listenerManager.getPayCallBack();
    }

    public SDKSwitchCallBack getSDKSwitchCallBack() {
        return listenerManager.getSwitchCallBack();
    }

    public BindAccCallBack getBindAccCallBack() {
        return listenerManager.getBindAccCallBack();
    }

    public SocialCallBack getSocialCallBack() {
        return listenerManager.getSocialCallBack();
    }

    public BackPressedCallBack getBackPressedCallBack() {
        return listenerManager.getBackPressedCallBack();
    }


    /****************     生命周期     **************/
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The lifecycle methods below forward unchanged to the lifecycle component.
        PocketLifecycleComponent.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Deprecated
    public void onBackPressed() {
        PocketLifecycleComponent.getInstance().onBackPressed();
    }

    public void backPressed(BackPressedCallBack callback) {
        // The callback is stored before the lifecycle component handles the press, so the press
        // can be reported to this callback.
        listenerManager.setBackPressedCallBack(callback);
        PocketLifecycleComponent.getInstance().backPressed();
    }

    public void onPause() {
        PocketLifecycleComponent.getInstance().onPause();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // It initialises ComponentFactory and the lifecycle component itself, so it works before
        // initSDK; the factory is initialised again when initSDK runs.
        this.context = activity;
        ComponentFactory.getInstance().init(activity);
        PocketLifecycleComponent.getInstance().init();
        PocketLifecycleComponent.getInstance().onCreate(activity, savedInstanceState);
    }

    public void onResume() {
        PocketLifecycleComponent.getInstance().onResume();
    }

    public void onRestart() {
        PocketLifecycleComponent.getInstance().onRestart();
    }

    public void onStart() {
        PocketLifecycleComponent.getInstance().onStart();
    }

    public void onNewIntent(Intent newIntent) {
        PocketLifecycleComponent.getInstance().onNewIntent(newIntent);
    }

    public void onStop() {
        PocketLifecycleComponent.getInstance().onStop();
    }


    public void onDestroy() {
        PocketLifecycleComponent.getInstance().onDestroy();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PocketLifecycleComponent.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void enterGame(final SubmitExtraDataParams params) {
        // No init or login check and no thread switch; the parameters go straight to the user
        // component.
        PocketUserComponent.getInstance().enterGame(params);
    }


    /********************Other*********************/
    public Activity getContext() {
        // Null until one of the methods that store an activity has been called.
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public SDKConfigData getSDKParams() {
        // Null until getConfigData or initSDK has loaded the channel config.
        return channelInfo;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

}
