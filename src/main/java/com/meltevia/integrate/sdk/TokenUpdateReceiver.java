/*
 * Supplies the push app key that BaseTokenUpdateReceiver asks for by reading thirdBeePostClientKey
 * from PocketSDK's SDK parameters, and falls back to an empty string when the parameters or the
 * key are absent.
 */
package com.meltevia.integrate.sdk;

import com.garena.android.BaseTokenUpdateReceiver;
import com.meltevia.integrate.bean.SDKConfigData;

public class TokenUpdateReceiver extends BaseTokenUpdateReceiver {
    @Override
    protected String getPushAppKey() {
        SDKConfigData sdkParams = PocketSDK.getInstance().getSdkParams();

        if(sdkParams != null)
        {
            String thirdBeePostClientKey = sdkParams.getValue("thirdBeePostClientKey");
            if (thirdBeePostClientKey != null)
            {
                return thirdBeePostClientKey;
            }
        }

        return "";
    }
}
