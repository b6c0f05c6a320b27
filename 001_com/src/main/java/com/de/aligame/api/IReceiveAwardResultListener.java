/*
 * Told a lottery draw's award from LotteryManager, or an error.
 */
package com.de.aligame.api;

import com.de.aligame.tv.models.ActivityAwardRsp;

public interface IReceiveAwardResultListener {
	void onSuccess(ActivityAwardRsp award);

	void onError(int code, String msg);
}
