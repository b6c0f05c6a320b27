package com.renvanex.base;

import android.content.Context;

/**
 * Game-point events: launch, login, register and logout, sent through BaseSdk with the info's
 * fields as the label.
 */
public class GameEvent {

	public static class LaunchInfo {
	}

	/** The fields a login or register event carries; type: 1 success, -1 failure, 0 pending. */
	public static class AccountInfo {
		public int type;
		public String userType;
		public String userName;
		public String failReason;
	}

	public static class LoginInfo extends AccountInfo {
	}

	public static class RegisterInfo extends AccountInfo {
	}

	public static void onLaunch(Context context, LaunchInfo info) {
		// info carries nothing, so only the event name is sent.
		BaseSdk.onEvent(context, "launch");
	}

	public static void onLogin(Context context, LoginInfo info) {
		BaseSdk.onEvent(context, "login", label(info));
	}

	/**
	 * Logout reuses LoginInfo and is sent as the event "logout".
	 */
	public static void onLoginOut(Context context, LoginInfo info) {
		BaseSdk.onEvent(context, "logout", label(info));
	}

	public static void onRegister(Context context, RegisterInfo info) {
		BaseSdk.onEvent(context, "register", label(info));
	}

	private static String label(AccountInfo info) {
		return JsonRequest.body("type", info.type, "user_type", info.userType,
				"user_name", info.userName, "fail_reason", info.failReason).toString();
	}
}
