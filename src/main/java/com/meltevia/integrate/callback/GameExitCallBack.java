/*
 * Callback told whether leaving the game was confirmed or cancelled.
 */
package com.meltevia.integrate.callback;

/**
 * Description: <游戏退出回调>
 */
public interface GameExitCallBack {

	void didExit();

	void cancelExit();

}
