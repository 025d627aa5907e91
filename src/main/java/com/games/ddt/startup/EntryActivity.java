/*
 * Shows a landscape splash screen, loads the game's native libraries on a background thread, then
 * hands off to MainActivity. onCreate keeps the launching intent and starts tracking. The first
 * focus gain in onWindowFocusChanged starts a thread that runs loadLibrary and then posts message
 * 0 to MHandler. MHandler is built during construction on the main thread, so handleMessage runs
 * there: it starts MainActivity with the saved intent attached and finishes this activity.
 * MainActivity is started only after the loading attempt returns, whether or not each library
 * actually loaded.
 */
package com.games.ddt.startup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.garena.game.ddttw.R;
import com.getkeepsafe.relinker.ReLinker;
import com.meltevia.integrate.MelteviaSDK;

/**
 * 激活容器
 */
public class EntryActivity extends Activity {
    /**
     * Launching intent saved in onCreate and forwarded to MainActivity under the extra key
     * "otherIntent".
     */
    private Intent otherIntent;
    /**
     * Set on the first focus gain and never cleared, so the loader thread starts at most once per
     * activity instance.
     */
    private boolean loading;
    private MHandler handler = new MHandler(this);

    /**
     * 同步获取锁
     * 在初始化SDK之前初始化Jni库
     *
     * @param cont 上下文
     */
    public synchronized static void loadLibrary(Context cont) {
        // A non-null context selects the ReLinker path and a null one selects the plain
        // System.loadLibrary path. All three loaders are static synchronized on this class, so
        // concurrent callers load one after another. Anything thrown past them is dropped here.
        try {
            if (null != cont) {
                loadLibraryRelinkImpl(cont);
            } else {
                loadLibrarySysImpl();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 使用系统方式加载本地库
     */
    public synchronized static void loadLibrarySysImpl() {
        // Version-specific libraries are tried only from API 10 (GINGERBREAD_MR1) up, chosen by
        // SDK level. For example, API 19 takes anw.18 and no iomx library, because the iomx
        // branches stop at 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            try {
                if (Build.VERSION.SDK_INT <= 12) {
                    System.loadLibrary("anw.10");
                } else if (Build.VERSION.SDK_INT <= 13) {
                    System.loadLibrary("anw.13");
                } else if (Build.VERSION.SDK_INT <= 17) {
                    System.loadLibrary("anw.14");
                } else if (Build.VERSION.SDK_INT <= 20) {
                    System.loadLibrary("anw.18");
                } else {
                    System.loadLibrary("anw.21");
                }
            } catch (Throwable e) {
                Log.e("[ddt_log]", "loadLibrary failed: " + e.getMessage());
            }
            // A separate try, so a failed anw load does not stop the iomx load.
            try {
                if (Build.VERSION.SDK_INT <= 10) {
                    System.loadLibrary("iomx.10");
                } else if (Build.VERSION.SDK_INT <= 13) {
                    System.loadLibrary("iomx.13");
                } else if (Build.VERSION.SDK_INT <= 17) {
                    System.loadLibrary("iomx.14");
                }
            } catch (Throwable e) {
                Log.e("[ddt_log]", "loadLibrary failed: " + e.getMessage());
            }
        }

        // Shared libraries load in this fixed order inside one try, so the first failure skips
        // every library after it in the list.
        try {
            System.loadLibrary("compat.7");
            System.loadLibrary("vlc");
            System.loadLibrary("qianqisdk");
            System.loadLibrary("GCloudVoice");
            System.loadLibrary("yim");
            System.loadLibrary("abase");
            System.loadLibrary("TDataMaster");
            System.loadLibrary("gcloud");
            System.loadLibrary("tencentloc");
            System.loadLibrary("engine");
        } catch (Throwable e) {
            Log.e("[ddt_log]", "loadLibrary failed: " + e.getMessage());
        }
    }

    /**
     * similar with loadLibrarySysImpl
     */
    public synchronized static void loadLibraryRelinkImpl(Context cont) {
        // Same version selection and load order as loadLibrarySysImpl, but through ReLinker with
        // the given context; loadLibrary only calls this with a non-null context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            try {

                if (Build.VERSION.SDK_INT <= 12) {
                    ReLinker.loadLibrary(cont, "anw.10");
                } else if (Build.VERSION.SDK_INT <= 13) {
                    ReLinker.loadLibrary(cont, "anw.13");
                } else if (Build.VERSION.SDK_INT <= 17) {
                    ReLinker.loadLibrary(cont, "anw.14");
                } else if (Build.VERSION.SDK_INT <= 20) {
                    ReLinker.loadLibrary(cont, "anw.18");
                } else {
                    ReLinker.loadLibrary(cont, "anw.21");
                }
            } catch (Throwable e) {
                Log.e("[ddt_log]", "loadLibrary failed: " + e.getMessage());
            }

            try {
                if (Build.VERSION.SDK_INT <= 10) {
                    ReLinker.loadLibrary(cont, "iomx.10");
                } else if (Build.VERSION.SDK_INT <= 13) {
                    ReLinker.loadLibrary(cont, "iomx.13");
                } else if (Build.VERSION.SDK_INT <= 17) {
                    ReLinker.loadLibrary(cont, "iomx.14");
                }
            } catch (Throwable e) {
                Log.e("[ddt_log]", "loadLibrary failed: " + e.getMessage());
            }
        }

        try {
            ReLinker.loadLibrary(cont, "compat.7");
            ReLinker.loadLibrary(cont, "vlc");
            ReLinker.loadLibrary(cont, "qianqisdk");
            ReLinker.loadLibrary(cont, "GCloudVoice");
            ReLinker.loadLibrary(cont, "yim");
            ReLinker.loadLibrary(cont, "abase");
            ReLinker.loadLibrary(cont, "TDataMaster");
            ReLinker.loadLibrary(cont, "gcloud");
            ReLinker.loadLibrary(cont, "tencentloc");
            ReLinker.loadLibrary(cont, "engine");
        } catch (Throwable e) {
            Log.e("[ddt_log]", "loadLibrary failed: " + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MelteviaSDK.onCreate(this, savedInstanceState);

        setContentView(R.layout.activity_entry);
        // Kept so the handler can forward it once loading has finished.
        otherIntent = getIntent();
        //强制横屏游戏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppsFlyerLib.getInstance().startTracking(this.getApplication(), getResources().getString(R.string.dev_key));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs the first time focus is gained; regaining focus while loading starts nothing more.
        if (hasFocus && !loading) {
            loading = true;
            final Context activity = this;
            // Loading runs off the main thread, and completion is signalled by message 0 instead
            // of touching the activity from this thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EntryActivity.loadLibrary(activity);

                    handler.sendEmptyMessage(0);
                }
            }).start();
        }
    }

    /**
     * Empty override: back presses are ignored, so the splash cannot be left while libraries load.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Static nested handler holding the activity by reference; only message what 0 is acted on.
     */
    public static class MHandler extends Handler {
        private EntryActivity context;

        MHandler(EntryActivity context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Forwards the launching intent as a Parcelable extra, then finishes so the
                    // splash is not left under MainActivity on the back stack.
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("otherIntent", context.otherIntent);
                    context.startActivity(intent);
                    context.finish();
                    break;
                default:
                    break;
            }
        }
    }


}
