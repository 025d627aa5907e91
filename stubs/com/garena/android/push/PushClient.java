// Stand-in for the platform's push service: a device registration for an app and an account.
package com.garena.android.push;

public class PushClient {

    public static class PushRequest {
        Integer appId;
        String appKey;
        String account;

        @Override
        public String toString() {
            return "appId=" + appId + " account=" + account;
        }
    }

    public static class PushRequestBuilder {
        private final PushRequest request = new PushRequest();

        public PushRequestBuilder setAppId(Integer appId) {
            request.appId = appId;
            return this;
        }

        public PushRequestBuilder setAppKey(String appKey) {
            request.appKey = appKey;
            return this;
        }

        public PushRequestBuilder setAccount(String account) {
            request.account = account;
            return this;
        }

        public PushRequest build() {
            return request;
        }
    }
}
