/*
 * Reads the app id and channel id from the environment of PaymentInterface's activity, which
 * PlatformSdk.init sets, and the debug flag from PlatformSdk.setDebugMode. Each getter looks its
 * value up again on every call.
 */
package com.renvanex.platform.executor;

import com.renvanex.base.entry.BaseSdkEntry;
import com.renvanex.platform.PaymentInterface;
import com.renvanex.platform.PlatformSdk;

/**
 * The app's settings as the platform requests need them.
 */
public class AppConfig {
	private static BaseSdkEntry.Environment environment() {
		return BaseSdkEntry.getEnvironment(PaymentInterface.getInstance().activity);
	}

	public static String getSdkAppId() {
		return environment().getAppId();
	}

	public static String getChannelId() {
		return environment().getChannelId();
	}

	public static boolean isDebug() {
		return PlatformSdk.getInstance().isDebugMode();
	}
}
