/*
 * Implements every listener type the tests pass to the SDK, so one object records whichever
 * callback comes. A success fills values and a failure fills code and msg. await and until then
 * run the Robolectric main looper until one of them is set, failing after ten seconds.
 */
package com.renvanex.woa;

import com.renvanex.passport.OnBindListener;
import com.renvanex.passport.OnGetSmsCaptchaListener;
import com.renvanex.passport.OnQueryAccountListener;
import com.renvanex.passport.OnValidateSmsCaptchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

/** Records what one of the SDK's listeners was told. */
public class Outcome implements OnRegisterListener, OnLoginListener, OnResetPasswordListener,
		OnGetSmsCaptchaListener, OnBindListener, OnQueryAccountListener, OnValidateSmsCaptchListener {
	public List<Object> values;
	/**
	 * A boxed Integer, so null means no failure yet; an int would start at 0.
	 */
	public Integer code;
	public String msg;

	public void onSuccess(String a, String b, String c) {
		values = Arrays.<Object>asList(a, b, c);
	}

	public void onSuccess(String a) {
		values = Arrays.<Object>asList(a);
	}

	public void onSuccess(List<String> accounts) {
		values = new ArrayList<Object>(accounts);
	}

	public void onSuccess() {
		// An empty list rather than null, so the call counts as made and equals Arrays.asList().
		values = new ArrayList<Object>();
	}

	public void onFailure(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	/** Runs the main looper until the listener has been called. */
	public Outcome await() throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return values != null || code != null;
			}
		});
		return this;
	}

	/** Runs the main looper until the condition holds (at most ten seconds). */
	public static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before the first idle, so one that already holds returns at
		// once.
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Runs the tasks queued on the main looper; the 5 ms sleep gives other threads time to
			// answer.
			ShadowLooper.idleMainLooper();
			Thread.sleep(5);
		}
	}
}
