package com.meltevia.integrate.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息; each lookup answers "" instead of throwing when the device refuses it.
 */
public class DeviceUtil {

	/**
	 * The phone's device id, or the Android id where the system keeps the device id from the app.
	 */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getDeviceId(Context context) {
		String deviceId = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Without the phone-state permission this throws SecurityException; the catch logs it
			// and falls back below.
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			SdkLogger.debug("getDeviceId: " + e.getMessage());
		}
		// A null or empty device id falls back to the Android id, which can itself be "".
		return deviceId == null || deviceId.length() == 0 ? getAndroidId(context) : deviceId;
	}

	public static String getDeviceNo(Context context) {
		return getDeviceId(context);
	}

	@SuppressLint("HardwareIds")
	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			// A null address becomes "", never null.
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The value the server takes as "device": the mac address, as the older stack sent it.
	 */
	public static String getDevice(Context context) {
		return getMacAddress(context);
	}

	@SuppressLint("HardwareIds")
	public static String getAndroidId(Context context) {
		try {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			return androidId == null ? "" : androidId;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAppVersion(Context context) {
		try {
			// An unknown package or any other failure gives "".
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** Compares dot-separated parts as numbers: a part with more digits is the larger. */
	public static boolean isVersionNewer(String version1, String version2) {
		// The split is on a literal dot; an empty string gives one empty part.
		String[] parts1 = version1.split("\\.");
		String[] parts2 = version2.split("\\.");
		for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
			// A missing part counts as "0", so "1.0" and "1" are equal and neither is newer.
			String part1 = i < parts1.length ? parts1[i] : "0";
			String part2 = i < parts2.length ? parts2[i] : "0";
			// Longer digit strings rank higher, so "10" beats "9"; leading zeros count as digits,
			// so "010" beats "99". Parts of the same length compare character by character.
			int order = part1.length() != part2.length() ? part1.length() - part2.length() : part1.compareTo(part2);
			if (order != 0) {
				return order > 0;
			}
		}
		// Equal versions are not newer.
		return false;
	}

	public static String getDeviceName(Context context) {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static String getStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
