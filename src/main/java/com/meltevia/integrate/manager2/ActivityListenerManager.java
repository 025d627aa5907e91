/*
 * Relays host Activity lifecycle events to a lifecycle plugin obtained from ConfigManager. One
 * shared instance is created on the first getInstance call. loadListener fetches the plugin once,
 * and each dispatch method forwards to it only when it exists, so events sent before loading, or
 * when no plugin was returned, are dropped.
 */
package com.meltevia.integrate.manager2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltevia.integrate.ConfigManager;
import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.util.ConstantUtil;

public class ActivityListenerManager {
	
	private ActivityListenerManager()
	{
		
	}
	
	private static ActivityListenerManager instance;
	
	public static ActivityListenerManager getInstance(){
		if(instance == null){
			instance = new ActivityListenerManager();
		}
		return instance;
	}
	
	private ActivityListenerAdapter listener;
	
	private boolean initialized = false;
	
	public void loadListener(){
		// The flag is set before createPlugin runs, so a null result is not retried on later
		// calls.
		if(!initialized){
			this.initialized = true;
			listener = (ActivityListenerAdapter) ConfigManager.getInstance().createPlugin(ConstantUtil.TYPE_LIFECYCLE);
		}
	}
	
	public void dispatchPause(){
		if(listener !=null){
			listener.onPause();
		}
	}
	
	public void dispatchNewIntent(Intent intent){
		if(listener !=null){
			listener.onNewIntent(intent);
		}
	}
	
	public void dispatchDestroy(){
		if(listener !=null){
			listener.onDestroy();
		}
	}
	
	public void dispatchStop(){
		if(listener !=null){
			listener.onStop();
		}
	}

	public void dispatchBackPressedCompat(){
		if(listener !=null){
			listener.backPressed();
		}
	}
	
	/**
	 * Calls the deprecated onBackPressed, while dispatchBackPressedCompat calls backPressed; the
	 * caller chooses which hook the plugin gets.
	 */
	public void dispatchBackPressed(){
		if(listener !=null){
			listener.onBackPressed();
		}
	}
	
	public void dispatchStart(){
		if(listener !=null){
			listener.onStart();
		}
	}
	
	public void dispatchRestart(){
		if(listener !=null){
			listener.onRestart();
		}
	}
	
	public void dispatchResume(){
		if(listener !=null){
			listener.onResume();
		}
	}
	
	public void dispatchCreate(Activity activity, Bundle savedInstanceState) {
		if(listener !=null){
			listener.onCreate(activity,savedInstanceState);
		}
	}
	
	public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		if(listener !=null){
			listener.onActivityResult(requestCode,resultCode,data);
		}
	}
}
