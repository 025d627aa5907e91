package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;

/**
 * User适配器
 */
public abstract class PocketUserAdapter {

    /**
     * 初始化前的操作，如：请求权限
     */
    public void onCreate(Activity context) {

    }

    /**
     * 初始化操作，如：游戏初始化成功后，调用初始化渠道的SDK初始化操作。
     */
    public void init(Activity context, SDKConfigData params) {

    }

    /**
     * 登录完成后的给游戏方反馈游戏信息（角色信息）操作
     */
    public void enterGame(SubmitExtraDataParams param) {

    }

    /**
     * 渠道自动登录操作
     */
    public void autoLogin(Activity context, String exinfo) {

    }

    /**
     * 渠道登录（不要写自动登录）操作（手动点击调用或者游戏内切换账号）。
     */
    public void showLogin(Activity context, String exinfo) {

    }

    /**
     * 渠道退出操作
     */
    public void exit(Activity context) {

    }

    /**
     * 渠道相关接口的控制是否显示的逻辑操作
     */
    public void setFloatVisible(Activity context, boolean isVisible) {

    }

    /**
     * 渠道跳转到个人中心页面的操作
     */
    public void openPersonalCenter(Activity context) {

    }

    /**
     * 渠道绑定账号的操作
     */
    public void bindAccount(Activity context, int type) {

    }

    /**
     * 渠道更新账号的操作
     */
    public void updateAccSuccess() {
    }


    /**
     * 游戏方给渠道上传信息的操作
     */
    public void submitExtraData(Activity context, SubmitExtraDataParams params) {

    }


}
