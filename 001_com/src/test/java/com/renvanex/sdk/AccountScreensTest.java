package com.renvanex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.renvanex.passport.Passport;
import com.renvanex.woa.Outcome;
import com.renvanex.woa.WoaSdk;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
	Activity activity;
	BfSdkActivity screen;
	long n = System.nanoTime() % 100000000;
	String name = "user" + n;
	String mobile = "01" + String.format("%09d", n);

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		BindMobileDialog.countdownSeconds = 0;
		BindMobileDialog.savedMobile = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		WoaSdk.init(activity);
	}

	Outcome login(String account, String password) throws Exception {
		Outcome o = new Outcome();
		WoaSdk.login(activity, account, password, o);
		return o.await();
	}

	/** Registers and logs in the account, and binds the test's mobile to it if asked. */
	void account(String account, boolean bind) throws Exception {
		Outcome o = new Outcome();
		WoaSdk.register(activity, account, "secret1", o);
		o.await();
		login(account, "secret1");
		if (bind) {
			Outcome bound = new Outcome();
			Passport.bindMobile(activity, bound, account, mobile, sms(mobile, true));
			assertEquals(Arrays.asList(), bound.await().values);
		}
	}

	/** Asks for an SMS code through Passport and returns the code the mobile got. */
	String sms(String target, boolean isMobile) throws Exception {
		Outcome o = new Outcome();
		Passport.getSmsCaptcha(activity, o, target, isMobile);
		o.await();
		return Accounts.smsCode(mobile);
	}

	BaseDialog open() {
		screen = Robolectric.buildActivity(BfSdkActivity.class, shadowOf(activity).getNextStartedActivity())
				.setup().get();
		return content();
	}

	BaseDialog content() {
		return (BaseDialog) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	void clickToToast(View v, String toast) throws Exception {
		ShadowToast.reset();
		v.performClick();
		Outcome.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Asks for the captcha and checks the button counts down, disabled, once it is sent. */
	String captcha(BindMobileDialog d) throws Exception {
		d.captchaButton.performClick();
		Outcome.until(() -> !d.captchaButton.isEnabled());
		assertTrue(d.captchaButton.getText().toString().matches("\\d+秒后重新获取"));
		assertEquals(View.VISIBLE, d.noteText.getVisibility());
		return Accounts.smsCode(mobile);
	}

	@Test
	public void bindMobileBindsTheLoggedInAccountAndCallsTheListener() throws Exception {
		account(name, false);
		Outcome bound = new Outcome();
		BfSdk.bindMobile(activity, bound);
		BindMobileDialog d = (BindMobileDialog) open();
		d.mobileInput.setText("12345");
		clickToToast(d.captchaButton, "请输入正确的手机号码");
		d.mobileInput.setText(mobile);
		clickToToast(d.confirmButton, "请输入短信验证码");
		d.captchaInput.setText(captcha(d));
		d.confirmButton.performClick();
		bound.await();
		assertTrue(screen.isFinishing());

		Outcome query = new Outcome();
		Passport.queryAccountsByMobile(activity, query, mobile, sms(name, false));
		assertEquals(Arrays.asList(name), query.await().values);
	}

	@Test
	public void retrieveByMobileListsItsAccountsAndResetsThePickedOne() throws Exception {
		String other = name + "b";
		account(name, true);
		account(other, true);
		BfSdk.retrievePassword(activity);
		RetrievePasswordDialog d = (RetrievePasswordDialog) open();
		d.mobileInput.setText(mobile);
		d.captchaInput.setText(captcha(d));
		d.confirmButton.performClick();
		Outcome.until(() -> content() instanceof AccountSelectDialog);
		AccountSelectDialog select = (AccountSelectDialog) content();
		assertEquals(2, select.accountList.getCount());
		int picked = select.accountList.getItemAtPosition(0).equals(other) ? 0 : 1;
		select.accountList.performItemClick(null, picked, picked);
		assertEquals(other, select.accountList.getCurrentSelected());
		select.confirmButton.performClick();
		Outcome.until(() -> content() instanceof ResetPasswordDialog);

		ResetPasswordDialog reset = (ResetPasswordDialog) content();
		reset.passwordInput.setText("short");
		reset.confirmButton.performClick();
		assertEquals(View.VISIBLE, reset.noteText.getVisibility());
		assertFalse(screen.isFinishing());
		reset.passwordInput.setText("newpass1");
		reset.confirmButton.performClick();
		Outcome.until(() -> screen.isFinishing());
		assertEquals(other, login(other, "newpass1").values.get(0));
	}

	@Test
	public void retrieveByAccountKeepsEachTabsDraftAndResetsThroughTheBoundMobile() throws Exception {
		account(name, true);
		BfSdk.retrievePassword(activity);
		RetrievePasswordDialog d = (RetrievePasswordDialog) open();
		d.mobileInput.setText("13900000000");
		String draft = d.mobileInput.getText().toString();
		d.accountTab.performClick();
		d.mobileInput.setText(name);
		d.mobileTab.performClick();
		assertEquals(draft, d.mobileInput.getText().toString());
		d.accountTab.performClick();
		assertEquals(name, d.mobileInput.getText().toString());

		d.captchaInput.setText(captcha(d));
		d.confirmButton.performClick();
		Outcome.until(() -> content() instanceof ResetPasswordDialog);
		ResetPasswordDialog reset = (ResetPasswordDialog) content();
		reset.passwordInput.setText("newpass2");
		reset.confirmButton.performClick();
		Outcome.until(() -> screen.isFinishing());
		assertEquals(name, login(name, "newpass2").values.get(0));
	}
}
