// Stand-in for the platform's payment service: how a payment ended; CLOSED_WITH_ERROR and above
// are unpaid.
package com.garena.pay.android.data;

public enum TransactionStatus {
    COMPLETED(2), CLOSED_WITH_ERROR(3);

    private final int value;

    TransactionStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
