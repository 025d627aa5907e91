/*
 * Logs under one fixed tag only when SDKMeltevia's SDK parameters have isDebug equal to "1". Error
 * logging is the exception, because it also logs while those parameters are still null.
 */
package com.meltevia.integrate.util;

import android.util.Log;

import com.meltevia.integrate.api.SDKMeltevia;

/**
 * log打印工具类
 */
public class LogUtil {
	private static final String tag = "INTEGRATESDK";
	
	/**
	 * Each check calls getSDKParams again; debug, info, warn and verbose all stay silent until the
	 * parameters exist.
	 */
	public static void d(String msg) {
		String isdebug = SDKMeltevia.getInstance().getSDKParams() != null
				? SDKMeltevia.getInstance().getSDKParams().getValue("isDebug") : null;
		if(SDKMeltevia.getInstance().getSDKParams() != null && "1".equals(isdebug))
		{
			Log.d(tag, msg);
		}

	}

	/**
	 * Errors are logged before the parameters are loaded and afterwards only in debug mode; any
	 * isDebug value other than "1", including a missing one, suppresses them.
	 */
	public static void e(String msg) {
		if(SDKMeltevia.getInstance().getSDKParams() == null)
		{
			Log.e(tag, msg);
		}else if("1".equals(SDKMeltevia.getInstance().getSDKParams().getValue("isDebug")))
		{
			Log.e(tag, msg);
		}
	}
	
	public static void i(String msg) {
		if(SDKMeltevia.getInstance().getSDKParams() != null && "1".equals(SDKMeltevia.getInstance().getSDKParams().getValue("isDebug")))
		{
			Log.i(tag, msg);
		}
	}
	
	public static void w(String msg) {
		if(SDKMeltevia.getInstance().getSDKParams() != null && "1".equals(SDKMeltevia.getInstance().getSDKParams().getValue("isDebug")))
		{
			Log.w(tag, msg);
		}
	}
	
	public static void v(String msg) {
		if(SDKMeltevia.getInstance().getSDKParams() != null && "1".equals(SDKMeltevia.getInstance().getSDKParams().getValue("isDebug")))
		{
			Log.v(tag, msg);
		}
	}
}
