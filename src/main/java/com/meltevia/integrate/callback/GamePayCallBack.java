package com.meltevia.integrate.callback;

/**
 * Description: <游戏支付回调>
 */
public interface GamePayCallBack {

	/**
	 * <支付成功>
	 */
	void paySuccess();

	/**
	 * <支付失败>
	 */
	void payFail();

	/**
	 * <支付取消>
	 */
	void payCancel();

}
