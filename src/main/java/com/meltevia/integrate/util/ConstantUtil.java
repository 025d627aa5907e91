/*
 * Holds the shared log tag plus int codes for callback request types and for channel types.
 */
package com.meltevia.integrate.util;

/**
 * 常量类
 */
public class ConstantUtil {
	public static final String TAG = "INTEGRATESDK";
	// 回调出来的请求类型
	public static final int TYPE_USER = 0;// 登录
	public static final int TYPE_PAY = 1;// 支付
	public static final int TYPE_SHARE = 2;// 分享
	public static final int TYPE_LIFECYCLE = 3;
	//渠道类型
	public static final int APP_BAIDU=1001;
	public static final int APP_UC=1002;
}
