/*
 * An immutable pair of user id and nick: both are set once in the constructor and then only read.
 */
package com.de.aligame.tv.models;

/**
 * The authorized user.
 */
public class BaodianUserInfo {
	private String userId;
	private String userNick;

	public BaodianUserInfo(String userId, String userNick) {
		this.userId = userId;
		this.userNick = userNick;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserNick() {
		return userNick;
	}
}
