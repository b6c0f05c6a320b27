/*
 * Told the stored user from AccountManager.getUserInfo, or an error.
 */
package com.de.aligame.api;

import com.de.aligame.tv.models.BaodianUserInfo;

public interface IGetUserinfoListener {
	void onSuccess(BaodianUserInfo userInfo);

	void onError(int code, String msg);
}
