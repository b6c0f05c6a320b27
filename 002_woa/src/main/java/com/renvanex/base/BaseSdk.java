/*
 * Keeps the app's environment and posts analytics events as JSON to the event server. init records
 * the app, channel and group ids through BaseSdkEntry; each onEvent reads that environment back,
 * adds the device id and posts through JsonRequest. Results are only logged, so a failed event is
 * not sent again. getInformation wraps the package info for device and app details.
 */
package com.renvanex.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.util.Log;

import com.renvanex.base.entry.BaseSdkEntry;

import org.json.JSONObject;

/**
 * Records the app's environment and sends analytics events to the event server.
 */
public class BaseSdk {
	static final String EVENT_URL = "http://stat.example/public/game_account/?do=event";

	public static void init(Context context, String appId, String channelId, String groupId) {
		BaseSdkEntry.record(context, appId, channelId, groupId);
	}

	public static void onEvent(Context context, String eventId) {
		onEvent(context, eventId, null);
	}

	public static void onEvent(Context context, final String eventId, String label) {
		BaseSdkEntry.Environment env = BaseSdkEntry.getEnvironment(context);
		// org.json's put drops a key given a null value, so an event without a label is sent with
		// no "label" key.
		JSONObject body = JsonRequest.body("app_id", env.getAppId(), "channel_id", env.getChannelId(),
				"group_id", env.getGroupId(), "device_id", deviceId(context), "event", eventId, "label", label);
		JsonRequest.post(EVENT_URL, body.toString(), new JsonRequest.Callback() {
			public void onSuccess(JSONObject answer) {
				Log.d("BaseSdk", "event sent: " + eventId);
			}

			public void onFailure(int code, String msg) {
				Log.w("BaseSdk", "event " + eventId + " failed: " + code + " " + msg);
			}
		});
	}

	/**
	 * Settings.Secure.ANDROID_ID is the system's per-device id, shared by the event body and
	 * Information.
	 */
	static String deviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** This device and app, or null when the package info can't be read. */
	public static Information getInformation(Context context) {
		// Any exception, not only a missing package, turns into null, so callers must check the
		// result.
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return new Information(context, info);
		} catch (Exception e) {
			return null;
		}
	}
}
