/*
 * Both calls send the device id to the gateway, and a draw also sends the cert and activity id.
 * The parsed model goes to the listener only when isDataValid holds; gateway and parse errors pass
 * through with their code. The listener is called on the main thread and must not be null.
 */
package galritix;

import com.de.aligame.api.IReceiveActivitesListener;
import com.de.aligame.api.IReceiveAwardResultListener;
import com.de.aligame.tv.models.ActivityAwardRsp;
import com.de.aligame.tv.models.ActivityInfoModel;
import com.renvanex.base.JsonRequest;

/**
 * The lottery activities and their draws; a model without valid data is an error.
 */
public class LotteryManager {
	public static void requestActivitiesInfo(String deviceId, final IReceiveActivitesListener listener) {
		SdkContext.request("de.activity.info.get", JsonRequest.body("device_id", deviceId), ActivityInfoModel.class,
				new SdkContext.Callback<ActivityInfoModel>() {
					public void onSuccess(ActivityInfoModel model) {
						if (model.isDataValid()) {
							listener.onSuccess(model);
						} else {
							// An answer that parsed but is not valid is reported with code -1, the
							// same code a request that threw gets.
							listener.onError(-1, "no activities");
						}
					}

					public void onError(int code, String msg) {
						listener.onError(code, msg);
					}
				});
	}

	public static void requestLotteryResult(String deviceId, String cert, String activityId,
			final IReceiveAwardResultListener listener) {
		SdkContext.request("de.activity.luckydraw",
				JsonRequest.body("device_id", deviceId, "cert", cert, "activity_id", activityId), ActivityAwardRsp.class,
				new SdkContext.Callback<ActivityAwardRsp>() {
					public void onSuccess(ActivityAwardRsp rsp) {
						if (rsp.isDataValid()) {
							listener.onSuccess(rsp);
						} else {
							listener.onError(-1, "no draw result");
						}
					}

					public void onError(int code, String msg) {
						listener.onError(code, msg);
					}
				});
	}
}
