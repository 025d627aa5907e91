/*
 * Shares a web URL through the GAS app by sending an explicit intent to its proxy activity. Its
 * flow matches the text share plugin: input, install and support checks each publish an error and
 * stop on failure, and the launched share's outcome is published from onActivityResult.
 */
package com.zalsabex.sdk.plugin.impl.gas;

import android.app.Activity;
import android.content.Intent;

import com.zalsabex.sdk.GGLoginSession;
import com.zalsabex.sdk.GGPlatform;
import com.zalsabex.sdk.GGTextShare;
import com.zalsabex.sdk.SDKConstants;
import com.zalsabex.sdk.helper.Helper;
import com.zalsabex.sdk.plugin.GGPlugin;
import com.zalsabex.sdk.plugin.PluginResult;
import com.garena.pay.android.GGErrorCode;

public class GasUrlSharePlugin extends GGPlugin<GGTextShare, PluginResult> {
    @Override
    public String getId() {
        return "gas.share.url";
    }

    @Override
    public Integer getRequestCode() {
        return SDKConstants.PLUGIN_REQUEST_CODES.GAS_SHARE_URL;
    }

    @Override
    protected void executeAction(Activity activity, GGTextShare data) {
        // A null payload fails with ERROR_IN_PARAMS before anything else is checked.
        if (data == null) {
            publishResult(activity, GGErrorCode.ERROR_IN_PARAMS.getCode());
            return;
        }

        // A missing platform app is reported as APP_NOT_INSTALLED, and no intent is built.
        if (!GGPlatform.GGIsPlatformInstalled(activity, 1)) {
            publishResult(activity, GGErrorCode.APP_NOT_INSTALLED.getCode());
        } else {
            if (Helper.isSupportGasShare(activity)) {
                Intent intent = new Intent();
                // Uses com.garena.gas when it is installed, else com.garena.gaslite.
                String packageName = Helper.isPackageInstalled("com.garena.gas", activity) ? "com.garena.gas" : "com.garena.gaslite";
                intent.setClassName(
                        packageName,
                        "com.garena.gameauth.GPProxyCommonActivity");

                intent.setAction("com.garena.gas.intent.GAME_SHARE");
                intent.putExtra("com.garena.msdk.share.MediaTagName", data.getMediaTag());
                // Unlike the text share, this intent carries the payload's URL but no title,
                // description or image data.
                intent.putExtra("com.garena.msdk.share.Url", data.getUrl());
                intent.putExtra("com.garena.msdk.share.OpenId", GGLoginSession.getCurrentSession().getOpenId());
                intent.putExtra("com.garena.msdk.share.ItemType", 2);   //type 2 used to share a web url
                intent.putExtra("com.garena.msdk.share.ShareTo", data.getScene());
                intent.putExtra("com.garena.msdk.share.GameId", data.getGameId());
                intent.putExtra("com.garena.msdk.share.AutoAuth", false);
                intent.putExtra("com.garena.msdk.share.SDKVer", GGPlatform.GGGetSDKVersion());
                intent.putExtra("com.garena.msdk.share.SDKEnv", SDKConstants.getEnvironment().toString());
                // The result returns through onActivityResult under this plugin's request code.
                activity.startActivityForResult(intent, getRequestCode());
            } else {
                publishResult(activity, GGErrorCode.UNSUPPORTED_API.getCode());
            }
        }
    }

    @Override
    public boolean onActivityResult(Activity ggPluginActivity, int resultCode, Intent data) {
        // RESULT_OK maps to SUCCESS; any other code, cancel included, maps to UNKNOWN_ERROR, with
        // an empty message.
        int errCode = (resultCode == Activity.RESULT_OK) ? GGErrorCode.SUCCESS.getCode() :
                GGErrorCode.UNKNOWN_ERROR.getCode();
        String errMsg = "";
        publishResult(ggPluginActivity, errCode, errMsg);
        return true;
    }
}
