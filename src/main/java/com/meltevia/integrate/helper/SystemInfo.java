/*
 * Takes a one-time snapshot of device details: the model, an OS string, and the device id, MAC
 * address and Android id from DeviceUtil. All of them are read in the constructor and then exposed
 * through getters, so they are never refreshed for the life of the object.
 */
package com.meltevia.integrate.helper;

import android.content.Context;
import android.os.Build;

import com.meltevia.integrate.core.SDKManager;
import com.meltevia.integrate.util2.DeviceUtil;

public class SystemInfo {
    private String model;
    private String osVersion;
    private String deviceId;
    private String macAddress;
    private String androidId;
    private Context context;

    public SystemInfo() {
        // The no-argument form borrows the activity held by SDKManager, so that activity must be
        // set before this constructor runs.
        this.context = SDKManager.getInstance().getActivity();
        model = Build.MODEL;
        // No separator is added, so a release of "10" becomes "android10".
        osVersion = "android" + Build.VERSION.RELEASE;
        deviceId = DeviceUtil.getDeviceId(context);
        macAddress = DeviceUtil.getMacAddress(context);
        androidId = DeviceUtil.getAndroidId(context);
    }

    public SystemInfo(Context context) {
        this.context = context;
        model = Build.MODEL;
        osVersion = "android" + Build.VERSION.RELEASE;
        deviceId = DeviceUtil.getDeviceId(context);
        macAddress = DeviceUtil.getMacAddress(context);
        androidId = DeviceUtil.getAndroidId(context);
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getAndroidId() {
        return androidId;
    }
}
