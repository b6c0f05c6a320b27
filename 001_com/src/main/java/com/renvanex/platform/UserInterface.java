/*
 * Lazily creates one UserExecutor under a lock and keeps the activity that PlatformSdk.init
 * passes. getListener reads PlatformSdk's static listener, so it is null until
 * PlatformSdk.setListener is called.
 */
package com.renvanex.platform;

import android.app.Activity;

import com.renvanex.platform.executor.UserExecutor;
import com.renvanex.woa.WoaSdk;

/**
 * The platform's user functions.
 */
public abstract class UserInterface {
	private static UserInterface instance;

	protected Activity activity;

	public static synchronized UserInterface getInstance() {
		if (instance == null) {
			instance = new UserExecutor();
		}
		return instance;
	}

	public void init(Activity activity) {
		this.activity = activity;
	}

	public PlatformSdkListener getListener() {
		return PlatformSdk.listener;
	}

	/** The account id of the current login. */
	public String getPid() {
		// Read from WoaSdk on each call, not cached here.
		return WoaSdk.getCurrentAccount();
	}

	public abstract Object getExt();

	public abstract String getUserId();

	public abstract boolean isSupportFunction(String functionName);

	public abstract void thirdLogin(PlatformSdkListener listener);

	public abstract void callFunction(String functionName);
}
