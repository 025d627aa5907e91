// Stand-in for the platform SDK's friend list plugin: it asks the platform's web API, at the
// subclass's address, for the friends of the current session's account and publishes the code
// that the answer gives.
package com.zalsabex.sdk.plugin.impl.friends;

import android.app.Activity;

import com.zalsabex.sdk.GGLoginSession;
import com.garena.pay.android.GGErrorCode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

public abstract class GetUserFriendIDList extends BaseLoadGroupPlugin<Void, JSONObject> {

    @Override
    protected void executeAction(final Activity activity, Void data) {
        final GGLoginSession session = GGLoginSession.getCurrentSession();
        if (session == null) {
            publishResult(activity, GGErrorCode.ERROR_IN_PARAMS.getCode());
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject response = null;
                try {
                    URL url = new URL(getUri() + "?access_token=" + session.getTokenValue().getAuthToken());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
                    StringBuilder text = new StringBuilder();
                    for (String line; (line = reader.readLine()) != null; ) {
                        text.append(line);
                    }
                    reader.close();
                    response = new JSONObject(text.toString());
                } catch (Exception e) {
                    response = null;
                }
                publishResult(activity, getResponseCode(response).getCode());
            }
        }).start();
    }
}
