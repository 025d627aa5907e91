/*
 * Static entry points that hand SDK results (invite, like, share, init, exit, back press, pay,
 * data submission, login, social, account binding) to the matching callback registered on the
 * SDKManager singleton. Most methods look up that callback, call the one method that matches the
 * outcome, and only log an error when no callback is set, so the game is not notified in that
 * case. A few do more: initSuccess marks LoginState initialized, opens SplashActivity and sends an
 * ad log. paySuccess and submitDataSuccess also pass their parameters to LogBroadcastHelper, and
 * loginSuccess goes through LoginPayRequestHelper instead of the login callback.
 */
package com.meltevia.integrate.helper;

import android.content.Intent;
import android.util.Log;

import com.meltevia.integrate.LoginState;
import com.meltevia.integrate.SplashActivity;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.core.SDKManager;
import com.meltevia.integrate.util2.SdkLogger;

public class SDKHelper {
	
	/**
	 * With no invite callback registered, the result is dropped and only an error line is logged;
	 * inviteCancel and inviteFail below behave the same way.
	 */
	public static void inviteSuccess() {
	    if (SDKManager.getInstance().getInviteCallBack() != null) {
		    SDKManager.getInstance().getInviteCallBack().inviteSuccess();
	    } else {
	    	SdkLogger.error("SDKMeltevia.getInstance().getInviteCallBack() == null");
	    }
    }
    
    public static void inviteCancel() {
    	 if (SDKManager.getInstance().getInviteCallBack() != null) {
		    SDKManager.getInstance().getInviteCallBack().inviteCancel();
	    } else {
	    	SdkLogger.error("SDKMeltevia.getInstance().getInviteCallBack() == null");
	    }
    }
    
    public static void inviteFail() {
    	 if (SDKManager.getInstance().getInviteCallBack() != null) {
		    SDKManager.getInstance().getInviteCallBack().inviteFail();
	    } else {
	    	SdkLogger.error("SDKMeltevia.getInstance().getInviteCallBack() == null");
	    }
    }
    
    /**
     * The like outcomes map onto the pariseSuccess, pariseCancel and pariseFail methods of the
     * callback returned by getPariseCallBack.
     */
    public static void likeSuccess() {
    	 if (SDKManager.getInstance().getPariseCallBack() != null) {
		    SDKManager.getInstance().getPariseCallBack().pariseSuccess();
	    } else {
	    	SdkLogger.error("SDKMeltevia.getInstance().getPariseCallBack() == null");
	    }
    }
    
    public static void likeCancel() {
    	 if (SDKManager.getInstance().getPariseCallBack() != null) {
		    SDKManager.getInstance().getPariseCallBack().pariseCancel();
	    } else {
	    	SdkLogger.error("SDKMeltevia.getInstance().getPariseCallBack() == null");
	    }
    }
    
    public static void likeFail() {
    	 if (SDKManager.getInstance().getPariseCallBack() != null) {
		    SDKManager.getInstance().getPariseCallBack().pariseFail();
	    } else {
	    	SdkLogger.error("SDKMeltevia.getInstance().getPariseCallBack() == null");
	    }
    }
    
    /**
     * Unlike the other forwarders, this one logs nothing when no switch callback is set, so a
     * missing callback fails silently.
     */
    public static void doSwitch() {
    	if (SDKManager.getInstance().getSwitchCallBack() != null) {
    	    SDKManager.getInstance().getSwitchCallBack().doSwitch();
    	}
    }
    
    /**
	 * 分享成功
	 */
	public static void shareSuccess() {
		if (SDKManager.getInstance().getShareCallBack() != null) {
			SDKManager.getInstance().getShareCallBack().shareSuccess();
        } else {
        	SdkLogger.error("SDKMeltevia.getInstance().getShareCallBack() == null");
        }
	}
	
	/**
	 * 分享取消
	 */
	public static void shareCancel() {
		if (SDKManager.getInstance().getShareCallBack() != null) {
			SDKManager.getInstance().getShareCallBack().shareCancel();
        } else {
        	SdkLogger.error("SDKMeltevia.getInstance().getShareCallBack() == null");
        }
	}
	
