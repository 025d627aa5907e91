/*
 * Callback for a social action: its code, plus a message on failure.
 */
package com.meltevia.integrate.callback;

/**
 * Description: <社交回调>
 */
public interface SocialCallBack {

	void socialSuccess(int code);

	void socialFail(int code, String msg);

}
