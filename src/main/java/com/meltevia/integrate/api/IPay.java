/*
 * Contract for a channel's way of starting a payment.
 */
package com.meltevia.integrate.api;

import android.app.Activity;

import com.meltevia.integrate.bean.PayParams;

/**
 * Pay 接口
 */
public interface IPay {
    void pay(Activity context, PayParams param);
}
