// Stand-in for Tencent GSDK's login platforms, by code; an unknown code is refused.
package com.tencent.gsdk.api;

enum PlatformType {
    None(0), Guest(1), Account(2), SwitchPlatform(3);

    final int code;

    PlatformType(int code) {
        this.code = code;
    }

    static PlatformType fromCode(int code) {
        for (PlatformType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("no platform " + code);
    }
}
