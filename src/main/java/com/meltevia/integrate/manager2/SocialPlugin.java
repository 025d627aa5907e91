/*
 * Lazily built singleton that passes social requests to the share adapter's socialPlugin, created
 * by ConfigManager for the share type. load must run first; until it has, or when no adapter was
 * created, social does nothing at all.
 */
package com.meltevia.integrate.manager2;

import android.app.Activity;

import com.meltevia.integrate.ConfigManager;
import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.util.ConstantUtil;

public class SocialPlugin {
	
	private SocialPlugin()
	{
		
	}
	private PocketShareAdapter adapter;
	
	private static SocialPlugin instance;
	
	public static SocialPlugin getInstance(){
		if(instance == null){
			instance = new SocialPlugin();
		}
		return instance;
	}
	
	public void social(Activity activity, SocialParams params){
		if(adapter != null){
			adapter.socialPlugin(activity, params);
		}
	}
	
	public void load(){
		this.adapter = (PocketShareAdapter) ConfigManager.getInstance().createPlugin(ConstantUtil.TYPE_SHARE);
	}
	
}
