/*
 * init stores the app key, secret, listeners and application context that the other classes read;
 * request is how every gateway call is made. Each request runs on a new thread and adds method and
 * app_key to the caller's params object. It then posts exactly one callback to the main thread:
 * onSuccess with the parsed model, or onError.
 */
package galritix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.de.aligame.api.IAuthListener;
import com.de.aligame.api.IInitListener;
import com.renvanex.base.JsonRequest;
import com.taobao.de.aligame.http.utils.LogUtils;
import com.yunos.mc.global.McConfig;

import org.json.JSONObject;

/**
 * What GalriTix.init was given, and the one place that calls the gateway: a POST of
 * {method, app_key, ...params}; an "error_response" answer is an error, any other answer is parsed
 * into the model.
 */
public class SdkContext {
	private static final String GATEWAY = "http://gateway.example/api";

	private static String appKey;
	private static String secret;
	private static IInitListener initListener;
	private static IAuthListener authListener;

	/** The answer of one gateway call, given on the main thread. */
	public interface Callback<T> {
		void onSuccess(T model);

		void onError(int code, String msg);
	}

	public static void init(Context context, String key, String appSecret, IInitListener init, IAuthListener auth) {
		appKey = key;
		secret = appSecret;
		initListener = init;
		authListener = auth;
		McConfig.setGlobalContext(context.getApplicationContext());
	}

	public static void release() {
		appKey = null;
		secret = null;
		initListener = null;
		authListener = null;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static IInitListener getInitListener() {
		return initListener;
	}

	public static IAuthListener getAuthListener() {
		return authListener;
	}

	public static <T> void request(final String method, final JSONObject params, final Class<T> model, final Callback<T> callback) {
		// The key is read when request is called. A request made before init, or after release,
		// therefore sends no app_key, as JSONObject.put removes a key that is given null.
		final String key = appKey;
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				Object result = null;
				int code = -1;
				String msg = null;
				try {
					params.put("method", method).put("app_key", key);
					String text = JsonRequest.send(GATEWAY, params.toString());
					LogUtils.d(method + " -> " + text);
					JSONObject error = new JSONObject(text).optJSONObject("error_response");
					if (error != null) {
						// optInt gives 0 when the error has no code.
						code = error.optInt("code");
						msg = error.optString("msg");
					} else {
						result = new JsonModelParser().parse(text, model);
					}
				} catch (Exception e) {
					// Network and parse failures keep code -1, with the exception's message, which
					// may be null.
					msg = e.getMessage();
				}
				final Object done = result;
				final int failCode = code;
				final String failMsg = msg;
				main.post(new Runnable() {
					@SuppressWarnings("unchecked")
					public void run() {
						// Success is decided by a non-null result, so a parse that returns null is
						// reported as onError(-1, null).
						if (done != null) {
							callback.onSuccess((T) done);
						} else {
							LogUtils.e(method, failCode + " " + failMsg);
							callback.onError(failCode, failMsg);
						}
					}
				});
			}
		}).start();
	}
}
