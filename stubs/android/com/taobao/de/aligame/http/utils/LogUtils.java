package com.taobao.de.aligame.http.utils;

import android.util.Log;

/**
 * Stand-in for the TV SDK vendor's log helper (com.taobao.de.aligame.http.utils.LogUtils):
 * android.util.Log under one tag; d logs only while debug is on.
 */
public class LogUtils {
	private static final String TAG = "GameSDK";
	private static boolean debug = false;

	public static void setDebug(boolean enable) {
		debug = enable;
	}

	public static void d(String msg) {
		if (debug) {
			Log.d(TAG, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(TAG, tag + ": " + msg);
	}
}
