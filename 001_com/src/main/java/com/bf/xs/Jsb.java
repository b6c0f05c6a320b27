package com.bf.xs;

import android.os.Handler;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Hands SDK results to the game's script code: each call posts one script call, such as
 * Jsb.onCmnSuccess("and_bfsdk_login","u","10001","t"), to the handler given to init.
 */
public class Jsb {
	/**
	 * Set by init. Every result posts to it, so init must run before the first result is reported.
	 */
	private static Handler handler;

	public static void init(Handler scriptHandler) {
		handler = scriptHandler;
	}

	public static void onTestSuccess(String a, String b, String c, String d, String e, String f) {
		call("Jsb.onTestSuccess", a, b, c, d, e, f);
	}

	public static void onTestFail(String a, String b, String c, String d, String e, String f) {
		call("Jsb.onTestFail", a, b, c, d, e, f);
	}

	public static void onCmnSuccess1(String func) {
		call("Jsb.onCmnSuccess", func);
	}

	public static void onCmnSuccess2(String func, String a) {
		call("Jsb.onCmnSuccess", func, a);
	}

	public static void onCmnSuccess4(String func, String a, String b, String c) {
		call("Jsb.onCmnSuccess", func, a, b, c);
	}

	public static void onCmnFail2(String func, String a) {
		call("Jsb.onCmnFail", func, a);
	}

	public static void onCmnFail3(String func, String a, String b) {
		call("Jsb.onCmnFail", func, a, b);
	}

	/** Posts function(args...) with each value written as a JSON string. */
	private static void call(String function, String... args) {
		// The whole script is built here, so the posted runnable only evaluates a finished string.
		StringBuilder script = new StringBuilder(function).append('(');
		for (int i = 0; i < args.length; i++) {
			// Each value is quoted and escaped, so quotes or backslashes in it stay inside one
			// string argument.
			script.append(i > 0 ? "," : "").append(JSONObject.quote(args[i]));
		}
		final String text = script.append(')').toString();
		// Evaluation happens on the handler's thread, not the caller's.
		handler.post(new Runnable() {
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(text);
			}
		});
	}
}
