/*
 * Logs under the INTEGRATESDK tag, gated by the config's isDebug value. Debug lines appear only
 * when a config exists and isDebug is "1". Errors are also logged while no config has been loaded.
 */
package com.meltevia.integrate.util2;

import android.util.Log;

import com.meltevia.integrate.core.SDKManager;

public class SdkLogger {
	public static void debug(String text) {
		if (SDKManager.getInstance().getConfig()!=null&&"1".equals(SDKManager.getInstance().getConfig().getValue("isDebug"))) {
			Log.d("INTEGRATESDK", text);
		}
	}

	public static void error(String error) {
		// Before a config exists, errors are always logged; afterwards they are logged only in
		// debug mode.
		if(SDKManager.getInstance().getConfig()==null){
			Log.e("INTEGRATESDK", error);
		}else{
			if("1".equals(SDKManager.getInstance().getConfig().getValue("isDebug"))){
				Log.e("INTEGRATESDK", error);
			}
		}
	}
}
