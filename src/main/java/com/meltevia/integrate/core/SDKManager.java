/*
 * Central entry point the game calls: it stores the current activity, the developer config and one
 * holder of game callbacks, checks LoginState before each user-facing action, and hands the work
 * to the user, pay, social and listener managers. init must run first, because it creates the
 * callback holder, reads the config once, loads the managers and starts InitHelper. When
 * InitHelper succeeds, the user manager is initialised on the UI thread. Most actions store the
 * game's callback in the holder before calling a manager, so later replies can find it through the
 * getters here. The lifecycle methods only forward events to ActivityListenerManager.
 */
package com.meltevia.integrate.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltevia.integrate.ConfigManager;
import com.meltevia.integrate.LoginState;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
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
import com.meltevia.integrate.helper.InitHelper;
import com.meltevia.integrate.helper.LoginPayRequestHelper;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.manager2.ActivityListenerManager;
import com.meltevia.integrate.manager2.CallBackHolder;
import com.meltevia.integrate.manager2.PayPlugin;
import com.meltevia.integrate.manager2.PocketUserManager;
import com.meltevia.integrate.manager2.SocialPlugin;
import com.meltevia.integrate.util2.SdkLogger;

public class SDKManager {
	private static SDKManager instance = null;
	/**
	 * Created only in init; every method that sets or reads a callback needs init to have run, and
	 * calling init again replaces all stored callbacks.
	 */
	private CallBackHolder callbacks;
	/**
	 * Read from assets at most once, because init and setActivity keep any existing value.
	 */
	private SDKConfigData config;
	private Activity activity;
	private String extraData="";

	public static SDKManager getInstance(){
		if(instance == null){
			instance = new SDKManager();
		}
		return instance;
	}
	
	// Delivers a pending login result to the login callback, if one is stored.
	private boolean tryAutoLogin() {
		if (LoginState.getInstance().isLoggedIn() && LoginState.getInstance().getLoginResult() != null) {
			// The stored result is cleared after delivery, so a later login or switch goes through
			// the user manager instead of replaying it.
			callbacks.getLoginCallBack().loginSuccess(LoginState.getInstance().getLoginResult());
			LoginState.getInstance().setLoginResult(null);
			return true;
		}
		return false;
	}
	
	/**
	 * Returns a new empty ConfigResult; its only effect is storing the activity and loading the
	 * developer config through setActivity.
	 */
	public ConfigResult getConfigData(final Activity activity) {
		SdkLogger.error("getConfigData");
		setActivity(activity);
		final ConfigResult configResult = new ConfigResult();
		return configResult;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		ActivityListenerManager.getInstance().dispatchActivityResult(requestCode,resultCode,intent);
	}

