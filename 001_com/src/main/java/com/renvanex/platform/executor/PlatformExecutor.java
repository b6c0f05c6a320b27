/*
 * Adapts the platform SDK base to the GalriTix TV SDK. On init it turns SDK logging on or off to
 * match debug mode, reads the app key and secret from the manifest meta-data, and starts the SDK
 * with listeners that only log the outcome. It then reports entry. Release reports leave and
 * destroys the SDK before the base release. The lifecycle hooks are empty, and the platform id and
 * name are fixed strings.
 */
package com.renvanex.platform.executor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.renvanex.platform.PlatformSdk;
import com.de.aligame.api.GalriTix;
import com.de.aligame.api.IInitListener;

public class PlatformExecutor extends PlatformSdk {
	private static final String TAG = "AliSDK";
	private static final String KEY_NAME = "ALI_BOX_TV_KEY";
	private static final String SECRET_NAME = "ALI_BOX_TV_SECRET";

	/**
	 * Returns the literal "error" when the bundle is null or lacks the key. Callers use that
	 * string as the not-found marker.
	 */
	private String getMetaDataValue(Bundle metaData, String key) {
		String value = "error";
		if (metaData != null && metaData.containsKey(key)) {
			// String.valueOf is used because a manifest meta-data value may be stored as a number
			// rather than a string.
			value = String.valueOf(metaData.get(key));
		}
		return value;
	}

	private String getApplicationMetaData(String name) {
		String value = "error";
		ApplicationInfo info;
		try {
			// GET_META_DATA is required, or info.metaData comes back without the manifest entries.
			info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			value = getMetaDataValue(info.metaData, name);
			// the value itself may be a secret, so only whether it was found is logged
			Log.d(TAG, name + ":" + ("error".equals(value) ? "error" : "***"));
		} catch (Exception e) {
			Log.d(TAG, name + ":" + "error");
			e.printStackTrace();
			// Any failure, such as the package lookup throwing, yields the same "error" marker as
			// a missing key.
			value = "error";
		}

		return value;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void init(Activity activity) {
		super.init(activity);
		GalriTix.logSwitch(isDebugMode());
		String key = getApplicationMetaData(KEY_NAME);
		String secret = getApplicationMetaData(SECRET_NAME);
		// The key and secret are passed even when they are "error"; the init listener only logs
		// the result and does not stop startup.
		GalriTix.init(activity, key, secret, new IInitListener() {

			@Override
			public void onInitFinish() {
				Log.d(TAG, "init finish!");
			}

			@Override
			public void onInitError(String err) {
				Log.e(TAG, "init error!" + err);
			}
		}, null);

		// Entry is reported right after init is requested, without waiting for onInitFinish.
		GalriTix.Report.enter();
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onNewIntent(Intent intent) {
		
	}

	@Override
	public void release() {
		// Leave is reported before the SDK is destroyed, and the base release runs last.
		GalriTix.Report.leave();
		GalriTix.destroy();
		super.release();
		
	}

	@Override
	public String getPlatformId() {
		return "70015";
	}

	@Override
	public String getPlatformName() {
		return "aliboxtv";
	}

	@Override
	public String getPlatformVersion() {
		return GalriTix.getSdkVersion();
	}

}
