/*
 * Static entry points through which a game calls into the integration layer. Each method records
 * the current Activity in SDKManager, reports a fixed interface number through
 * LogUploadHelper.uploadInterfaceCheck, and then delegates to the matching SDKManager call.
 * Methods that take no Activity reuse the one stored by earlier calls; they report only when one
 * is stored but delegate in every case. Results reach the game through the callback passed in,
 * except for getConfigData, which returns its result directly.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.meltevia.integrate.core.SDKManager;
import com.meltevia.integrate.helper.LogUploadHelper;

public class MelteviaSDK {
    /**
     * Storing the activity first lets later calls that take no Activity, such as onResume, find it
     * through getActivity.
     */
    public static void initSDK(Activity activity, GameInitCallBack gameInitCallBack) {
        SDKManager.getInstance().setActivity(activity);
        LogUploadHelper.uploadInterfaceCheck(1, "");
        SDKManager.getInstance().init(activity, gameInitCallBack);
    }

    /**
     * Reports number 2, then hands exInfo and the login callback to SDKManager.login.
     */
    public static void autoLogin(Activity activity, String exInfo, GameLoginCallBack gameLoginCallBack) {
        SDKManager.getInstance().setActivity(activity);
        LogUploadHelper.uploadInterfaceCheck(2, "");
        SDKManager.getInstance().login(activity, exInfo, gameLoginCallBack);

    }

    /**
     * Passes the Bundle to SDKManager.onActivityCreate unchanged.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        SDKManager.getInstance().setActivity(activity);
        LogUploadHelper.uploadInterfaceCheck(21, "");
        SDKManager.getInstance().onActivityCreate(activity, savedInstanceState);

    }

    /**
     * Deprecated; backPressed instead registers a callback rather than forwarding the event.
     */
    @Deprecated
    public static void onBackPressed() {
        // With no stored Activity nothing is reported, but SDKManager.onBackPressed still runs.
        Activity activity = SDKManager.getInstance().getActivity();
        if (null != activity) {
            SDKManager.getInstance().setActivity(activity);
            LogUploadHelper.uploadInterfaceCheck(13, "");
        }
        SDKManager.getInstance().onBackPressed();
    }

    /**
     * Follows the same pattern as onBackPressed: number 16 is reported only when an Activity is
     * stored, and the call is forwarded either way.
     */
    public static void onStart() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (null != activity) {
            SDKManager.getInstance().setActivity(activity);
            LogUploadHelper.uploadInterfaceCheck(16, "");
        }
        SDKManager.getInstance().onStart();
    }

    public static void onResume() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (null != activity) {
            SDKManager.getInstance().setActivity(activity);
            LogUploadHelper.uploadInterfaceCheck(15, "");
        }
        SDKManager.getInstance().onResume();
    }

    public static void onPause() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (null != activity) {
            SDKManager.getInstance().setActivity(activity);
            LogUploadHelper.uploadInterfaceCheck(14, "");
        }
        SDKManager.getInstance().onPause();
    }

    public static void onStop() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (null != activity) {
            SDKManager.getInstance().setActivity(activity);
            LogUploadHelper.uploadInterfaceCheck(19, "");
        }
        SDKManager.getInstance().onStop();
    }

    public static void onDestroy() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (null != activity) {
            SDKManager.getInstance().setActivity(activity);
            LogUploadHelper.uploadInterfaceCheck(20, "");
        }
        SDKManager.getInstance().onDestroy();
    }

    public static void onRestart() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (null != activity) {
            SDKManager.getInstance().setActivity(activity);
            LogUploadHelper.uploadInterfaceCheck(17, "");
        }
        SDKManager.getInstance().onRestart();
    }

    /**
     * The new Intent goes to SDKManager.handleIntent; the stored Activity is not replaced by it.
     */
    public static void onNewIntent(Intent intent) {
        Activity activity = SDKManager.getInstance().getActivity();
        if (null != activity) {
            SDKManager.getInstance().setActivity(activity);
            LogUploadHelper.uploadInterfaceCheck(18, "");
        }
        SDKManager.getInstance().handleIntent(intent);
    }

    /**
     * The request code, result code and data pass unchanged to SDKManager.onActivityResult.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = SDKManager.getInstance().getActivity();
        if (null != activity) {
            SDKManager.getInstance().setActivity(activity);
            LogUploadHelper.uploadInterfaceCheck(12, "");
        }
        SDKManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Parameters and callback pass through unchanged; number 5 is reported before delegating.
     */
    public static void submitExtraData(Activity activity, SubmitExtraDataParams params, GameSubmitDataCallBack gameSubmitDataCallBack) {
        SDKManager.getInstance().setActivity(activity);
        LogUploadHelper.uploadInterfaceCheck(5, "");
        SDKManager.getInstance().submitExtraData(activity, params, gameSubmitDataCallBack);
    }

    /**
     * Relies on an Activity stored by an earlier call; without one, only the visibility change is
     * forwarded.
     */
    public static void setFloatVisible(boolean visible) {
        Activity activity = SDKManager.getInstance().getActivity();
        if (null != activity) {
            SDKManager.getInstance().setActivity(activity);
            LogUploadHelper.uploadInterfaceCheck(8, "");
        }
        SDKManager.getInstance().setFloatButtonVisible(visible);
    }

    /**
     * Payment goes to SDKManager.pay after number 7 is reported; the outcome comes back through
     * gamePayCallBack.
     */
    public static void pay(Activity activity, PayParams params, GamePayCallBack gamePayCallBack) {
        SDKManager.getInstance().setActivity(activity);
        LogUploadHelper.uploadInterfaceCheck(7, "");
        SDKManager.getInstance().pay(activity, params, gamePayCallBack);
    }

    /**
     * A shown login maps onto SDKManager.switchAccount with number 3, separate from autoLogin's
     * number 2.
     */
    public static void showLogin(Activity activity, String exInfo, GameLoginCallBack gameLoginCallBack) {
        SDKManager.getInstance().setActivity(activity);
        LogUploadHelper.uploadInterfaceCheck(3, "");
        SDKManager.getInstance().switchAccount(activity, exInfo, gameLoginCallBack);
    }

    public static void exit(Activity activity, GameExitCallBack gameExitCallBack) {
        SDKManager.getInstance().setActivity(activity);
        LogUploadHelper.uploadInterfaceCheck(6, "");
        SDKManager.getInstance().exit(activity, gameExitCallBack);
    }

    public static void socialPlugin(Activity activity, SocialParams params, SocialCallBack gameSocialCallBack) {
        SDKManager.getInstance().setActivity(activity);
        LogUploadHelper.uploadInterfaceCheck(24, "");
        SDKManager.getInstance().social(activity, params, gameSocialCallBack);
    }

    /**
     * Registers the account-switch callback with SDKManager; the number reported is 4.
     */
    public static void switchListener(Activity activity, SDKSwitchCallBack sdkSwitchCallBack) {
        SDKManager.getInstance().setActivity(activity);
        LogUploadHelper.uploadInterfaceCheck(4, "");
        SDKManager.getInstance().setSwitchListener(activity, sdkSwitchCallBack);
    }

    public static void bindAccount(Activity activity, int gameId, BindAccCallBack bindAccCallBack) {
        SDKManager.getInstance().setActivity(activity);
        LogUploadHelper.uploadInterfaceCheck(22, "");
        SDKManager.getInstance().bindAccount(activity, gameId, bindAccCallBack);
    }

    /**
     * Reports number 23 when an Activity is stored, then calls SDKManager.updateAccount.
     */
    public static void updateAccSuccess() {
        Activity activity = SDKManager.getInstance().getActivity();
        if (null != activity) {
            SDKManager.getInstance().setActivity(activity);
            LogUploadHelper.uploadInterfaceCheck(23, "");
        }
        SDKManager.getInstance().updateAccount();
    }

    /**
     * Stores the callback in SDKManager for later back-press handling instead of acting now.
     */
    public static void backPressed(BackPressedCallBack backPressedCallBack) {
        Activity activity = SDKManager.getInstance().getActivity();
        if (null != activity) {
            SDKManager.getInstance().setActivity(activity);
            LogUploadHelper.uploadInterfaceCheck(25, "");
        }
        SDKManager.getInstance().setBackPressedCallBack(backPressedCallBack);
    }

    /**
     * Sends params straight to SDKManager.uploadData, with no callback.
     */
    public static void enterGame(SubmitExtraDataParams params) {
        Activity activity = SDKManager.getInstance().getActivity();
        if (null != activity) {
            SDKManager.getInstance().setActivity(activity);
            LogUploadHelper.uploadInterfaceCheck(25, "");
        }
        SDKManager.getInstance().uploadData(params);
    }

    /**
     * The only method here that returns a value: number 0 is reported first, then the ConfigResult
     * comes straight from SDKManager.
     */
    public static ConfigResult getConfigData(Activity activity) {
        SDKManager.getInstance().setActivity(activity);
        LogUploadHelper.uploadInterfaceCheck(0, "");
        return SDKManager.getInstance().getConfigData(activity);
    }

    /**
     * Reaches SDKManager.openUserCenter after the activity is stored.
     */
    public static void openPersonalCenter(Activity activity) {
        SDKManager.getInstance().setActivity(activity);
        LogUploadHelper.uploadInterfaceCheck(21, "");
        SDKManager.getInstance().openUserCenter(activity);
    }
}
