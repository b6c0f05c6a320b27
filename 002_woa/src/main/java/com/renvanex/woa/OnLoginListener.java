/*
 * Gets the login's username, account id and token, or the failure.
 */
package com.renvanex.woa;

public interface OnLoginListener {
	void onSuccess(String username, String account, String token);

	void onFailure(int code, String msg);
}
