/*
 * Gets the account names a mobile's query returned, or the failure.
 */
package com.renvanex.passport;

import java.util.List;

public interface OnQueryAccountListener {
	void onSuccess(List<String> accounts);

	void onFailure(int code, String msg);
}
