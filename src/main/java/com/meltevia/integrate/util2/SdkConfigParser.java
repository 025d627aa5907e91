/*
 * Copies every top-level entry of a JSON object string into an SDKConfigData as strings; nested
 * objects, arrays and numbers are stored as their toString text.
 */
package com.meltevia.integrate.util2;

import com.meltevia.integrate.bean.SDKConfigData;

import java.util.Iterator;

import org.json.JSONObject;

public class SdkConfigParser {
	public SDKConfigData parseJsonInto(SDKConfigData sdkConfig, String json) {
		try {
			JSONObject jsonObj = new JSONObject(json);
			Iterator<String> sIterator = jsonObj.keys();
			while (sIterator.hasNext()) {
				String key = sIterator.next();
				String value = jsonObj.get(key).toString();
				sdkConfig.put(key, value);
			}

		} catch (Exception e) {
			// Invalid JSON is printed, and the passed config is returned without new entries.
			e.printStackTrace();
		}
		return sdkConfig;
	}

}
