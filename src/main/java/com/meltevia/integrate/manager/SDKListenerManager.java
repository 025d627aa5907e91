/*
 * Keeps the callbacks the game registers, one slot per kind: back key, the combined social entry,
 * init, login, invite, pay, like, share, role data submission, exit, account switch and account
 * binding. Each setter replaces whatever its slot held, so only the last listener of a kind is
 * kept. Each getter returns null until its setter has run. The class only stores these references
 * and invokes none of them itself.
 */
package com.meltevia.integrate.manager;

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

/**
 * Plain fields with no null checks or locking; code that fires a callback has to test the getter's
 * result for null first.
 */
public class SDKListenerManager {
    private BackPressedCallBack backPressedCallBack;//sdk返回键监听
    private SocialCallBack socialCallBack;//登录、邀请、分享回调
    private GameInitCallBack initCallBack;//初始化回调
    private GameLoginCallBack loginCallBack;//登录回调
    private GameInviteCallBack inviteCallBack;//邀请回调
    private GamePayCallBack payCallBack;//支付回调
    private GamePariseCallBack pariseCallBack;//点赞回调
    private GameShareCallBack shareCallBack;//分享回调
    private GameSubmitDataCallBack submitDataCallBack;//角色信息提交回调
    private GameExitCallBack exitCallBack;//游戏退出回调
    private SDKSwitchCallBack switchCallBack;//游戏切换账号
    private BindAccCallBack bindAccCallBack;//游戏绑定账号

    /**
     * 返回键监听
     */
    public BackPressedCallBack getBackPressedCallBack() {
        return backPressedCallBack;
    }

    public void setBackPressedCallBack(BackPressedCallBack backPressedCallBack) {
        this.backPressedCallBack = backPressedCallBack;
    }

    /**
     * 登录、分享、邀请回调接口
     */
    public SocialCallBack getSocialCallBack() {
        // This social slot is separate from the login, invite and share slots; setting one leaves
        // the others as they were.
        return socialCallBack;
    }

    public void setSocialCallBack(SocialCallBack socialCallBack) {
        this.socialCallBack = socialCallBack;
    }


    public GameInitCallBack getInitCallBack() {
        return initCallBack;
    }

    /**
     * Passing null clears the slot; no setter here rejects null.
     */
    public void setInitCallBack(GameInitCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }

    public GameInviteCallBack getInviteCallBack() {
        return inviteCallBack;
    }

    public void setInviteCallBack(GameInviteCallBack inviteCallBack) {
        this.inviteCallBack = inviteCallBack;
    }

    /**
     * The login slot holds a GameLoginCallBack, a different type from the SocialCallBack that also
     * covers login.
     */
    public GameLoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(GameLoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public GamePariseCallBack getPariseCallBack() {
        return pariseCallBack;
    }

    public void setPariseCallBack(GamePariseCallBack pariseCallBack) {
        this.pariseCallBack = pariseCallBack;
    }

    public GamePayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(GamePayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public GameShareCallBack getShareCallBack() {
        return shareCallBack;
    }

    public void setShareCallBack(GameShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    public GameSubmitDataCallBack getSubmitDataCallBack() {
        return submitDataCallBack;
    }

    public void setSubmitDataCallBack(GameSubmitDataCallBack submitDataCallBack) {
        this.submitDataCallBack = submitDataCallBack;
    }

    public GameExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(GameExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    public SDKSwitchCallBack getSwitchCallBack() {
        return switchCallBack;
    }

    /**
     * Registering a second switch listener drops the first; there is no list of listeners per
     * kind.
     */
    public void setSwitchCallBack(SDKSwitchCallBack switchCallBack) {
        this.switchCallBack = switchCallBack;
    }

    public BindAccCallBack getBindAccCallBack() {
        return bindAccCallBack;
    }

    public void setBindAccCallBack(BindAccCallBack bindAccCallBack) {
        this.bindAccCallBack = bindAccCallBack;
    }
}
