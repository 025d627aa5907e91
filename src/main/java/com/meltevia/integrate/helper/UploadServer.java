/*
 * Sends usage logs as asynchronous POST requests to paths under a configured base URL. The
 * configuration is read once into static fields when the class loads. init, login, enterGame and
 * pay each build a parameter map and go through mergeMap, which adds device fields and a signature
 * and then posts. upload uses its own switch (testLogOpen) and its own signature, and skips
 * mergeMap. login stores the LoginResult in a static field, and enterGame and pay later read its
 * userId, so login must have run before either of them.
 */
package com.meltevia.integrate.helper;

import android.content.Context;
import android.os.Build;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.network.HttpConnectionUtil;
import com.meltevia.integrate.util2.Digest;
import com.meltevia.integrate.util2.DateUtil;
import com.meltevia.integrate.util2.DeviceUtil;
import com.meltevia.integrate.util.LogUtil;
import com.meltevia.integrate.util.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 日志上报
 */
public class UploadServer {
	/**
	 * Set only by login and never cleared; it supplies the userId for enterGame and pay.
	 */
	private static LoginResult result;

	/**
	 * These initializers run the first time the class is used, so SDKMeltevia's params must be
	 * loaded by then, and later config changes are never picked up.
	 */
	private static SDKConfigData params = SDKMeltevia.getInstance().getSDKParams();
	private static String appId = params.getValue("appId");
	private static String logOpen = params.getValue("logOpen");
	private static String logUrl = params.getValue("logUrl");
	private static String logKey = params.getValue("logKey");
	private static String sdkVersion = params.getValue("sdkVersion");
	private static String packageId = params.getValue("packageId");
	private static String testLogOpen = params.getValue("testLogOpen");

	/**
	 * Adds its fields straight into the caller's map; network is 0 on Wi-Fi and 1 otherwise.
	 */
	private static void mergeMap(Context context, String url, Map<String, Object> params) {
		params.put("network",NetWorkUtil.isWifiConnect(context)?0:1);
		params.put("model",Build.MODEL);
		params.put("operatorOs", "android" + Build.VERSION.RELEASE);
		params.put("deviceNo", DeviceUtil.getDeviceId(context));
		// The MAC address and the Android id are joined with "#" into a single value.
		params.put("device", DeviceUtil.getMacAddress(context) + "#" + DeviceUtil.getAndroidId(context));
		params.put("version", DeviceUtil.getAppVersion(context));
		params.put("sdkVersion", sdkVersion);
		params.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss")); 
		// The signature input is appId, source and packageId concatenated with no separator,
		// followed by logKey. For example, appId 12, source 1 and packageId 3 give "1213" plus the
		// key.
		StringBuffer sb = new StringBuffer();
        sb.append(params.get("appId"));
        sb.append(params.get("source"));
        sb.append(params.get("packageId"));
        sb.append(logKey);
		params.put("sign", Digest.digestHex(sb.toString()));
		// Both callbacks are empty, so the server's reply and any failure are discarded and the
		// caller never learns the outcome.
		HttpConnectionUtil.asyncConnect(url, params, HttpConnectionUtil.HttpMethod.POST,
				new HttpConnectionUtil.HttpConnectionCallback() {
					@Override
					public void onComplete(String resultJson) {
						
					}
					@Override
					public void onFault(String errorMsg) {
						
					}
			    });
	}
	
	public static void upload(int interfaceId, String data) {
		LogUtil.e("upload init ===> " + testLogOpen);
		// 日志开关关闭时不上报
		if (testLogOpen == null || testLogOpen.equals("0")) {
			return;
		}
		
		// logUrl is used as a plain prefix, so it needs its trailing separator for the path to
		// join correctly.
		StringBuffer urlSb = new StringBuffer(logUrl);
		urlSb.append("client/log/interfaceCheck");
		Map<String, Object> params = new HashMap<String, Object>();
		// parseInt throws NumberFormatException if appId is not numeric, and in that case no
		// request is sent.
		params.put("gameid", Integer.parseInt(appId));
		params.put("interfaceid", interfaceId);
		params.put("status", 0);
		params.put("data", data);
		// Signed over gameid and interfaceid plus logKey, so gameid 12 and interfaceid 5 sign
		// "125" plus the key. Because this path skips mergeMap, no device fields are added.
		StringBuffer sb = new StringBuffer();
        sb.append(params.get("gameid"));
        sb.append(params.get("interfaceid"));
        sb.append(logKey);
        params.put("sign", Digest.digestHex(sb.toString()));
		HttpConnectionUtil.asyncConnect(urlSb.toString(), params, HttpConnectionUtil.HttpMethod.POST,
				new HttpConnectionUtil.HttpConnectionCallback() {
					@Override
					public void onComplete(String resultJson) {
						
					}
					@Override
					public void onFault(String errorMsg) {
						
					}
			    });
	}

