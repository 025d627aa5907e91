/*
 * Bridges a native game layer and MelteviaSDK. onCreate registers this activity with SDKJNI before
 * anything else, so SDKJNI's static entry points can reach the do* methods. Each SDK callback is
 * turned into a call on one of SDKJNI's native methods, with result beans passed as JSON from
 * toJsonString. Lifecycle, intent and activity-result events go to MelteviaSDK after the matching
 * super call. The window is kept full screen, and the navigation bar is hidden again when focus
 * returns or a volume key is released.
 */
package com.meltevia.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.meltevia.integrate.callback.SocialCallBack;

/**
 * Activity that forwards its lifecycle to MelteviaSDK and serves as the NativeInterface behind
 * SDKJNI. Results of SDK calls go back to native code through SDKJNI's native methods.
 */
public class AbsSDKActivity extends Activity implements NativeInterface{

	protected void onCreate(Bundle savedInstanceState) {
		// startJNI runs before super.onCreate so the interface reference is stored and the native
		// start() has run before any lifecycle event; SDKJNI's forwarding methods dereference that
		// reference and would fail if reached earlier.
		SDKJNI.startJNI(this);
		super.onCreate(savedInstanceState);
		// FLAG_FULLSCREEN only removes the status bar at window level; the navigation bar needs
		// the separate system UI flags applied by hideNavigationBar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		hideNavigationBar();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		MelteviaSDK.onRestart();
	}
	@Override
	protected void onStart() {
		super.onStart();
		MelteviaSDK.onStart();
	}
	protected void onResume() {
		super.onResume();
		MelteviaSDK.onResume();
	}
	
	protected void onPause() {
		super.onPause();
		MelteviaSDK.onPause();
	}
	

	protected void onStop() {
		super.onStop();
		MelteviaSDK.onStop();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		MelteviaSDK.onDestroy();
	}
	

	/**
	 * super.onBackPressed is never called, so the back key never finishes the activity here;
	 * MelteviaSDK decides what happens.
	 */
	public void  onBackPressed() {
		MelteviaSDK.onBackPressed();
	}

