package com.renvanex.woa.tracking;

import android.content.Context;

import com.renvanex.base.GameEvent;

/** Sends a login report when run, on the thread it is posted to. */
public class LoginUiRunnable implements Runnable {
	private final Context context;
	private final GameEvent.LoginInfo info;

	/**
	 * Nothing is sent on construction; both values are kept as given and used only when run is
	 * called.
	 */
	public LoginUiRunnable(Context context, GameEvent.LoginInfo info) {
		this.context = context;
		this.info = info;
	}

	public void run() {
		GameEvent.onLogin(context, info);
	}
}
