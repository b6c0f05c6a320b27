package com.de.aligame.topsdk.models;

import galritix.JsonField;

/**
 * A gateway answer that only says whether the call succeeded.
 */
public class SimpleTopResult {
	/**
	 * A missing or null key leaves success false.
	 */
	@JsonField(name = "is_success")
	private boolean success;

	public boolean isSuccess() {
		return success;
	}
}
