/*
 * Reports an interface check to the log server when the testLogOpen config switch is set, as a
 * signed POST whose reply is ignored. The config values are read once when the class loads.
 */
package com.meltevia.integrate.helper;

import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.core.SDKManager;
import com.meltevia.integrate.net.HttpHelper;
import com.meltevia.integrate.util2.Digest;
import com.meltevia.integrate.util2.SdkLogger;

import java.util.HashMap;
import java.util.Map;

public class LogUploadHelper {
    private static SDKConfigData sdkConfig = SDKManager.getInstance().getConfig();
    private static String appId = sdkConfig.getValue("appId");
    private static String logOpen = sdkConfig.getValue("logOpen");
    private static String logUrl = sdkConfig.getValue("logUrl");
    private static String logKey = sdkConfig.getValue("logKey");
    private static String sdkVersion = sdkConfig.getValue("sdkVersion");//客户端版本号
    private static String packageId = sdkConfig.getValue("packageId");
    private static String testLogOpen = sdkConfig.getValue("testLogOpen");

    public static void uploadInterfaceCheck(int interfaceId, String data) {
        SdkLogger.error("upload init ===> "+testLogOpen);
        // A missing switch or "0" disables the upload; any other value sends it.
        if(testLogOpen==null||testLogOpen.equals("0")){
            return;
        }
        StringBuffer urlBuffer = new StringBuffer(logUrl).append("client/log/interfaceCheck");
        Map<String, Object> map = new HashMap<String, Object>();
        // appId must be an integer string, or parseInt throws before the request is built.
        map.put("gameid", Integer.parseInt(appId));
        map.put("interfaceid", interfaceId);
        map.put("status", 0);
        map.put("data", data);
        // The sign is the hex digest of gameid, interfaceid and logKey concatenated; for example,
        // 12 and 3 give "123" followed by the key.
        map.put("sign", Digest.digestHex(new StringBuffer().append(map.get("gameid")) .append(map.get("interfaceid")).append(logKey).toString()));
        // Both callbacks are empty, so neither success nor failure is reported back to the caller.
        HttpHelper.request(urlBuffer.toString(), map, HttpHelper.HttpMethod.POST, new HttpHelper.HttpCallback() {
            @Override
            public void onComplete(String s) {

            }

            @Override
            public void onFault(String s) {

            }
        });
    }
}
