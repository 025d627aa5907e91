/*
 * Default share adapter in which all four operations do nothing, so a channel subclass overrides
 * only those it supports; calls to the rest are silently ignored.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SocialParams;

/**
 * Share适配器
 */
public class PocketShareAdapter {

    /**
     * No share happens here and no result is reported.
     */
    public void share(Activity context, ShareParams param) {

    }


    /**
     * 调起第三方分享，暂未实现
     */
    public void socialPlugin(Activity context, SocialParams param) {

    }

    /**
     * 邀请玩家,暂未实现
     */
    public void invite(Activity context, InviteParams param) {

    }

    /**
     * 点赞，暂未实现
     */
    public void parise(Activity context, PariseParams param) {

    }

}
