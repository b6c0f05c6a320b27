/*
 * Told the lottery activities from LotteryManager, or an error code.
 */
package com.de.aligame.api;

import com.de.aligame.tv.models.ActivityInfoModel;

public interface IReceiveActivitesListener {
	void onSuccess(ActivityInfoModel activities);

	void onError(int code, String msg);
}
