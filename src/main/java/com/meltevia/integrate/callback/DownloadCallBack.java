/*
 * Callback reporting download progress together with the current speed.
 */
package com.meltevia.integrate.callback;

/**
 * Description: <下载进度回调>
 */
public interface DownloadCallBack {

	void onProgress(int progress, double speed);

}
