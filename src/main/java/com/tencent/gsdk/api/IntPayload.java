/*
 * Carries one int to MainHandler's case 0 via Message.obj.
 */
package com.tencent.gsdk.api;

final class IntPayload {
    int value;

    public IntPayload(GSDKSystem owner, int value) {
        this.value = value;
    }
}
