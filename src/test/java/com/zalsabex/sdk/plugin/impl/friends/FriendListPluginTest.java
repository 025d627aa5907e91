/*
 * Runs the in-app friend ID plugin against a local HTTP server after a guest login; the server's
 * address goes into the zalsabex.api.url system property. The server records each request URI in
 * asked and answers 200 with whatever run() has put in answer. run() then polls the plugin's
 * published result to read its status.
 */
package com.zalsabex.sdk.plugin.impl.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garena.pay.android.GGErrorCode;
import com.sun.net.httpserver.HttpServer;
import com.zalsabex.sdk.GGLoginSession;
import com.zalsabex.sdk.GGPlatform;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendListPluginTest {
    private HttpServer api;
    /**
     * Volatile because the server's handler thread writes asked and reads answer, while the test
     * thread does the reverse.
     */
    private volatile String answer;
    private volatile String asked;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/", exchange -> {
            asked = exchange.getRequestURI().toString();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        api.start();
        System.setProperty("zalsabex.api.url", "http://127.0.0.1:" + api.getAddress().getPort() + "/");
        activity = Robolectric.setupActivity(Activity.class);
        GGPlatform.initialize(new GGLoginSession.Builder(activity).setApplicationId("1001")
                .setSessionProvider(GGLoginSession.SessionProvider.GUEST).build());
        GGPlatform.login(activity, (session, e) -> { });
    }

    @After
    public void tearDown() {
        api.stop(0);
    }

    private int run(String response) throws Exception {
        answer = response;
        GetInAppFriendIDList plugin = new GetInAppFriendIDList();
        plugin.executeAction(activity, null);
        // Polls every 10 ms for up to 10 seconds. If nothing is published by then, reading status
        // throws NullPointerException and the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (plugin.published == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return plugin.published.status;
    }

    @Test
    public void requestsInAppFriendsWithSessionToken() throws Exception {
        assertEquals(GGErrorCode.SUCCESS.getCode(), run("{\"friends\":[11,12]}"));
        assertTrue(asked, asked.startsWith("/app/friends/inapp/ids?access_token="
                + GGLoginSession.getCurrentSession().getTokenValue().getAuthToken()));
    }

    @Test
    public void answerErrorsBecomeCodes() throws Exception {
        // A body of {"error":-4}, where -4 is UNSUPPORTED_API's code in the stub enum, is expected
        // back as status -4. A body that isn't JSON is expected back as
        // NETWORK_RESPONSE_PARSE_FAIL.
        assertEquals(GGErrorCode.UNSUPPORTED_API.getCode(), run("{\"error\":" + GGErrorCode.UNSUPPORTED_API.getCode() + "}"));
        assertEquals(GGErrorCode.NETWORK_RESPONSE_PARSE_FAIL.getCode(), run("not json"));
    }
}
