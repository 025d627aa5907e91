// Stand-in for the platform SDK's helpers: installed apps and what they handle are read from the
// device's package manager, and an error code from the "error" field of a web API answer.
package com.zalsabex.sdk.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garena.pay.android.GGErrorCode;

import org.json.JSONObject;

public class Helper {

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether an installed GAS app, full or lite, takes the game share intent. */
    public static boolean isSupportGasShare(Context context) {
        Intent share = new Intent("com.garena.gas.intent.GAME_SHARE");
        for (String gas : new String[] {"com.garena.gas", "com.garena.gaslite"}) {
            if (!context.getPackageManager().queryIntentActivities(share.setPackage(gas), 0).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The code named by the answer's "error" field, or null when the answer carries none. */
    public static GGErrorCode getErrorCode(JSONObject response) {
        if (!response.has("error")) {
            return null;
        }
        int code = response.optInt("error", GGErrorCode.UNKNOWN_ERROR.getCode());
        for (GGErrorCode errorCode : GGErrorCode.values()) {
            if (errorCode.getCode() == code) {
                return errorCode;
            }
        }
        return GGErrorCode.UNKNOWN_ERROR;
    }
}
