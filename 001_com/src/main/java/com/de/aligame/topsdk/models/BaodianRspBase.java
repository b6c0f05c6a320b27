package com.de.aligame.topsdk.models;

/**
 * Base of the gateway's response models. The parser returns onPostParse() of what it built.
 */
public class BaodianRspBase {

	/**
	 * By default every parsed model counts as valid; subclasses may narrow this.
	 */
	public boolean isDataValid() {
		return true;
	}

	/**
	 * A subclass may return another object, which the parser then returns in place of this one.
	 */
	public Object onPostParse() {
		return this;
	}
}
