/*
 * Receives initialization success or failure, plus an extra information string through exInfoBack.
 */
package com.meltevia.integrate.callback;

public interface GameInitCallBack {
	void initSuccess();
	void initFail();
	void exInfoBack(String exinfo);
}
