/*
 * Caches app identifiers from the base SDK environment, plus a manifest meta-data flag, in static
 * fields that init fills and the static getters read. Until init runs, every getter returns null
 * and the flag stays false. If a step throws, fields set before the failure keep their new values.
 */
package com.renvanex.woa.entry;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.renvanex.base.entry.BaseSdkEntry;

public class AppContext {
	private static String channelId;
	private static String areaId;
	private static String appId;
	private static String appVer;
	private static String groupId;

	/**
	 * 是否禁用游戏点自动发送功能
	 */
	private static boolean disableAutoSendGamePoint = false;

	/**
	 * Converts the value with String.valueOf, so a boolean meta-data value true becomes "true".
	 * Returns null when the bundle is null or lacks the key.
	 */
	private static String getBundleString(Bundle params, String key) {
		if (params != null && params.containsKey(key)) {
			return String.valueOf(params.get(key));
		}
		return null;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppVer() {
		return appVer;
	}

	public static String getAreaId() {
		return areaId;
	}

	public static String getChannelId() {
		return channelId;
	}

	public static String getGroupId() {
		return groupId;
	}

	public static void init(Context context) {
		try {
			appVer = BaseSdkEntry.getEnvironment(context).getVerName();
			appId = BaseSdkEntry.getEnvironment(context).getAppId();
			channelId = BaseSdkEntry.getEnvironment(context).getChannelId();
			groupId = BaseSdkEntry.getEnvironment(context).getGroupId();
			// areaId is filled from getProductId.
			areaId = BaseSdkEntry.getEnvironment(context).getProductId();

			// ai.metaData is null when the manifest declares no meta-data, and getBundleString
			// treats that as absent.
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle params = ai.metaData;
			String key = "TD_DISABLE_AUTO_SEND_GP";
			String disableAutoSend = getBundleString(params, key);
			// Only the exact text "true" disables auto sending; "TRUE", "1" or a missing key leave
			// it false.
			disableAutoSendGamePoint = "true".equals(disableAutoSend);
			Log.d("Woa", "disable auto send game point "
					+ disableAutoSendGamePoint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isDisableAutoSendGamePoint() {
		return disableAutoSendGamePoint;
	}

}
