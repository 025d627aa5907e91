/*
 * Holds one shared user adapter and forwards account actions to it: login, role data submission,
 * exit, the floating view, the personal center, account binding and entering the game. Setup takes
 * two steps in order. First, init() fetches the adapter from ComponentFactory for TYPE_USER. Then
 * init(Activity) hands it the SDK parameters kept by SDKMeltevia. Any call made before init() has
 * stored a non-null adapter does nothing, init(Activity) included.
 */
package com.meltevia.integrate.manager;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.util.ConstantUtil;

public class PocketUserComponent {
    private static PocketUserComponent instance;
    private PocketUserAdapter userComponent;

    private PocketUserComponent() {
    }

    public static PocketUserComponent getInstance() {
        if (instance == null) {
            instance = new PocketUserComponent();
        }
        return instance;
    }

    /**
     * Forwarded only when init() has already run; an onCreate arriving earlier is lost, not
     * queued.
     */
    public void onCreate(Activity activity) {
        if (userComponent != null) {
            userComponent.onCreate(activity);
        }
    }

    public void init() {
        userComponent = (PocketUserAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_USER);
    }

    public void init(Activity context) {
        if (userComponent != null) {
            // The SDK parameters are read from SDKMeltevia at the moment of this call, not when
            // the adapter was fetched.
            userComponent.init(context, SDKMeltevia.getInstance().getSDKParams());
        }
    }

    public void autoLogin(Activity context, String exInfo) {
        if (userComponent != null) {
            userComponent.autoLogin(context, exInfo);
        }
    }

    public void showLogin(Activity context, String exInfo) {
        if (userComponent != null) {
            userComponent.showLogin(context, exInfo);
        }
    }

    public void submitExtraData(Activity context, SubmitExtraDataParams params) {
        if (userComponent != null) {
            userComponent.submitExtraData(context, params);
        }
    }

    public void exit(Activity context) {
        if (userComponent != null) {
            userComponent.exit(context);
        }
    }


    public void setFloatVisible(boolean isVisible) {
        if (userComponent != null) {
            // No Activity is taken here; the adapter gets the context that SDKMeltevia holds
            // instead.
            userComponent.setFloatVisible(SDKMeltevia.getInstance().getContext(), isVisible);
        }
    }


    public void openPersonalCenter(Activity context) {
        if (userComponent != null) {
            userComponent.openPersonalCenter(context);
        }
    }

    public void bindAccount(Activity context, int bindEntranceType) {
        if (userComponent != null) {
            userComponent.bindAccount(context, bindEntranceType);
        }
    }

    public void updateAccSuccess() {
        if (userComponent != null) {
            userComponent.updateAccSuccess();
        }
    }


    /**
     * Unlike submitExtraData, only the params are passed, with no Activity.
     */
    public void enterGame(SubmitExtraDataParams params) {
        if (userComponent != null) {
            userComponent.enterGame(params);
        }
    }

}
