package com.renvanex.passport;

import android.content.Context;
import android.util.Log;

import com.renvanex.base.JsonRequest;
import com.renvanex.woa.WoaSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SMS captchas and the mobile bound to an account. Each request runs off the main thread;
 * listeners are called on the main thread.
 */
public class Passport {
	/**
	 * The action name is appended to this base URL.
	 */
	static final String URL = "http://passport.example/public/game_account/?do=";

	/**
	 * Only logs; no request is sent.
	 */
	public static void init(Context context) {
		Log.d("Passport", "init " + context.getPackageName());
	}

	/** Sends an SMS code to the mobile, or to the mobile bound to the account when isMobile is false. */
	public static void getSmsCaptcha(Context context, final OnGetSmsCaptchaListener listener, String target,
			boolean isMobile) {
		// is_mobile tells the server whether target is a mobile or an account.
		JsonRequest.post(URL + "passport.sms_captcha", JsonRequest.body("target", target, "is_mobile", isMobile)
				.toString(), new JsonRequest.Callback() {
			public void onSuccess(JSONObject answer) throws Exception {
				listener.onSuccess(answer.getJSONObject("data").getString("session_key"));
			}

			public void onFailure(int code, String msg) {
				listener.onFailure(code, msg);
			}
		});
	}

	/** Binds the mobile to the account; a null account means the current login's. */
	public static void bindMobile(Context context, final OnBindListener listener, String account, String mobile,
			String captcha) {
		// Before any login the current account is null, so the account key is left out.
		JsonRequest.post(URL + "passport.bind_mobile", JsonRequest.body("account",
				account == null ? WoaSdk.getCurrentAccount() : account, "mobile", mobile, "captcha", captcha)
				.toString(), new JsonRequest.Callback() {
			public void onSuccess(JSONObject answer) {
				listener.onSuccess();
			}

			public void onFailure(int code, String msg) {
				listener.onFailure(code, msg);
			}
		});
	}

	public static void queryAccountsByMobile(Context context, final OnQueryAccountListener listener,
			String mobile, String captcha) {
		JsonRequest.post(URL + "passport.query_accounts", JsonRequest.body("mobile", mobile, "captcha", captcha)
				.toString(), new JsonRequest.Callback() {
			public void onSuccess(JSONObject answer) throws Exception {
				// A missing data or accounts field throws, which arrives as onFailure(-1).
				JSONArray names = answer.getJSONObject("data").getJSONArray("accounts");
				List<String> accounts = new ArrayList<String>();
				for (int i = 0; i < names.length(); i++) {
					accounts.add(names.getString(i));
				}
				listener.onSuccess(accounts);
			}

			public void onFailure(int code, String msg) {
				listener.onFailure(code, msg);
			}
		});
	}

	public static void validateSmsCaptch(Context context, final OnValidateSmsCaptchListener listener,
			String account, String captcha) {
		JsonRequest.post(URL + "passport.validate_captcha", JsonRequest.body("account", account, "captcha", captcha)
				.toString(), new JsonRequest.Callback() {
			public void onSuccess(JSONObject answer) {
				listener.onSuccess();
			}

			public void onFailure(int code, String msg) {
				listener.onFailure(code, msg);
			}
		});
	}
}
