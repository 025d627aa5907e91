/*
 * Drives the in-app update flow for one activity. showUpdateView offers update or cancel in a
 * LoginWayDialog that cannot be dismissed, and choosing update starts a download with a progress
 * dialog that hands the finished APK to the installer. The progress views are fields assigned in
 * showProgressDialog and read by the download callback, so that dialog must exist before progress
 * arrives. In forced mode 4 only the update button is shown; cancelling in other modes finishes
 * the activity and reports init success to the given callback.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltevia.integrate.callback.DownloadCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.choose.ChooseListener;
import com.meltevia.integrate.loginway.LoginWayDialog;
import com.meltevia.integrate.net.Downloader;
import com.meltevia.integrate.util2.ResourceIds;

public class UpdateDialogHelper {
    private Activity activity;
    private ProgressBar progressBar;
    private TextView progressText;
    private Dialog progressDialog;
    private Downloader downloader;

    public UpdateDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * A full-screen dialog that cannot be cancelled, built from the softupdate_progress layout. It
     * starts at "0%" and is dismissed only by the download callback when progress reaches 100.
     */
    private void showProgressDialog() {
        progressDialog = new Dialog(activity, ResourceIds.getStyleId(activity, "Dialog_Fullscreen"));
        View view = LayoutInflater.from(activity).inflate(ResourceIds.getLayoutId(activity, "softupdate_progress"), null);
        progressDialog.setContentView(view);
        progressBar = view.findViewById(ResourceIds.getResourceId(activity, "update_progress"));
        progressText = view.findViewById(ResourceIds.getResourceId(activity, "txt_progress"));
        progressDialog.setTitle(activity.getString(ResourceIds.getStringId(activity, "update_doing")));
        progressText.setText("0%");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void downloadUpdate(String updatePath, String fileName) {
        //显示进度条对话框,并开始下载
        activity.runOnUiThread(new Runnable() {
            // The dialog is created on the UI thread, while the download below starts right after
            // posting, without waiting for it.
            @Override
            public void run() {
                showProgressDialog();
            }
        });
        downloader = new Downloader(activity);
        // The download is always saved under the name "update_temp.apk".
        downloader.start(updatePath, "update_temp.apk", new DownloadCallBack() {
            @Override
            public void onProgress(int progress, double speed) {
                progressText.setText(progress + "%");
                progressBar.setProgress(progress);
                // Progress is used as a percentage for both the text and the bar; reaching exactly
                // 100 closes the dialog and starts installApk.
                if (progress == 100) {
                    progressDialog.dismiss();
                    downloader.installApk();
                }

            }
        });
    }

    public void showUpdateView(final int updateWay, final String updatePath, final String fileName, final GameInitCallBack callBack) {
        // The dialog shows a single item inflated from "pack_view", whose view ids carry logout
        // names; onModifyItem rewires those views as the update prompt.
        final LoginWayDialog dialog = LoginWayDialog.create(activity);
        dialog.initItems(new ChooseListener() {
            @Override
            public int onItemCount() {
                return 1;
            }

            @Override
            public String onCreateItem(Context context) {
                return "pack_view";
            }

            @Override
            public void onModifyItem(final Context context, View view, int position) {
                LinearLayout viewUpdateBtn = view.findViewById(ResourceIds.getResourceId(context, "logout_back_config"));
                LinearLayout viewCancelBtn = view.findViewById(ResourceIds.getResourceId(context, "logout_back_cancel"));
                TextView viewUpdateText = view.findViewById(ResourceIds.getResourceId(context, "logout_tips_config"));
                TextView viewCancelText = view.findViewById(ResourceIds.getResourceId(context, "logout_tips_cancel"));
                TextView viewTips = view.findViewById(ResourceIds.getResourceId(context, "logout_txt"));
                TextView viewTitle = view.findViewById(ResourceIds.getResourceId(context, "logout_title"));
                viewUpdateBtn.setBackgroundResource(ResourceIds.getDrawableId(context, "weixin_btn"));
                viewUpdateText.setText(ResourceIds.getStringId(context, "update_confirm"));
                viewCancelBtn.setBackgroundResource(ResourceIds.getDrawableId(context, "qq_btn"));
                viewCancelText.setText(ResourceIds.getStringId(context, "update_cancel"));
                viewTips.setText(ResourceIds.getStringId(context, "update_content"));
                viewTitle.setText(ResourceIds.getStringId(context, "back_title"));
                // A forced update hides cancel, so the only way forward is the download.
                if (updateWay == 4) {//强制更新隐藏取消按钮
                    viewCancelBtn.setVisibility(View.GONE);
                }
                // Returning true consumes every event. The button dims to half alpha on press,
                // restores on release or cancel, and acts only on ACTION_UP.
                viewUpdateBtn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setAlpha(0.5f);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setAlpha(1f);
                            dialog.dismiss();
                            downloadUpdate(updatePath, fileName);
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            v.setAlpha(1f);
                        }
                        return true;
                    }
                });
                viewCancelBtn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setAlpha(0.5f);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setAlpha(1f);
                            dialog.dismiss();
                            // The hosting activity is finished first, then initSuccess is posted
                            // through the dialog context, which has to be an Activity for this
                            // cast.
                            activity.finish();
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.initSuccess();
                                }
                            });
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            v.setAlpha(1f);
                        }
                        return true;
                    }
                });
            }

            @Override
            public void onItemClick(Context context, int position) {

            }
        });
        dialog.setTouchEnabled(false);
        // Together with the disabled touch above, this keeps the back key from closing the prompt,
        // so one of the buttons has to be used.
        dialog.setCancelable(false);
        dialog.show();
    }
}
