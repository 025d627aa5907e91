/*
 * Forwards user-account operations such as login, game entry, extra-data submission and account
 * binding to a user plugin created by ConfigManager. One shared instance is created on the first
 * getInstance call. Every operation does nothing while no adapter is loaded, so loadAdapter must
 * run before these calls can take effect.
 */
package com.meltevia.integrate.manager2;

import android.app.Activity;

import com.meltevia.integrate.ConfigManager;
import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.util.ConstantUtil;

public class PocketUserManager {
	
	private PocketUserManager()
	{
		
	}
	private PocketUserAdapter adapter;
	
	private static PocketUserManager instance;
	
	public static PocketUserManager getInstance(){
		if(instance == null){
			instance = new PocketUserManager();
		}
		return instance;
	}
	

	public void showLogin(Activity activity,String custom) {
		if(adapter != null){
			adapter.showLogin(activity,custom);
		}
	}
	
	public void autoLogin(Activity activity,String custom){
		if(adapter != null){
			adapter.autoLogin(activity,custom);
		}
	}
	
	/**
	 * enterGame and submitExtraData both take SubmitExtraDataParams; only submitExtraData also
	 * passes the Activity.
	 */
	public void enterGame(SubmitExtraDataParams params) {
		if(adapter != null){
			adapter.enterGame(params);
		}
	}
	
	public void setFloatVisible(Activity activity, boolean visible) {
		if(adapter != null){
			adapter.setFloatVisible(activity, visible);
		}
	}
	
	public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
		if(adapter != null){
			adapter.submitExtraData(activity, params);
		}
	}
	
	public void exit(Activity activity) {
		if(adapter != null){
			adapter.exit(activity);
		}
	}
	
	public void init(Activity activity,SDKConfigData configData){
		if(adapter != null){
			adapter.init(activity,configData);
		}
	}
	
	public void bindAccount(Activity activity,int type){
		if(adapter !=null){
			adapter.bindAccount(activity,type);
		}
	}
	

	public void openPersonalCenter(Activity activity) {
		if(adapter !=null){
			adapter.openPersonalCenter(activity);
		}
	}
	
	/**
	 * Unlike ActivityListenerManager.loadListener there is no guard here: every call asks
	 * ConfigManager for a new plugin and replaces the current adapter with the result.
	 */
	public void loadAdapter(){
		this.adapter = (PocketUserAdapter) ConfigManager.getInstance().createPlugin(ConstantUtil.TYPE_USER);
	}
	
	public void updateAccSuccess(){
		if(adapter !=null){
			adapter.updateAccSuccess();
		}
	}
	
}
