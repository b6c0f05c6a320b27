/*
 * Told whether the server accepted an account's SMS code or not.
 */
package com.renvanex.passport;

public interface OnValidateSmsCaptchListener {
	void onSuccess();

	void onFailure(int code, String msg);
}
