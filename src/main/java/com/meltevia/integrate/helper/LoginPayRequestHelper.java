/*
 * Forwards a third-party login result and a pay request to the game server as signed POSTs, then
 * acts on each reply on the UI thread. A successful login stores the server's thirdUserId in
 * SDKManager's extra data, and requestPay later sends that value as thirdUserId, so a login is
 * expected before pay. Login replies either switch accounts or mark the user logged in and notify
 * the login callback. Pay replies rewrite the PayParams and pass them to PayPlugin. Transport or
 * server failures end in the loginFail or payFail callback.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.os.Build;

import com.meltevia.integrate.LoginState;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.core.SDKManager;
import com.meltevia.integrate.manager2.PayPlugin;
import com.meltevia.integrate.net.HttpHelper;
import com.meltevia.integrate.util2.DateUtil;
import com.meltevia.integrate.util2.DeviceUtil;
import com.meltevia.integrate.util2.Digest;
import com.meltevia.integrate.util2.NetworkUtil;
import com.meltevia.integrate.util2.SdkLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginPayRequestHelper {

    /**
     * Read once when the class loads; appId and packageId must be integer strings for the parseInt
     * calls below.
     */
    private static SDKConfigData sdkConfig = SDKManager.getInstance().getConfig();
    private static String appId = sdkConfig.getValue("appId");
    private static String gameUrl = sdkConfig.getValue("gameUrl");
    private static String appKey = sdkConfig.getValue("appKey");
    private static String packageId = sdkConfig.getValue("packageId");

    //登录
    public static void requestLogin(final Activity activity, final LoginResult loginResult) {
        // Combines the third-party login fields with device data; network is 0 when connected and
        // 1 otherwise.
        StringBuffer urlBuffer = new StringBuffer(gameUrl).append("client/abstract/userAdd");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appId", Integer.parseInt(appId));
        map.put("source", 1);
        map.put("packageId", Integer.parseInt(packageId));
        map.put("loginMethod", loginResult.getLoginWay());
        map.put("thirdUserId", loginResult.getUserId());
        map.put("thirdToken", loginResult.getToken());
        map.put("version", DeviceUtil.getAppVersion(activity));
        map.put("network", NetworkUtil.isNetworkConnected(activity) ? 0 : 1);
        map.put("model", Build.MODEL);
        map.put("operatorOs", "android" + Build.VERSION.RELEASE);
        map.put("deviceNo", DeviceUtil.getDeviceNo(activity));
        map.put("device", DeviceUtil.getDevice(activity));
        map.put("androidId", DeviceUtil.getAndroidId(activity));
        map.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        map.put("timestamp", System.currentTimeMillis());
        map.put("exInfo", loginResult.getExInfo());
        // The signed string is built in this order: packageId, thirdToken, thirdUserId only when
        // non-empty, timestamp, appId, then appKey. With packageId 7, token "t", an empty userId,
        // timestamp 1700000000000 and appId 12, the input is "7t170000000000012" followed by
        // appKey. A null value is appended as the text "null".
        StringBuffer signBuffer = new StringBuffer();
        signBuffer.append(map.get("packageId")).append(map.get("thirdToken"));
        if (loginResult.getUserId() != null && loginResult.getUserId().length()!=0) {
            signBuffer.append(map.get("thirdUserId"));
        }
        signBuffer.append(map.get("timestamp"));
        signBuffer.append(map.get("appId")).append(appKey);
        map.put("sign", Digest.digestHex(signBuffer.toString()));
        HttpHelper.request(urlBuffer.toString(), map, HttpHelper.HttpMethod.POST, new HttpHelper.HttpCallback() {
            @Override
            public void onComplete(final String response) {
                // A completed transport only means a reply arrived; whether the login succeeded is
                // decided by the reply's code.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleLoginResponse(activity, response, loginResult);
                    }
                });
            }

            @Override
            public void onFault(String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SDKManager.getInstance().getLoginCallBack().loginFail();
                    }
                });
            }
        });
    }

    //支付
    public static void requestPay(final Activity activity, final PayParams params) {
        // thirdUserId comes from SDKManager's extra data, which handleLoginResponse sets after a
        // successful login.
        StringBuffer urlBuffer = new StringBuffer(gameUrl).append("client/abstract/orderAdd");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appId", Integer.parseInt(appId));
        map.put("packageId", Integer.parseInt(packageId));
        map.put("source", 1);
        map.put("thirdUserId", SDKManager.getInstance().getExtraData());
        map.put("productName", params.getProductName());
        map.put("amount", params.getMoney());
        map.put("currency", params.getCoinType());
        map.put("gameOrderId", params.getOrderId());
        map.put("gameZoneId", params.getServerId());
        map.put("roleId", params.getRoleId());
        map.put("roleName", params.getRoleName());
        map.put("roleLevel", params.getRoleLevel());
        map.put("version", DeviceUtil.getAppVersion(activity));
        map.put("network", NetworkUtil.isNetworkConnected(activity) ? 0 : 1);
        map.put("model", Build.MODEL);
        map.put("operatorOs", "android" + Build.VERSION.RELEASE);
        map.put("deviceNo", DeviceUtil.getDeviceNo(activity));
        map.put("device", DeviceUtil.getDevice(activity));
        map.put("androidId", DeviceUtil.getAndroidId(activity));
        map.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        map.put("timestamp", System.currentTimeMillis());
        map.put("exInfo", params.getoExInfo());
        // Eleven map values in this fixed order plus appKey, concatenated without separators. A
        // null field such as a missing exInfo contributes "null", and the server must rebuild the
        // same string.
        map.put("sign", Digest.digestHex(
                new StringBuffer()
                        .append(map.get("packageId"))
                        .append(map.get("thirdUserId"))
                        .append(map.get("currency"))
                        .append(map.get("roleId"))
                        .append(map.get("timestamp"))
                        .append(map.get("appId"))
                        .append(map.get("productName"))
                        .append(map.get("amount"))
                        .append(map.get("gameOrderId"))
                        .append(map.get("gameZoneId"))
                        .append(map.get("exInfo"))
                        .append(appKey).toString()));
        HttpHelper.request(urlBuffer.toString(), map, HttpHelper.HttpMethod.POST, new HttpHelper.HttpCallback() {
            @Override
            public void onComplete(final String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handlePayResponse(activity, response, params);
                    }
                });
            }

            @Override
            public void onFault(String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SDKManager.getInstance().getPayCallBack().payFail();
                    }
                });
            }
        });
    }

    /**
     * Only code 200 counts as success; any other code, a missing code, bad JSON or any other
     * exception reports loginFail.
     */
    private static void handleLoginResponse(Activity activity, String response, final LoginResult loginResult) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getInt("code") == 200) {//登录请求,成功
                String data = object.optString("data");
                object = new JSONObject(data);
                String userId = object.optString("thirdUserId");
                String token = object.optString("token");
                String loginWay = object.optString("loginMethod");
                // The caller's userId is replaced only by a non-empty server value, which is also
                // kept as SDKManager extra data for pay. Token and loginMethod are always
                // overwritten, with "" when the field is absent.
                if (userId != null && userId.length()!=0) {
                    loginResult.setUserId(userId);
                    SDKManager.getInstance().setExtraData(userId);
                }
                loginResult.setToken(token);
                loginResult.setLoginWay(loginWay);
                // A second login while already logged in is treated as an account switch: the
                // stored result is replaced, and no loginSuccess or login broadcast is sent.
                if (LoginState.getInstance().isLoggedIn()) {    //已经登录, 则登录切换
                    LoginState.getInstance().setLoginResult(loginResult);
                    SDKHelper.doSwitch();
                } else {
                    // 设置登录状态
                    LoginState.getInstance().setLoggedIn(true);
                    if(SDKManager.getInstance().getLoginCallBack() != null) {
                        SDKManager.getInstance().getLoginCallBack().loginSuccess(loginResult);
                    }else {
                        SdkLogger.error("SDKMeltevia.getInstance().getLoginCallBack() == null");
                    }
                    //打印登录监控
                    LogBroadcastHelper.logLogin(loginResult);
                }
            } else {//登录请求失败
                SDKManager.getInstance().getLoginCallBack().loginFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDKManager.getInstance().getLoginCallBack().loginFail();
        }
    }

    /**
     * On code 200 the server's transactionId replaces the caller's orderId and channelResponse
     * replaces its extra info in the same PayParams object before PayPlugin receives it. Any other
     * code, or an exception, reports payFail.
     */
    private static void handlePayResponse(Activity activity, String response, PayParams params) {
        try {

            JSONObject object = new JSONObject(response);
            if (object.getInt("code") == 200) {
                String data = object.optString("data");
                object = new JSONObject(data);
                String transactionId = object.optString("transactionId");
                String channelResponse = object.optString("channelResponse");
                params.setOrderId(transactionId);
                params.setoExInfo(channelResponse);
                PayPlugin.getInstance().pay(activity, params);
            }else{
                SDKManager.getInstance().getPayCallBack().payFail();
            }
        }catch (Exception e){
            e.printStackTrace();
            SDKManager.getInstance().getPayCallBack().payFail();
        }

    }
}
