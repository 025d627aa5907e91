/*
 * Shows an update prompt as a one-item ChooseView that cannot be dismissed from outside, built
 * from layout views that are looked up by name. Confirm closes the prompt, opens a progress dialog
 * and downloads the package through FileDownload, then starts installation when progress reports
 * 100. Cancel, which is hidden when type is 4, closes the host activity and reports initSuccess to
 * the given callback. The dialog, progress bar and text fields are filled by showDownloadDialog
 * and later updated by the download's progress callback.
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
import com.meltevia.integrate.choose.ChooseView;
import com.meltevia.integrate.network.FileDownload;
import com.meltevia.integrate.util2.ResourceIds;

/**
 * 更新页面
 */
public class UpdateManager {
    /**
     * An Activity rather than a plain Context, because the code calls runOnUiThread and finish on
     * it.
     */
    private Activity context;
    // 下载对话框
    private Dialog mDownloadDialog;
    private ProgressBar mProgress;
    private TextView mTextView;
    private FileDownload download;

    public UpdateManager(Activity context) {
        this.context = context;
    }

    // type为4强制更新
    public void showUpdateView(final int type, final String url, final String fileName, final GameInitCallBack callBack) {
        // The listener below always reports exactly one item, so the prompt is a single content
        // view whose buttons do all the work.
        final ChooseView chooseView = ChooseView.create(context);
        chooseView.setChooseListener(new ChooseListener() {

            @Override
            public int onItemCount() {
                return 1;
            }

            @Override
            public String onCreateItem(Context context) {
                return "pack_view";
            }

            @Override
            public void onModifyItem(final Context context, View contentView, int position) {
                // 取消与确定
                LinearLayout layout_config = contentView.findViewById(ResourceIds
                        .getResourceId(context, "logout_back_config"));
                LinearLayout layout_cancel = contentView.findViewById(ResourceIds
                        .getResourceId(context, "logout_back_cancel"));

                TextView txt_config = contentView.findViewById(ResourceIds
                        .getResourceId(context, "logout_tips_config"));
                TextView txt_cancel = contentView.findViewById(ResourceIds
                        .getResourceId(context, "logout_tips_cancel"));

                TextView txt_content = contentView.findViewById(ResourceIds
                        .getResourceId(context, "logout_txt"));
                TextView txt_title = contentView.findViewById(ResourceIds
                        .getResourceId(context, "logout_title"));
                
                layout_config.setBackgroundResource(ResourceIds.getDrawableId(context, "weixin_btn"));
                txt_config.setText(ResourceIds.getStringId(context, "update_confirm"));

                layout_cancel.setBackgroundResource(ResourceIds.getDrawableId(context, "qq_btn"));
                txt_cancel.setText(ResourceIds.getStringId(context, "update_cancel"));
                
                txt_content.setText(ResourceIds.getStringId(context, "update_content"));
                txt_title.setText(ResourceIds.getStringId(context, "back_title"));

                // With type 4 only the confirm button stays visible. Since the view also cannot be
                // cancelled, downloading is the only way forward.
                if (type == 4) {
                    layout_cancel.setVisibility(View.GONE);
                }

                // A raw touch listener is used in place of a click listener. DOWN dims the button
                // to half opacity, UP restores it and acts, and CANCEL restores it without acting.
                // Returning true claims the whole gesture so the UP event arrives here.
                layout_config.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setAlpha(0.5f);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setAlpha(1.0f);
                            chooseView.dismiss();
                            // The download is started only after the prompt has been dismissed.
                            downloadApk(url, fileName);
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            v.setAlpha(1.0f);
                        }
                        return true;
                    }
                });

                layout_cancel.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setAlpha(0.5f);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setAlpha(1.0f);
                            chooseView.dismiss();
                            // The host activity is finished before the init callback runs. Touch
                            // events arrive on the UI thread, so runOnUiThread below runs the
                            // callback at once rather than queueing it. The cast assumes the
                            // context ChooseView passes in is an Activity.
                            UpdateManager.this.context.finish();

                            ((Activity) context).runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    callBack.initSuccess();
                                }
                            });

                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            v.setAlpha(1.0f);
                        }
                        return true;
                    }
                });

            }

            @Override
            public void onItemClick(Context context, int position) {
            }
        });
        // Item clicks are turned off, and onItemClick above is empty, so only the two buttons
        // respond.
        chooseView.setItemClickEnable(false);
        // 是否可以取消（可以通过实体外按键）
        chooseView.setCancelable(false);
        chooseView.show();
    }
    
    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog() {
        // 构造软件下载对话框
        mDownloadDialog = new Dialog(context, ResourceIds.getStyleId(context, "Dialog_Fullscreen"));
        // 给下载对话框增加进度条
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, then set as the dialog's whole content.
        View v = inflater.inflate(ResourceIds.getLayoutId(context, "softupdate_progress"), null);
        mDownloadDialog.setContentView(v);

        // These fields are filled here and read later by the progress callback in downloadApk, so
        // that callback depends on this dialog having been built.
        mProgress = v.findViewById(ResourceIds.getResourceId(context, "update_progress"));
        mTextView = v.findViewById(ResourceIds.getResourceId(context, "txt_progress"));
        mDownloadDialog.setTitle(context.getString(ResourceIds.getStringId(context, "update_doing")));
        // Starts at "0%" because the text is only updated when the download reports progress.
        mTextView.setText("0%");
        // 是否可以取消
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.show();
    }

    /**
     * 下载apk文件
     */
    private void downloadApk(String url, String fileName) {
        // 显示下载对话框
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 增加更新对话框
                showDownloadDialog();
            }
        });
        // Held in a field so that the progress callback can call installApk on this same instance.
        download = new FileDownload(context);
        // The download is always saved under the fixed name update_temp.apk.
        download.download(url, "update_temp.apk", new DownloadCallBack() {

            @Override
            public void onProgress(int current, double speed) {
                // current is a whole percentage: a report of 42 shows "42%" and moves the bar to
                // 42.
                mTextView.setText(current + "%");
                mProgress.setProgress(current);
                // Reaching exactly 100 closes the dialog and starts installation of the downloaded
                // file.
                if (current == 100) {
                    mDownloadDialog.dismiss();
                    download.installApk();
                }
            }
        });
    }

}
