/*
 * Keeps two maps from plugin type numbers to class names and builds plugin objects from them by
 * reflection. loadPluginConfig fills the channel map from plugin_config.xml, using the activity
 * held by SDKManager. Only on a read or parse error does it fill a second map with four simulated
 * plugin classes, and ensureLoaded runs that load at most once. createPlugin treats an empty
 * channel map as "every type allowed, use the default name" and a non-empty one as the full list
 * of allowed types. readDeveloperConfig separately turns a decoded properties asset into
 * SDKConfigData.
 */
package com.meltevia.integrate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;

import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.core.SDKManager;
import com.meltevia.integrate.util.ConstantUtil;
import com.meltevia.integrate.util2.SdkLogger;
import com.meltevia.integrate.util2.TextDecoder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;

public class ConfigManager {
	private static ConfigManager instance = null;
	/**
	 * Set true at the start of loadPluginConfig, before parsing, so ensureLoaded never retries a
	 * load that failed.
	 */
	private boolean configLoaded = false;
	/**
	 * Types read from plugin_config.xml; once it holds any entry, only its types are accepted and
	 * defaultPluginNames is ignored.
	 */
	private Map<Integer,String> pluginNames;
	private Map<Integer,String> defaultPluginNames;
	
	@SuppressLint("UseSparseArrays")
	private ConfigManager(){
		pluginNames = new HashMap<Integer,String>();
		defaultPluginNames = new HashMap<Integer,String>();
	}
	
	public static ConfigManager getInstance(){
		if(instance == null){
			synchronized (ConfigManager.class) {
				if(instance == null){
					instance = new ConfigManager();
				}
			}
		}
		return instance;
	}
	
	private void applyDefaults(Properties config) {
		config.setProperty("appId",    		"-1");
		config.setProperty("isDebug",  		"1");
		config.setProperty("logOpen",  		"0");
		config.setProperty("sdkVersion",  	"1.0.0");
		config.setProperty("packageId",  	"-1");
		config.setProperty("channelName",   "google");
		config.setProperty("testLogOpen",   "0");
	}
	
	private boolean isPluginSupported(int type){
		// An empty map means no channel list was read, so every type passes; once it has entries,
		// only the listed types pass.
		return pluginNames.isEmpty() ? true : pluginNames.containsKey(type);
	}
	
	private String getPluginClassName(int type){
		// Example: after a failed load the channel map is empty, so TYPE_PAY resolves to the
		// simulated pay class, while a type absent from both maps yields null.
		return isPluginSupported(type) ? pluginNames.isEmpty() ? defaultPluginNames.get(type) : pluginNames.get(type) : null;
	}
	
	private void initDefaultPlugins(){
		defaultPluginNames.put(ConstantUtil.TYPE_USER, "com.meltevia.achive.SimulateUser");
		defaultPluginNames.put(ConstantUtil.TYPE_PAY, "com.meltevia.achive.SimulatePay");
		defaultPluginNames.put(ConstantUtil.TYPE_SHARE, "com.meltevia.achive.SimulateShare");
		defaultPluginNames.put(ConstantUtil.TYPE_LIFECYCLE, "com.meltevia.achive.SimulateLifecycle");
	}
	
	public Object createPlugin(int type){
		Object plugin = null;
		try{
			if(!isPluginSupported(type)){
				SdkLogger.error("The config of channel is not support plugin type:"+type);
				return null;
			}
			// newInstance needs a public no-argument constructor; any exception here, including
			// one from a null class name, is printed and the result stays null.
			plugin = Class.forName(getPluginClassName(type)).newInstance();
		}catch(ClassNotFoundException cnfe){
			cnfe.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return plugin;
	}
	
	/**
	 * The activity argument is not read; the load goes through the activity held by SDKManager,
	 * which must already be set.
	 */
	public void ensureLoaded(Activity activity){
		if(!configLoaded){
			loadPluginConfig();
		}
	}
	
	public SDKConfigData readDeveloperConfig(Activity activity) {
		Properties config = new Properties();
		try {
			InputStream inputStream = activity.getAssets().open("developer_config.properties");
			InputStreamReader readers = new InputStreamReader(inputStream);
			BufferedReader reader = new BufferedReader(readers);
			String line;
			String str = "";
			while ((line = reader.readLine()) != null) {
				// Each line goes through TextDecoder before parsing, and the newline is added back
				// so Properties still sees one entry per line.
				str += TextDecoder.decode(line)+"\n";
			}
			reader.close();
			Log.e("TAG", str);
			config.load(new StringReader(str));
		} catch (Exception e) {
			Log.e("TAG", "get developer_config.properties wrong");
			// A missing asset or any read error leaves the fixed fallback values in place of the
			// file's contents.
			applyDefaults(config);
		}
		return new SDKConfigData(config);
	}
	
	// Reads plugin class names from plugin_config.xml; falls back to the simulated plugins on failure.
	public void loadPluginConfig() {
		configLoaded = true;
		SdkLogger.error("loadComponentInfo");
		XmlPullParser xml = Xml.newPullParser();
		// Needs SDKManager's activity, which init or setActivity must have stored first.
		AssetManager manager = SDKManager.getInstance().getActivity().getAssets();
		InputStream input;
		try {
			input = manager.open("plugin_config.xml");
			xml.setInput(input,"utf-8");
			int eventType = xml.getEventType();
			SdkLogger.error("began pull");
			while(eventType!=XmlPullParser.END_DOCUMENT){
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tag = xml.getName();
					SdkLogger.error("tag === >" + tag);
					if("plugin".equals(tag)){
						// Attributes are read by position: the first must be the class name and
						// the second the numeric type, and a non-numeric type throws and switches
						// to the defaults.
						String name = xml.getAttributeValue(0);
						int type = Integer.parseInt(xml.getAttributeValue(1));
						SdkLogger.error(type+"====>"+name);
						pluginNames.put(type, name);
					}
					break;
				}
				eventType = xml.next();
			}
		} catch (Exception e) {
			SdkLogger.error("Exception ===> " + e);
			// Entries put before the error stay in pluginNames, and while that map is non-empty
			// these defaults are never consulted.
			initDefaultPlugins();
		}
	}
}
