/*
 * Told whether binding a mobile to an account succeeded or failed.
 */
package com.renvanex.passport;

public interface OnBindListener {
	void onSuccess();

	void onFailure(int code, String msg);
}
