// Stand-in for the platform's payment service, which can't be reached here: every payment is
// answered unpaid, unless a test's own call to setPaid has said otherwise.
package com.garena.pay.android;

import android.app.Activity;
import android.content.Intent;

import com.garena.pay.android.data.GGPayment;
import com.garena.pay.android.data.TransactionInfo;
import com.garena.pay.android.data.TransactionStatus;

public class GGAndroidPaymentPlatform {

    private static boolean paid = false;

    /** For tests only: whether the next payments go through. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void processPayment(Activity activity, GGPayment payment, GGPayResponseCallback callback, int requestCode) {
        callback.onPaymentProcessed(paid ? TransactionStatus.COMPLETED : TransactionStatus.CLOSED_WITH_ERROR,
                null, new TransactionInfo(payment));
    }

    public static void onActivityResult(Intent data) {
    }
}
