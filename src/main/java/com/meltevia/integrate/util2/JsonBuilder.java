package com.meltevia.integrate.util2;

import android.util.Log;

import com.meltevia.integrate.helper.SystemInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个起助手，创建 一个Json生成者, 若出现Json相关异常，则不会将异常返回到调用处，只会打印异常信息
 * 
 */
public class JsonBuilder {
	private JSONObject json;
	private String[] allowedKeys;
	private String name;

	private JsonBuilder(String[] allowedKeys, String name) {
		this.allowedKeys = allowedKeys;
		this.name = name;
		json = new JSONObject();
	}

	public static JsonBuilder loginJson() {
		String[] key_list = new String[] { "packageId", "channelName", "channelId", "userId", "token", "appId",
				"sdkVersion", "exInfo", "deviceInfo", "thirdAppId", "loginWay", "sourceId" };
		return new JsonBuilder(key_list, "getLoginJson");
	}

	private boolean isAllowedKey(String key) {
		boolean isThirdKey = false;
		for (String key_temp : allowedKeys) {
			if (key_temp.equals(key)) {
				isThirdKey = true;
				break;
			}
		}
		return isThirdKey;
	}

	public static JSONObject deviceSimpleJson() {

		String[] key_list = new String[] { "model", "operatorOs", "deviceNo", "localMac", "androidId" };
		JsonBuilder builder = new JsonBuilder(key_list, "getDeviceSimpleJson");
		SystemInfo systemHelper = new SystemInfo();
		builder.put("model", systemHelper.getModel()).put("operatorOs", systemHelper.getOsVersion())
				.put("deviceNo", systemHelper.getDeviceId()).put("localMac", systemHelper.getMacAddress())
				.put("androidId", systemHelper.getAndroidId());
		return builder.getJson();
	}

	public static JsonBuilder bindAccJson() {
		String[] key_list = new String[] { "guestToken", "guestUserId", "bindAccToken", "bindAccUserId", "bindExInfo" };
		return new JsonBuilder(key_list, "bindAccJson");

	}

	private JSONObject getJson() {
		return json;
	}

	public JsonBuilder put(String key, Object value) {
		try {
			if (isAllowedKey(key)) {
				json.put(key, value);
			} else {
				Log.e("INTEGRATESDK", "the type { " + key + " } is not support in { " + name + " } json !");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public String toString() {
		return json.toString();
	}

}
