package com.de.aligame.api;

/**
 * Told how an authorization (or an account change) ended.
 */
public interface IAuthListener {
	/**
	 * requestCode is the one the authorization was started with; changeAccount reuses the last
	 * one.
	 */
	void onAuthSucess(int requestCode);

	void onAuthError(int code, String msg);

	void onAuthCancel();

	void onLogout();
}
