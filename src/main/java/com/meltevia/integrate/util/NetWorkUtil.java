/*
 * Static connectivity and carrier queries over the system ConnectivityManager and
 * TelephonyManager, each looking up its service from the Context it is given.
 */
package com.meltevia.integrate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络工具类
 */
public class NetWorkUtil{
//网络判断	
	/**
	 * 判断当前手机是否有可用网络
	 * 
	 */
	public static boolean isNetworkConnect(Context context){
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	   
	    // No active network or a DISCONNECTED state gives false, and only CONNECTED gives true, so
	    // transitional states such as CONNECTING also give false.
	    if(networkInfo == null || networkInfo.getState() == NetworkInfo.State.DISCONNECTED){	       
	        return false;  
	      
	    }else if(networkInfo.getState() == NetworkInfo.State.CONNECTED){  
	        return true;
	    }
	    return false;
	  
	}
	/**
	 * 判断当前手机是否已连接wifi
	 *
	 */
	public static boolean isWifiConnect(Context context){

		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Asks for the Wi-Fi network specifically, so a live mobile connection with Wi-Fi down
		// still gives false.
		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if(mWifi != null && mWifi.isConnected()){
			return true;
		}
		return false;
	}

	/**
	 * 获得当前的移动运营商
	 * @param context 上下文
	 * @return SIM卡运营商代码，无法获取时为null
	 */
	public static String getMobileOperators(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String msg = null;
		if (telephonyManager != null) {
			// getSimOperator gives the SIM's MCC and MNC digits; msg stays null when no
			// TelephonyManager is available.
			msg = telephonyManager.getSimOperator();
		}
		return msg;
	}
}