	protected void  onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MelteviaSDK.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void  onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		MelteviaSDK.onNewIntent(newIntent);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The result of super is ignored and false is returned in every case, so the key-up is
		// reported as not consumed.
		super.onKeyUp(keyCode, event);
		// 按音量键隐藏虚拟按键
		if (KeyEvent.KEYCODE_VOLUME_UP == keyCode
				|| KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
			hideNavigationBar();
		}
		return false;
	}

	// 隐藏虚拟按键
	@SuppressWarnings("deprecation")
	public void hideNavigationBar() {
		int uiOptions;
		// From KitKat on, IMMERSIVE_STICKY lets swiped-in bars hide again by themselves; earlier
		// versions get LOW_PROFILE instead, and there the hidden navigation bar returns on user
		// interaction, which is why focus changes and volume keys reapply these flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
					// hide navigation bar
					View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
		} else {
			uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
					// hide navigation bar
					View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
		}
		getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only on gaining focus, for example when a dialog or SDK screen closes; losing focus
		// leaves the flags alone.
		if (hasFocus) {
			hideNavigationBar();
		}
	}

	@Override
	public void createRole(String role)
	{
	}
	/**
	 * Called from initSuccess, so the switch callback is registered only after a successful init;
	 * each doSwitch becomes one native switchListener call.
	 */
	public void  addSwitchListener(){
		MelteviaSDK.switchListener(this, new SDKSwitchCallBack() {
			@Override
			public void doSwitch() {
				Log.e("TAG","通知游戏切换账号");
				SDKJNI.switchListener();
			}
		});
	}

	@Override
	public void enterGame(String enterGameData)
	{
	}
	@Override
	public void doAutoLogin()
	{
		Log.e("TAG", "login");
		// Success serializes LoginResult with toJsonString for native loginSuccess; failure sends
		// an empty string to loginFail, so native code gets no reason text.
		MelteviaSDK.autoLogin(this, "",new GameLoginCallBack() {
			@Override
			public void loginSuccess(LoginResult data) {
				String loginJson = data.toJsonString();
				Log.e("TAG",loginJson);
				SDKJNI.loginSuccess(loginJson);
				Log.e("TAG","登录成功！");
			}

			@Override
			public void loginFail() {
				SDKJNI.loginFail("");
				Log.e("TAG","登录失败！");
			}
		});
	}

	@Override
	public String doGetConfigData()
	{
		// Unlike the other do* methods this answers synchronously: the config bean is serialized
		// and returned straight to the caller.
		return MelteviaSDK.getConfigData(this).toJsonString();
	}
	

	@Override
	public void doInitSDK()
	{
		Log.e("TAG","initSDK");
		// exInfoBack may arrive independently of the init result and is forwarded unchanged to
		// native exInfoCallback.
		MelteviaSDK.initSDK(this, new GameInitCallBack() {
			@Override
			public void initSuccess() {
				Log.e("TAG","回调游戏 initSuccess");
				// Registered before initFinish, so the listener is in place by the time native
				// code learns init succeeded.
				addSwitchListener();
				SDKJNI.initFinish("");
			}
			@Override
			public void initFail() {
				Log.e("TAG","初始化失败");
				SDKJNI.initFail("SDK init fail");
			}

			@Override
			public void exInfoBack(String s) {
				Log.e("TAG","收到启动或者从后台拉起时的额外信息");
				SDKJNI.exInfoCallback(s);
			}
		});

	}
	
	@Override
	public void doOpenPersonalCenter()
	{
		MelteviaSDK.openPersonalCenter(this);
	}
	
	@Override
	public void doPay(String payParam, String roleParam)
	{
		// Both JSON strings are merged into one PayParams; missing keys become placeholder text
		// rather than errors.
		PayParams param = ParsePayParams.parse(payParam,roleParam);
		MelteviaSDK.pay(this,param, new GamePayCallBack() {
			@Override
			public void paySuccess() {
				Log.e("TAG","支付成功！");
				// Success is reported to native code with an empty result string.
				SDKJNI.payFinish("");
			}

			@Override
			public void payFail() {
				Log.e("TAG","支付失败！");
			}

			@Override
			public void payCancel() {
				Log.e("TAG","支付取消！");
			}
		});
	}
	
	@Override
	public void doSetFloatVisible(boolean visible)
	{	
		MelteviaSDK.setFloatVisible(visible);
	}
	
	@Override
	public void doShowLogin(int type)
	{
		// The int type is passed as its decimal string, e.g. 2 becomes "2". Both login paths feed
		// the same native loginSuccess and loginFail pair, so callbacks don't tell a shown login
		// from an auto login.
		MelteviaSDK.showLogin(this, String.valueOf(type), new GameLoginCallBack() {
			@Override
			public void loginSuccess(LoginResult data) {
				String loginJson = data.toJsonString();
				Log.e("TAG","切换账号成功");
				Log.e("TAG",loginJson);
				SDKJNI.loginSuccess(loginJson);
			}

			@Override
			public void loginFail() {
				Log.e("TAG","切换账号失败");
				SDKJNI.loginFail("");
			}
		});
	}
	
	@Override
	public void doSubmitExtraData(int type, String roleString)
	{
		// type becomes the params' code; the outcome callbacks below write to the log only.
		SubmitExtraDataParams param = ParsePayParams.parse(type, roleString);
		MelteviaSDK.submitExtraData(this, param, new GameSubmitDataCallBack() {
			@Override
			public void submitDataSuccess() {
				Log.e("TAG", "submitDataSuccess");
			}

			@Override
			public void submitDataCancel() {
				Log.e("TAG", "submitDataCancel");
			}

			@Override
			public void submitDataFail() {
				Log.e("TAG", "submitDataFail");
			}
		});
	}

	@Override
	public void roleUpdate(String roleParam)
	{

	}

	public void backPressed()
	{

		// Entry point for native code, separate from onBackPressed; MelteviaSDK's integer result
		// is handed unchanged to native backPressedCallback.
		MelteviaSDK.backPressed(new BackPressedCallBack() {
			@Override
			public void backPressedCallback(int result) {
				SDKJNI.backPressedCallback(result);
			}
		});
	}


	public void  bindAccount(String type)
	{
		// type must be a decimal integer string, e.g. "1" becomes 1; a value like "abc" throws
		// NumberFormatException before the SDK is called.
		MelteviaSDK.bindAccount(this, Integer.parseInt(type),new BindAccCallBack() {
			@Override
			public void bindSuccess(BindAccResult data) {
				String bindResult = data.toJsonString();
				SDKJNI.bindAccSuccess(bindResult);
			}

			@Override
			public void bindFail(String msg) {
				SDKJNI.bindAccFail(msg);
			}
		});

	}

	@Override
	public void openSound() {
		// Answers at once with the fixed value "0" through the native String overload; MelteviaSDK
		// is not consulted.
		SDKJNI.isOpenSound("0");
	}

	public void socialPlugin(String socialParams){

		// The success code is sent as a decimal string, while failure passes the int code and
		// message as separate arguments.
		MelteviaSDK.socialPlugin(this, SocialParams.parse(socialParams), new SocialCallBack() {
			@Override
			public void socialSuccess(int result) {
				SDKJNI.socialSuccess(String.valueOf(result));
			}

			@Override
			public void socialFail(int result ,String msg) {
				SDKJNI.socialFail(result,msg);
			}
		});

	}

	public void updateAccSuccess(){
		// Pass-through with no callback, so native code receives no completion signal.
		MelteviaSDK.updateAccSuccess();
	}

}
