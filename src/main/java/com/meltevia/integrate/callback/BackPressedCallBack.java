/*
 * Callback receiving the int result code of a back-key request.
 */
package com.meltevia.integrate.callback;

/**
 * Description: <返回键回调>
 */
public interface BackPressedCallBack {

	void backPressedCallback(int code);

}
