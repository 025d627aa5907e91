/*
 * Handles the login and order-creation calls to the game server. platUserAdd and makeOrder each
 * build a map of game ids, user or order fields and device fields, add a sign digest ending in
 * appKey, and post it asynchronously. The reply is parsed on the Activity's UI thread by
 * parseLogin or parseOrder. A successful login records the user id and either switches account or
 * reports loginSuccess; a successful order hands the server's transaction to PocketPayComponent.
 * Failures go to the SDK's login or pay callbacks.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.os.Build;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.manager.PocketPayComponent;
import com.meltevia.integrate.network.HttpConnectionUtil;
import com.meltevia.integrate.util2.Digest;
import com.meltevia.integrate.util2.DateUtil;
import com.meltevia.integrate.util2.DeviceUtil;
import com.meltevia.integrate.util.LogUtil;
import com.meltevia.integrate.util.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetCallServer {


    /**
     * These strings are copied from the config when the class loads, so later changes to the
     * config do not reach them.
     */
    private static SDKConfigData params = SDKMeltevia.getInstance().getSDKParams();
    private static String appId = params.getValue("appId");
    private static String gameUrl = params.getValue("gameUrl");
    private static String appKey = params.getValue("appKey");
	private static String packageId = params.getValue("packageId");

    /**平台用户登录*/
    public static void platUserAdd(final Activity context, final LoginResult result) {
        // gameUrl is joined with no separator, so it must end with "/".
        StringBuffer urlSb = new StringBuffer(gameUrl);
        urlSb.append("client/abstract/userAdd");
        Map<String, Object> login_params = new HashMap<String, Object>();
        login_params.put("appId", Integer.parseInt(appId));
        login_params.put("source", 1);
        login_params.put("packageId", Integer.parseInt(packageId));
        // The login way, user id and token come from the third-party login result passed in.
        login_params.put("loginMethod", result.getLoginWay());
        login_params.put("thirdUserId",result.getUserId());
        login_params.put("thirdToken", result.getToken());//token

        login_params.put("version", DeviceUtil.getAppVersion(context));
        login_params.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);
        login_params.put("model", Build.MODEL);
        login_params.put("operatorOs", "android" + Build.VERSION.RELEASE);
        login_params.put("deviceNo", DeviceUtil.getDeviceId(context));
        login_params.put("device", DeviceUtil.getMacAddress(context));
        login_params.put("androidId", DeviceUtil.getAndroidId(context));
        login_params.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        login_params.put("timestamp", System.currentTimeMillis());
        login_params.put("exInfo", result.getExInfo());
        // The sign joins packageId, thirdToken, thirdUserId (only when it is non-empty), timestamp
        // and appId, then appKey. For example, packageId 7, token "t", an empty user id, timestamp
        // 123 and appId 42 give "7t12342" followed by appKey.
        StringBuffer md5Str = new StringBuffer();
        md5Str.append(login_params.get("packageId"));
        md5Str.append(login_params.get("thirdToken"));
        if(result.getUserId()!=null && result.getUserId().length() != 0){
            md5Str.append(login_params.get("thirdUserId"));
        }
        md5Str.append(login_params.get("timestamp"));
        md5Str.append(login_params.get("appId"));
        md5Str.append(appKey);
        login_params.put("sign", Digest.digestHex(md5Str.toString()));
        // A network failure reports loginFail. A reply is parsed on the UI thread, where the login
        // callbacks and the SDKHelper switch run.
        HttpConnectionUtil.asyncConnect(urlSb.toString(), login_params, HttpConnectionUtil.HttpMethod.POST, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onFault(String msg) {
                context.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        SDKMeltevia.getInstance().getLoginCallBack().loginFail();
                    }
                });
            }

            @Override
            public void onComplete(final String response) {

                context.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 解析数据
                        parseLogin(context, response, result);
                    }
                });
            }
        });
    }


    /**
     * Only code 200 is accepted. Non-200 codes and any parse error report loginFail. The reply is
     * read as plain JSON with a nested "data" object.
     */
    private static void parseLogin(final Activity context, String loginJson, LoginResult result) {
        try {
            JSONObject object = new JSONObject(loginJson);
            if (object.getInt("code") == 200) {
                String data = object.optString("data");
                JSONObject dataJson = new JSONObject(data);
                String thirdUserId = dataJson.optString("thirdUserId");
                String platToken = dataJson.optString("token");
                String loginMethod = dataJson.optString("loginMethod");


                // Only a non-empty thirdUserId replaces the result's user id and becomes the SDK
                // channel user id, which makeOrder later sends. The token and login way are always
                // overwritten, with "" when they are missing, because optString defaults to an
                // empty string.
                if (thirdUserId != null && thirdUserId.length() != 0) {
                    result.setUserId(thirdUserId);
                    SDKMeltevia.getInstance().setChannelUserId(thirdUserId);
                }
                result.setToken(platToken);
                result.setLoginWay(loginMethod);

                // The first successful login sets the flag, fires loginSuccess and sends the login
                // broadcast. A later success while the flag is set is treated as an account
                // switch: the result is stored and SDKHelper.doSwitch runs instead of
                // loginSuccess.
                if (MelteviaState.getInstance().isLogin()) {
                    MelteviaState.getInstance().setResult(result);
                    SDKHelper.doSwitch();
                } else {
                    MelteviaState.getInstance().setLogin(true);
                    if (SDKMeltevia.getInstance().getLoginCallBack() != null) {
                        SDKMeltevia.getInstance().getLoginCallBack().loginSuccess(result);
                    }else{
                        LogUtil.e("SDKMeltevia.getInstance().getLoginCallBack() == null");
                    }
                    LogPoints.login(result);
                }

            } else {
                SDKMeltevia.getInstance().getLoginCallBack().loginFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDKMeltevia.getInstance().getLoginCallBack().loginFail();
        }
    }


    /**
     * The thirdUserId sent here is whatever parseLogin last stored as the channel user id, so a
     * login normally comes first.
     */
    public static void makeOrder(final Activity context, final PayParams param) {
        StringBuffer urlSb = new StringBuffer(gameUrl);
        urlSb.append("client/abstract/orderAdd");
        Map<String, Object> pay_params = new HashMap<String, Object>();
        // As in login, appId and packageId must parse as integers, or NumberFormatException is
        // thrown before sending.
        pay_params.put("appId", Integer.parseInt(appId));
        pay_params.put("packageId", Integer.parseInt(packageId));
        pay_params.put("source", 1);
        pay_params.put("thirdUserId", SDKMeltevia.getInstance().getChannelUserId());
        pay_params.put("productName", param.getProductName());
        pay_params.put("amount", param.getMoney());//金额
        pay_params.put("currency", param.getCoinType());//币值
        pay_params.put("gameOrderId", param.getOrderId());//游戏订单号
        pay_params.put("gameZoneId", param.getServerId());//区服
        pay_params.put("roleId", param.getRoleId());
        pay_params.put("roleName", param.getRoleName());
        pay_params.put("roleLevel", param.getRoleLevel());//等级

        pay_params.put("version", DeviceUtil.getAppVersion(context));
        pay_params.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);
        pay_params.put("model", Build.MODEL);
        pay_params.put("operatorOs", "android" + Build.VERSION.RELEASE);
        pay_params.put("deviceNo", DeviceUtil.getDeviceId(context));
        pay_params.put("device", DeviceUtil.getMacAddress(context));
        pay_params.put("androidId", DeviceUtil.getAndroidId(context));
        pay_params.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        pay_params.put("timestamp", System.currentTimeMillis());
        pay_params.put("exInfo",  param.getoExInfo());
        // The sign joins packageId, thirdUserId, currency, roleId, timestamp, appId, productName,
        // amount, gameOrderId, gameZoneId and exInfo, then appKey, with no separators. Any null
        // value, such as an unset exInfo, is appended as "null".
        StringBuffer md5Str = new StringBuffer();
        md5Str.append(pay_params.get("packageId"));
        md5Str.append(pay_params.get("thirdUserId"));
        md5Str.append(pay_params.get("currency"));
        md5Str.append(pay_params.get("roleId"));
        md5Str.append(pay_params.get("timestamp"));
        md5Str.append(pay_params.get("appId"));
        md5Str.append(pay_params.get("productName"));
        md5Str.append(pay_params.get("amount"));
        md5Str.append(pay_params.get("gameOrderId"));
        md5Str.append(pay_params.get("gameZoneId"));
        md5Str.append(pay_params.get("exInfo"));
        md5Str.append(appKey);
        pay_params.put("sign", Digest.digestHex(md5Str.toString()));
        // A network failure reports payFail. A reply is parsed on the UI thread before payment
        // starts.
        HttpConnectionUtil.asyncConnect(urlSb.toString(), pay_params, HttpConnectionUtil.HttpMethod.POST, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onFault(String msg) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SDKMeltevia.getInstance().getPayCallBack().payFail();
                    }
                });
            }

            @Override
            public void onComplete(final String response) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 解析数据
                        parseOrder(context, response, param);
                    }
                });
            }
        });
    }

    /**
     * Only code 200 leads to payment. Any other code, or a JSON error, reports payFail.
     */
    private static void parseOrder(final Activity context, String response, PayParams param) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getInt("code") == 200) {
                String data = object.optString("data");
                JSONObject dataJson = new JSONObject(data);
                String transactionId = dataJson.optString("transactionId");//交易号
                String channelResponse = dataJson.optString("channelResponse");//渠道返回数据


                // Overwrites the caller's PayParams in place: the game order id becomes the server
                // transactionId and the extra info becomes channelResponse, each "" when missing.
                // The same object is then passed to PocketPayComponent.pay.
                param.setOrderId(transactionId);
                param.setoExInfo(channelResponse);
                // 发起支付
                PocketPayComponent.getInstance().pay(context, param);
            } else {
                SDKMeltevia.getInstance().getPayCallBack().payFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDKMeltevia.getInstance().getPayCallBack().payFail();
        }
    }
	
}
