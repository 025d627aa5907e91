// Stand-in for the platform SDK's plugin base: a plugin runs its action on an activity and
// publishes a result code, which is kept here for whoever started it.
package com.zalsabex.sdk.plugin;

import android.app.Activity;
import android.content.Intent;

public abstract class GGPlugin<S, T> {

    /** The last result this plugin published. */
    public volatile PluginResult published;

    public abstract String getId();

    public abstract Integer getRequestCode();

    protected abstract void executeAction(Activity activity, S data);

    public boolean onActivityResult(Activity activity, int resultCode, Intent data) {
        return false;
    }

    public boolean embedInActivity() {
        return true;
    }

    protected void publishResult(Activity activity, int code) {
        publishResult(activity, code, "");
    }

    protected void publishResult(Activity activity, int code, String message) {
        published = new PluginResult(code, message);
    }
}
