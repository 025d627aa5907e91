/*
 * Share component whose only override passes social requests and their parameters to
 * PocketSDK.socialPlugin.
 */
package com.meltevia.integrate;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.sdk.PocketSDK;

public class PocketCShare extends PocketShareAdapter {
    @Override
    public void socialPlugin(Activity activity, SocialParams params) {
        PocketSDK.getInstance().socialPlugin(activity, params);
    }
}
