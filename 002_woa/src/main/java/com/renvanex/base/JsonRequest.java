package com.renvanex.base;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends JSON to the project's servers. post() runs the request off the main thread and calls the
 * callback on the main thread; an answer whose envelope code is not 0, or a failed connection
 * (code -1), is a failure.
 */
public class JsonRequest {

	public interface Callback {
		/** The whole answer: {"code":0,"msg":"...","data":{...}}. */
		void onSuccess(JSONObject answer) throws Exception;

		void onFailure(int code, String msg);
	}

	/** Builds a JSON object from key/value pairs. */
	public static JSONObject body(Object... pairs) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < pairs.length; i += 2) {
				json.put((String) pairs[i], pairs[i + 1]);
			}
		} catch (JSONException e) {
			// A value JSON can't hold, such as NaN, ends here as an unchecked exception.
			throw new IllegalArgumentException(e);
		}
		return json;
	}

	/** A GET when content is null, else a POST of it; returns the answer's text. */
	public static String send(String url, String content) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Each limit is 10 seconds, for connecting and for reading.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		if (content != null) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(content.getBytes("UTF-8"));
			out.close();
		}
		// Any status other than 200 throws. post then reports it as -1 "HTTP nnn".
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		// The whole body is collected before decoding, so a UTF-8 character split across chunks
		// decodes correctly.
		for (int n; (n = in.read(chunk)) > 0;) {
			text.write(chunk, 0, n);
		}
		in.close();
		return text.toString("UTF-8");
	}

	/**
	 * Each call starts its own thread, with no queue and no way to cancel.
	 */
	public static void post(final String url, final String content, final Callback callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				JSONObject answer = null;
				int code;
				String msg;
				try {
					answer = new JSONObject(send(url, content));
					// An answer without code counts as failure -1.
					code = answer.optInt("code", -1);
					msg = answer.optString("msg");
				} catch (Exception e) {
					code = -1;
					msg = e.getMessage();
				}
				final JSONObject result = answer;
				final int resultCode = code;
				final String resultMsg = msg;
				main.post(new Runnable() {
					public void run() {
						// An exception out of onSuccess becomes onFailure(-1). This holds even if
						// onSuccess had already called its listener.
						try {
							if (resultCode == 0) {
								callback.onSuccess(result);
								return;
							}
						} catch (Exception e) {
							callback.onFailure(-1, e.getMessage());
							return;
						}
						callback.onFailure(resultCode, resultMsg);
					}
				});
			}
		}).start();
	}
}
