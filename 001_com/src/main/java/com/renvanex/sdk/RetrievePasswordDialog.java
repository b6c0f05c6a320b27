/*
 * Extends the mobile-binding dialog into password retrieval, with a tab choosing mobile or
 * account-name input. Each tab keeps its own typed text. Captchas are requested per input, and
 * each session token is stored under that input. Confirm either looks up the accounts for a mobile
 * or validates the captcha for an account name, then posts message 2. The inherited handler routes
 * that to onBindSuccess, which opens account selection or password reset and hands over the stored
 * token.
 */
package com.renvanex.sdk;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvanex.passport.OnGetSmsCaptchaListener;
import com.renvanex.passport.OnQueryAccountListener;
import com.renvanex.passport.OnValidateSmsCaptchListener;
import com.renvanex.passport.Passport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetrievePasswordDialog extends BindMobileDialog {
	TextView mobileTab;
	TextView accountTab;
	List<String> accountNames;
	/**
	 * Text typed under each tab, restored when switching back to it.
	 */
	String savedMobileText = "";
	String savedAccountText = "";

	boolean isMobileMode = true;
	/**
	 * Maps the exact input used for a captcha request to the session token it returned.
	 */
	Map<String, String> smsTokens;

	public RetrievePasswordDialog(Activity activity) {
		super(activity);

		mobileTab = (TextView) findViewById(R.id.tvCheckMobile);
		accountTab = (TextView) findViewById(R.id.tvCheckAccount);

		mobileTab.setOnClickListener(this);
		accountTab.setOnClickListener(this);

		smsTokens = new HashMap<String, String>();
	}

	@Override
	protected int getLayoutId() {
		// Called from the base constructor, before this class's fields are set, so it must not
		// read them.
		return R.layout.bf_retrieve_select;
	}

	@Override
	protected boolean validateMobile(String mobile) {
		boolean ok = false;
		if (isMobileMode) {
			ok = super.validateMobile(mobile);
		} else {
			// Account mode only requires non-empty text; the mobile format is not applied.
			if (TextUtils.isEmpty(mobileInput.getText().toString())) {
				Toast.makeText(activity, "请输入您的账号", Toast.LENGTH_SHORT).show();
			} else {
				ok = true;
			}
		}
		return ok;
	}

	/** A mobile as its digits, an account name as typed. */
	@Override
	protected String typedInput() {
		return isMobileMode ? super.typedInput() : mobileInput.getText().toString();
	}

	/**
	 * Reached through message 2. It reads the current input again, so an input changed after the
	 * captcha request finds no token.
	 */
	protected void onBindSuccess() {
		String input = typedInput();
		if (isMobileMode) {
			AccountSelectDialog dialog = new AccountSelectDialog(activity);
			dialog.showAccounts(accountNames);
			dialog.smsToken = smsTokens.get(input);
			activity.setContentView(dialog);
		} else {
			ResetPasswordDialog dialog = new ResetPasswordDialog(activity);
			dialog.accountName = input;
			dialog.smsToken = smsTokens.get(input);
			activity.setContentView(dialog);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Final so the captcha callback stores the token under the exact input it was requested
		// for.
		final String input = typedInput();
		String captcha = captchaInput.getText().toString();

		if (id == R.id.tvCheckMobile) {
			if (!isMobileMode) {
				savedAccountText = input;
				isMobileMode = true;
				mobileTab.setTextColor(getResources().getColor(R.color.bf_default_font_light));
				accountTab.setTextColor(getResources().getColor(R.color.bf_default_font));

				mobileTab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bf_cbx_checked, 0, 0, 0);
				accountTab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bf_cbx_unchecked, 0, 0, 0);

				mobileInput.setHint(R.string.bf_hint_mobile);
				// Switching to the phone input type also turns the watcher's number formatting
				// back on.
				mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
				mobileInput.setText(savedMobileText);
			}
		} else if (id == R.id.tvCheckAccount) {
			if (isMobileMode) {
				savedMobileText = input;
				isMobileMode = false;
				mobileTab.setTextColor(getResources().getColor(R.color.bf_default_font));
				accountTab.setTextColor(getResources().getColor(R.color.bf_default_font_light));

				mobileTab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bf_cbx_unchecked, 0, 0, 0);
				accountTab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bf_cbx_checked, 0, 0, 0);

				mobileInput.setHint(R.string.bf_hint_account);
				// Plain text input type, so the watcher leaves an account name unformatted.
				mobileInput.setInputType(InputType.TYPE_CLASS_TEXT);
				mobileInput.setText(savedAccountText);
			}
		} else if (id == R.id.btnGetCaptcha) {
			if (validateMobile(input)) {
				showProgress("正在获取验证码，请稍候...");
				Passport.getSmsCaptcha(activity, new OnGetSmsCaptchaListener() {

					public void onFailure(int code, String message) {
						showError(code, "获取短信验证码失败，" + message);
					}

					public void onSuccess(String sessionToken) {
						// A new request for the same input replaces the earlier token.
						smsTokens.put(input, sessionToken);
						handler.sendEmptyMessage(1);
					}
				}, input, isMobileMode);
			}
		} else if (id == R.id.btnOk && validateMobile(input)
				&& validateCaptcha(captcha)) {
			showProgress("正在校验信息，请稍候...");
			if (isMobileMode) {
				Passport.queryAccountsByMobile(activity, new OnQueryAccountListener() {

					@Override
					public void onFailure(int code, String message) {
						showError(code, "检验信息失败，" + message);
					}

					@Override
					public void onSuccess(List<String> accounts) {
						// Stored for onBindSuccess, which passes the list to the account selection
						// dialog.
						accountNames = accounts;
						handler.sendEmptyMessage(2);
					}
				}, input, captcha);
			} else {
				// Account mode checks only the captcha; onBindSuccess then uses the typed name as
				// the account.
				Passport.validateSmsCaptch(activity, new OnValidateSmsCaptchListener() {
					
					@Override
					public void onFailure(int errorCode, String message) {
						showError(errorCode, "检验信息失败，" + message);
					}
					
					@Override
					public void onSuccess() {
						handler.sendEmptyMessage(2);
					}
				}, input, captcha);
			}
		}
	}
}
