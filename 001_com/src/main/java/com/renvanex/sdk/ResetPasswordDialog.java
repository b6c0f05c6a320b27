/*
 * Sets a new password for an account. Confirm checks the length, then calls the reset SDK with the
 * account name and SMS token that the creating dialog assigned. Success posts a message whose
 * handling finishes the activity; failure shows the error with a prefix.
 */
package com.renvanex.sdk;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvanex.woa.OnResetPasswordListener;
import com.renvanex.woa.WoaSdk;

public class ResetPasswordDialog extends BaseDialog {
	EditText passwordInput;
	Button confirmButton;
	TextView noteText;

	/**
	 * Both are assigned by the creating dialog right after construction and are not checked for
	 * null here.
	 */
	String accountName;
	String smsToken;

	public ResetPasswordDialog(Activity activity) {
		super(activity);

		setContentLayout(R.layout.bf_reset_pwd);
		bindExitButton(R.id.btnExit);

		passwordInput = (EditText) findViewById(R.id.etPwd);
		noteText = (TextView) findViewById(R.id.tvNote);

		confirmButton = (Button) findViewById(R.id.btnOk);
		confirmButton.setOnClickListener(this);
	}

	protected boolean validatePassword(String password) {
		boolean ok = false;
		// Passwords shorter than 6 characters show the note and block the request.
		if (TextUtils.isEmpty(password) || password.length() < 6) {
			noteText.setVisibility(View.VISIBLE);
		} else {
			ok = true;
		}
		return ok;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// msg.what is ignored; any message finishes the activity unless it is already finishing.
		if (activity.isFinishing()) {
			dismissProgress();
		} else {
			dismissProgress();
			activity.finish();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		String password = passwordInput.getText().toString();
		if (v.getId() == R.id.btnOk && validatePassword(password)) {
			// Hides a note left from an earlier short password before the request starts.
			noteText.setVisibility(View.INVISIBLE);
			showProgress("重置密码中，请稍候...");
			WoaSdk.resetPassword(activity, accountName, smsToken, password,
					new OnResetPasswordListener() {

						@Override
						public void onFailure(int code, String message) {
							showError(code, "重置密码失败，" + message);
						}

						@Override
						public void onSuccess() {
							handler.sendEmptyMessage(2);
						}
					});
		}
	}
}
