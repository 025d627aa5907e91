/*
 * Reports SDK events as broadcasts with the action "com.meltevia.log.logbroad", each tagged by an
 * integer "type" extra: 1 init, 2 login, 3 pay, 4 submitted data, 5 resume, 6 pause. Only init
 * attaches extra data, through joinPublic. The other methods ignore their arguments and send the
 * type alone. Every method uses the SDK singleton's context, which must be set first.
 */
package com.meltevia.integrate.helper;

import android.content.Intent;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogPoints {
    public static void login(LoginResult result) {
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 2);
        SDKMeltevia.getInstance().getContext().sendBroadcast(intent);
    }

    public static void init() {
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 1);
        intent = joinPublic(intent);
        SDKMeltevia.getInstance().getContext().sendBroadcast(intent);
    }

    public static void submitData(SubmitExtraDataParams params) {
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 4);
        SDKMeltevia.getInstance().getContext().sendBroadcast(intent);
    }

    public static void pay(PayParams param) {
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 3);
        SDKMeltevia.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * Adds an "advs" string extra holding a JSON array with one object of channelId, appId and
     * appKey, for example [{"channelId":1,...}], and returns the same intent it was given. A
     * JSONException from put is only printed, so the array is still attached.
     */
    public static Intent joinPublic(Intent intent) {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("channelId", 1);
            object.put("appId", "YOUR_APP_ID");
            object.put("appKey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        array.put(object);
        intent.putExtra("advs", array.toString());
        return intent;
    }

    public static void onResume() {
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 5);
        SDKMeltevia.getInstance().getContext().sendBroadcast(intent);
    }

    public static void onPause() {
        Intent intent = new Intent("com.meltevia.log.logbroad");
        intent.putExtra("type", 6);
        SDKMeltevia.getInstance().getContext().sendBroadcast(intent);
    }
}
