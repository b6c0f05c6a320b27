package com.renvanex.platform;

import android.app.Activity;

import com.renvanex.base.JsonRequest;
import com.renvanex.platform.action.RequestOrderAction;
import com.renvanex.platform.executor.PaymentExecutor;

import java.util.Map;

import org.json.JSONObject;

/**
 * The platform's payment: asks the platform server for an order, then pays it through the
 * channel's executor.
 */
public abstract class PaymentInterface {
	/**
	 * Created on the first getInstance and always a PaymentExecutor.
	 */
	private static PaymentInterface instance;

	/**
	 * Public because AppConfig reads it to find the app's environment. It stays null until init.
	 */
	public Activity activity;
	private String orderId;

	public static synchronized PaymentInterface getInstance() {
		if (instance == null) {
			instance = new PaymentExecutor();
		}
		return instance;
	}

	protected void init(Activity activity) {
		this.activity = activity;
	}

	public PlatformSdkListener getListener() {
		return PlatformSdk.listener;
	}

	/** The trade code of the last order the server gave. */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * Requests the order off the main thread; on the main thread then pays it, or reports 201 with
	 * the server's message.
	 */
	public void payForProduct(final Map<String, String> order) {
		RequestOrderAction action = new RequestOrderAction(activity);
		action.putReqData(order);
		action.execute(new JsonRequest.Callback() {
			public void onSuccess(JSONObject answer) {
				// The trade code comes from the request map, not from the server's answer.
				orderId = order.get("trade_code");
				// Runs on the main thread, like every ActionSupport callback.
				thirdPay(order, getListener());
			}

			public void onFailure(int code, String msg) {
				// 201 means payment failed in PlatformSdkListener's codes.
				getListener().onCallBack(201, msg);
			}
		});
	}

	public abstract void thirdPay(Map<String, String> orders, PlatformSdkListener listener);

	public abstract Object getExt();
}
