/*
 * A FrameLayout screen whose subclass inflates its layout with setContentLayout and then binds its
 * buttons. The handler delivers messages to the subclass's handleMessage on the main thread, so
 * background work can post results back. At most one progress dialog is held: showing another one,
 * or showing an error, first dismisses the current one.
 */
package com.renvanex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

/**
 * A screen of the account flows, set as the content of BfSdkActivity; its handler runs on the
 * main thread and calls handleMessage.
 */
public abstract class BaseDialog extends FrameLayout implements View.OnClickListener, Handler.Callback {
	protected Activity activity;
	protected Handler handler;
	private ProgressDialog progress;

	public BaseDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		handler = new Handler(Looper.getMainLooper(), this);
	}

	protected void setContentLayout(int layoutId) {
		LayoutInflater.from(activity).inflate(layoutId, this);
	}

	/**
	 * Must follow setContentLayout, since findViewById returns null until the id has been
	 * inflated.
	 */
	protected void bindExitButton(int id) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	protected void showProgress(String message) {
		dismissProgress();
		progress = ProgressDialog.show(activity, null, message);
	}

	protected void dismissProgress() {
		if (progress != null) {
			progress.dismiss();
			progress = null;
		}
	}

	protected void showError(int code, String message) {
		dismissProgress();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	public String getString(int id) {
		return activity.getString(id);
	}
}
