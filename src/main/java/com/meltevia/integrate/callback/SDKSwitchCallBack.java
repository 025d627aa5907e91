package com.meltevia.integrate.callback;

/**
 * Description: <账号切换回调>
 */
public interface SDKSwitchCallBack {

	/**
	 * <切换账号>
	 */
	void doSwitch();

}
