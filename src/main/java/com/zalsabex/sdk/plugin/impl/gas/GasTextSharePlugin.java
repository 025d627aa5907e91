/*
 * Shares text through the GAS app by launching its proxy activity with an explicit intent that
 * carries the share fields. executeAction runs its checks in order and publishes an error code at
 * the first one that fails. Once the intent is sent, the outcome arrives later in
 * onActivityResult, which publishes it.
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

public class GasTextSharePlugin extends GGPlugin<GGTextShare, PluginResult> {

    @Override
    public String getId() {
        return "gas.share.text";
    }

    @Override
    public Integer getRequestCode() {
        return SDKConstants.PLUGIN_REQUEST_CODES.GAS_SHARE_TEXT;
    }

    @Override
    protected void executeAction(Activity activity, GGTextShare data) {
        // A null payload is rejected before any platform check, so the intent is never built from
        // missing data.
        if (data == null) {
            publishResult(activity, GGErrorCode.ERROR_IN_PARAMS.getCode());
            return;
        }

        if (!GGPlatform.GGIsPlatformInstalled(activity, 1)) {
            publishResult(activity, GGErrorCode.APP_NOT_INSTALLED.getCode());
        } else {
            // An installed platform that cannot handle the share gets UNSUPPORTED_API instead of a
            // launch.
            if (Helper.isSupportGasShare(activity)) {
                Intent intent = new Intent();

                // Targets com.garena.gas when that package is installed, otherwise
                // com.garena.gaslite, so one intent serves either app.
                String packageName = Helper.isPackageInstalled("com.garena.gas", activity) ? "com.garena.gas" : "com.garena.gaslite";
                intent.setClassName(packageName, "com.garena.gameauth.GPProxyCommonActivity");
                intent.setAction("com.garena.gas.intent.GAME_SHARE");

                intent.putExtra("com.garena.msdk.share.MediaTagName", data.getMediaTag());
                intent.putExtra("com.garena.msdk.share.Title", data.getTitle());
                // A text share sends an empty URL and, further down, fixes ItemType at 0 and
                // AutoAuth at false; the open ID comes from the current login session.
                intent.putExtra("com.garena.msdk.share.Url", "");
                intent.putExtra("com.garena.msdk.share.OpenId", GGLoginSession.getCurrentSession().getOpenId());
                intent.putExtra("com.garena.msdk.share.Description", data.getDesc());
                intent.putExtra("com.garena.msdk.share.ItemType", 0);
                intent.putExtra("com.garena.msdk.share.ShareTo", data.getScene());
                intent.putExtra("com.garena.msdk.share.ImgData", data.getThumbData());
                intent.putExtra("com.garena.msdk.share.ImgDataLength", data.getThumDataLength());
                intent.putExtra("com.garena.msdk.share.GameId", data.getGameId());
                intent.putExtra("com.garena.msdk.share.AutoAuth", false);
                intent.putExtra("com.garena.msdk.share.SDKVer", GGPlatform.GGGetSDKVersion());
                intent.putExtra("com.garena.msdk.share.SDKEnv", SDKConstants.getEnvironment().toString());
                // The request code lets the returned result be matched to this plugin; on this
                // path nothing is published until onActivityResult.
                activity.startActivityForResult(intent, getRequestCode());
            } else {
                publishResult(activity, GGErrorCode.UNSUPPORTED_API.getCode());
            }
        }
    }

    @Override
    public boolean onActivityResult(Activity ggPluginActivity, int resultCode, Intent data) {
        // Only RESULT_OK counts as success; a cancel or any other code becomes UNKNOWN_ERROR, the
        // returned intent is ignored and the message is always empty.
        int errCode = (resultCode == Activity.RESULT_OK) ? GGErrorCode.SUCCESS.getCode() :
                GGErrorCode.UNKNOWN_ERROR.getCode();
        String errMsg = "";
        publishResult(ggPluginActivity, errCode, errMsg);
        return true;
    }
}
