/*
 * Account calls against the passport server, each posted through JsonRequest with the result
 * passed on to the caller's listener. Password and history logins share send(), which on success
 * sets the static current account and keeps the username and token in private preferences.
 * loginByHistory reads those preferences back, so it only works after a successful login on this
 * device. Register and login report pending, success and failure events through
 * AccountEventReporter around the request; a reset reports none.
 */
package com.renvanex.woa;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.renvanex.base.JsonRequest;
import com.renvanex.woa.entry.AppContext;
import com.renvanex.woa.tracking.AccountEventReporter;

import org.json.JSONObject;

/**
 * The account SDK: register, log in (by password or by the kept login), reset a password. Each
 * request runs off the main thread; listeners are called on the main thread.
 */
public class WoaSdk {
	static final String URL = "http://passport.example/public/game_account/?do=";
	/**
	 * Name of the private preferences holding the last successful login's username and token.
	 */
	private static final String HISTORY = "woa_history";

	/**
	 * Static and shared by all callers; it is set only by a successful send and is not cleared by
	 * any call here.
	 */
	private static String currentAccount;

	public static void init(Context context) {
		AppContext.init(context);
	}

	/** The account id of the current login, or null before one succeeds. */
	public static String getCurrentAccount() {
		return currentAccount;
	}

	public static void register(final Activity activity, final String account, final String password,
			final OnRegisterListener listener) {
		// Reported before the request, so a pending event is sent even when the request fails.
		AccountEventReporter.reportRegisterPending(activity, account, "normal");
		JsonRequest.post(URL + "woa.register", JsonRequest.body("account", account, "password", password).toString(),
				new JsonRequest.Callback() {
					public void onSuccess(JSONObject answer) {
						AccountEventReporter.reportRegister(activity, account, "normal");
						// A success whose answer lacks "data" falls to JsonRequest's catch, which
						// calls this callback's onFailure with code -1.
						listener.onSuccess(account, password, answer.optJSONObject("data").optString("email"));
					}

					public void onFailure(int code, String msg) {
						AccountEventReporter.reportRegisterFailure(activity, account, "normal", code, msg);
						listener.onFailure(code, msg);
					}
				});
	}

	public static void login(Activity activity, String account, String password, OnLoginListener listener) {
		// Only a password login reports pending; a history login does not.
		AccountEventReporter.reportLoginPending(activity, account);
		send(activity, "woa.login", account, "password", password, listener);
	}

	public static void loginByHistory(Activity activity, OnLoginListener listener) {
		SharedPreferences history = activity.getSharedPreferences(HISTORY, Context.MODE_PRIVATE);
		String username = history.getString("username", null);
		// With no stored login, the listener is called at once on the caller's thread, not later
		// on the main thread.
		if (username == null) {
			listener.onFailure(-1, "no login history");
			return;
		}
		// A stored username without a token sends an empty token.
		send(activity, "woa.token_login", username, "token", history.getString("token", ""), listener);
	}

	/** Logs in with the account and one more credential, keeping a success as the history. */
	private static void send(final Activity activity, String action, final String username, String key,
			String value, final OnLoginListener listener) {
		JsonRequest.post(URL + action, JsonRequest.body("account", username, key, value).toString(),
				new JsonRequest.Callback() {
					// If "data", "token" or "account" is missing, getJSONObject or getString
					// throws. JsonRequest then calls this callback's onFailure with code -1, so
					// the failure is still reported and nothing below runs.
					public void onSuccess(JSONObject answer) throws Exception {
						JSONObject data = answer.getJSONObject("data");
						String token = data.getString("token");
						// Set before the listener runs, so getCurrentAccount is already the new
						// login's inside onSuccess.
						currentAccount = data.getString("account");
						// The typed username is kept, not the server's account id, because
						// loginByHistory sends it back as the account.
						activity.getSharedPreferences(HISTORY, Context.MODE_PRIVATE).edit()
								.putString("username", username).putString("token", token).commit();
						AccountEventReporter.reportLogin(activity, username);
						listener.onSuccess(username, currentAccount, token);
					}

					public void onFailure(int code, String msg) {
						// The same path reports connection failures (-1), non-zero envelope codes
						// and exceptions thrown in onSuccess.
						AccountEventReporter.reportLoginFailure(activity, username, code, msg);
						listener.onFailure(code, msg);
					}
				});
	}

	/**
	 * No login is needed first; the account and SMS token are sent as given, and no event is
	 * reported.
	 */
	public static void resetPassword(Activity activity, String account, String smsToken, String password,
			final OnResetPasswordListener listener) {
		JsonRequest.post(URL + "woa.reset_password",
				JsonRequest.body("account", account, "sms_token", smsToken, "password", password).toString(),
				new JsonRequest.Callback() {
					public void onSuccess(JSONObject answer) {
						listener.onSuccess();
					}

					public void onFailure(int code, String msg) {
						listener.onFailure(code, msg);
					}
				});
	}
}
