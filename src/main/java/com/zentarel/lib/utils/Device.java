/*
 * Static helpers that read device facts from Linux proc and sys files and from Android system
 * services. The file readers open a reader, parse one value and log under TAG on failure. They
 * close in finally, ignoring close errors, and return a fallback instead of throwing. The
 * fallbacks are "" for the process name, "unknown" for the CPU name, 0 for max frequency and total
 * memory, and 1 for cores. getDeviceID falls back to "0" and getNetworkOperator to "unknown". The
 * density, memory-available and SD-card methods pass the service values through unguarded.
 */
package com.zentarel.lib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.regex.Pattern;

public class Device {

	public static String TAG = "[ddt_log]Java";

	/**
	 * 获取进程名
	 */
	public static String getProcessName(int pid) {
		BufferedReader bufferedReader = null;
		String processName = "";
		try {
			// cmdline ends in NUL bytes, and trim() strips them because they sort below the space
			// character.
			bufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String line = bufferedReader.readLine();
			if (!TextUtils.isEmpty(line)) {
				processName = line.trim();
			}
		} catch (Throwable throwable) {
			Log.e(TAG, "[Device] (getProcessName) get pid[" + pid + "] process name failed !");
		} finally {
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (Exception e) {

			}
		}
		return processName;
	}


	/**
	 * 获取CPU名称
	 */
	public static String getCPUName() {
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		String cpuName = "unknown";
		try {
			fileReader = new FileReader("/proc/cpuinfo");
			bufferedReader = new BufferedReader(fileReader);
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				// The model is on a "model name", "Hardware" or (older ARM) "Processor" line, not on
				// the "processor" index line.
				if (line.startsWith("model name") || line.startsWith("Hardware") || line.startsWith("Processor")) {
					// Splits once at the first colon plus whitespace, so "Hardware\t: Foo Bar"
					// yields "Foo Bar". A line with nothing after the colon has no second part,
					// and index 1 throws, leaving "unknown".
					cpuName = line.split(":\\s+", 2)[1];
					break;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "[Device] (getCPUName) get cpu name failed !");
		} finally {
			// Close failures are ignored so the value already read is still returned.
			try {
				if (fileReader != null) {
					fileReader.close();
				}
			} catch (Exception e) {

			}
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (Exception e) {

			}
		}
		return cpuName.trim();
	}

	/**
	 * 获取CPU的最大频率
	 */
	public static int getCPUMaxHz() {
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		int cpuMaxHz = 0;
		try {
			// cpufreq reports this value in kHz and only for cpu0. A file value of 2016000 is
			// returned as 2016000, meaning 2.016 GHz.
			fileReader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
			bufferedReader = new BufferedReader(fileReader);
			String line = bufferedReader.readLine();
			// An empty file gives a null line, and the exception leaves the result at 0.
			cpuMaxHz = Integer.parseInt(line.trim());
		} catch (Exception e) {
			Log.e(TAG, "[Device] (getCPUMaxHz) get cpu max hz failed !");
		} finally {
			try {
				if (fileReader != null) {
					fileReader.close();
				}
			} catch (Exception e) {

			}
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (Exception e) {

			}
		}
		return cpuMaxHz;
	}

	/**
	 * 获取CPU核心数
	 */
	public static int getCPUCores() {
		int cpuCores = 1;
		try {
			File dir = new File("/sys/devices/system/cpu/");
			File[] files = dir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					// matches requires the whole name to fit, so cpu0 and cpu7 count but cpufreq
					// and cpuidle do not.
					return Pattern.matches("cpu[0-9]+", pathname.getName());
				}
			});
			// listFiles returns null if the directory can't be read; .length then throws and the
			// result stays 1. Offline cores with a cpuN entry are still counted.
			cpuCores = files.length;
		} catch (Exception e) {
			Log.e(TAG, "[Device] (getCPUCores) get cpu cores failed !");
		}
		return cpuCores;
	}

	/**
	 * 获取内存总大小B
	 */
	public static long getMemoryTotal() {
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		long memoryTotal = 0;
		try {
			fileReader = new FileReader("/proc/meminfo");
			bufferedReader = new BufferedReader(fileReader);
			// Only the first line is read, expected as "MemTotal:  3801234 kB". If the label is
			// absent, indexOf gives -1 and substring throws, leaving 0.
			String line = bufferedReader.readLine();
			int memoryTotalKB = Integer.parseInt(
					line.substring(line.indexOf("MemTotal:")).replaceAll("\\D+", ""));
			// Multiplying by 1024L keeps the product in long. 3801234 kB gives 3892463616 bytes,
			// which would overflow int.
			memoryTotal = memoryTotalKB * 1024L;
		} catch (Exception e) {
			Log.e(TAG, "[Device] (getMemoryTotal) get memory total size failed !");
		} finally {
			try {
				if (fileReader != null) {
					fileReader.close();
				}
			} catch (Exception e) {

			}
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (Exception e) {

			}
		}
		return memoryTotal;
	}

	/**
	 * 获取内存可用大小B
	 */
	public static long getMemoryAvailable(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memoryInfo);
		// availMem is in bytes.
		return memoryInfo.availMem;
	}

	/**
	 * 获取屏幕密度
	 */
	public static double getDensity(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// density is the scale factor densityDpi / 160, so 320 dpi gives 2.0.
		return dm.density;
	}

	/**
	 * 获取屏幕像素密度
	 */
	public static int getDensityDPI(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.densityDpi;
	}

	/**
	 * 是否有SD卡
	 */
	public static boolean isSDCardExist() {
		// Only MEDIA_MOUNTED counts; a read-only mount reports false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取设备ID
	 */
	public static String getDeviceID(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = null;
		try {
			// getDeviceId throws SecurityException without the phone-state permission; that case
			// and a null or empty id both give "0".
			deviceId = tm.getDeviceId();
		} catch (SecurityException e) {
			Log.e(TAG, "[Device] (getDeviceID) no permission to read device id !");
		}
		if (deviceId == null || deviceId.isEmpty()) {
			deviceId = "0";
		}
		return deviceId;
	}

	/**
	 * 获取网络运营商代码
	 */
	public static String getNetworkOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The string is the MCC followed by the MNC. It is empty when the device is not registered
		// on a network, which maps to "unknown".
		String networkOperator = tm.getNetworkOperator();
		if (networkOperator == null || networkOperator.isEmpty()) {
			networkOperator = "unknown";
		}
		return networkOperator;
	}
}
