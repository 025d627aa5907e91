/*
 * Stores the game's callback objects, one per kind of event, so other code can fetch them later
 * through the getters. Nothing is checked: each setter replaces any earlier callback of that kind,
 * null included, and each getter returns whatever was last stored, or null if nothing was stored.
 */
package com.meltevia.integrate.manager2;

import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameInviteCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePariseCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.meltevia.integrate.callback.SocialCallBack;

public class CallBackHolder {
	
	private GameExitCallBack exitCallBack; //退出回调
	private GameInitCallBack initCallBack;//初始化回调
	
	private GameLoginCallBack loginCallBack; //登陆回调

	private SocialCallBack socialCallBack; //社交回调
	private GameInviteCallBack inviteCallBack;//邀请回调
	private GameShareCallBack shareCallBack; //分享回调
	private GamePariseCallBack pariseCallBack; //打赏回调
	private GameSubmitDataCallBack submitDataCallBack; //提交数据回调
	private BackPressedCallBack backPressedCallBack; //物理键返回回调
	private SDKSwitchCallBack switchCallBack; //切换账号回调
	/**
	 * Gets bindSuccess with a BindAccResult or bindFail with a message.
	 */
	private BindAccCallBack bindAccCallBack;
	
	/**
	 * Gets paySuccess, payFail or payCancel.
	 */
	private GamePayCallBack payCallBack;


	public BackPressedCallBack getBackPressedCallBack() {
		return backPressedCallBack;
	}

	public void setBackPressedCallBack(BackPressedCallBack backPressedCallBack) {
		this.backPressedCallBack = backPressedCallBack;
	}

	public void setBindAccCallBack(BindAccCallBack bindAccCallBack){
		this.bindAccCallBack = bindAccCallBack;
	}
	
	public void setExitCallBack(GameExitCallBack exitCallBack) {
		this.exitCallBack = exitCallBack;
	}

	public void setInitCallBack(GameInitCallBack initCallBack) {
		this.initCallBack = initCallBack;
	}


	public void setLoginCallBack(GameLoginCallBack loginCallBack) {
		this.loginCallBack = loginCallBack;
	}
	
	public void setPayCallBack(GamePayCallBack payCallBack) {
		this.payCallBack = payCallBack;
	}

	public void setSubmitDataCallBack(
			GameSubmitDataCallBack submitDataCallBack) {
		this.submitDataCallBack = submitDataCallBack;
	}

	public void setSwitchCallBack(SDKSwitchCallBack switchCallBack) {
		this.switchCallBack = switchCallBack;
	}

	public void setSocialCallBack(SocialCallBack socialCallBack) {
		this.socialCallBack = socialCallBack;
	}


	public SocialCallBack getSocialCallBack() {
		return socialCallBack;
	}

	/**
	 * The returned object reports initialization through initSuccess and initFail, and extra
	 * information through exInfoBack.
	 */
	public GameInitCallBack getInitCallBack() {
		return initCallBack;
	}

	public GameInviteCallBack getInviteCallBack() {
		return inviteCallBack;
	}

	/**
	 * loginSuccess receives a LoginResult; loginFail takes no argument.
	 */
	public GameLoginCallBack getLoginCallBack() {
		return loginCallBack;
	}

	public GamePariseCallBack getPariseCallBack() {
		return pariseCallBack;
	}

	public GamePayCallBack getPayCallBack() {
		return payCallBack;
	}

	public GameShareCallBack getShareCallBack() {
		return shareCallBack;
	}

	public GameSubmitDataCallBack getSubmitDataCallBack() {
		return submitDataCallBack;
	}

	public GameExitCallBack getExitCallBack() {
		return exitCallBack;
	}

	/**
	 * doSwitch is called on the returned object to signal an account switch.
	 */
	public SDKSwitchCallBack getSwitchCallBack() {
		return switchCallBack;
	}

	public BindAccCallBack getBindAccCallBack() {
		return bindAccCallBack;
	}
	
}
