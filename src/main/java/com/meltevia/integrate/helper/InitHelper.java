/*
 * Runs the SDK start-up handshake. init either reports success at once or posts a signed request
 * describing the device to the game server. handleInitResponse then decrypts the reply, merges any
 * server config into the SDK config, and either launches UpdateActivity or reports success or
 * failure. The outcome goes through the static initCallBack that init stores, so init has to run
 * before any response is handled. The config strings are read once when the class loads; only
 * sdkConfig is later replaced by the parsed server config.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.core.SDKManager;
import com.meltevia.integrate.net.HttpHelper;
import com.meltevia.integrate.util2.AesHelper;
import com.meltevia.integrate.util2.DateUtil;
import com.meltevia.integrate.util2.DeviceUtil;
import com.meltevia.integrate.util2.Digest;
import com.meltevia.integrate.util2.NetworkUtil;
import com.meltevia.integrate.util2.SdkConfigParser;
import com.meltevia.integrate.util2.SdkLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InitHelper {
    /**
     * Snapshot of the config taken at class load. appId, gameUrl and the other strings below are
     * copied from it once and are not refreshed when handleInitResponse reassigns sdkConfig.
     */
    private static SDKConfigData sdkConfig = SDKManager.getInstance().getConfig();
    private static String appId = sdkConfig.getValue("appId");
    private static String gameUrl = sdkConfig.getValue("gameUrl");
    private static String appKey = sdkConfig.getValue("appKey");
    private static String sdkVersion = sdkConfig.getValue("sdkVersion");//客户端版本号
    private static String packageId = sdkConfig.getValue("packageId");
    private static String encryptKey = sdkConfig.getValue("encryptKey");
    public static GameInitCallBack initCallBack;

    /**
     * Hands the update mode, download location and target APK name to UpdateActivity as Intent
     * extras, started from the activity that SDKManager currently holds.
     */
    private static void startUpdateActivity(int updateWay, String updatePath, String fileName) {
        Intent intent = new Intent(SDKManager.getInstance().getActivity(), UpdateActivity.class);
        intent.putExtra("type", updateWay);
        intent.putExtra("updatePath", updatePath);
        intent.putExtra("fileName", fileName);
        SDKManager.getInstance().getActivity().startActivity(intent);
    }

    //初始化
    public static void init(final Activity activity, GameInitCallBack callBack) {
        // Kept in a static field because the reply is handled later on a separate call path. An
        // appId of "-1" skips the server entirely; otherwise appId and packageId must be integer
        // strings, since Integer.parseInt throws on anything else.
        initCallBack = callBack;
        if (appId.equals("-1")) {
            callBack.initSuccess();
        } else {
            StringBuffer urlBuffer = new StringBuffer(gameUrl).append("client/abstract/init");
            Map<String, Object> map = new HashMap<>();
            map.put("appId", Integer.parseInt(appId));
            map.put("source", 1);
            map.put("packageId", Integer.parseInt(packageId));
            requestInit(activity, urlBuffer.toString(), map);
        }
    }

    //处理init返回值
    public static void handleInitResponse(final Activity activity, String response) {
        try {
            // The body is AES-decrypted with encryptKey before parsing; a wrong key or malformed
            // JSON lands in the catch block and reports initFail.
            String decrypt = AesHelper.decrypt(response, encryptKey);
            JSONObject json = new JSONObject(decrypt);
            SdkLogger.debug(decrypt);
            if (json.getInt("code") == 200) {
                final String data = json.optString("data");
                final JSONObject dataJson = new JSONObject(data);
                String configInfo = dataJson.optString("configInfo");
                if (configInfo != null) {
                    SdkConfigParser sdkConfigParser = new SdkConfigParser();
                    // Server config is merged into the SDKManager config and the result becomes
                    // sdkConfig, so the channelName and advChannel read below come from the merged
                    // values.
                    sdkConfig = sdkConfigParser.parseJsonInto(SDKManager.getInstance().getConfig(), configInfo);
                    SdkLogger.error(sdkConfig.toString());
                }
                String updateInfo = dataJson.optString("updateInfo");
                JSONObject updateJson = new JSONObject(updateInfo);
                final int updateWay = updateJson.optInt("updateWay");
                final String updatePath = updateJson.optString("updatePath");
                String versionName = updateJson.optString("versionName");
                String appVersion = DeviceUtil.getAppVersion(activity);
                // For example, channelName "abc" and advChannel "2" give "abc_2.apk".
                final String apkName = sdkConfig.getValue("channelName") + "_" + sdkConfig.getValue("advChannel") + ".apk";
                // Mode 0 and any unlisted mode fall straight through to success. Modes 3 and 4
                // start UpdateActivity and return without calling initSuccess only when the server
                // versionName is newer than the installed version; otherwise they also end in
                // success.
                if (updateWay == 0) {
                } else if (updateWay == 3) {
                    if (isVersionNewer(versionName, appVersion)) {
                        startUpdateActivity(updateWay, updatePath, apkName);
                        return;
                    }
                } else if (updateWay == 4) {
                    if (isVersionNewer(versionName, appVersion)) {
                        startUpdateActivity(updateWay, updatePath, apkName);
                        return;
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initCallBack.initSuccess();
                    }
                });

                return;
            }
            // Any code other than 200 ends in initFail, posted to the UI thread like the success
            // path.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initCallBack.initFail();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            initCallBack.initFail();
        }
    }

    private static void requestInit(final Activity activity, String url, Map<String, Object> map) {
        // Adds device and client fields to the map built in init; network is 0 when a connection
        // is reported and 1 otherwise.
        map.put("network", NetworkUtil.isNetworkConnected(activity) ? 0 : 1);
        map.put("model", Build.MODEL);
        map.put("operatorOs", "android" + Build.VERSION.RELEASE);
        map.put("deviceNo", DeviceUtil.getDeviceNo(activity));
        map.put("device", DeviceUtil.getDevice(activity));
        map.put("androidId", DeviceUtil.getAndroidId(activity));
        map.put("version", DeviceUtil.getAppVersion(activity));
        map.put("sdkVersion", sdkVersion);
        map.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        map.put("timestamp", System.currentTimeMillis());
        // The signature is the hex digest of packageId, timestamp, source and appId followed by
        // appKey, concatenated with no separators. For example, 7, 1700000000000, 1 and 12 give
        // "71700000000000112" followed by appKey, so the server has to rebuild the same order.
        map.put("sign", Digest.digestHex(new StringBuffer().append(map.get("packageId")).append(map.get("timestamp")).append(map.get("source")).append(map.get("appId")).append(appKey).toString()));
        HttpHelper.request(url, map, HttpHelper.HttpMethod.POST, new HttpHelper.HttpCallback() {
            @Override
            public void onComplete(final String response) {
                // The reply is processed on the UI thread, so handleInitResponse and the callbacks
                // it fires run there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleInitResponse(activity, response);
                    }
                });
            }

            @Override
            public void onFault(String message) {
                SdkLogger.error("Integrate SDK init Fail msg:" + message);
                SDKHelper.initFail();
            }
        });
    }

    public static boolean isVersionNewer(String version1, String version2) {
        // Arguments pass through in the same order; handleInitResponse passes the server version
        // first and the installed version second.
        return DeviceUtil.isVersionNewer(version1, version2);
    }
}
