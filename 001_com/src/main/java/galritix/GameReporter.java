/*
 * Both reports build AppParams, add the event name and send them to the gateway through SdkContext
 * on a background thread. The answer, or the error, is only logged.
 */
package galritix;

import com.de.aligame.tv.models.ReportTrackRspData;
import com.taobao.de.aligame.http.utils.LogUtils;

import org.json.JSONObject;

/**
 * Reports entering and leaving the game with the app's, the device's and the user's fields.
 */
public class GameReporter {

	public static void reportEnter() {
		report("enter");
	}

	public static void reportLeave() {
		report("leave");
	}

	private static void report(final String event) {
		AppParams params = new AppParams();
		params.addParam("event", event);
		// Each call starts its own request; nothing waits for it or retries it.
		SdkContext.request("de.data.report", new JSONObject(params.params), ReportTrackRspData.class,
				new SdkContext.Callback<ReportTrackRspData>() {
					public void onSuccess(ReportTrackRspData rsp) {
						LogUtils.d("report " + event + ": " + rsp.obtainIsSuccess());
					}

					public void onError(int code, String msg) {
						LogUtils.e("report", event + ": " + code + " " + msg);
					}
				});
	}
}
