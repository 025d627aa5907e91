// Stand-in for the platform SDK's error codes.
package com.garena.pay.android;

public enum GGErrorCode {
    SUCCESS(0),
    UNKNOWN_ERROR(-1),
    ERROR_IN_PARAMS(-2),
    APP_NOT_INSTALLED(-3),
    UNSUPPORTED_API(-4),
    NETWORK_RESPONSE_PARSE_FAIL(-5);

    private final int code;

    GGErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
