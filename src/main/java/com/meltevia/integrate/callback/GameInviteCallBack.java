/*
 * Callback for an invite's outcome: success, cancel or failure.
 */
package com.meltevia.integrate.callback;

/**
 * Description: <邀请回调>
 */
public interface GameInviteCallBack {

	void inviteSuccess();

	void inviteCancel();

	void inviteFail();

}
