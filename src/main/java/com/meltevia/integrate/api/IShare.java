package com.meltevia.integrate.api;

import android.app.Activity;

import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SocialParams;

/**
 * Share 接口
 */
public interface IShare {
    /**
     * Share actions, each paired with its own result callback registered in SDKMeltevia.
     */
    void share(Activity context, ShareParams params);

    void socialPlugin(Activity context, SocialParams params);

    void invite(Activity context, InviteParams params);

    void parise(Activity context, PariseParams params);

}
