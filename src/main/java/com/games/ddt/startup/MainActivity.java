/*
 * Hosts the game after the splash and bridges native game code to MelteviaSDK. As a
 * NativeInterface implementation, its methods are called by native code. Each one parses the text
 * it receives into SDK parameter objects, calls MelteviaSDK, and reports outcomes back through
 * static SDKJNI methods, usually as JSON strings or empty strings. Activity lifecycle events, new
 * intents, activity results and back presses are also forwarded to MelteviaSDK. The window is kept
 * full screen with hidden system bars, and the flags are reapplied on focus gain and after volume
 * keys.
 */
package com.games.ddt.startup;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.zentarel.lib.photo.PhotoHelper;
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
import com.meltevia.sdk.NativeInterface;
import com.meltevia.sdk.ParsePayParams;
import com.meltevia.sdk.SDKJNI;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.youme.im.IMEngine;

public class MainActivity extends PhotoHelper implements NativeInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The context, the JNI bridge and IMEngine are set up before the superclass onCreate runs;
        // the voice engine and window flags are set up after it.
        super.setContext(this);
        Log.e("TEST_SO", "onCreate");
        SDKJNI.startJNI(this);

        IMEngine.init(this);

        super.onCreate(savedInstanceState);

        Log.e("TEST_SO", "onCreate 1.0");

        // The voice engine gets the application context together with this activity.
        GCloudVoiceEngine.getInstance().init(this.getApplicationContext(), this);

        Log.e("TEST_SO", "onCreate 2.0");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideNavigationBar();
        Log.e("TEST_SO", "end");

    }


    //获取游戏启动配置数据，用于初始化cpp
    @Override
    public String doGetConfigData() {
        // Config is serialized to JSON text for the native side.
        return MelteviaSDK.getConfigData(this).toJsonString();
    }

    //初始化SDK
    @Override
    public void doInitSDK() {
        Log.e("TAG", "initSDK");
        // On success the account-switch listener is registered before native code hears
        // initFinish. Failure reports a fixed message, and exInfoBack passes the extra text
        // through unchanged.
        MelteviaSDK.initSDK(this, new GameInitCallBack() {
            @Override
            public void initSuccess() {
                Log.e("TAG", "回调游戏 initSuccess");
                addSwitchListener();
                SDKJNI.initFinish("");
            }

            @Override
            public void initFail() {
                Log.e("TAG", "初始化失败");
                SDKJNI.initFail("SDK init fail");
            }

            @Override
            public void exInfoBack(String exInfo) {
                Log.e("TAG", "收到启动或者从后台拉起时的额外信息");
                SDKJNI.exInfoCallback(exInfo);
            }
        });
    }

    //设置游戏切换账号监听，通知cpp进行切换账号
    public void addSwitchListener() {
        // Registered only from initSuccess; each switch request from the SDK is passed to native
        // code with no data.
        MelteviaSDK.switchListener(this, new SDKSwitchCallBack() {
            @Override
            public void doSwitch() {
                Log.e("TAG", "通知游戏切换账号");
                SDKJNI.switchListener();
            }
        });
    }

    //登陆接口，SDK内部如果有缓存账号信息会直接自动登陆，没有才弹出登陆界面
    @Override
    public void doAutoLogin() {
        Log.e("TAG", "login");
        // Called with an empty second argument. Success hands the LoginResult to native code as
        // JSON, and failure sends an empty string.
        MelteviaSDK.autoLogin(this, "", new GameLoginCallBack() {
            @Override
            public void loginSuccess(LoginResult result) {
                String resStr = result.toJsonString();
                Log.e("TAG", resStr);
                SDKJNI.loginSuccess(resStr);
                Log.e("TAG", "登录成功！");

            }

            @Override
            public void loginFail() {
                SDKJNI.loginFail("");
                Log.e("TAG", "登录失败！");
            }
        });
    }


    @Override
    public void doPay(String orderText, String userText) {
        // Order and user text are parsed together into PayParams. Only success reaches native
        // code, as payFinish with an empty string; fail and cancel are only logged.
        PayParams params = ParsePayParams.parse(orderText, userText);
        MelteviaSDK.pay(this, params, new GamePayCallBack() {
            @Override
            public void paySuccess() {
                Log.e("TAG", "支付成功！");
                SDKJNI.payFinish("");
            }

            @Override
            public void payFail() {
                Log.e("TAG", "支付失败！");
            }

            @Override
            public void payCancel() {
                Log.e("TAG", "支付取消！");
            }
        });
    }

    @Override
    public void doSubmitExtraData(int extraDataType, String dataText) {
        // Submission results are only logged and never passed back to native code.
        SubmitExtraDataParams params = ParsePayParams.parse(extraDataType, dataText);
        MelteviaSDK.submitExtraData(this, params, new GameSubmitDataCallBack() {
            @Override
            public void submitDataSuccess() {
                Log.e("TAG", "submitDataSuccess");
            }

            @Override
            public void submitDataFail() {
                Log.e("TAG", "submitDataFail");
            }

            @Override
            public void submitDataCancel() {
                Log.e("TAG", "submitDataCancel");
            }
        });
    }

    @Override
    public void doOpenPersonalCenter() {
        MelteviaSDK.openPersonalCenter(this);
    }

    @Override
    public void openSound() {
        // Always reports "0" to native code through isOpenSound, without reading any state.
        SDKJNI.isOpenSound("0");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MelteviaSDK.onNewIntent(intent);
    }


    /**
     * Does not call super, so the default finish does not happen; back handling is left to
     * MelteviaSDK.
     */
    @Override
    public void onBackPressed() {
        MelteviaSDK.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MelteviaSDK.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each lifecycle callback logs, calls super, then forwards the same event to MelteviaSDK.
     */
    @Override
    protected void onResume() {
        Log.e("TAG", "onResume");
        super.onResume();
        MelteviaSDK.onResume();
    }

    @Override
    protected void onPause() {
        Log.e("TAG", "onPause");
        super.onPause();
        MelteviaSDK.onPause();
    }

    @Override
    protected void onRestart() {
        Log.e("TAG", "onRestart");
        super.onRestart();
        MelteviaSDK.onRestart();
    }

    @Override
    protected void onStart() {
        Log.e("TAG", "onStart");
        super.onStart();
        MelteviaSDK.onStart();
    }

    @Override
    protected void onDestroy() {
        Log.e("TAG", "onDestroy");
        super.onDestroy();
        MelteviaSDK.onDestroy();
    }

    @Override
    protected void onStop() {
        Log.e("TAG", "onStop");
        super.onStop();
        MelteviaSDK.onStop();
    }

    @Override
    public void doShowLogin(int logType) {
        // Same result handling as doAutoLogin, with logType passed as its decimal string, e.g. 2
        // becomes "2".
        MelteviaSDK.showLogin(this, String.valueOf(logType), new GameLoginCallBack() {
            @Override
            public void loginSuccess(LoginResult result) {
                String resStr = result.toJsonString();
                Log.e("TAG", "切换账号成功");
                Log.e("TAG", resStr);
                SDKJNI.loginSuccess(resStr);
            }

            @Override
            public void loginFail() {
                Log.e("TAG", "切换账号失败");
                SDKJNI.loginFail("");
            }
        });
    }

    @Override
    public void doSetFloatVisible(boolean isVisible) {
        MelteviaSDK.setFloatVisible(isVisible);
    }


    @SuppressLint("NewApi")
    public void hideNavigationBar() {
        // The layout flags keep content laid out as if the bars were hidden, so the view does not
        // jump when they hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 (KITKAT) and up the sticky immersive flag is OR-ed in. Older levels fall
            // back to low-profile mode instead.
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        // Applied to the decor view. It is called from onCreate, on focus gain and after volume
        // keys, since showing system UI can reset these flags.
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only on gaining focus; losing focus leaves the flags alone.
        if (hasFocus) {
            hideNavigationBar();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The result of super is ignored and false is returned, so the key is always reported as
        // not handled. Volume keys re-hide the bars afterwards.
        super.onKeyUp(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            hideNavigationBar();
        }
        return false;
    }

    @Override
    public void enterGame(String paramText) {
        // Parsed with extra data type 0 before being passed to the SDK.
        SubmitExtraDataParams params = ParsePayParams.parse(0, paramText);
        MelteviaSDK.enterGame(params);
    }

    @Override
    public void createRole(String paramText) {
    }

    @Override
    public void roleUpdate(String paramText) {
    }

    @Override
    public void bindAccount(String paramText) {
        // paramText must be a decimal integer, or Integer.parseInt throws NumberFormatException
        // before the SDK is called. Success sends the bind result as JSON, and failure sends the
        // SDK's error message.
        MelteviaSDK.bindAccount(this, Integer.parseInt(paramText), new BindAccCallBack() {
            @Override
            public void bindSuccess(BindAccResult result) {
                SDKJNI.bindAccSuccess(result.toJsonString());
            }

            @Override
            public void bindFail(String errorMsg) {
                SDKJNI.bindAccFail(errorMsg);
            }
        });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void updateAccSuccess() {
        MelteviaSDK.updateAccSuccess();
    }

    @Override
    public void socialPlugin(String paramText) {
        // Success sends objCode as a string, e.g. 3 as "3"; failure passes the int code and the
        // message unchanged.
        SocialParams params = SocialParams.parse(paramText);
        MelteviaSDK.socialPlugin(this, params, new SocialCallBack() {
            @Override
            public void socialSuccess(int objCode) {
                SDKJNI.socialSuccess(String.valueOf(objCode));
            }

            @Override
            public void socialFail(int objCode, String errorMsg) {
                SDKJNI.socialFail(objCode, errorMsg);
            }
        });
    }

    @Override
    public void backPressed() {
        // Called from native code, unlike onBackPressed; the SDK's result code is relayed to
        // native code as is.
        MelteviaSDK.backPressed(new BackPressedCallBack() {
            @Override
            public void backPressedCallback(int code) {
                SDKJNI.backPressedCallback(code);
            }
        });
    }
}
