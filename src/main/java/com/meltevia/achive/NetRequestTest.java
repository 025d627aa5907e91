/*
 * Simulates a channel SDK against a test server. init, login, pay and submitExtraData each build a
 * parameter map and append chosen values in a fixed order. They sign the result with
 * Digest.digestHex and POST it to a path under thirdUrl. A JSON reply with code 200 opens a
 * message dialog, and confirming it calls doNext with an action number. That reports success to
 * the game through SDKHelper or the exit callback and shows a toast. Static fields read SDKManager
 * when the class loads, so its activity and config must be set first.
 */
package com.meltevia.achive;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.core.SDKManager;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.net.HttpHelper;
import com.meltevia.integrate.net.HttpHelper.HttpCallback;
import com.meltevia.integrate.net.HttpHelper.HttpMethod;
import com.meltevia.integrate.util2.DateUtil;
import com.meltevia.integrate.util2.Digest;
import com.meltevia.integrate.util2.DeviceUtil;
import com.meltevia.integrate.util2.NetworkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模拟请求接口调试账号
 */

public class NetRequestTest {

    /**
     * Set by login from the "msg" field of a code-200 reply and passed on by doNext(1); it is null
     * until a login succeeds.
     */
    private static String token;

    /**
     * Captured once when the class loads; a later change of activity in SDKManager is not seen
     * here.
     */
    private static Context context = SDKManager.getInstance().getActivity();

    private static SDKConfigData sdkParams = SDKManager.getInstance().getConfig();
    /**
     * Integer.parseInt throws if thirdAppId is missing or not numeric, which aborts loading of
     * this class.
     */
    private static int appId = Integer.parseInt(sdkParams.getValue("thirdAppId"));
    private static String appKey = sdkParams.getValue("thirdAppKey");
    private static String url = sdkParams.getValue("thirdUrl");

