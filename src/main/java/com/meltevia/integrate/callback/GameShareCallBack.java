/*
 * Callback for a share's outcome: success, cancel or failure.
 */
package com.meltevia.integrate.callback;

/**
 * Description: <分享回调>
 */
public interface GameShareCallBack {

	void shareSuccess();

	void shareCancel();

	void shareFail();

}
