/*
 * Captures a device's identity values once, at construction: the model, an "android"-prefixed OS
 * release string, and the device number, MAC address and Android ID read through DeviceUtil from a
 * Context. The getters only return these stored values and never re-read them.
 */
package com.meltevia.integrate.helper;

import android.content.Context;
import android.os.Build;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.util2.DeviceUtil;

public class DeviceInfo {

    private String model;//型号
    private String operatorOs;//手机系统 Andriod版本
    private String deviceNo;//设备号
    private String localMac;//本地mac
    private String androidId;//安卓id
    private Context context;

    /**
     * Takes the context from the SDK singleton, so SDKMeltevia must already hold a context before
     * this constructor runs.
     */
    public DeviceInfo() {
        this.context = SDKMeltevia.getInstance().getContext();
        this.model = Build.MODEL;
        // For example, release "11" becomes "android11", with no separator.
        this.operatorOs = "android" + Build.VERSION.RELEASE;
        this.deviceNo = DeviceUtil.getDeviceId(context);
        this.localMac = DeviceUtil.getMacAddress(context);
        this.androidId = DeviceUtil.getAndroidId(context);
    }

    public DeviceInfo(Context context) {
        this.context = context;
        this.model = Build.MODEL;
        this.operatorOs = "android" + Build.VERSION.RELEASE;
        this.deviceNo = DeviceUtil.getDeviceId(context);
        this.localMac = DeviceUtil.getMacAddress(context);
        this.androidId = DeviceUtil.getAndroidId(context);
    }

    public String getModel() {
        return model;
    }

    public String getOperatorOs() {
        return operatorOs;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getLocalMac() {
        return localMac;
    }

    public String getAndroidId() {
        return androidId;
    }
}
