package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.LoginResult;

/**
 * Description: <游戏登入回调>
 */
public interface GameLoginCallBack {

	/**
	 * <登入成功>
	 */
	void loginSuccess(LoginResult result);

	/**
	 * <登入失败>
	 */
	void loginFail();

}
