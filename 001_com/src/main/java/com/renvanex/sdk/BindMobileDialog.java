/*
 * Binds a mobile number with an SMS captcha. The get-captcha button validates the number and asks
 * Passport for a code; success posts message 1. That message sets a shared 60-second counter,
 * starts a background thread to decrement it, and begins UI ticks that redraw the button until it
 * reaches zero. The confirm button validates number and code, calls Passport bind, and on success
 * posts message 2, which closes the activity and notifies the SDK's bind listener. Static fields
 * keep the typed number and the countdown across dialog instances. Subclasses change the layout,
 * validation, input reading and success step.
 */
package com.renvanex.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvanex.passport.OnBindListener;
import com.renvanex.passport.OnGetSmsCaptchaListener;
import com.renvanex.passport.Passport;
import com.renvanex.sdk.util.ViewScaler;

import java.util.regex.Pattern;

public class BindMobileDialog extends BaseDialog implements Handler.Callback {
	/**
	 * Static, so a number typed here is restored when a new dialog is created.
	 */
	static String savedMobile;

	/**
	 * Static and shared with the countdown thread; a new dialog resumes a running countdown
	 * instead of re-enabling the button.
	 */
	static volatile int countdownSeconds;
	// counts the captcha wait time down once per second in the background
	static Runnable countdownTask = new Runnable() {
		private void sleepOneSecond() {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		public void run() {
			// Runs on its own thread and decrements the shared counter, which is volatile so the UI
			// sees each change when it reads it on a tick.
			while (countdownSeconds > 0) {
				sleepOneSecond();
				countdownSeconds--;
			}
		}
	};

	EditText mobileInput;
	EditText captchaInput;
	Button captchaButton;
	Button confirmButton;
	TextView noteText;
	String sessionToken;

	public BindMobileDialog(Activity activity) {
		super(activity);

		setContentLayout(getLayoutId());
		bindExitButton(R.id.btnExit);

		mobileInput = (EditText) findViewById(R.id.etMobile);
		captchaInput = (EditText) findViewById(R.id.etCaptcha);

		captchaButton = (Button) findViewById(R.id.btnGetCaptcha);
		confirmButton = (Button) findViewById(R.id.btnOk);
		noteText = (TextView) findViewById(R.id.tvNote);

		captchaButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	
		// Resumes the disabled button and ticks if an earlier dialog's countdown is still running.
		if (countdownSeconds > 0) {
			startCountdown();
		}

		if (!TextUtils.isEmpty(savedMobile)) {
			mobileInput.setText(savedMobile);
			mobileInput.setSelection(savedMobile.length());
		}
		
		mobileInput.addTextChangedListener(new PhoneNumberFormattingTextWatcher(){
	     @Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			 super.onTextChanged(s, start, before, count);
			 // Saves the text as displayed, formatting included, and restores it through setText.
			 savedMobile = s.toString();
		}

		@Override
		public synchronized void afterTextChanged(Editable s) {
			// Only a phone number is formatted; an account name keeps the text as typed.
			if ((mobileInput.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
				super.afterTextChanged(s);
			}
		}
			    
		});
	}

	protected int getLayoutId() {
		return R.layout.bf_bind_mobile;
	}

	/**
	 * Rejects empty input or input that fails isMobileFormat, with a toast.
	 */
	protected boolean validateMobile(String mobile) {
		boolean ok = false;
		if (TextUtils.isEmpty(mobile) || !isMobileFormat(mobile)) {
			Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
		} else {
			ok = true;
		}
		return ok;
	}

	/**
	 * Disables the button, shows the remaining seconds and the note, then starts ticks with
	 * message 0.
	 */
	protected void startCountdown() {
		captchaButton.setEnabled(false);

		captchaButton.setText(String.format(getString(R.string.bf_oprt_get_captcha_wait), countdownSeconds));
		captchaButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
		ViewScaler.scale(captchaButton, BfSdk.getScale());
		captchaButton.setBackgroundResource(R.drawable.bf_btn_disable);

		noteText.setVisibility(View.VISIBLE);
		handler.sendEmptyMessage(0);
	}

	protected boolean validateCaptcha(String captcha) {
		boolean ok = false;
		if (TextUtils.isEmpty(captcha)) {
			Toast.makeText(activity, "请输入短信验证码", Toast.LENGTH_SHORT).show();
		} else {
			ok = true;
		}
		return ok;
	}

	/**
	 * Finishes the activity before calling the bind listener, which is optional and may be null.
	 */
	protected void onBindSuccess() {
		Toast.makeText(activity, "手机号绑定成功", Toast.LENGTH_SHORT).show();
		activity.finish();
		if (BfSdk.getOnBindListener() != null) {
			BfSdk.getOnBindListener().onSuccess();
		}
	}

	/** The typed number as its digits, without the formatting the watcher adds. */
	protected String typedInput() {
		// Example: "138 1234 5678" becomes "13812345678" before validation and the Passport calls.
		return PhoneNumberUtils.stripSeparators(mobileInput.getText().toString());
	}

	protected boolean isMobileFormat(String mobile) {
		// Accepts a leading 0 plus 9 to 11 digits, or 11 digits starting 12 to 18.
		Pattern p = Pattern.compile("^(0[0-9]{9,11})$|^((13|12|15|18|14|17|16)[0-9]{9})$");
		return p.matcher(mobile).matches();
	}

	// 0: countdown tick, 1: captcha sent, 2: request succeeded
	public boolean handleMessage(Message msg) {
		// Stops all UI work once the activity is finishing, which also ends the tick loop.
		if (activity.isFinishing()) {
			dismissProgress();
			return false;
		}

		switch (msg.what) {
		case 0:
			// At zero the button is re-enabled with its normal style, text and size, and no
			// further tick is posted.
			if (countdownSeconds <= 0) {
				noteText.setVisibility(View.INVISIBLE);
				captchaButton.setEnabled(true);
				captchaButton.setBackgroundResource(R.drawable.bf_selector_btn_red);
				captchaButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
				ViewScaler.scale(captchaButton, BfSdk.getScale());
				captchaButton.setText(R.string.bf_oprt_get_captcha);
			} else {
				captchaButton.setText(String.format(getString(R.string.bf_oprt_get_captcha_wait), countdownSeconds));
				captchaButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
				
				ViewScaler.scale(captchaButton, BfSdk.getScale());
				// Reposts itself after 1 ms, so the label is redrawn over and over while the
				// background thread decrements the counter.
				handler.sendEmptyMessageDelayed(0, 1L);
			}
			break;
		case 1:
			dismissProgress();
			// The counter is set before the thread starts, so its loop sees a positive value.
			countdownSeconds = 60;
			new Thread(countdownTask).start();
			startCountdown();
			break;
		case 2:
			dismissProgress();
			onBindSuccess();
			break;
		}
		return false;
	}

	public void onClick(View v) {
		int id = v.getId();
		// Both fields are read on every click, even when the click only asks for a captcha.
		String mobile = typedInput();
		String captcha = captchaInput.getText().toString();

		if (id == R.id.btnGetCaptcha) {
			if (validateMobile(mobile)) {
				showProgress("正在获取验证码，请稍候...");
				// The token given on success is not kept here; success only posts message 1.
				Passport.getSmsCaptcha(activity, new OnGetSmsCaptchaListener() {

					public void onFailure(int code, String message) {
						showError(code, "获取短信验证码失败，" + message);
					}

					public void onSuccess(String sessionToken) {
						handler.sendEmptyMessage(1);
					}
				}, mobile, true);
			}
		} else if (id == R.id.btnOk && validateMobile(mobile)
				&& validateCaptcha(captcha)) {
			showProgress("正在绑定手机，请稍候...");
			Passport.bindMobile(activity, new OnBindListener() {

				@Override
				public void onFailure(int errorCode, String message) {
					showError(errorCode, "绑定手机失败，" + message);
				}

				@Override
				public void onSuccess() {
					handler.sendEmptyMessage(2);
				}
			}, sessionToken, mobile, captcha);
		}
	}
}
