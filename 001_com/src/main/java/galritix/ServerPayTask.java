/*
 * execute consumes at once when a token is stored. Otherwise it authorizes first, with request
 * code 0, and consumes only after the token is saved, so consume can read it from UserInfoHelper.
 * Every outcome reaches the IPayListener once, on the main thread, echoing the order id and user
 * id given to the constructor.
 */
package galritix;

import com.de.aligame.api.IPayListener;
import com.de.aligame.topsdk.models.TbAuthToken;
import com.de.aligame.tv.models.ConsumeResponse;
import com.renvanex.base.JsonRequest;
import com.yunos.mc.global.McConfig;

/**
 * Consumes an order through the gateway for the authorized user, authorizing one first when
 * nobody is.
 */
public class ServerPayTask {
	private final String orderId;
	private final int userId;
	private final String orderDesc;
	private final String notifyUrl;
	private final IPayListener listener;

	public ServerPayTask(String orderId, int userId, String orderDesc, String notifyUrl, IPayListener listener) {
		this.orderId = orderId;
		this.userId = userId;
		this.orderDesc = orderDesc;
		this.notifyUrl = notifyUrl;
		this.listener = listener;
	}

	public void execute() {
		if (AccountManager.getInstance().isAuth()) {
			consume();
			return;
		}
		// The auth listener from init is told first, then this callback runs.
		AccountManager.getInstance().authorize(0, new SdkContext.Callback<TbAuthToken>() {
			public void onSuccess(TbAuthToken token) {
				consume();
			}

			public void onError(int code, String msg) {
				listener.onError(orderId, userId, msg);
			}
		});
	}

	private void consume() {
		TbAuthToken token = UserInfoHelper.getInstance(McConfig.getGlobalContext()).getToken();
		SdkContext.request("baodian.common.consume", JsonRequest.body("access_token", token.getAccessToken(),
				"title", orderId, "price", userId, "order_id", orderDesc, "notify_url", notifyUrl), ConsumeResponse.class,
				new SdkContext.Callback<ConsumeResponse>() {
					public void onSuccess(ConsumeResponse rsp) {
						if (rsp.isDataValid()) {
							listener.onSuccess(orderId, userId);
						} else {
							// The failure message carries the consume order's result, or nothing
							// when the answer has no order.
							ConsumeResponse.CoinConsumeOrder order = rsp.obtianCoinConsumeOrder();
							listener.onError(orderId, userId, "consume result: " + (order != null ? order.getResult() : ""));
						}
					}

					public void onError(int code, String msg) {
						listener.onError(orderId, userId, msg);
					}
				});
	}
}
