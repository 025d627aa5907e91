/*
 * Hosts the Cocos2d-x game and relays its Android lifecycle to the GCloud singleton. The native
 * libraries load once, when the class is first initialized, before any instance's onCreate runs.
 * onCreate asks for phone-state and storage permissions the app does not yet hold, then
 * initializes GCloud and finishes the activity if initialize returns false. Most later callbacks
 * call the superclass first and then forward to GCloud.Instance, logging instead of rethrowing any
 * exception from either call. Permission answers arrive in onRequestPermissionsResult, which only
 * logs them.
 */
package com.tencent.gcloud.cocos;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.tencent.gcloud.GCloud;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GCloudPlayerActivity extends Cocos2dxActivity {
    private static final String tag = "GCloudPlayerActivity";

    static {
        // Loaded in the listed order, each by its short name; a missing library fails class
        // initialization, so the activity cannot be created.
        System.loadLibrary("abase");
        System.loadLibrary("TDataMaster");
        System.loadLibrary("gcloud");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(tag, "GCloudPlayerActivity onCreate1");

        // Only these two permissions are requested; the list is rebuilt on every onCreate, so they
        // are checked again after each recreation.
        List<String> permissionNeeds = new ArrayList<>();
        permissionNeeds.add(Manifest.permission.READ_PHONE_STATE);
        permissionNeeds.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The request is asynchronous, so GCloud initialization below goes ahead without waiting
        // for the user's answer.
        RequestPermission(this, permissionNeeds, REQUEST_CODE_ASK_PERMISSION);

        GCloud gCloud = GCloud.Instance;
        // On false the activity finishes, but onCreate itself still returns normally, as nothing
        // follows this check.
        if (!gCloud.initialize(this)) {
            Log.i(tag, "Warning!Reduplicate game activity was detected.Activity will finish immediately.");
            finish();
        }
    }

    /**
     * Narrows the list to permissions not yet granted and requests only those. A null activity or
     * list is a no-op, and null entries are skipped. For example, if READ_PHONE_STATE is already
     * granted and storage is not, only READ_EXTERNAL_STORAGE is requested.
     */
    private void RequestPermission(Activity activity, List<String> permissionNeeds, int permissionCode) {
        if (activity == null || permissionNeeds == null)
            return;
        //动态申请权限
        List<String> permissionDenies = new ArrayList<>(); // 尚未授予的权限
        for (int j = 0; j < permissionNeeds.size(); j++) {
            String permission = permissionNeeds.get(j);
            // The check uses the application context, so it reflects permissions granted to the
            // app as a whole.
            if (permission != null && ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionDenies.add(permission);
            }
        }

        // When everything is already granted, nothing is requested and onRequestPermissionsResult
        // is not called.
        if (permissionDenies.size() > 0) {
            // 通过requestPermissions方法对权限进行申请
            ActivityCompat.requestPermissions(activity, permissionDenies.toArray(new String[permissionDenies.size()]), permissionCode);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // If super.onNewIntent throws, GCloud never sees the intent; the same super-then-GCloud
        // order and catch-all apply to the lifecycle callbacks below.
        try {
            super.onNewIntent(intent);
            GCloud.Instance.onNewIntent(intent);
        } catch (Exception e) {
            Log.w("Exception", "onNewIntent Exception:" + e.toString());
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            GCloud.Instance.onPause();
        } catch (Exception e) {
            Log.w("Exception", "onPause Exception:" + e.toString());
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            GCloud.Instance.onResume();
        } catch (Exception e) {
            Log.w("Exception", "onResume Exception:" + e.toString());
        }
    }

    @Override
    protected void onRestart() {
        try {
            super.onRestart();
            GCloud.Instance.onRestart();
        } catch (Exception e) {
            Log.w("Exception", "onDestroy Exception:" + e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            GCloud.Instance.onDestroy();
        } catch (Exception e) {
            Log.w("Exception", "onDestroy Exception:" + e.toString());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            // Only the superclass handles this; GCloud is not told about configuration changes.
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            Log.w( "Exception", "onConfigurationChanged Exception:" + e.toString());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // Only the superclass saves state; GCloud is not involved.
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            Log.w("Exception", "onSaveInstanceState Exception:" + e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            GCloud.Instance.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            Log.w("Exception", "onActivityResult Exception:" + e.toString());
        }
    }

    //一个标识，静态变量
    private final static int REQUEST_CODE_ASK_PERMISSION = 102;

    //监听权限申请结果回调函数
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass is called first for every request code, so Cocos2d-x still sees results
        // that are not ours.
        Log.i(tag, "onRequestPermissionsResult: " + requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSION: {
                // An empty permissions or results array is logged as an error, and nothing
                // per-permission is reported.
                if (permissions.length > 0 && grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        // The index check guards against a results array shorter than permissions;
                        // any entry without a result is logged as denied.
                        if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.i(tag, "onRequestPermissionsResult: " + permissions[i] + " Granted!");
                        } else {
                            Log.i(tag, "onRequestPermissionsResult: " + permissions[i] + " Denied!");
                        }
                    }
                } else {
                    Log.e(tag, "onRequestPermissionsResult: permissions or grantResults is empty");
                }
                break;
            }
        }
    }

    protected GCloudPlayerActivity(){}
}
