package com.renvanex.platform.action;

import android.content.Context;

import com.renvanex.base.JsonRequest;

import org.json.JSONObject;

/**
 * One request to the platform server: a subclass puts the request body in pContent and reads the
 * answer into data.
 */
public abstract class ActionSupport {
	protected Context context;
	/** the request body */
	protected String pContent;
	/** the result */
	protected Object data;

	public ActionSupport(Context context) {
		this.context = context;
	}

	public abstract void putReqData(Object... datas);

	protected abstract String getURL();

	protected abstract void onSuccess(JSONObject obj) throws Exception;

	protected String formatUrl(String action) {
		// action is appended as is after do=, so it must already be URL-safe.
		return "http://platform.example/public/sanguosha_account/platform/?do=" + action;
	}

	/**
	 * Posts pContent off the main thread; an answer with code 0 goes to onSuccess, then to the
	 * callback, on the main thread.
	 */
	public void execute(final JsonRequest.Callback callback) {
		JsonRequest.post(getURL(), pContent, new JsonRequest.Callback() {
			// The subclass reads the answer before the caller's callback runs. If it throws, the
			// caller's onSuccess is never reached.
			public void onSuccess(JSONObject answer) throws Exception {
				ActionSupport.this.onSuccess(answer);
				callback.onSuccess(answer);
			}

			public void onFailure(int code, String msg) {
				// Failures pass straight through, without the subclass seeing them.
				callback.onFailure(code, msg);
			}
		});
	}
}
