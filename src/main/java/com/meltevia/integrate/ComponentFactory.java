/*
 * Decides which component class to instantiate for each integer plugin type, and builds the
 * channel config. loadComponentInfo fills a type-to-class-name map from the plugin_config.xml
 * asset. If reading throws, a fallback map of the com.meltevia.achive simulated classes is filled
 * instead, and lookups use that fallback whenever the parsed map is empty. initComponent then
 * creates instances by reflection. getSDKConfigData reads developer_config.properties line by line
 * through Encrypt.decrypt and substitutes fixed simulated values when that fails.
 */
package com.meltevia.integrate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.util.ConstantUtil;
import com.meltevia.integrate.util.Encrypt;
import com.meltevia.integrate.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;

public class ComponentFactory {

    /**
     * Set at the start of loadComponentInfo, so init never retries loading, even after a failed
     * parse.
     */
    private boolean isComponentFactoryInit = false;
    /**
     * Maps type to class name as parsed from plugin_config.xml. While it is empty, every type
     * counts as supported and names come from supportedTest.
     */
    private Map<Integer, String> supportedComponents = new HashMap<Integer, String>();
    private static ComponentFactory instance;
    /**
     * Fallback names, filled only when loading plugin_config.xml throws.
     */
    private Map<Integer, String> supportedTest = new HashMap<Integer, String>();

    @SuppressLint("UseSparseArrays")
    private ComponentFactory() {
    }

    /**
     * Double-checked lazy creation of the shared factory.
     */
    public static ComponentFactory getInstance() {
        if (null == instance) {
            synchronized (ComponentFactory.class) {
                if (null == instance) {
                    instance = new ComponentFactory();
                }
            }
        }
        return instance;
    }

    /**
     * The activity is not used. Loading reads assets from SDKMeltevia's context and runs at most
     * once per factory.
     */
    public void init(Activity activity) {
        if (!isComponentFactoryInit) {
            loadComponentInfo();
        }
    }

    private boolean isSupportComponent(int code) {
        // An empty map lets every code pass, and getComponentName then falls back to
        // supportedTest.
        if (supportedComponents.isEmpty()) {
            return true;
        }
        return supportedComponents.containsKey(code);
    }

    private String getComponentName(int code) {
        if (isSupportComponent(code)) {
            if (supportedComponents.isEmpty()) {
                // Returns null when the fallback was never filled or lacks the code, for example
                // when the XML parsed but held no plugin tags.
                return supportedTest.get(code);
            }
            return supportedComponents.get(code);
        }
        return null;
    }

    public SDKConfigData getSDKConfigData(Activity activity) {
        Properties pro = new Properties();
        try {
            InputStream is = activity.getAssets().open("developer_config.properties");
            InputStreamReader isReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isReader);
            String newString = "";
            String tempString = "";
            // Each line is decrypted on its own and rejoined with newlines, so Properties parses
            // the plain text.
            while ((tempString = reader.readLine()) != null) {
                tempString = Encrypt.decrypt(tempString);
                newString += tempString + "\n";
            }
            reader.close();
            Log.e("TAG", newString);
            pro.load(new StringReader(newString));
        } catch (Exception e) {
            Log.e("TAG", "get developer_config.properties wrong");
            // Any failure in opening, decrypting or parsing falls back to fixed values; for
            // example, a missing asset gives appId -1 and channelName google.
            setSimulateChannelConfigData(pro);
        }
        return new SDKConfigData(pro);
    }

    public Object initComponent(int code) {
        Object object = null;
        try {
            // Example: if the map holds only types 1 and 3, code 2 is logged as unsupported and
            // null is returned.
            if (!isSupportComponent(code)) {// 主APK不支持
                LogUtil.e("The config of channel is not support plugin type:"
                        + code);
            } else {
                // Needs a public no-argument constructor. A null name or any reflection failure is
                // caught, and null is returned.
                object = Class.forName(getComponentName(code)).newInstance();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public void loadComponentInfo() {
        isComponentFactoryInit = true;
        LogUtil.e("loadComponentInfo");
        XmlPullParser pullParser = Xml.newPullParser();
        AssetManager manager = SDKMeltevia.getInstance().getContext().getAssets();
        try {
            InputStream is = manager.open("plugin_config.xml");
            pullParser.setInput(is, "utf-8");
            int eventType = pullParser.getEventType();
            LogUtil.e("began pull");
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG://开始解析

                        String tag = pullParser.getName();
                        LogUtil.e("tag === >" + tag);
                        if ("plugin".equals(tag)) {
                            // Attributes are read by position, not by name: the first must be the
                            // class name and the second the integer type.
                            String name = pullParser.getAttributeValue(0);
                            // A non-numeric type throws and ends the parse. Entries already added
                            // stay, and the fallback is filled as well.
                            int type = Integer.parseInt(pullParser.getAttributeValue(1));
                            LogUtil.e(type + "====>" + name);
                            supportedComponents.put(type, name);
                        }
                        break;

                    default:
                        break;
                }
                eventType = pullParser.next();
            }
        } catch (Exception e) {
            LogUtil.e("Exception ===> " + e);
            // supportedComponents may already hold entries, so the fallback takes effect only
            // while that map is still empty.
            setSupportTest();
        }
    }

    private void setSupportTest() {
        supportedTest.put(ConstantUtil.TYPE_USER, "com.meltevia.achive.SimulateUser");
        supportedTest.put(ConstantUtil.TYPE_PAY, "com.meltevia.achive.SimulatePay");
        supportedTest.put(ConstantUtil.TYPE_SHARE, "com.meltevia.achive.SimulateShare");
        supportedTest.put(ConstantUtil.TYPE_LIFECYCLE, "com.meltevia.achive.SimulateLifecycle");
    }

    private void setSimulateChannelConfigData(Properties pro) {
        pro.setProperty("appId", "-1");
        pro.setProperty("isDebug", "1");
        pro.setProperty("logOpen", "0");
        pro.setProperty("sdkVersion", "1.0.0");
        pro.setProperty("packageId", "-1");
        pro.setProperty("channelName", "google");
        pro.setProperty("testLogOpen", "0");
    }
}
