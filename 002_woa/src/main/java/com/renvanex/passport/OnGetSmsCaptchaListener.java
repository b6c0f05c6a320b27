/*
 * Gets the SMS session key, or the failing code and message.
 */
package com.renvanex.passport;

public interface OnGetSmsCaptchaListener {
	void onSuccess(String sessionKey);

	void onFailure(int code, String msg);
}
