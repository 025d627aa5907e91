/*
 * Wraps a Properties table of string config entries, optionally copied key by key from a source
 * Properties, and looked up by key.
 */
package com.meltevia.integrate.bean;

import java.util.Iterator;
import java.util.Properties;

public class SDKConfigData
{

  private Properties configs;

  public SDKConfigData()
  {
    configs = new Properties();
  }
  
  public SDKConfigData(Properties p)
  {
    this();
    // A null source leaves the table empty; otherwise each key is turned into a string and its
    // value is read with getProperty.
    if(p != null){
      Iterator it = p.keySet().iterator();
      while (it.hasNext())
      {
        String k = it.next().toString();
        put(k, p.getProperty(k));
      }
    }
  }

  public boolean contains(String key)
  {
    return configs.containsKey(key);
  }

  public String getValue(String key)
  {
    // A missing key gives null, which callers that pass the result to Integer.parseInt cannot
    // accept.
    return configs.containsKey(key) ? configs.getProperty(key) : null;
  }

  public void put(String key, String value)
  {
    configs.put(key, value);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("渠道配置数据为：\n");
    if(configs != null){
      Iterator it = configs.keySet().iterator();
      while (it.hasNext())
      {
        String k = it.next().toString();
        sb.append(k).append(":").append(configs.getProperty(k)).append("\n");
      }
    }
    return sb.toString();
  }
}
