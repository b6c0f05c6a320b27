/*
 * Lazily creates one PlatformExecutor as the platform entry. Its init hands the same activity to
 * the UserInterface and PaymentInterface singletons. The static listener kept here is the one both
 * of those return from getListener. Call setListener and init before the user and payment
 * functions, because those read this listener and activity.
 */
package com.renvanex.platform;

import android.app.Activity;
import android.content.Intent;

import com.renvanex.platform.executor.PlatformExecutor;

/**
 * The platform layer's entry: one executor for the channel this build targets, which also sets
 * up the user and payment executors.
 */
public abstract class PlatformSdk {
	private static PlatformSdk instance;
	static PlatformSdkListener listener;

	protected Activity activity;
	private boolean debugMode;

	public static synchronized PlatformSdk getInstance() {
		if (instance == null) {
			instance = new PlatformExecutor();
		}
		return instance;
	}

	public static void setListener(PlatformSdkListener platformListener) {
		listener = platformListener;
	}

	public void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	public void init(Activity activity) {
		this.activity = activity;
		UserInterface.getInstance().init(activity);
		PaymentInterface.getInstance().init(activity);
	}

	/**
	 * Clears only this object's activity; the user and payment singletons keep theirs.
	 */
	public void release() {
		activity = null;
	}

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onStart();

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onStop();

	public abstract void onNewIntent(Intent intent);

	public abstract String getPlatformId();

	public abstract String getPlatformName();

	public abstract String getPlatformVersion();
}
