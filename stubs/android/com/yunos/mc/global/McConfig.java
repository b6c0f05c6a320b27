package com.yunos.mc.global;

import android.content.Context;

/**
 * Stand-in for the TV platform's global settings (com.yunos.mc.global.McConfig): the app context
 * SdkContext.init hands it.
 */
public class McConfig {
	private static Context globalContext;

	public static Context getGlobalContext() {
		return globalContext;
	}

	public static void setGlobalContext(Context context) {
		globalContext = context;
	}
}
