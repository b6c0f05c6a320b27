/*
 * Lets the user pick one of several accounts found for a mobile number. The confirm button posts
 * message 2 to the dialog's handler, and handleMessage then swaps the activity content to a
 * reset-password screen. That screen gets the selected name and the SMS token this dialog was
 * given.
 */
package com.renvanex.sdk;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import java.util.List;

public class AccountSelectDialog extends BaseDialog {
	AccountListView accountList;
	Button confirmButton;
	/**
	 * Set by the dialog that creates this one, before showAccounts is called.
	 */
	String smsToken;

	public AccountSelectDialog(Activity activity) {
		super(activity);
		setContentLayout(R.layout.bf_account_select);
		bindExitButton(R.id.btnExit);

		accountList = (AccountListView) findViewById(R.id.lvAccounts);
		confirmButton = (Button) findViewById(R.id.btnOk);

		confirmButton.setOnClickListener(this);
	}

	public void showAccounts(List<String> accountNames) {
		accountList.init(activity, accountNames);
		// With three or fewer accounts the list's scrollbar is hidden.
		if (accountNames.size() <= 3) {
			accountList.setVerticalScrollBarEnabled(false);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Nothing is shown once the activity is finishing; only the progress indicator is
		// dismissed.
		if (activity.isFinishing()) {
			dismissProgress();
		} else {
			dismissProgress();
			ResetPasswordDialog dialog = new ResetPasswordDialog(activity);
			dialog.accountName = accountList.getCurrentSelected();
			dialog.smsToken = smsToken;
			activity.setContentView(dialog);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnOk) {
			// handleMessage ignores msg.what, so the number only needs to be some message.
			handler.sendEmptyMessage(2);
		}
	}
}
