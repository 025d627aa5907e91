/*
 * Lazily built singleton that passes pay calls to the pay adapter ConfigManager creates for the
 * pay type. load must run first; until it has, or when no adapter was created, pay does nothing at
 * all.
 */
package com.meltevia.integrate.manager2;

import android.app.Activity;

import com.meltevia.integrate.ConfigManager;
import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.util.ConstantUtil;

public class PayPlugin {
	
	private PayPlugin()
	{
		
	}
	private PocketPayAdapter adapter;
	
	private static PayPlugin instance;
	
	public static PayPlugin getInstance(){
		if(instance == null){
			instance = new PayPlugin();
		}
		return instance;
	}
	
	public void pay(Activity activity, PayParams params){
		if(adapter != null){
			adapter.pay(activity, params);
		}
	}
	
	public void load(){
		this.adapter = (PocketPayAdapter) ConfigManager.getInstance().createPlugin(ConstantUtil.TYPE_PAY);
	}
	
}
