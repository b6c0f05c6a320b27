/*
 * Fills the user-interface contract with stub behaviour for this platform. On init it reports code
 * 100 to the listener. It supports no functions, has no user id or extension object, and its
 * login, function calls and auth listener callbacks do nothing.
 */
package com.renvanex.platform.executor;

import android.app.Activity;

import com.renvanex.platform.PlatformSdkListener;
import com.renvanex.platform.UserInterface;
import com.de.aligame.api.IAuthListener;

public class UserExecutor extends UserInterface {

	/**
	 * Every callback is empty, so auth events received through this listener are ignored.
	 */
	private IAuthListener mAliAuthListener = new IAuthListener() {
		
		@Override
		public void onAuthSucess(int requestCode) {

		}
		
		@Override
		public void onAuthError(int code, String msg) {
		
		}
		
		@Override
		public void onAuthCancel() {
			
		}

		@Override
		public void onLogout() {
		}
	}; 
	
	private IAuthListener getAliAuthListener() {
		return mAliAuthListener;
	}

	@Override
	public Object getExt() {
		return null;
	}

	@Override
	public String getUserId() {
		return null;
	}

	@Override
	public void init(Activity activity) {
		super.init(activity);
		// Code 100 is reported at once after base setup, with no payload.
		getListener().onCallBack(100, null);
		
	}

	@Override
	public boolean isSupportFunction(String functionName) {
		// Answers false for every function name.
		return false;
	}

	@Override
	public void thirdLogin(PlatformSdkListener listener) {
	
	}

	@Override
	public void callFunction(String functionName) {
	
		
	}

}
