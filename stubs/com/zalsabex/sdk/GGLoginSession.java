// Stand-in for the platform SDK's sign-in service: a session built for one provider, which
// GGPlatform opens with an open id and a token of its own; no account server is reached.
package com.zalsabex.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GGLoginSession {

    /** Login providers and the platform number the platform reports for each. */
    public enum SessionProvider {
        GARENA(1), ZALSABEX(2), FACEBOOK(3), GUEST(4);

        final int platform;

        SessionProvider(int platform) {
            this.platform = platform;
        }
    }

    public interface SessionCallback {
        void onSessionProcessed(GGLoginSession session, Exception exception);
    }

    public static class TokenValue {
        private final String openId;
        private final String authToken;

        TokenValue(String openId, String authToken) {
            this.openId = openId;
            this.authToken = authToken;
        }

        public String getOpenId() {
            return openId;
        }

        public String getAuthToken() {
            return authToken;
        }
    }

    public static class Builder {
        private final GGLoginSession session = new GGLoginSession();

        public Builder(Context context) {
        }

        public Builder setApplicationId(String appId) {
            session.appId = appId;
            return this;
        }

        public Builder setApplicationKey(String appKey) {
            session.appKey = appKey;
            return this;
        }

        public Builder setAuthMode(AuthMode authMode) {
            return this;
        }

        public Builder setSessionProvider(SessionProvider provider) {
            session.provider = provider;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            return this;
        }

        public GGLoginSession build() {
            return session;
        }
    }

    /** One open id per provider for the life of the process, as one device keeps its account. */
    private static final Map<SessionProvider, String> OPEN_IDS = new HashMap<>();
    private static GGLoginSession current;

    private String appId;
    private String appKey;
    private SessionProvider provider;
    private SessionStatus status = SessionStatus.CLOSED;
    private TokenValue token;

    /** Signs the session in: a session without an app id or provider closes with an error. */
    void open() {
        if (appId == null || appId.length() == 0 || provider == null) {
            status = SessionStatus.CLOSED_WITH_ERROR;
            return;
        }
        String openId = OPEN_IDS.get(provider);
        if (openId == null) {
            openId = String.valueOf(provider.platform) + Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000L);
            OPEN_IDS.put(provider, openId);
        }
        token = new TokenValue(openId, UUID.randomUUID().toString().replace("-", ""));
        status = SessionStatus.TOKEN_AVAILABLE;
    }

    static void setCurrentSession(GGLoginSession session) {
        current = session;
    }

    public static GGLoginSession getCurrentSession() {
        return current;
    }

    public static void clearSession() {
        current = null;
    }

    public SessionStatus getSessionStatus() {
        return status;
    }

    public int getErrorCode() {
        return status == SessionStatus.CLOSED_WITH_ERROR ? 1 : 0;
    }

    public TokenValue getTokenValue() {
        return token;
    }

    public String getOpenId() {
        return token == null ? null : token.getOpenId();
    }

    public int getPlatform() {
        return provider == null ? 0 : provider.platform;
    }
}
