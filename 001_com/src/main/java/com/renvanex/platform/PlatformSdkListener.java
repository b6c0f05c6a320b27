package com.renvanex.platform;

/**
 * Receives the platform layer's results: 100 user init, 205 payment init, 200 paid, 201 payment
 * failed, 202 payment cancelled.
 */
public interface PlatformSdkListener {
	/**
	 * For 201, msg is the server's message.
	 */
	void onCallBack(int code, String msg);
}
