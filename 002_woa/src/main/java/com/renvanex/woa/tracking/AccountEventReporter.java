/*
 * Reports login and registration outcomes to GameEvent and skips a report when AppContext says
 * auto sending is disabled. AppContext.init should run first; otherwise the flag defaults to false
 * and events are sent. Each method fills a LoginInfo or RegisterInfo with type 1 for success, -1
 * for failure or 0 for pending. Login methods fix userType to "normal", while register methods
 * take it from the caller.
 */
package com.renvanex.woa.tracking;

import android.app.Activity;
import android.content.Context;

import com.renvanex.base.GameEvent;
import com.renvanex.woa.entry.AppContext;

public class AccountEventReporter {

	public static void reportLogin(Context context, String user) {
		if (!AppContext.isDisableAutoSendGamePoint()) {
			GameEvent.LoginInfo li = new GameEvent.LoginInfo();
			li.type = 1;
			li.userType = "normal";
			li.userName = user;

			GameEvent.onLogin(context, li);
		}
	}

	public static void reportLoginFailure(Context context, String user, int code,
			String msg) {
		if (!AppContext.isDisableAutoSendGamePoint()) {
			GameEvent.LoginInfo li = new GameEvent.LoginInfo();
			li.type = -1;
			li.userType = "normal";
			// Joins code and message with a pipe: code 401 with "timeout" gives "401|timeout", and
			// a null msg gives "401|null".
			li.failReason = code + "|" + msg;
			li.userName = user;

			GameEvent.onLogin(context, li);
		}
	}

	public static void reportRegister(Context context, String user,
			String userType) {
		// A null user sends nothing for registration, unlike the login methods, which pass a null
		// userName through.
		if (user != null) {
			if (!AppContext.isDisableAutoSendGamePoint()) {
				GameEvent.RegisterInfo ri = new GameEvent.RegisterInfo();
				ri.type = 1;
				ri.userType = userType;
				ri.userName = user;

				GameEvent.onRegister(context, ri);
			}
		}
	}

	public static void reportRegisterFailure(Context context, String user,
			String userType, int code, String msg) {
		if (user != null) {
			if (!AppContext.isDisableAutoSendGamePoint()) {
				GameEvent.RegisterInfo ri = new GameEvent.RegisterInfo();
				ri.type = -1;
				ri.userType = userType;
				ri.failReason = code + "|" + msg;
				ri.userName = user;

				GameEvent.onRegister(context, ri);
			}
		}
	}

	public static void reportLoginPending(Context context, String user) {
		if (!AppContext.isDisableAutoSendGamePoint()) {
			GameEvent.LoginInfo li = new GameEvent.LoginInfo();
			li.type = 0;
			li.userType = "normal";
			li.userName = user;

			// With an Activity, the event is wrapped in a LoginUiRunnable and posted with
			// runOnUiThread. With any other Context, onLogin runs directly on the caller's thread.
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				activity.runOnUiThread(new LoginUiRunnable(context, li));
			} else {
				GameEvent.onLogin(context, li);
			}
		}
	}

	public static void reportRegisterPending(Context context, String user,
			String userType) {
		if (user != null) {
			if (!AppContext.isDisableAutoSendGamePoint()) {
				GameEvent.RegisterInfo ri = new GameEvent.RegisterInfo();
				ri.type = 0;
				ri.userType = userType;
				ri.userName = user;

				GameEvent.onRegister(context, ri);
			}
		}
	}
}