	 /**
	 * 分享失败
	 */
	public static void shareFail() {
		if (SDKManager.getInstance().getShareCallBack() != null) {
			SDKManager.getInstance().getShareCallBack().shareFail();
        } else {
        	SdkLogger.error("SDKMeltevia.getInstance().getShareCallBack() == null");
        }
	}
	
	/**
	 * 初始化成功
	 */
	public static void initSuccess() {
    	// The flag is set first, so anything that reads LoginState after this point, including
    	// code run once SplashActivity starts, sees initialization as done. The registered init
    	// callback's success method is not called here.
    	LoginState.getInstance().setInitialized(true);
    	// Needs SDKManager to already hold an activity, which serves both as the Intent's context
    	// and as the caller of startActivity.
    	Intent intent = new Intent(SDKManager.getInstance().getActivity(), SplashActivity.class);
    	SDKManager.getInstance().getActivity().startActivity(intent);
    	Log.e("SDKHelper", "初始化====");
    	// The ad log is sent only after the splash activity has been requested, and it is sent
    	// whether or not an init callback exists.
    	LogBroadcastHelper.sendAdvsLog();
	}
	
	/**
	 * 初始化失败
	 */
	public static void initFail() {
		if (SDKManager.getInstance().getInitCallBack() != null) {
    	    SDKManager.getInstance().getInitCallBack().initFail();
    	} else {
    		SdkLogger.error("SDKMeltevia.getInstance().getInitCallBack() == null");
    	}
	}
	
	/**
	 * 初始化额外信息回调
	 */
	public static void exInfoBack(String extData) {
		// extData is passed to the init callback unchanged; a null value is forwarded as null.
		Log.e("PocketSDK", "exInfoBack");
		if (SDKManager.getInstance().getInitCallBack() != null) {
    	    SDKManager.getInstance().getInitCallBack().exInfoBack(extData);
    	} else {
    		SdkLogger.error("SDKMeltevia.getInstance().getInitCallBack() == null");
    	}
	}
	
	/**
	 * 初始化取消
	 */
	public static void initCancel() {

	}
	
	/**
	 * 注销成功
	 */
	public static void exitSuccess() {
        // A successful exit maps to didExit on the exit callback, and exitFail below maps to
        // cancelExit.
        if (SDKManager.getInstance().getExitCallBack() != null) {
    	    SDKManager.getInstance().getExitCallBack().didExit();
    	} else {
    		SdkLogger.error("SDKMeltevia.getInstance().getExitCallBack() == null");
    	}
	}
	
	/**
		 * 注销失败
	 */
	public static void exitFail() {
		if (SDKManager.getInstance().getExitCallBack() != null) {
    	    SDKManager.getInstance().getExitCallBack().cancelExit();
    	} else {
    		SdkLogger.error("SDKMeltevia.getInstance().getExitCallBack() == null");
    	}
	}
	
	/**
	 * 退出游戏
	 */
	public static void gameExit() {
		// 这里表示游戏退出就需要取回调的退出函数
        if(SDKManager.getInstance().getBackPressedCallBack() != null) {
            // Game exit is reported through the back-press callback with the fixed argument 1, not
            // through the exit callback.
            SDKManager.getInstance().getBackPressedCallBack().backPressedCallback(1);
        } else {
            SdkLogger.error("SDKMeltevia.getInstance().getBackPressedCallBack() == null");
        }
	}
	
	/**
	 * 支付成功
	 */
	public static void paySuccess(PayParams payParams) {
		 // The pay callback is notified first, and the purchase log below is sent after it.
		 if (SDKManager.getInstance().getPayCallBack() != null) {
        	SDKManager.getInstance().getPayCallBack().paySuccess();
        } else {
        	SdkLogger.error("SDKMeltevia.getInstance().getPayCallBack() == null");
        }
		    
        // The payment is logged even when no pay callback is registered. Only the success path
        // logs; payFail and payCancel do not.
        LogBroadcastHelper.logPay(payParams);
	}
	
	 /**
	 * 支付失败
	 */
	public static void payFail() {
		 if (SDKManager.getInstance().getPayCallBack() != null) {
        	SDKManager.getInstance().getPayCallBack().payFail();
        } else {
        	SdkLogger.error("SDKMeltevia.getInstance().getPayCallBack() == null");
        }
	} 
	
