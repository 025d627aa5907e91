/*
 * Demo screen that exercises the Meltevia SDK: it goes full screen, loads its layout by resource
 * name, wires seven buttons to SDK calls, then initialises the SDK. Each button builds its
 * parameters inline and passes an anonymous callback whose results mostly end in a toast through
 * the Toast helper, which posts to the UI thread. The lifecycle overrides pass onResume, onPause,
 * onActivityResult and back presses on to MelteviaSDK, so the SDK sees the same lifecycle as the
 * activity.
 */
package com.meltevia.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.SocialCallBack;

import java.util.Random;

/**
 * 渠道主Activity
 */

public class MainActivity extends Activity{
	boolean isVisible=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this step has
		// to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 設定全屏
		// The layout is looked up by name with getIdentifier, which resolves against the running
		// package instead of a compiled R class and returns 0 when no such layout exists.
		setContentView(getResources().getIdentifier("cg_test_activity", "layout", getPackageName()));

		initView();

		// The SDK's onCreate hook gets the activity and saved state before initSDK is called.
		MelteviaSDK.onCreate(this,savedInstanceState);

		MelteviaSDK.initSDK(this, new GameInitCallBack() {
			@Override
			public void initSuccess() {
				// Each init toast is wrapped in runOnUiThread, so it is shown on the UI thread
				// whichever thread the SDK calls back on.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "初始化成功！", Toast.LENGTH_SHORT).show();
					}
				});

			}
			
			@Override
			public void initFail() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(MainActivity.this,"", Toast.LENGTH_SHORT).show();
					}
				});

			}

			@Override
			public void exInfoBack(String data) {
				
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so what the back key does, including whether the
		// activity finishes, is left entirely to the SDK.
		MelteviaSDK.onBackPressed();
	}
	
	/**
	 * Every button id is resolved by name; if an id is absent, findViewById returns null and the
	 * matching setOnClickListener call throws NullPointerException.
	 */
	public void initView(){
		Button showLoginBtn = findViewById(getResources().getIdentifier("login_view_btn", "id", this.getPackageName()));
        Button autoLoginBtn=findViewById(getResources().getIdentifier("login_btn", "id", this.getPackageName()));
        Button payBtn=findViewById(getResources().getIdentifier("pay_btn", "id", this.getPackageName()));
        Button bindBtn=findViewById(getResources().getIdentifier("bind_zone", "id", this.getPackageName()));
		Button pariseBtn=findViewById(getResources().getIdentifier("parise","id",this.getPackageName()));
		Button shareBtn=findViewById(getResources().getIdentifier("share","id",this.getPackageName()));
		Button inviteBtn=findViewById(getResources().getIdentifier("invite","id",this.getPackageName()));

		showLoginBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// showLogin reports through GameLoginCallBack; the success toast carries the
				// LoginResult serialised by toJsonString.
				MelteviaSDK.showLogin(MainActivity.this,"11",new GameLoginCallBack(){

					@Override
					public void loginSuccess(LoginResult loginResult) {
							Toast("切换账号成功！"+loginResult.toJsonString());
					}

					@Override
					public void loginFail() {
						Toast("");
					}
				});
			}
		});
        
        autoLoginBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// autoLogin uses the same callback type as showLogin; on success the result JSON
				// is both toasted and written to the error log under the tag TAG.
				MelteviaSDK.autoLogin(MainActivity.this,"12",new GameLoginCallBack(){
					@Override
					public void loginSuccess(LoginResult loginResult) {
						Toast(""+loginResult.toJsonString());
						Log.e("TAG",loginResult.toJsonString());
					}

					@Override
					public void loginFail() {
						
						Toast("");
					}
					
				});
			}
		});
        
        payBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Random random = new Random();
				PayParams payParams = new PayParams();
				// The order id is String.valueOf a random int, so it can be negative, e.g. -482
				// becomes "-482".
				payParams.setOrderId(String.valueOf(random.nextInt()));
				payParams.setServerId("1001");
				payParams.setRoleId("");
				payParams.setRoleName("eward");
				payParams.setRoleLevel("99");
				payParams.setMoney("1");
				payParams.setProductId("14552");
				payParams.setProductName("");
				payParams.setCoinType("");
				// The pay callback separates success, failure and user cancel, and each branch
				// ends in a toast.
				MelteviaSDK.pay(MainActivity.this,payParams,new GamePayCallBack(){

					@Override
					public void paySuccess() {
					
						Toast("");
					}

					@Override
					public void payFail() {
					
						Toast("");
					}

					@Override
					public void payCancel() {
						
						Toast("");
					}
					
				});
				
			}
		});
        
        bindBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// bindAccount takes an int where the login calls take strings; success delivers a
				// BindAccResult and failure a message string.
				MelteviaSDK.bindAccount(MainActivity.this,13,new BindAccCallBack(){

					@Override
					public void bindSuccess(BindAccResult bindAccData) {
						bindAccData.toJsonString();
					}

					@Override
					public void bindFail(String msg) {

					}
				});
			}
		});
		pariseBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				PariseParams pariseParams=new PariseParams();
				pariseParams.setMainFaceUrl("");
			}
		});

		shareBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				ShareParams shareParams=new ShareParams();
				// The logo bitmap is decoded from a drawable looked up by name in this package and
				// set on the ShareParams together with channel 0.
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), MainActivity.this.getResources().getIdentifier("logo", "drawable", MainActivity.this.getPackageName()));
				shareParams.setShareBitmap(bitmap);
				shareParams.setShareChannel(0);
				SocialParams params=new SocialParams();
				params.setCode(1);
				// socialPlugin is called with the SocialParams whose code is 1; its callback
				// reports an int code on success and an error code plus message on failure.
				MelteviaSDK.socialPlugin(MainActivity.this, params, new SocialCallBack() {
					@Override
					public void socialSuccess(int code) {

					}
					@Override
					public void socialFail(int errorCode, String errorMsg) {

					}
				});

			}
		});

		inviteBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// getConfigData returns the config directly, so its JSON is toasted straight from
				// the click handler.
				ConfigResult configData=MelteviaSDK.getConfigData(MainActivity.this);
				String configJson=configData.toJsonString();
				Toast(configJson);

			}
		});
	}

	/**
	 * Can be called from any thread, because the final msg is captured by the Runnable and the
	 * short toast is shown on the UI thread.
	 */
	public void Toast(final String msg){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}


	/**
	 * Resume, activity results and pause all run the framework's super handling first and then
	 * forward to the SDK.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MelteviaSDK.onResume();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MelteviaSDK.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onPause() {
		super.onPause();
		MelteviaSDK.onPause();
	}
}
