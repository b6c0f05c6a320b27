package com.umeng.mobclickcpp;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng analytics engine binding: it only logs that it was initialised. */
public class MobClickCppHelper {
	public static void init(Context context) {
		Log.d("MobClickCpp", "init " + context.getPackageName());
	}
}