	// 客户端初始化
	public static void init(final Context context) {
		LogUtil.e("upload init ===> " + logOpen);
		// 日志开关关闭时不上报
		if (logOpen.equals("0")) {
			return;
		}
		
		StringBuffer urlSb = new StringBuffer(logUrl);
		urlSb.append("client/log/init");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appId", Integer.parseInt(appId));
		// source is always 1, and it also becomes part of the signature in mergeMap.
		params.put("source", 1);
		params.put("packageId",Integer.parseInt(packageId));
		mergeMap(context, urlSb.toString(), params);
	}
	
	// 平台登录
	public static void login(final Context context,final LoginResult result) {
		LogUtil.e("upload login ===> " + logOpen);
		// 日志开关关闭时不上报
		if (logOpen.equals("0")) {
			return;
		}
		
		// Stored before the request, and only when logging is on. Because enterGame and pay return
		// early under the same switch, they never read the field while it is unset for that
		// reason.
		UploadServer.result = result;
		final String userId = result.getUserId();

		StringBuffer urlSb = new StringBuffer(logUrl);
		urlSb.append("client/log/platformLogin");
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appId", Integer.parseInt(appId));
		params.put("source", 1);
		params.put("packageId",Integer.parseInt(packageId));
		params.put("userId", userId);
		mergeMap(context, urlSb.toString(), params);
	}
	
	// 游戏内登录
	public static void enterGame(final Context context, final SubmitExtraDataParams dataParams) {
		LogUtil.e("upload enterGame ===> " + logOpen);
		// 日志开关关闭时不上报
		if (logOpen.equals("0")) {
			return;
		}
		
		final String gameZoneId = dataParams.getServerId();
		final String roleId = dataParams.getRoleId();
		final String level = dataParams.getRoleLevel();

		// Reads the userId stored by login, so login must have been called first.
		final String userId = result.getUserId();

		StringBuffer urlSb = new StringBuffer(logUrl);
		urlSb.append("client/log/gameLogin");

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appId", Integer.parseInt(appId));
		params.put("source", 1);
		params.put("packageId",Integer.parseInt(packageId));
		params.put("userId", userId);
		params.put("gameZoneId", gameZoneId);
		params.put("roleId", roleId);
		params.put("level", level);

		mergeMap(context, urlSb.toString(), params);
	}
	
	// 充值支付
	public static void pay(final Context context, final PayParams payParams) {
		LogUtil.e("upload pay ===> " + logOpen);
		// 日志开关关闭时不上报
		if (logOpen.equals("0")) {
			return;
		}
		
		final String gameZoneId = payParams.getServerId();
		final String roleId = payParams.getRoleId();
		final String level = payParams.getRoleLevel();
		final String productId = payParams.getProductId();
		final String gameOrderId = payParams.getOrderId();

		// Like enterGame, this depends on the LoginResult saved by an earlier login call.
		final String userId = result.getUserId();

		StringBuffer urlSb = new StringBuffer(logUrl);
		urlSb.append("client/log/payment");

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appId", Integer.parseInt(appId));
		params.put("source", 1);
		params.put("packageId",Integer.parseInt(packageId));
		params.put("userId", userId);
		// The game-side order id, zone, role, level and product are all copied from PayParams
		// unchanged.
		params.put("gameOrderId", gameOrderId);
		params.put("gameZoneId", gameZoneId);
		params.put("roleId", roleId);
		params.put("level", level);
		params.put("productId", productId);
		mergeMap(context, urlSb.toString(), params);
	}
	
}
