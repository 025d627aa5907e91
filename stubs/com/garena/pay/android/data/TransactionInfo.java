// Stand-in for the platform's payment service: the payment a result belongs to.
package com.garena.pay.android.data;

public class TransactionInfo {
    public final GGPayment payment;

    public TransactionInfo(GGPayment payment) {
        this.payment = payment;
    }
}
