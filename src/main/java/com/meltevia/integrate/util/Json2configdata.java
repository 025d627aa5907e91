/*
 * Copies every top-level key of a JSON object string into an SDKConfigData as a string value.
 */
package com.meltevia.integrate.util;

import com.meltevia.integrate.bean.SDKConfigData;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 字符串转jsonobject工具类
 */

public class Json2configdata
{

    /**
     * Returns the same configData it was given; nested objects and arrays are stored as their JSON
     * text, and on malformed JSON the exception is only printed and configData comes back
     * unchanged.
     */
    @SuppressWarnings("unchecked")
    public SDKConfigData parse(SDKConfigData configData,String json)
    {
        JSONObject jsonObject;
        try
        {
            jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();
            while(it.hasNext())
            {
                String key = it.next();
                Object obj = jsonObject.get(key);
                configData.put(key, obj.toString());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return configData;

    }
}
