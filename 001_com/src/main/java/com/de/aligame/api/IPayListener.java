package com.de.aligame.api;

/**
 * Told how a payment ended.
 */
public interface IPayListener {
	void onSuccess(String title, int price);

	/**
	 * error may be null when the request failed without a message.
	 */
	void onError(String title, int price, String error);

	void onCancel(String title, int price);
}
