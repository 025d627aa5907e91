// Stand-in for the platform SDK's constants. Its web API's base address is the system property
// "zalsabex.api.url", which a run points at a server on this machine.
package com.zalsabex.sdk;

public class SDKConstants {

    public enum GGEnvironment {
        TEST, PRODUCTION
    }

    public static final int DEFAULT_ACTIVITY_FACEBOOK_REQUEST_CODE = 0xface;
    public static final int OBTAIN_BIND_SESSION_REQUEST_CODE = 0xb1d;

    public static class PLUGIN_REQUEST_CODES {
        public static final Integer GAS_SHARE_TEXT = 0x6a51;
        public static final Integer GAS_SHARE_URL = 0x6a52;
        public static final Integer GET_INAPP_FRIEND_ID_LIST = 0x6a53;
    }

    private static GGEnvironment environment = GGEnvironment.PRODUCTION;

    static void setEnvironment(GGEnvironment env) {
        environment = env;
    }

    public static GGEnvironment getEnvironment() {
        return environment;
    }

    public static String getInAppFriendIDListUrl() {
        return System.getProperty("zalsabex.api.url", "") + "app/friends/inapp/ids";
    }
}
