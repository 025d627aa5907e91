/*
 * Single shared holder of session state: whether the SDK finished initialising, whether a user is
 * logged in, and a login result waiting to be delivered; SDKManager reads these flags to allow or
 * refuse each call.
 */
package com.meltevia.integrate;

import com.meltevia.integrate.bean.LoginResult;

public class LoginState {
	private static LoginState instance = null;
	private boolean initialized;
	private boolean loggedIn;
	private LoginResult loginResult;
	public static LoginState getInstance(){
		if(instance == null){
			instance = new LoginState();
		}
		return instance;
	}
	
	public void setLoginResult(LoginResult result){
		loginResult = result;
	}
	
	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}
	
	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
	
	public boolean isInitialized() {
		return initialized;
	}
	
	public boolean isLoggedIn() {
		return loggedIn;
	}
	
	public LoginResult getLoginResult() {
		return loginResult;
	}
}
