// Stand-in for the channel SDK's server and its test-account server, which can't be had here: an
// HTTP server on 127.0.0.1, on a port the system picks, that answers the SDK's requests from what
// they send, and serves files with HTTP Range for update downloads.
package com.meltevia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class ChannelServer {
    private final HttpServer server;
    private final String appKey;
    private final String encryptKey;
    private final String thirdAppKey;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private volatile JSONObject configInfo = new JSONObject();
    private volatile JSONObject updateInfo = new JSONObject();
    private volatile int initCode = 200;

    /**
     * Starts serving; appKey signs the SDK's requests, encryptKey encrypts the init answer, and
     * thirdAppKey signs the requests to the test-account server.
     */
    public ChannelServer(String appKey, String encryptKey, String thirdAppKey) throws IOException {
        this.appKey = appKey;
        this.encryptKey = encryptKey;
        this.thirdAppKey = thirdAppKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address the SDK's gameUrl and thirdUrl settings take. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** What the init answer carries: settings for the SDK, and the update on offer. */
    public void setInitAnswer(int code, JSONObject configInfo, JSONObject updateInfo) {
        this.initCode = code;
        this.configInfo = configInfo;
        this.updateInfo = updateInfo;
    }

    /** Serves the bytes at files/name. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return url() + "files/" + name;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("files/")) {
                serveFile(exchange, files.get(path.substring("files/".length())));
                return;
            }
            Map<String, String> form = readForm(exchange);
            JSONObject answer = answer(path, form);
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String body = answer.toString();
            if (path.equals("client/abstract/init")) {
                body = encrypt(body);
            }
            send(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JSONObject answer(String path, Map<String, String> form) throws Exception {
        switch (path) {
            case "client/abstract/init":
                if (!signed(form, form.get("packageId") + form.get("timestamp") + form.get("source") + form.get("appId"))) {
                    return result(401, "bad sign");
                }
                return initCode == 200
                        ? result(200, "ok").put("data", new JSONObject().put("configInfo", configInfo).put("updateInfo", updateInfo))
                        : result(initCode, "init refused");
            case "client/abstract/userAdd":
                if (!has(form, "thirdToken")) {
                    return result(400, "missing field");
                }
                String userId = form.containsKey("thirdUserId") ? form.get("thirdUserId") : "";
                if (!signed(form, form.get("packageId") + form.get("thirdToken") + userId + form.get("timestamp") + form.get("appId"))) {
                    return result(401, "bad sign");
                }
                if (userId.isEmpty()) {
                    userId = md5(form.get("thirdToken")).substring(0, 12).toLowerCase();
                }
                return result(200, "ok").put("data", new JSONObject().put("thirdUserId", userId)
                        .put("token", fresh()).put("loginMethod", String.valueOf(form.get("loginMethod"))));
            case "client/abstract/orderAdd":
                if (!has(form, "gameOrderId", "amount", "thirdUserId")) {
                    return result(400, "missing field");
                }
                if (!signed(form, form.get("packageId") + form.get("thirdUserId") + form.get("currency") + form.get("roleId")
                        + form.get("timestamp") + form.get("appId") + form.get("productName") + form.get("amount")
                        + form.get("gameOrderId") + form.get("gameZoneId") + form.get("exInfo"))) {
                    return result(401, "bad sign");
                }
                return result(200, "ok").put("data", new JSONObject().put("transactionId", fresh()).put("channelResponse", ""));
            case "pocketgames/client/config/initSDK":
                if (!has(form, "appId", "advChannel", "sign")) {
                    return result(400, "missing field");
                }
                return signedWith(form, form.get("appId") + form.get("source") + form.get("advChannel") + thirdAppKey)
                        ? result(200, "ok") : result(401, "bad sign");
            case "pocketgames/client/user/login":
                if (!has(form, "gameid", "username", "password", "sign")) {
                    return result(400, "missing field");
                }
                return signedWith(form, form.get("gameid") + form.get("password") + form.get("username") + thirdAppKey)
                        ? result(200, fresh()) : result(401, "bad sign");
            case "pocketgames/client/charge/YeePay/charge":
                if (!has(form, "gameid", "orderid", "sign")) {
                    return result(400, "missing field");
                }
                return signedWith(form, form.get("amount") + form.get("cardnum") + form.get("cardpass") + form.get("exInfo")
                        + form.get("gameid") + form.get("item") + form.get("orderid") + form.get("role") + form.get("zone"))
                        ? result(200, "charged") : result(401, "bad sign");
            case "pocketgames/client/user/bindZone":
                if (!has(form, "gameid", "zoneid", "roleid", "sign")) {
                    return result(400, "missing field");
                }
                return signedWith(form, form.get("gameid") + form.get("level") + form.get("roleid") + form.get("rolename")
                        + form.get("zoneid") + form.get("zonename") + thirdAppKey) ? result(200, "bound") : result(401, "bad sign");
            default:
                return null;
        }
    }

    private static JSONObject result(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static boolean has(Map<String, String> form, String... fields) {
        for (String field : fields) {
            String value = form.get(field);
            if (value == null || value.isEmpty() || value.equals("null")) {
                return false;
            }
        }
        return true;
    }

    private boolean signed(Map<String, String> form, String signed) throws Exception {
        return has(form, "appId", "packageId", "timestamp", "sign") && signedWith(form, signed + appKey);
    }

    private static boolean signedWith(Map<String, String> form, String signed) throws Exception {
        return md5(signed).equalsIgnoreCase(form.get("sign"));
    }

    private static String fresh() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(StandardCharsets.UTF_8), "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The SDK sends key=value pairs joined by '&', form-encoded. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> form = new HashMap<>();
        for (String pair : (body + "&" + (query == null ? "" : query)).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Answers "Range: bytes=a-b" with those bytes (b clipped to the end), else the whole file. */
    private static void serveFile(HttpExchange exchange, byte[] data) throws IOException {
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = data.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", 2);
            from = Integer.parseInt(bounds[0].trim());
            if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                to = Math.min(to, Integer.parseInt(bounds[1].trim()));
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        byte[] part = java.util.Arrays.copyOfRange(data, from, to + 1);
        send(exchange, range == null ? 200 : 206, part);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
