/*
 * Runs SDK initialization against the game server. init builds the base request, and mergeMap adds
 * device fields, a timestamp and a sign before posting it asynchronously. parse then decrypts and
 * reads the reply on the Activity's UI thread. A successful reply can replace the config held in
 * params, and it may launch UpdateActivity instead of reporting success; otherwise the stored
 * callback gets initSuccess or initFail. The static strings are read from the SDK config when the
 * class first loads, so SDKMeltevia must have its params before the first use.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.network.HttpConnectionUtil;
import com.meltevia.integrate.util2.Digest;
import com.meltevia.integrate.util2.DateUtil;
import com.meltevia.integrate.util2.DeviceUtil;
import com.meltevia.integrate.util.Json2configdata;
import com.meltevia.integrate.util.LogUtil;
import com.meltevia.integrate.util.NetWorkUtil;
import com.meltevia.integrate.util2.AesHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InitServer {
    private static SDKConfigData params = SDKMeltevia.getInstance().getSDKParams();
    private static String appId = params.getValue("appId");
    private static String gameUrl = params.getValue("gameUrl");
    private static String appKey = params.getValue("appKey");

    private static String sdkVersion = params.getValue("sdkVersion");

    private static String packageId = params.getValue("packageId");
    /**
     * Key that AesHelper.decrypt uses in parse to decrypt each server reply.
     */
    private static String password = params.getValue("encryptKey");


    /**
     * The map must already hold packageId, source and appId, because the sign is built from them.
     * StringBuffer appends "null" for any missing key.
     */
    private static void mergeMap(final Activity context, String url, Map<String, Object> map) {
        // 0 means Wi-Fi; any other connection state sends 1.
        map.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);
        map.put("model", Build.MODEL);
        map.put("operatorOs", "android" + Build.VERSION.RELEASE);
        map.put("deviceNo", DeviceUtil.getDeviceId(context));
        map.put("device", DeviceUtil.getMacAddress(context));
        map.put("androidId", DeviceUtil.getAndroidId(context));
        map.put("version", DeviceUtil.getAppVersion(context));
        map.put("sdkVersion", sdkVersion);//SDK版本
        map.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));//时间
        map.put("timestamp", System.currentTimeMillis());
        // The sign input joins packageId, timestamp, source and appId, then appKey, with no
        // separators. For example, packageId 7, timestamp 123, source 1 and appId 42 give
        // "7123142" followed by appKey. Reordering these appends changes the sign.
        StringBuffer md5Str = new StringBuffer();
        md5Str.append(map.get("packageId"));
        md5Str.append(map.get("timestamp"));
        md5Str.append(map.get("source"));
        md5Str.append(map.get("appId"));
        md5Str.append(appKey);
        map.put("sign", Digest.digestHex(md5Str.toString()));

        // Both outcomes are moved onto the Activity's UI thread, because one shows a dialog and
        // the other reaches the caller's callback.
        HttpConnectionUtil.asyncConnect(url, map, HttpConnectionUtil.HttpMethod.POST, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onFault(String msg) {

                //网络异常
                context.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The dialog cannot be cancelled. Close kills the whole process. Retry
                        // calls init again with the static callback, which rebuilds the request
                        // with a fresh timestamp and sign.
                        AlertDialog dialog = new AlertDialog.Builder(context).create();
                        dialog.setTitle("提示");
                        dialog.setMessage("網絡錯誤");
                        dialog.setCancelable(false);
                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "關閉", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                d.dismiss();
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        });
                        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "重試", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                d.dismiss();
                                init(context, callBack);
                            }
                        });
                        dialog.show();
                    }
                });
            }

            @Override
            public void onComplete(final String response) {
                //解析数据
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        parse(context, response);
                    }
                });
            }

        });
    }


    /**
     * Set by every init call and read later by parse and by the retry button, so a second init
     * replaces the first caller's callback.
     */
    public static GameInitCallBack callBack;

    public static void init(final Activity context, GameInitCallBack callBack) {
        InitServer.callBack = callBack;
        // 初始化
        if (appId.equals("-1")) {
            callBack.initSuccess();
        } else {
            StringBuffer urlSb = new StringBuffer(gameUrl);
            // gameUrl is joined with no separator, so it must end with "/".
            urlSb.append("client/abstract/init");
            Map<String, Object> params = new HashMap<String, Object>();
            // appId and packageId must be decimal integer strings. Otherwise parseInt throws
            // NumberFormatException before any request is sent.
            params.put("appId", Integer.parseInt(appId));
            params.put("source", 1);
            params.put("packageId", Integer.parseInt(packageId));
            mergeMap(context, urlSb.toString(), params);
        }

    }

    public static void parse(final Activity context, final String response) {
        try {
            // Any failure in decryption or JSON parsing falls to the catch below and reports
            // initFail.
            String decrypt = AesHelper.decrypt(response, password);
            JSONObject object = new JSONObject(decrypt);
            LogUtil.d(decrypt);
            // Only code 200 counts as success; every other code reports initFail.
            if (object.getInt("code") == 200) {
                String dataString = object.optString("data");

                JSONObject data = new JSONObject(dataString);

                String configInfo = data.optString("configInfo");
                if (configInfo != null) {
                    // Reassigns the static params with configInfo merged into the SDK params, so
                    // the channelName and advChannel reads below see the server values. The other
                    // static strings were copied at class load and keep their old values.
                    params = new Json2configdata().parse(SDKMeltevia.getInstance().getSDKParams(), configInfo);
                    LogUtil.e(params.toString());
                }

                String info = data.optString("updateInfo");

                JSONObject updateInfo = new JSONObject(info);
                int updateWay = updateInfo.optInt("updateWay");
                String updatePath = updateInfo.optString("updatePath");
                String version = updateInfo.optString("versionName");
                String appVersion = DeviceUtil.getAppVersion(context);
                // For example, channelName "abc" and advChannel "x1" give "abc_x1.apk".
                String fileName = params.getValue("channelName") + "_" + params.getValue("advChannel") + ".apk";

                // An update starts only when updateWay is 3 or 4 and the server version is newer,
                // and then parse returns without calling initSuccess. Way 0, any other value, or a
                // version that is not newer all fall through to success.
                if (updateWay != 0) {
                    if (updateWay == 3) {
                        if (isVersionNewer(version, appVersion)) {
                            startUpdate(updateWay, updatePath, fileName);
                            return;
                        }
                    } else if (updateWay == 4) {
                        if (isVersionNewer(version, appVersion)) {
                            startUpdate(updateWay, updatePath, fileName);
                            return;
                        }
                    }
                }

                context.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        callBack.initSuccess();
                    }
                });


            } else {

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.initFail();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            callBack.initFail();
        }
    }

    /**
     * Opens UpdateActivity from the SDK context, passing the update way, the download path and the
     * target file name as extras.
     */
    private static void startUpdate(int updateWay, String updatePath, String fileName) {

        Intent intent = new Intent(SDKMeltevia.getInstance().getContext(), UpdateActivity.class);
        intent.putExtra("type", updateWay);
        intent.putExtra("updatePath", updatePath);
        intent.putExtra("fileName", fileName);
        SDKMeltevia.getInstance().getContext().startActivity(intent);

    }


    /**
     * 判断服务器版本是否高于本地版本
     *
     * @param serverVersion 服务器版本
     * @param appVersion    本地版本
     * @return 服务器版本更高时返回 true
     */
    public static boolean isVersionNewer(String serverVersion, String appVersion) {
        return DeviceUtil.isVersionNewer(serverVersion, appVersion);
    }

}
