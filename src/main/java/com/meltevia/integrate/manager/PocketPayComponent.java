/*
 * Holds one shared pay adapter fetched from ComponentFactory for TYPE_PAY and passes pay requests
 * straight to it; pay() silently does nothing until init() has stored a non-null adapter.
 */
package com.meltevia.integrate.manager;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.util.ConstantUtil;

public class PocketPayComponent {
    private static PocketPayComponent instance;
    private PocketPayAdapter payComponent;

    private PocketPayComponent() {
    }

    public static PocketPayComponent getInstance() {
        if (instance == null) {
            instance = new PocketPayComponent();
        }
        return instance;
    }

    public void init() {
        // No flag guards this, so each call asks the factory again and replaces the stored
        // adapter.
        payComponent = (PocketPayAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_PAY);
    }

    public void pay(Activity context, PayParams param) {
        if (payComponent != null) {
            payComponent.pay(context, param);
        }
    }
}
