/*
 * Sends one HTTP GET or POST with form-encoded parameters on a new thread per call and reports the
 * response body, or the exception message, through HttpCallback. Both callback methods run on that
 * worker thread, not on the caller's.
 */
package com.meltevia.integrate.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpHelper {
	
	public enum HttpMethod{
		GET,POST
	}
	
	public interface HttpCallback{
		void onComplete(String result);
		void onFault(String err);
	}
	
	/**
	 * Only the values are encoded, as UTF-8; null values are skipped and pairs are joined with &,
	 * in keySet order: {a=1, b=null, c=x y} becomes a=1&c=x+y.
	 */
	private static String buildQuery(Map<String, Object> parameters) throws Exception {
		String query = "";
		for(String key : parameters.keySet()){
			Object value = parameters.get(key);
			if(value != null){
				query = query.equals("") ? query : query + "&";
				query += key + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8");
			}
		}
		return query;
	}
	
	public static void request(final String url,final Map<String, Object> parameters, final HttpMethod method,final HttpCallback callback){
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				doRequest(url, parameters, method,callback);
			}
		};
		Thread t = new Thread(runnable);
		t.start();
	}
	
	private static void doRequest(final String url,final Map<String, Object> parameters, final HttpMethod method,final HttpCallback callback) {
		HttpURLConnection urlc = null;
		try {
			if(method == HttpMethod.POST){
				URL uri = new URL(url);
				urlc = (HttpURLConnection)uri.openConnection();
				urlc.setConnectTimeout(10 * 1000);
				urlc.setReadTimeout(30 * 1000);
				urlc.setUseCaches(false);
				urlc.setDoInput(true);
				urlc.setDoOutput(true);
				urlc.setRequestMethod("POST");
				urlc.setInstanceFollowRedirects(false);
				urlc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				urlc.connect();			
				
				// The query is sent as the request body; GET instead appends it to the URL after a
				// question mark.
				PrintWriter out = new PrintWriter(urlc.getOutputStream());  
				out.print(buildQuery(parameters));
				out.flush();  
				out.close();
			}else{
				URL uri = new URL(url + "?" + buildQuery(parameters));
				urlc = (HttpURLConnection)uri.openConnection();
				urlc.setConnectTimeout(10 * 1000);
				urlc.setReadTimeout(30 * 1000);
				urlc.setUseCaches(false);
			}
	
			
			// For a status of 400 or above getInputStream throws, so the request ends in onFault.
			InputStream in = urlc.getInputStream();
	        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
	        String str = "";  
			String result = "";
	        // readLine drops line breaks, so a multi-line body arrives as its lines joined with no
	        // separator.
	        while((str = bufferedReader.readLine()) != null){
	            result += str;  
	        }
			in.close();
			bufferedReader.close();
			urlc.disconnect();
			callback.onComplete(result);
		}catch(Exception e) {
			// getMessage can be null for some exceptions, so onFault may receive null.
			callback.onFault(e.getMessage());
	    }		
	}
}
