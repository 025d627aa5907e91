/*
 * Holds one shared share adapter fetched from ComponentFactory for TYPE_SHARE. It forwards
 * sharing, like (parise), invitation and the combined social entry to that adapter with the
 * caller's arguments unchanged. Every call is a no-op until init() has stored a non-null adapter.
 */
package com.meltevia.integrate.manager;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.util.ConstantUtil;

public class PocketShareComponent {
    private static PocketShareComponent instance;

    private PocketShareAdapter shareComponent;

    private PocketShareComponent() {}

    public static PocketShareComponent getInstance() {
        if (instance == null) {
            // The lock is taken only while the instance is still null; the inner check stops two
            // threads that both passed the outer check from each building an instance.
            synchronized (PocketShareComponent.class) {
                if (instance == null) {
                    instance = new PocketShareComponent();
                }
            }
        }

        return instance;
    }

    public void init() {
        // Each call re-queries the factory and overwrites any adapter stored before.
        shareComponent = (PocketShareAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_SHARE);
    }

    /**
     * 分享
     */
    public void share(Activity context, ShareParams params) {
        if (shareComponent != null) {
            shareComponent.share(context, params);
        }
    }

    /**
     * 点赞
     */
    public void parise(Activity context, PariseParams params) {
        if (shareComponent != null) {
            shareComponent.parise(context, params);
        }
    }

    /**
     * 邀请
     */
    public void invite(Activity context, InviteParams params) {
        if (shareComponent != null) {
            shareComponent.invite(context, params);
        }
    }


    /**
     * 登录、邀请、分享入口
     */
    public void socialPlugin(Activity context, SocialParams params) {
        if (shareComponent != null) {
            shareComponent.socialPlugin(context, params);
        }
    }
}
