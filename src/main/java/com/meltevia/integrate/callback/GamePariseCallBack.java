/*
 * Callback for the outcome of a parise request: success, cancel or failure.
 */
package com.meltevia.integrate.callback;

/**
 * Description: <点赞回调>
 */
public interface GamePariseCallBack {

	void pariseSuccess();

	void pariseCancel();

	void pariseFail();

}
