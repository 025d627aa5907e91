/*
 * Marks SDK events by sending one implicit broadcast action, "com.meltevia.log.logbroad", told
 * apart only by an integer "type" extra: 1 for the ads report, 2 for login, 3 for pay, 4 for extra
 * data, 5 for resume and 6 for pause. Each send goes through the activity that SDKManager holds,
 * so one must be set before any of these is called.
 */
package com.meltevia.integrate.helper;

import android.content.Intent;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.core.SDKManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogBroadcastHelper {
    /**
     * Puts a one-element JSON array string under the "advs" extra and returns the same Intent. A
     * JSONException while filling the object is only printed, leaving the element partly filled.
     */
    public static Intent addAdvsExtra(Intent intent){
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelId", 1);
            jsonObject.put("appId", "YOUR_ADV_APP_ID");
            jsonObject.put("appKey", "YOUR_ADV_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        intent.putExtra("advs", jsonArray.toString());
        return intent;
    }

    public static void sendAdvsLog(){
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 1);
        // Only type 1 carries the ads configuration; the other types send the type alone.
        intent = addAdvsExtra(intent);  //附带上广告的broadcast配置
        SDKManager.getInstance().getActivity().sendBroadcast(intent);
    }

    //login监控
    public static void logLogin(LoginResult loginResult) {
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 2);
        // Nothing from loginResult is added to the Intent; the receiver gets type 2 only.
        SDKManager.getInstance().getActivity().sendBroadcast(intent);
    }

    //pay监控
    public static void logPay(PayParams payParams) {
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 3);
        SDKManager.getInstance().getActivity().sendBroadcast(intent);
    }

    //submitExtraData监控
    public static void logSubmitExtraData(SubmitExtraDataParams submitExtraDataParams) {
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 4);
        SDKManager.getInstance().getActivity().sendBroadcast(intent);
    }

    public static void logResume() {
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 5);
        SDKManager.getInstance().getActivity().sendBroadcast(intent);
    }

    public static void logPause() {
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 6);
        SDKManager.getInstance().getActivity().sendBroadcast(intent);
    }

}
