/*
 * Stores the environment that BaseSdk.init records in one static field, shared by every caller.
 * When nothing is recorded, getEnvironment builds a fresh one from the manifest's meta-data on
 * each call, without keeping it. In both cases the version name and product id come from the
 * package, not from init's arguments.
 */
package com.renvanex.base.entry;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Holds the app's environment as BaseSdk.init recorded it; before init it is read from the
 * manifest (versionName and the meta-data TD_APP_ID, channel_id, TD_GROUP_ID, product_id).
 */
public class BaseSdkEntry {
	/**
	 * Replaced by each record call, so the last init wins.
	 */
	private static Environment recorded;

	public static class Environment {
		private final String verName;
		private final String appId;
		private final String channelId;
		private final String groupId;
		private final String productId;

		/**
		 * Only the three ids come from the caller; verName and productId are always read from the
		 * package.
		 */
		Environment(Context context, String appId, String channelId, String groupId) {
			this.verName = versionName(context);
			this.appId = appId;
			this.channelId = channelId;
			this.groupId = groupId;
			this.productId = metaData(context, "product_id");
		}

		public String getVerName() {
			return verName;
		}

		public String getAppId() {
			return appId;
		}

		public String getChannelId() {
			return channelId;
		}

		public String getGroupId() {
			return groupId;
		}

		public String getProductId() {
			return productId;
		}
	}

	public static void record(Context context, String appId, String channelId, String groupId) {
		recorded = new Environment(context, appId, channelId, groupId);
	}

	public static Environment getEnvironment(Context context) {
		if (recorded != null) {
			return recorded;
		}
		// Not stored in recorded, so a later init still takes effect.
		return new Environment(context, metaData(context, "TD_APP_ID"),
				metaData(context, "channel_id"), metaData(context, "TD_GROUP_ID"));
	}

	/** A meta-data value as text, or null when it is missing. */
	static String metaData(Context context, String key) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// The containsKey check keeps a missing key at null instead of String.valueOf giving
			// "null". Numeric meta-data, such as an integer 123, comes out as "123".
			return meta != null && meta.containsKey(key) ? String.valueOf(meta.get(key)) : null;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	static String versionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
