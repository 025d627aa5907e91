package com.meltevia.integrate.manager2;

import android.app.Activity;

import com.meltevia.integrate.ConfigManager;
import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.util.ConstantUtil;

public class InitPlugin {
	
	private InitPlugin()
	{
		
	}
	private PocketPayAdapter adapter;
	
	private static InitPlugin instance;
	
	public static InitPlugin getInstance(){
		if(instance == null){
			instance = new InitPlugin();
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
