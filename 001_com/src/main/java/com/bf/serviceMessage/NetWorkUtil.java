package com.bf.serviceMessage;

import com.renvanex.base.JsonRequest;

import org.json.JSONObject;

public class NetWorkUtil {
	/** An HTTP GET of the url; the answer as a JSON object, or null on any failure. */
	public static JSONObject getResponseForGet(String url) {
		try {
			// A failed send and an answer that is not a JSON object both end in the catch.
			return new JSONObject(JsonRequest.send(url, null));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
