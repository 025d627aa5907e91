/*
 * Reports whether Wi-Fi is connected; mobile data and other transports count as not connected.
 */
package com.meltevia.integrate.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	/**
	 * 判断 WiFi 网络是否已经连接
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// getNetworkInfo returns null on devices without Wi-Fi, which yields false.
		return info != null && info.isConnected();
	}
}
