package com.bf.serviceMessage;

import com.renvanex.base.JsonRequest;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

public class NetWorkUtil {
	/**
	 * An HTTP GET of the url, made on a thread of its own (Android refuses network calls on the main
	 * thread) while the caller waits; the answer as a JSON object, or null on any failure.
	 */
	public static JSONObject getResponseForGet(final String url) {
		FutureTask<JSONObject> get = new FutureTask<JSONObject>(new Callable<JSONObject>() {
			public JSONObject call() throws Exception {
				return new JSONObject(JsonRequest.send(url, null));
			}
		});
		new Thread(get).start();
		try {
			return get.get();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
