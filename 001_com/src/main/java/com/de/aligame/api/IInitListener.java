package com.de.aligame.api;

/**
 * Told how GalriTix.init ended.
 */
public interface IInitListener {
	void onInitFinish();

	/**
	 * err is the gateway's or the exception's message, and may be null.
	 */
	void onInitError(String err);
}
