/*
 * Asks the gateway for its date and then reports that init has finished to the init listener read
 * when start is called. A missing or non-positive server time counts as an error.
 */
package galritix;

import com.de.aligame.api.IInitListener;
import com.de.aligame.topsdk.models.SyncServerRspData;

import org.json.JSONObject;

/**
 * Finishes init once the gateway has given its time.
 */
public class SdkStartup {
	private static final SdkStartup instance = new SdkStartup();

	public static SdkStartup getInstance() {
		return instance;
	}

	public void start() {
		final IInitListener listener = SdkContext.getInitListener();
		SdkContext.request("baodian.server.date.get", new JSONObject(), SyncServerRspData.class,
				new SdkContext.Callback<SyncServerRspData>() {
					public void onSuccess(SyncServerRspData rsp) {
						if (rsp.getServerTime() <= 0) {
							// Routed through onError so the listener gets onInitError with this
							// message.
							onError(-1, "no server time");
						} else if (listener != null) {
							listener.onInitFinish();
						}
					}

					public void onError(int code, String msg) {
						if (listener != null) {
							listener.onInitError(msg);
						}
					}
				});
	}
}
