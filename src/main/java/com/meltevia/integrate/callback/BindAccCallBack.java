/*
 * Reports an account-binding outcome: a BindAccResult on success, a message on failure.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.BindAccResult;

public interface BindAccCallBack {
	void bindSuccess(BindAccResult bindAccResult);
	void bindFail(String msg);
}
