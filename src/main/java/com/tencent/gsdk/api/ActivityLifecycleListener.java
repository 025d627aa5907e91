/*
 * Receives application-wide activity lifecycle callbacks for the SDK; all but one only log. When
 * an activity stops, it takes the most recently recorded platform code from GSDKSystem's shared
 * history and posts it to the system's main handler as message 8, which MainHandler turns into
 * GSDKSystem.switchPlatform(code, true). This happens only if monitoring is enabled and no switch
 * is in progress.
 */
package com.tencent.gsdk.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Message;

import com.tencent.gsdk.utils.Logger;

/**
 * 监听Activity生命周期
 */
final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Supplies mainHandler, the target of the stop-time platform message.
     */
    private GSDKSystem system;

    ActivityLifecycleListener(GSDKSystem system) {
        this.system = system;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Logger.info("onActivityCreated");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Logger.info("onActivityStarted");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Logger.info("onActivityResumed");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Logger.info("onActivityPaused");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Logger.info("onActivitySaveInstanceState");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Logger.info("onActivityStopped");
        //把最近一次记录的平台交给主线程处理
        if (GSDKSystem.platformHistory != null && GSDKSystem.platformHistory.size() != 0
                && GSDKSystem.monitoringEnabled && !GSDKSystem.switchInProgress) {
            // The last entry in the history is the most recent platform.
            int platformCode = (Integer) GSDKSystem.platformHistory.get(GSDKSystem.platformHistory.size() -1);
            try {
                // A code that maps to SwitchPlatform, or a missing handler, sends nothing; any
                // exception from the lookup or the send is logged and swallowed.
                if (PlatformType.fromCode(platformCode) != PlatformType.SwitchPlatform && system.mainHandler != null) {
                    Message message = Message.obtain();
                    message.obj = platformCode;
                    // Must match case 8 in MainHandler, which reads obj back as an Integer.
                    message.what = 8;
                    system.mainHandler.sendMessage(message);
                }
            } catch (Exception e) {
                Logger.error("gsdk onActivityStopped enum error:" + e.getMessage());
            }

        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Logger.info("onActivityDestroyed");
    }
}