	/**
	 * 支付取消
	 */
	public static void payCancel() {

        if (SDKManager.getInstance().getPayCallBack() != null) {
            SDKManager.getInstance().getPayCallBack().payCancel();
        } else {
        	SdkLogger.error("SDKMeltevia.getInstance().getPayCallBack() == null");
        }
	}
	
	/**
	 * 新提交游戏数据成功
	 */
	public static void submitDataSuccess(SubmitExtraDataParams params) {
		 if (SDKManager.getInstance().getSubmitDataCallBack() != null) {
        		SDKManager.getInstance().getSubmitDataCallBack().submitDataSuccess();
        } else {
        	SdkLogger.error("SDKMeltevia.getInstance().getSubmitDataCallBack() == null");
        }
        
       // As with payments, only a successful submission is passed to LogBroadcastHelper, and this
       // happens whether or not a submit callback exists.
       LogBroadcastHelper.logSubmitExtraData(params);
	}
	
	 /**
		 * 新提交游戏数据失败
		 */
	public static void submitDataFail() {
		 if (SDKManager.getInstance().getSubmitDataCallBack() != null) {
				SDKManager.getInstance().getSubmitDataCallBack().submitDataFail();
        } else {
        	SdkLogger.error("SDKMeltevia.getInstance().getSubmitDataCallBack() == null");
        }
	}
	
	/**
	 * 新提交游戏数据取消
	 */
	public static void submitDataCancel() {
		 if (SDKManager.getInstance().getSubmitDataCallBack() != null) {
				SDKManager.getInstance().getSubmitDataCallBack().submitDataCancel();
        } else {
        	SdkLogger.error("SDKMeltevia.getInstance().getSubmitDataCallBack() == null");
        }
	}
	
	
	/**
     * 登录成功
     */
	public static void loginSuccess(LoginResult loginResult) {
		// Success does not reach the login callback directly. The current activity and the result
		// go to LoginPayRequestHelper.requestLogin, and whatever the game hears next depends on
		// that request.
		LoginPayRequestHelper.requestLogin(SDKManager.getInstance().getActivity(),loginResult);
	}
	
	/**
	 * Failure, unlike success, is reported straight to the login callback.
	 */
	public static void loginFail() {
		 if (SDKManager.getInstance().getLoginCallBack() != null) {
    	    SDKManager.getInstance().getLoginCallBack().loginFail();
    	} else {
    		SdkLogger.error("SDKMeltevia.getInstance().getLoginCallBack() == null");
    	}
	}
	
	/**
	 * A cancelled login notifies no callback at all.
	 */
	public static void loginCancel() {
	}
	
	/**
   	 * 社区回调成功
   	 */
	public static void socialSuccess(int type) {
    	// type is passed through untouched, so the social callback receives the same value the SDK
    	// reported.
    	if (SDKManager.getInstance().getSocialCallBack() != null) {
    		SDKManager.getInstance().getSocialCallBack().socialSuccess(type);
        } else {
        	SdkLogger.error("SDKMeltevia.getInstance().getSocialCallBack() == null");
        }
    }
    
    /**
     * 社区回调失败
     */
	public static void socialFail(int type, String msg) {
     	if (SDKManager.getInstance().getSocialCallBack() != null) {
     		SDKManager.getInstance().getSocialCallBack().socialFail(type, msg);
         } else {
         	SdkLogger.error("SDKMeltevia.getInstance().getSocialCallBack() == null");
         }
	}
	
	/**
     * 账号绑定成功
     */
	public static void bindAccSuccess(BindAccResult result) {
     	// The BindAccResult object itself goes to the callback, and a failure passes only its
     	// message string.
     	if (SDKManager.getInstance().getBindAccCallBack() != null) {
     		SDKManager.getInstance().getBindAccCallBack().bindSuccess(result);
         } else {
         	SdkLogger.error("SDKMeltevia.getInstance().getBindAccCallBack() == null");
         }
	}
    
    /**
     * 账号绑定失败
     */
	public static void bindAccFail(String msg) {
     	if (SDKManager.getInstance().getBindAccCallBack() != null) {
     		SDKManager.getInstance().getBindAccCallBack().bindFail(msg);
     	} else {
    		SdkLogger.error("SDKMeltevia.getInstance().getBindAccCallBack() == null");
    	}
	}
}
