/*
 * Supplies a default activity lifecycle listener: most callbacks are empty so a subclass overrides
 * only what it needs, onResume and onPause feed the log broadcast helper, and back presses take
 * one of two paths. backPressed hands the event to the callback held by SDKManager, passing 0,
 * when one is set. The deprecated onBackPressed instead shows a one-item confirmation dialog on
 * SDKManager's current activity. Confirming in it exits, finishes the activity and kills the
 * process; cancelling only closes the dialog.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltevia.integrate.callback.IActivityListener;
import com.meltevia.integrate.core.SDKManager;
import com.meltevia.integrate.helper.LogBroadcastHelper;
import com.meltevia.integrate.choose.ChooseListener;
import com.meltevia.integrate.loginway.LoginWayDialog;
import com.meltevia.integrate.util2.ResourceIds;

public abstract class ActivityListenerAdapter implements IActivityListener {

    /**
     * Reassigned on every onBackPressed call; the touch listeners read it only when a touch ends,
     * so they dismiss the dialog most recently created.
     */
    LoginWayDialog quitDialog;

    @Override
    public void backPressed() {
        if (SDKManager.getInstance().getBackPressedCallBack() != null) {
            // Guarded so a game that never registered a back-press callback gets no call at all.
            SDKManager.getInstance().getBackPressedCallBack().backPressedCallback(0);
        }
    }

    /**
     * 监听返回操作，若不想使用默认返回执行，可自行重载该方法
     */
    @Override
    @Deprecated
    public void onBackPressed(){
        // A new dialog is built on each press; the previous one is no longer reachable through the
        // field.
        quitDialog = LoginWayDialog.create(SDKManager.getInstance().getActivity());
        quitDialog.initItems(new ChooseListener() {
            @Override
            public String onCreateItem(final Context context) {
                return "pack_view";
            }

            @Override
            public int onItemCount() {
                return 1;
            }

            // Taps on the item do nothing here; the confirm and cancel actions come from the touch
            // listeners set up in onModifyItem.
            @Override
            public void onItemClick(final Context context, int position) {

            }

            @Override
            public void onModifyItem(final Context context, View v, int position) {
                // Views are looked up by resource name through ResourceIds, so the item view must
                // contain all six ids; each result is used below without a null check.
                LinearLayout cfgLayout = v.findViewById(ResourceIds.getResourceId(context, "logout_back_config"));
                LinearLayout canLayout = v.findViewById(ResourceIds.getResourceId(context, "logout_back_cancel"));
                TextView cfgTxt = v.findViewById(ResourceIds.getResourceId(context, "logout_tips_config"));
                TextView canTxt = v.findViewById(ResourceIds.getResourceId(context, "logout_tips_cancel"));
                TextView msgTxt = v.findViewById(ResourceIds.getResourceId(context, "logout_txt"));
                TextView tlabel = v.findViewById(ResourceIds.getResourceId(context, "logout_title"));
                // Confirm gets the weixin_btn background and cancel the qq_btn one; every label
                // comes from string resources, so the wording is set in resources, not here.
                cfgLayout.setBackgroundResource(ResourceIds.getDrawableId(context, "weixin_btn"));
                cfgTxt.setText(ResourceIds.getStringId(context, "back_config"));
                canLayout.setBackgroundResource(ResourceIds.getDrawableId(context, "qq_btn"));
                canTxt.setText(ResourceIds.getStringId(context, "back_cancel"));
                msgTxt.setText(ResourceIds.getStringId(context, "back_content"));
                tlabel.setText(ResourceIds.getStringId(context, "back_title"));
                // A touch listener is used instead of a click listener: a press dims the button to
                // half opacity, a release restores it and acts, and a cancelled gesture restores
                // it without acting.
                cfgLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setAlpha(0.5F);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setAlpha(1.0F);
                            // No exit callback is passed. Once the activity is finished, killing
                            // this app's own pid ends the process at once, so nothing posted after
                            // this point runs.
                            quitDialog.dismiss();
                            // 确定事件接口
                            SDKManager.getInstance().exit(SDKManager.getInstance().getActivity(), null);
                            SDKManager.getInstance().getActivity().finish();
                            Process.killProcess(Process.myPid());
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            v.setAlpha(1.0F);
                        }
                        // Returning true on ACTION_DOWN consumes the gesture, which is what lets
                        // this listener receive the matching ACTION_UP or ACTION_CANCEL.
                        return true;
                    }
                });
                canLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setAlpha(0.5F);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setAlpha(1.0F);
                            // Cancel only closes the dialog; the game keeps running.
                            quitDialog.dismiss();
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            v.setAlpha(1.0F);
                        }
                        return true;
                    }
                });

            }
        });
        quitDialog.setTouchEnabled(false);
        quitDialog.show();
    }

    @Override
    public void onResume() {
        // Subclasses that override onResume or onPause should call super, or these log events stop
        // being sent.
        LogBroadcastHelper.logResume();
    }

    /**
     * The remaining callbacks are no-ops that a channel subclass may override.
     */
    @Override
    public void onRestart() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
        LogBroadcastHelper.logPause();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

}
