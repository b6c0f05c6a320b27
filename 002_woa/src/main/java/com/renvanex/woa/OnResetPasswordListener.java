/*
 * Told whether a password reset succeeded, or its code and message.
 */
package com.renvanex.woa;

public interface OnResetPasswordListener {
	void onSuccess();

	void onFailure(int code, String msg);
}
