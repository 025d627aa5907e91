/*
 * Runs on the Looper it is given and routes each message by its what code to a GSDKSystem
 * operation. It casts obj to the type that code expects: 0 IntPayload, 1 SdkTask, 2 to 4
 * SdkConfig, 6 SdkEvent, 7 SdkResult, 8 a boxed Integer platform code, while 5 needs no payload.
 * Messages are handled one at a time on that looper's thread.
 */
package com.tencent.gsdk.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.gsdk.utils.Logger;

final class MainHandler extends Handler {
    private GSDKSystem system;

    public MainHandler(GSDKSystem system, Looper looper) {
        super(looper);
        this.system = system;
    }

    @Override
    public final void handleMessage(Message message) {
        // A wrong obj type throws ClassCastException here; it is logged, and the looper goes on to
        // later messages.
        try {
            switch (message.what) {
                case 0 :
                    IntPayload payload = (IntPayload)message.obj;
                    GSDKSystem.access$4700(system, payload.value);
                    break;
                case 1 :
                    SdkTask task = (SdkTask)message.obj;
                    system.dispatch(system.taskQueue, task);
                    break;
                case 2 :
                    GSDKSystem.access$4900(system, (SdkConfig) message.obj);
                    break;
                case 3 :
                    GSDKSystem.access$4800(system, (SdkConfig) message.obj);
                    break;
                case 4 :
                    GSDKSystem.access$5000(system, (SdkConfig) message.obj);
                    break;
                case 5 :
                    system.flush();
                    break;
                case 6 :
                    SdkEvent event = (SdkEvent)message.obj;
                    GSDKSystem.access$4500(system, event);
                    break;
                case 7 :
                    SdkResult result = (SdkResult)message.obj;
                    GSDKSystem.access$4600(system, result);
                    break;
                case 8:
                    // Sent by ActivityLifecycleListener.onActivityStopped with the last recorded
                    // platform code.
                    GSDKSystem.switchPlatform((Integer) message.obj, true);
                    break;
                // Unknown codes are dropped silently.
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.error("MainHandler error:" + e.getMessage());
        }
    }
}
