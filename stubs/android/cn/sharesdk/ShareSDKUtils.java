package cn.sharesdk;

import android.util.Log;

/** Stand-in for the ShareSDK engine binding: it only logs that it was prepared. */
public class ShareSDKUtils {
	public static void prepare() {
		Log.d("ShareSDK", "prepare");
	}
}
