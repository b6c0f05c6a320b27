package com.renvanex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.renvanex.passport.OnBindListener;

/** Opens the account screens (bind mobile, retrieve password) in BfSdkActivity. */
public class BfSdk {
	/**
	 * Only the listener of the last bindMobile call is kept.
	 */
	private static OnBindListener onBindListener;

	/** The screens are laid out for a width of 1280 pixels; text is scaled by this factor. */
	public static float getScale() {
		// For example, a screen 1920 pixels wide gives 1.5, and one 1280 wide gives 1.0.
		return Resources.getSystem().getDisplayMetrics().widthPixels / 1280f;
	}

	public static OnBindListener getOnBindListener() {
		return onBindListener;
	}

	public static void bindMobile(Activity activity, OnBindListener listener) {
		// Stored before the activity starts, so the bind screen can read it through
		// getOnBindListener.
		onBindListener = listener;
		open(activity, BfSdkActivity.SCREEN_BIND_MOBILE);
	}

	public static void retrievePassword(Activity activity) {
		open(activity, BfSdkActivity.SCREEN_RETRIEVE_PASSWORD);
	}

	private static void open(Activity activity, String screen) {
		Intent intent = new Intent(activity, BfSdkActivity.class);
		intent.putExtra(BfSdkActivity.EXTRA_SCREEN, screen);
		activity.startActivity(intent);
	}
}
