/*
 * Sends a GET or POST with form-encoded parameters, reads the whole response body into one string
 * and reports it through a callback. asyncConnect runs syncConnect on a new thread, which builds
 * the query with getRequest. Either onComplete or onFault is then called on that background
 * thread. An HTTP error status surfaces as an exception from getInputStream and so reaches
 * onFault.
 */
package com.meltevia.integrate.network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class HttpConnectionUtil {

    public enum HttpMethod {
        GET,
        POST
    }

    /**
     * Milliseconds: 10 s to connect and 30 s to read, applied to both methods.
     */
    public static final int CONN_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 30000;

    /**
     * 异步连接
     * @param url 接口地址
     * @param params 请求参数
     * @param callback 回调函数
     */
    public static void asyncConnect(final String url, final Map<String, Object> params, final HttpMethod method,
                                    final HttpConnectionCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The callback runs on this worker thread, so code that updates views has to move
                // to the main thread itself.
                syncConnect(url, params, method, callback);
            }
        };
        new Thread(runnable).start();
    }

    /**
     * 同步连接
     * @param urlStr 接口地址
     * @param params 请求参数
     * @param callback 回调函数
     */
    private static void syncConnect(String urlStr, Map<String, Object> params, HttpMethod method, HttpConnectionCallback callback) {
        try {
            HttpURLConnection connection;
            if (method == HttpMethod.POST) {
                URL url = new URL(urlStr);
                connection = (HttpURLConnection) url.openConnection();                   // 新建Http连接
                connection.setConnectTimeout(CONN_TIMEOUT);                              // 连接超时
                connection.setReadTimeout(READ_TIMEOUT);                                 // 读取超时
                connection.setUseCaches(false);                                          // 不使用缓存
                connection.setDoInput(true);                                             // 使用输入
                connection.setDoOutput(true);                                            // 使用输出
                connection.setRequestMethod("POST");                                     // 请求方式为POST
                // A 3xx reply is not followed; its body is read and returned as the response.
                connection.setInstanceFollowRedirects(false);                            // 不处理重定向
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); // 请求内容类型
                connection.connect();                                                    // 开始连接

                // 写入请求参数
                PrintWriter outputStream = new PrintWriter(connection.getOutputStream());
                // The body is the same encoded string that GET appends after '?'.
                outputStream.print(getRequest(params));
                outputStream.flush();
                outputStream.close();
            } else {
                // The '?' is appended even when no value is non-null, giving a URL that ends in
                // '?'.
                URL url = new URL(urlStr + "?" + getRequest(params));
                connection = (HttpURLConnection) url.openConnection();                   // 新建Http连接
                connection.setConnectTimeout(CONN_TIMEOUT);                              // 连接超时
                connection.setReadTimeout(READ_TIMEOUT);                                 // 读取超时
                connection.setUseCaches(false);                                          // 不使用缓存
            }

            // 读取响应信息
            InputStream is = connection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String response = "";
            String readLine;
            while ((readLine = br.readLine()) != null) {
                // Lines are joined with no separator, so line breaks in the body are lost.
                response += readLine;
            }
            is.close();
            br.close();
            connection.disconnect();

            // Called inside the try, so an exception thrown by onComplete is caught and reported
            // again through onFault.
            callback.onComplete(response);
        } catch (Exception e) {
            // getMessage may be null, for example for exceptions created without a message.
            callback.onFault(e.getMessage());
        }
    }

    private static String getRequest(Map<String, Object> params) throws Exception {
        String reqStr = "";
        // Pairs follow the map's key iteration order and null values are skipped: {a=1, b=null,
        // c="x y"} in that order gives a=1&c=x+y.
        Iterator<String> ite = params.keySet().iterator();

        while(ite.hasNext()){
            String key = ite.next();
            Object value = params.get(key);
            if(value != null) {
                if(!reqStr.equals("")){
                    reqStr += "&";
                }
                reqStr += key + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8");
            }
        }

        return reqStr;
    }

    public interface HttpConnectionCallback {
        void onComplete(String response);
        void onFault(String msg);
    }
}