    /**
     * Action numbers map to init, login, switch account, pay, share, like, invite, bind zone, exit
     * and submit data for 0 to 9. Numbers outside that range do nothing. Within this file only 0,
     * 1, 3 and 7 are passed, by init, login, pay and submitExtraData.
     */
    private static void doNext(int action) {
        switch (action) {
            case 0: {
                SDKHelper.initSuccess();
                Toast.makeText(context, "初始化成功！回调游戏端", Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                // userId and exInfo stay empty. thirdAppId is appId as text, so 1001 becomes
                // "1001".
                LoginResult data = new LoginResult();
                data.setToken(token);
                data.setUserId("");
                data.setExInfo("");
                data.setThirdAppId(appId + "");
                SDKHelper.loginSuccess(data);
                Toast.makeText(context, "登录成功！回调游戏端", Toast.LENGTH_SHORT).show();
                break;
            }
            case 2: {
                Toast.makeText(context, "切换账号成功！回调游戏端", Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: {
                // paySuccess gets a fresh PayParams, not the one that was given to pay.
                SDKHelper.paySuccess(new PayParams());
                Toast.makeText(context, "支付成功！回调游戏端", Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: {
                SDKHelper.shareSuccess();
                Toast.makeText(context, "分享成功！回调游戏端", Toast.LENGTH_SHORT).show();
                break;
            }
            case 5: {
                SDKHelper.likeSuccess();
                Toast.makeText(context, "点赞成功！回调游戏端", Toast.LENGTH_SHORT).show();
                break;
            }
            case 6: {
                SDKHelper.inviteSuccess();
                Toast.makeText(context, "邀请好友成功！回调游戏端", Toast.LENGTH_SHORT).show();
                break;
            }
            case 7: {
                SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
                Toast.makeText(context, "绑定区服成功！回调游戏端", Toast.LENGTH_SHORT).show();
                break;
            }
            case 8: {
                SDKManager.getInstance().getExitCallBack().didExit();
                Toast.makeText(context, "退出程序成功！游戏端收到回调", Toast.LENGTH_SHORT).show();
                break;
            }
            case 9: {
                SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
                Toast.makeText(context, "向渠道服务器提交数据成功！游戏端收到回调", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    public static void init() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appId", appId);//appid
        params.put("source", 1);
        params.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        params.put("version", DeviceUtil.getAppVersion(context));//游戏版本号
        params.put("sdkVersion", "1.0.0");//sdk 版本号
        // network is 0 when connected and 1 otherwise.
        params.put("network", NetworkUtil.isNetworkConnected(context) ? 0 : 1);//网络
        params.put("model", Build.MODEL);//设备型号
        params.put("operatorOs", "android" + Build.VERSION.RELEASE);//系统版本
        params.put("deviceNo", DeviceUtil.getDeviceNo(context));
        params.put("device", DeviceUtil.getDeviceName(context));//设备名字
        params.put("firstInstall", 0);
        // Current time in milliseconds since the epoch.
        params.put("timestap", System.currentTimeMillis());
        params.put("advChannel", sdkParams.getValue("advChannel"));
        //拼接签名
        StringBuffer sb = new StringBuffer();
        // Only appId, source and advChannel plus appKey are signed, joined without separators.
        // appId 1001, source 1, advChannel "a" and key "k" give "10011ak". A missing advChannel is
        // appended as "null".
        sb.append(params.get("appId"));
        sb.append(params.get("source"));
        sb.append(params.get("advChannel"));
        sb.append(appKey);
        String sign = Digest.digestHex(sb.toString());
        params.put("sign", sign);
        HttpHelper.request(url + "/pocketgames/client/config/initSDK", params, HttpMethod.POST, new HttpCallback() {
            @Override
            public void onComplete(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // optInt returns 0 when code is absent or not numeric, so such replies count
                    // as failure and show nothing.
                    if (jsonObject.optInt("code") == 200) {
                        showDialog("初始化成功", 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String err) {

            }
        });
    }

    public static void login(final String username, final String password) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("gameid", appId);
        params.put("username", username);
        params.put("password", password);
        //拼接签名
        StringBuffer sb = new StringBuffer();
        // Signed order is gameid, password, username, then appKey.
        sb.append(params.get("gameid"));
        sb.append(params.get("password"));
        sb.append(params.get("username"));
        sb.append(appKey);
        String sign = Digest.digestHex(sb.toString());
        params.put("sign", sign);
        HttpHelper.request(url + "/pocketgames/client/user/login", params, HttpMethod.POST, new HttpCallback() {
            @Override
            public void onComplete(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.optInt("code") == 200) {
                        // getString throws if msg is missing; the catch below then swallows it, so
                        // no dialog appears and token stays as before.
                        token = jsonObject.getString("msg");//最新的token
                        // The dialog shows the whole raw reply after the label.
                        showDialog("登录成功 ==" + content, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String err) {

            }
        });
    }

    /**
     * amount, cardnum and cardpass are sent as given, and the order, zone, item and role come from
     * params.
     */
    public static void pay(String orderNumber, String cardnum,
                           String cardpass, String amount, PayParams params) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("cardnum", cardnum);
        extras.put("cardpass", cardpass);
        extras.put("orderid", params.getOrderId());                //游戏方订单id
        extras.put("zone", params.getServerId());                //区服id
        extras.put("gameid", appId);                       //游戏id
        extras.put("item", params.getProductId());                    //道具信息
        extras.put("amount", amount);//金额
        extras.put("role", params.getRoleId());                    //角色id
        extras.put("exInfo", "");            //拓展信息
        //拼接签名

        StringBuffer sb = new StringBuffer();
        // The nine fields are appended in alphabetical order of key, with the empty exInfo adding
        // nothing to the string.
        sb.append(extras.get("amount"));
        sb.append(extras.get("cardnum"));
        sb.append(extras.get("cardpass"));
        sb.append(extras.get("exInfo"));
        sb.append(extras.get("gameid"));
        sb.append(extras.get("item"));
        sb.append(extras.get("orderid"));
        sb.append(extras.get("role"));
        sb.append(extras.get("zone"));

        String sign = Digest.digestHex(sb.toString());
        extras.put("sign", sign);

        HttpHelper.request(url + "/pocketgames/client/charge/YeePay/charge", extras,
                HttpMethod.POST, new HttpCallback() {
                    @Override
                    public void onComplete(String content) {
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            if (jsonObject.optInt("code") == 200) {
                                // Action 3 reports success with an empty PayParams, as shown in
                                // doNext.
                                showDialog("支付成功", 3);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFault(String err) {

                    }
                });
    }

    /**
     * Shows a message dialog whose confirm runs doNext with the given action; action is final so
     * the anonymous callback can capture it.
     */
    private static void showDialog(String msg,final int action) {

        DialogFactory.showDialog(msg, new DialogFactory.MsgCallback() {
            @Override
            public void confirm() {
                doNext(action);
            }
        });
    }

    public static void submitExtraData(SubmitExtraDataParams extraData) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("gameid", appId);
        params.put("zoneid", extraData.getServerId());
        params.put("zonename", extraData.getServerName());
        params.put("roleid", extraData.getRoleId());
        params.put("rolename", extraData.getRoleName());
        params.put("level", extraData.getRoleLevel());

        //拼接签名
        StringBuffer sb = new StringBuffer();
        // Keys are appended in alphabetical order, then appKey. A getter returning null adds
        // "null" to the signed string.
        sb.append(params.get("gameid"));
        sb.append(params.get("level"));
        sb.append(params.get("roleid"));
        sb.append(params.get("rolename"));
        sb.append(params.get("zoneid"));
        sb.append(params.get("zonename"));
        sb.append(appKey);
        String sign = Digest.digestHex(sb.toString());
        params.put("sign", sign);

        HttpHelper.request(url + "/pocketgames/client/user/bindZone", params, HttpMethod.POST, new HttpCallback() {
            @Override
            public void onComplete(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.optInt("code") == 200) {
                        // Action 7 reports submitDataSuccess with an empty SubmitExtraDataParams.
                        showDialog("绑定成功", 7);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String err) {

            }
        });
    }
}
