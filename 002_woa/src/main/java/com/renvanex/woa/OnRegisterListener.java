/*
 * Gets the registered account, its password and email, or the failure.
 */
package com.renvanex.woa;

public interface OnRegisterListener {
	void onSuccess(String account, String password, String email);

	void onFailure(int code, String msg);
}
