package com.yunos.mc.pay;

import com.de.aligame.api.IPayListener;

/**
 * Stand-in for the TV platform's billing (com.yunos.mc.pay.PayTask). Billing: it answers unpaid
 * (listener.onError) unless a test's own call to setPaid(true) has set it paid.
 */
public class PayTask {
	private static boolean paid = false;

	private final String base64Str;
	private final int appId;
	private final IPayListener listener;

	public PayTask(String base64Str, int appId, IPayListener listener) {
		this.base64Str = base64Str;
		this.appId = appId;
		this.listener = listener;
	}

	/** For tests only: whether payments succeed. */
	public static void setPaid(boolean enable) {
		paid = enable;
	}

	public void execute() {
		if (paid) {
			listener.onSuccess(base64Str, appId);
		} else {
			listener.onError(base64Str, appId, "unpaid");
		}
	}
}
