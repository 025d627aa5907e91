/*
 * Builds a JSONObject limited to a whitelist of keys. Each factory fixes the allowed key list and
 * a name used in rejection logs. loginJson and bindAccJson return builders for callers to fill
 * through put and serialize with toString. deviceSimpleJson fills its own builder from SystemInfo
 * and returns the JSONObject directly.
 */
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
		String[] keys = new String[] { "packageId", "channelName", "channelId", "userId", "token", "appId",
				"sdkVersion", "exInfo", "deviceInfo", "thirdAppId", "loginWay", "sourceId" };
		return new JsonBuilder(keys, "getLoginJson");
	}

	/**
	 * A linear scan with equals, so matching is case-sensitive and a null key is never allowed.
	 */
	private boolean isAllowedKey(String key) {
		boolean allowed = false;
		for (String allowedKey : allowedKeys) {
			if (allowedKey.equals(key)) {
				allowed = true;
				break;
			}
		}
		return allowed;
	}

	public static JSONObject deviceSimpleJson() {

		String[] keys = new String[] { "model", "operatorOs", "deviceNo", "localMac", "androidId" };
		JsonBuilder builder = new JsonBuilder(keys, "getDeviceSimpleJson");
		SystemInfo systemInfo = new SystemInfo();
		builder.put("model", systemInfo.getModel()).put("operatorOs", systemInfo.getOsVersion())
				.put("deviceNo", systemInfo.getDeviceId()).put("localMac", systemInfo.getMacAddress())
				.put("androidId", systemInfo.getAndroidId());
		return builder.getJson();
	}

	public static JsonBuilder bindAccJson() {
		String[] keys = new String[] { "guestToken", "guestUserId", "bindAccToken", "bindAccUserId", "bindExInfo" };
		return new JsonBuilder(keys, "bindAccJson");

	}

	private JSONObject getJson() {
		return json;
	}

	/**
	 * Returns this for chaining. A disallowed key is only logged, and a JSONException is printed
	 * and swallowed. With Android's JSONObject, a null value removes the key instead of storing
	 * it.
	 */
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