	public void bindAccount(final Activity activity, final int type, final BindAccCallBack callBack) {
		// Both checks run on the caller's thread and fail through the callback at once; only the
		// passing path moves to the UI thread.
		if(!LoginState.getInstance().isInitialized() || !LoginState.getInstance().isLoggedIn()){
			SdkLogger.error("未初始化，请初始化再绑定账号");
			callBack.bindFail("not int or Login");
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The callback is stored before the bind request starts, so the reply can reach
				// it.
				SDKManager.this.callbacks.setBindAccCallBack(callBack);
				PocketUserManager.getInstance().bindAccount(activity,type);
			}
		});
	}

	public void onActivityCreate(Activity activity, Bundle msg) {
		// Passes the activity stored by init or setActivity, not the one given here; the plugin
		// config still loads at most once.
		ConfigManager.getInstance().ensureLoaded(this.activity);
		// Listeners are loaded before create is dispatched, so any newly loaded listener receives
		// this event.
		ActivityListenerManager.getInstance().loadListener();
		ActivityListenerManager.getInstance().dispatchCreate(activity,msg);
	}

	public void pay(final Activity activity, final PayParams params, final GamePayCallBack callBack) {
		activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				// The login check runs inside the UI-thread task, so it sees the state when the
				// task runs, not when pay was called.
				if(LoginState.getInstance().isLoggedIn()){
					SDKManager.this.callbacks.setPayCallBack(callBack);
					LoginPayRequestHelper.requestPay(activity,params);
				}else{
					SdkLogger.error("未登录，请先登录再做支付");
					callBack.payFail();
				}
			}
		});
	}
	
	/**
	 * Unlike the other actions, this runs on the caller's thread with no init or login check.
	 */
	public void social(final Activity activity, SocialParams params, final SocialCallBack callBack) {
		this.callbacks.setSocialCallBack(callBack);
		SocialPlugin.getInstance().social(activity,params);
	}

	public void submitExtraData(final Activity activity, final SubmitExtraDataParams params, final GameSubmitDataCallBack callBack) {
		activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				if(LoginState.getInstance().isLoggedIn()){
					SDKManager.this.callbacks.setSubmitDataCallBack(callBack);
					PocketUserManager.getInstance().submitExtraData(activity, params);
				}else{
					SdkLogger.error("未登录，请先登录再上传数据");
					callBack.submitDataFail();
				}
			}
		});
	}

	public void exit(final Activity activity,final GameExitCallBack callBack) {
		activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				// Exit needs only initialisation, not login; without it the game is told the exit
				// was cancelled.
				if(LoginState.getInstance().isInitialized()){
					SDKManager.this.callbacks.setExitCallBack(callBack);
					PocketUserManager.getInstance().exit(activity);
				}else{
					SdkLogger.error("未初始化，请先初始化再退出");
					callBack.cancelExit();
				}
			}
		});
	}

	public void init(final Activity activity, GameInitCallBack callBack) {
		SdkLogger.error("initSDK");
		this.activity = activity;
		this.callbacks = new CallBackHolder();
		this.callbacks.setInitCallBack(callBack);
		
		// A config already read by setActivity or getConfigData is kept.
		this.config = this.config != null ? this.config : ConfigManager.getInstance().readDeveloperConfig(activity);
		// Loads plugin_config.xml through the activity stored just above, so that assignment has
		// to come first.
		ConfigManager.getInstance().ensureLoaded(activity);

		PocketUserManager.getInstance().loadAdapter();
		PayPlugin.getInstance().load();
		SocialPlugin.getInstance().load();
		
		// The game's callback is not passed on here; this internal callback continues setup on
		// success, reports failure through SDKHelper and ignores exInfoBack.
		InitHelper.init(activity, new GameInitCallBack() {
			@Override public void initSuccess() {
				activity.runOnUiThread(new Runnable() {
					@Override public void run() {
						PocketUserManager.getInstance().init(activity, getConfig());
					}
				});
			}
			@Override public void initFail() {
				SDKHelper.initFail();
			}
			@Override public void exInfoBack(String info) {
			}
		});
	}

	public void setSwitchListener(final Activity activity, SDKSwitchCallBack callBack) {
		// Before init the listener is dropped with only a log entry and no callback.
		if(LoginState.getInstance().isInitialized()){
			this.callbacks.setSwitchCallBack(callBack);
		}else{
			SdkLogger.error("未初始化,请先初始化再做设置切换监听操作");
		}
	}

	public void login(final Activity activity, final String purchaser, final GameLoginCallBack callBack) {
		activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				if(LoginState.getInstance().isInitialized()){
					SDKManager.this.callbacks.setLoginCallBack(callBack);
					// A stored login result is delivered directly; otherwise the login flag is
					// cleared and the user manager tries an automatic login with the given
					// purchaser.
					if(!tryAutoLogin()){
						LoginState.getInstance().setLoggedIn(false);
						PocketUserManager.getInstance().autoLogin(activity,purchaser);
					}
				}else{
					SdkLogger.error("未初始化,请先初始化再做登录操作");
					callBack.loginFail();
				}
			}
		});
	}

	public void handleIntent(Intent intent) {
		ActivityListenerManager.getInstance().dispatchNewIntent(intent);
	}

	/**
	 * No login check here, unlike submitExtraData; the params go straight to the user manager.
	 */
	public void uploadData(SubmitExtraDataParams params) {
		PocketUserManager.getInstance().enterGame(params);
	}

	public void setBackPressedCallBack(BackPressedCallBack callBack) {
		this.callbacks.setBackPressedCallBack(callBack);
		ActivityListenerManager.getInstance().dispatchBackPressedCompat();
	}

	/**
	 * Only stored here; it is read back through getExtraData.
	 */
	public void setExtraData(String extra) {
		this.extraData = extra;
	}
	
	public void setFloatButtonVisible(final boolean visible) {
		if(LoginState.getInstance().isInitialized()){
			// Uses the activity stored by init, not one passed in.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					PocketUserManager.getInstance().setFloatVisible(activity,visible);
				}
			});
		}else{
			SdkLogger.error("未初始化，请先初始化再做设置悬浮按钮");
		}
	}

	public void updateAccount() {
		// Same check as bindAccount, but failure only logs and returns, since there is no
		// callback.
		if(!LoginState.getInstance().isInitialized() || !LoginState.getInstance().isLoggedIn()){
			SdkLogger.error("未初始化，请初始化再调用更新账户成功！");
			return;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				PocketUserManager.getInstance().updateAccSuccess();
			}
		});
	}

	public void openUserCenter(Activity activity) {
		// Does nothing, with no log or callback, unless the SDK is initialised and a user is
		// logged in; runs on the caller's thread.
		if(LoginState.getInstance().isInitialized() && LoginState.getInstance().isLoggedIn()){
			PocketUserManager.getInstance().openPersonalCenter(activity);
		}
	}

	public void switchAccount(final Activity activity, final String purchaser, final GameLoginCallBack callBack) {
		activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				if(LoginState.getInstance().isInitialized()){
					SDKManager.this.callbacks.setLoginCallBack(callBack);
					// Same flow as login, except that when no result is stored it opens the login
					// screen through showLogin instead of trying automatic login.
					if(!tryAutoLogin()){
						LoginState.getInstance().setLoggedIn(false);
						PocketUserManager.getInstance().showLogin(activity,purchaser);
					}
				}else{
					SdkLogger.error("未初始化,请先初始化再做切换操作");
					callBack.loginFail();
				}
			}
		});
	}

	/**
	 * Each getter reads the holder created by init, so calling one before init finds no holder.
	 */
	public GameInitCallBack getInitCallBack() {
		return callbacks.getInitCallBack();
	}
	
	public GameLoginCallBack getLoginCallBack() {
		return callbacks.getLoginCallBack();
	}

	public GameExitCallBack getExitCallBack() {
		return callbacks.getExitCallBack();
	}

	public GameInviteCallBack getInviteCallBack() {
		return callbacks.getInviteCallBack();
	}

	public GameShareCallBack getShareCallBack() {
		return callbacks.getShareCallBack();
	}

	public GameSubmitDataCallBack getSubmitDataCallBack() {
		return callbacks.getSubmitDataCallBack();
	}

	public GamePariseCallBack getPariseCallBack() {
		return callbacks.getPariseCallBack();
	}
	
	public GamePayCallBack getPayCallBack() {
		return callbacks.getPayCallBack();
	}

	public SDKSwitchCallBack getSwitchCallBack() {
		return callbacks.getSwitchCallBack();
	}

	public BindAccCallBack getBindAccCallBack(){
		return callbacks.getBindAccCallBack();
	}

	public SocialCallBack getSocialCallBack(){
		return callbacks.getSocialCallBack();
	}

	public BackPressedCallBack getBackPressedCallBack(){
		return callbacks.getBackPressedCallBack();
	}

	@Deprecated
	public void onBackPressed() {
		ActivityListenerManager.getInstance().dispatchBackPressed();
	}

	/**
	 * These forward each lifecycle event to the listeners that onActivityCreate loads.
	 */
	public void onPause() {
		ActivityListenerManager.getInstance().dispatchPause();
	}

	public void onResume() {
		ActivityListenerManager.getInstance().dispatchResume();
	}

	public void onRestart() {
		ActivityListenerManager.getInstance().dispatchRestart();
	}

	public void onStart() {
		ActivityListenerManager.getInstance().dispatchStart();
	}

	public void onStop() {
		ActivityListenerManager.getInstance().dispatchStop();
	}

	public void onDestroy() {
		ActivityListenerManager.getInstance().dispatchDestroy();
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * Keeps the caller's activity and reads the developer config once, as getConfigData and init do.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
		this.config = config != null ? config : ConfigManager.getInstance().readDeveloperConfig(activity);
	}

	/**
	 * Null until init, setActivity or getConfigData has run.
	 */
	public SDKConfigData getConfig() {
		return config;
	}

	public String getExtraData(){
		return extraData;
	}
}
