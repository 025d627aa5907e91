/*
 * Builds JSONObjects whose allowed keys are fixed per kind of payload. Each static factory creates
 * an instance with a whitelist of key names and a label, and setValue stores only whitelisted
 * keys, logging any others. Callers chain setValue calls and read the result through toString. The
 * device factories fill the object themselves from DeviceInfo and return the raw JSONObject.
 */
package com.meltevia.integrate.util;

import android.util.Log;

import com.meltevia.integrate.helper.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	主要保存和拼接json相关方法和工具类
 */
public class JsonUtil {
	// 构建相关类必备的参数
	private JSONObject object;// 保存json信息
	/**
	 * Whitelist checked by isEnable; it is set once in the private constructor, so each instance
	 * accepts only the keys its factory chose.
	 */
	private String[] typeArray;// 保存当前json可用的参数
	/**
	 * Used only to name the payload in the rejection log message.
	 */
	private String jsonName;// 保存当前json名称

	/**
	 * The five device keys are private, so only the device factories in this class can write them.
	 */
	private static final String MODEL = "model";// 设备型号
	private static final String OPERATOROS = "operatorOs";// 操作系统/运营商
	private static final String DEVICENO = "deviceNo";// 设备编号
	private static final String LOCALMAC = "localMac";// 设备mac地址
	private static final String ANDROIDID = "androidId";// android设备标识
	public static final String USERID="userId";//user用户id
	public static final String TOKEN="token";//user用户token
	public static final String EXINFO="exInfo";//扩展字段
	public static final String THIRDAPPID="thirdAppId";//三方appId
	public static final String CHANNELNAME="channelName";//相对于合作方而言的渠道标识
	public static final String CHANNELID="channelId";//相对于合作方而言的渠道标识
	public static final String SDKVERSION="sdkVersion";
	public static final String PACKAGEID="packageId";//接入合作方的标识
	public static final String LOGINWAY="loginWay";//登录渠道
	public static final String SOURCEID="sourceId";//来源id
	public static final String APPID="appId";
	public static final String DEVICEINFO="deviceInfo";//设备信息
	//绑定账号相关字段
	public static final String GUESTTOKEN="guestToken";
	public static final String GUESTUSERID="guestUserId";
	public static final String BINDACCTOKEN="bindAccToken";
	public static final String BINDACCUSERID="bindAccUserId";
	public static final String BINDEXINFO="bindExInfo";

	/**
	 * 构造函数
	 * @param value 当前json可用的参数
	 * @param name 当前json名称
	 */

	private JsonUtil(String[] value, String name) {
		// Instances come only from the static factories, and each starts with a fresh empty
		// JSONObject.
		typeArray = value;
		jsonName = name;
		object = new JSONObject();
	}

	/**
	 * Returns this so calls can be chained. A rejected key is dropped after an error log, a
	 * JSONException from put, such as one for a non-finite double, is printed and the value
	 * skipped, and a null value removes the key.
	 */
	public JsonUtil setValue(String key, Object value) {
		try {
			if (isEnable(key)) {
				getJsonObject().put(key, value);
			} else
				Log.e(ConstantUtil.TAG, "the type { " + key + " } is not support in { " + jsonName
						+ " } json !");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * 是否可用方法
	 */
	private boolean isEnable(String type) {
		// A linear scan with equals, so matching is exact and case sensitive; e.g. "userid" is
		// rejected by the login whitelist.
		boolean enable = false;
		for (String temp : typeArray) {
			if (temp.equals(type)) {
				return true;
			}
		}
		return enable;
	}
	// 构建的所有Json信息
	/**
	 * 构建LoginJson
	 */
	public static JsonUtil getLoginJson() {
		// Login payloads accept twelve keys.
		String[] loginJsonArray = { PACKAGEID,CHANNELNAME, CHANNELID, USERID, TOKEN, APPID,
				SDKVERSION, EXINFO, DEVICEINFO ,THIRDAPPID,LOGINWAY,SOURCEID};
		return new JsonUtil(loginJsonArray, "getLoginJson");
	}

	/**
	 * Reads model, operator, device number, MAC and Android id from a new DeviceInfo in one chain,
	 * and all five keys are on the whitelist.
	 */
	public static JSONObject getDeviceSimpleJson() {
		String[] deviceJsonArray = { MODEL, OPERATOROS, DEVICENO, LOCALMAC, ANDROIDID };
		JsonUtil util = new JsonUtil(deviceJsonArray, "getDeviceSimpleJson");
		DeviceInfo deviceInfo = new DeviceInfo();
		util.setValue(MODEL, deviceInfo.getModel())
				.setValue(OPERATOROS, deviceInfo.getOperatorOs())
				.setValue(DEVICENO, deviceInfo.getDeviceNo())
				.setValue(LOCALMAC, deviceInfo.getLocalMac())
				.setValue(ANDROIDID, deviceInfo.getAndroidId());
		return util.getJsonObject();
	}

	/**
	 * Uses the same keys, label and DeviceInfo calls as getDeviceSimpleJson.
	 */
	public static JSONObject getDeviceDetailJson() {
		String[] deviceJsonArray = { MODEL, OPERATOROS, DEVICENO, LOCALMAC, ANDROIDID };
		JsonUtil util = new JsonUtil(deviceJsonArray, "getDeviceSimpleJson");
		DeviceInfo deviceInfo = new DeviceInfo();
		util.setValue(MODEL, deviceInfo.getModel())
				.setValue(OPERATOROS, deviceInfo.getOperatorOs())
				.setValue(DEVICENO, deviceInfo.getDeviceNo())
				.setValue(LOCALMAC, deviceInfo.getLocalMac())
				.setValue(ANDROIDID, deviceInfo.getAndroidId());
		return util.getJsonObject();
	}

	public static JsonUtil getBindJson()
	{
		// Bind payloads accept only the guest and bound-account token, the two user ids and the
		// bind extra-info key.
		String[] bindJsonArray={GUESTTOKEN,GUESTUSERID,BINDACCTOKEN,BINDACCUSERID,BINDEXINFO};
		return new JsonUtil(bindJsonArray,"bindAccJson");
	}
	/**
	 * 获取所处json对象
	 */
	private JSONObject getJsonObject() {
		// Returns the live field, so the device factories hand callers the very object setValue
		// wrote into.
		return object;
	}

	/**
	 * 重写toString 输出json的拼接字符串
	 */
	@Override
	public String toString() {
		// Serialises the keys accepted so far; an instance with none prints {}.
		return getJsonObject().toString();
	}
}
