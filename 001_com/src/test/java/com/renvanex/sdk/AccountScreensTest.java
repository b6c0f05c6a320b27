/*
 * Drives the SDK's account screens under Robolectric against a stub server started before each
 * test. Helpers register and log in accounts and ask for SMS codes through the WoaSdk and Passport
 * calls. A BfSdk call then starts BfSdkActivity, which open() builds from the intent the host
 * activity recorded, and content() reads whichever dialog that screen shows at the moment. Tests
 * type into the dialogs' fields, click their buttons and wait on toasts, button states or the next
 * dialog. showsWhole checks every dialog's layout along the way, and SMS codes are read back from
 * the stub's Accounts.
 */
package com.renvanex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renvanex.passport.Passport;
import com.renvanex.woa.Outcome;
import com.renvanex.woa.WoaSdk;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
	Activity activity;
	BfSdkActivity screen;
	/**
	 * n lies in 0..99999999, so it has at most eight digits and varies per run. For example, n =
	 * 1234567 gives the name "user1234567" and, padded by %08d, the eleven-digit mobile
	 * "13901234567".
	 */
	long n = System.nanoTime() % 100000000;
	String name = "user" + n;
	String mobile = "139" + String.format("%08d", n);

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// These are static fields, so they outlive a test in the same JVM; resetting them keeps
		// one test's countdown or saved number out of the next.
		BindMobileDialog.countdownSeconds = 0;
		BindMobileDialog.savedMobile = null;
		// setup() takes the plain host activity through its start-up lifecycle, so WoaSdk.init and
		// the BfSdk calls get a resumed activity.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		WoaSdk.init(activity);
	}

	Outcome login(String account, String password) throws Exception {
		Outcome o = new Outcome();
		WoaSdk.login(activity, account, password, o);
		// Blocks until the login's listener is called and returns what the Outcome collected.
		return o.await();
	}

	/** Registers and logs in the account, and binds the test's mobile to it if asked. */
	void account(String account, boolean bind) throws Exception {
		Outcome o = new Outcome();
		// The account is registered with the fixed password "secret1", which the following login
		// reuses.
		WoaSdk.register(activity, account, "secret1", o);
		o.await();
		login(account, "secret1");
		if (bind) {
			Outcome bound = new Outcome();
			// The code is asked for with isMobile true, so it goes straight to the test's mobile,
			// and the bind uses it at once. The bind's outcome must carry no values.
			Passport.bindMobile(activity, bound, account, mobile, sms(mobile, true, mobile));
			assertEquals(Arrays.asList(), bound.await().values);
		}
	}

	/** Asks for an SMS code through Passport and returns the code that the number got. */
	String sms(String target, boolean isMobile, String number) throws Exception {
		Outcome o = new Outcome();
		Passport.getSmsCaptcha(activity, o, target, isMobile);
		o.await();
		// With isMobile false, target is an account and number must be the mobile bound to it,
		// since that is where the code is sent.
		return Accounts.smsCode(number);
	}

	BaseDialog open() {
		// Each BfSdk call starts BfSdkActivity from the host activity; getNextStartedActivity
		// takes that intent, so each open() consumes one start.
		screen = Robolectric.buildActivity(BfSdkActivity.class, shadowOf(activity).getNextStartedActivity())
				.setup().get();
		return content();
	}

	BaseDialog content() {
		// The dialog is the first child of the content frame. After a setContentView it is the new
		// dialog, which is why the tests poll content() for the next screen.
		return (BaseDialog) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Clears the field and types the text one key at a time. */
	void type(EditText field, String text) {
		field.setText("");
		// Appending key by key runs the field's text watchers on each character, as a user's
		// typing would. For example, the mobile field may insert separators, which the last test
		// strips.
		for (char c : text.toCharArray()) {
			field.append(String.valueOf(c));
		}
	}

	void clickToToast(View v, String toast) throws Exception {
		// Clearing first keeps a toast from an earlier step from satisfying the wait.
		ShadowToast.reset();
		v.performClick();
		Outcome.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Asks for the captcha and checks the button counts down, disabled, once it is sent. */
	String captcha(BindMobileDialog d, String number) throws Exception {
		d.captchaButton.performClick();
		// The button turning disabled is taken as the sign that the request was sent; its label
		// must then be a number followed by the fixed suffix.
		Outcome.until(() -> !d.captchaButton.isEnabled());
		assertTrue(d.captchaButton.getText().toString().matches("\\d+秒后重新获取"));
		assertEquals(View.VISIBLE, d.noteText.getVisibility());
		return Accounts.smsCode(number);
	}

	/** Every control of the screen has its full height and lies inside the window. */
	BaseDialog showsWhole(BaseDialog d) {
		// Runs pending main-looper work so that the layout is done before sizes and positions are
		// read.
		ShadowLooper.idleMainLooper();
		ViewGroup root = (ViewGroup) d.getChildAt(0);
		View window = screen.getWindow().getDecorView();
		for (int i = 0; i < root.getChildCount(); i++) {
			View v = root.getChildAt(i);
			int[] at = new int[2];
			v.getLocationInWindow(at);
			int width = v.getWidth(), height = v.getHeight();
			// Measuring at the laid-out width with an unspecified height gives each child's
			// natural height. For example, a button laid out 40 px tall whose content wants 48 px
			// fails the check.
			v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			assertTrue(v + " " + width + "x" + height + " at " + at[0] + "," + at[1], width > 0
					&& height >= v.getMeasuredHeight() && at[0] >= 0 && at[1] >= 0
					&& at[0] + width <= window.getWidth() && at[1] + height <= window.getHeight());
		}
		return d;
	}

	@Test
	public void bindMobileBindsATypedNumberToTheLoggedInAccountAndCallsTheListener() throws Exception {
		account(name, false);
		// The second number keeps the same eight digits behind "158", so the same account is bound
		// a second time, to a new number.
		for (String number : Arrays.asList(mobile, "158" + mobile.substring(3))) {
			BindMobileDialog.countdownSeconds = 0;
			Outcome bound = new Outcome();
			BfSdk.bindMobile(activity, bound);
			BindMobileDialog d = (BindMobileDialog) showsWhole(open());
			// Five digits form no valid mobile, so asking for a code must give the toast. The
			// valid number with an empty code must then give the confirm button's toast.
			type(d.mobileInput, "12345");
			clickToToast(d.captchaButton, "请输入正确的手机号码");
			type(d.mobileInput, number);
			clickToToast(d.confirmButton, "请输入短信验证码");
			d.captchaInput.setText(captcha(d, number));
			d.confirmButton.performClick();
			bound.await();
			assertTrue(screen.isFinishing());

			Outcome query = new Outcome();
			// The code is sent by account name, so it reaches the number only if the binding took.
			// The query must then list exactly this account.
			Passport.queryAccountsByMobile(activity, query, number, sms(name, false, number));
			assertEquals(Arrays.asList(name), query.await().values);
		}
	}

	@Test
	public void retrieveByMobileListsItsAccountsAndResetsThePickedOne() throws Exception {
		// Both accounts get the test's mobile, while unbound shares its digits behind "177" and
		// has no account.
		String other = name + "b", unbound = "177" + mobile.substring(3);
		account(name, true);
		account(other, true);
		BfSdk.retrievePassword(activity);
		RetrievePasswordDialog d = (RetrievePasswordDialog) showsWhole(open());
		type(d.mobileInput, unbound);
		d.captchaInput.setText(captcha(d, unbound));
		clickToToast(d.confirmButton, "检验信息失败，no account bound");
		BindMobileDialog.countdownSeconds = 0;
		// With the countdown at zero, one millisecond of looper time lets the captcha button
		// re-enable before the next request.
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertTrue(d.captchaButton.isEnabled());

		type(d.mobileInput, mobile);
		d.captchaInput.setText(captcha(d, mobile));
		d.confirmButton.performClick();
		Outcome.until(() -> content() instanceof AccountSelectDialog);
		AccountSelectDialog select = (AccountSelectDialog) showsWhole(content());
		assertEquals(2, select.accountList.getCount());
		// The list's order is not fixed, so the index holding the other account is looked up
		// before clicking it.
		int picked = select.accountList.getItemAtPosition(0).equals(other) ? 0 : 1;
		select.accountList.performItemClick(null, picked, picked);
		assertEquals(other, select.accountList.getCurrentSelected());
		select.confirmButton.performClick();
		Outcome.until(() -> content() instanceof ResetPasswordDialog);

		ResetPasswordDialog reset = (ResetPasswordDialog) showsWhole(content());
		// A five-character password must show the note and keep the screen open, while "newpass1"
		// goes through.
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
	public void retrieveByADigitsOnlyAccountKeepsEachTabsDraftAndResetsThroughTheBoundMobile() throws Exception {
		// A ten-digit, digits-only account, such as "8801234567" for n = 1234567.
		String digits = "88" + String.format("%08d", n);
		account(digits, true);
		BfSdk.retrievePassword(activity);
		RetrievePasswordDialog d = (RetrievePasswordDialog) open();
		type(d.mobileInput, "13900000000");
		// Both tabs share mobileInput, so switching tabs must swap each tab's own draft in and
		// out.
		d.accountTab.performClick();
		type(d.mobileInput, digits);
		assertEquals(digits, d.mobileInput.getText().toString());
		d.mobileTab.performClick();
		assertEquals("13900000000", PhoneNumberUtils.stripSeparators(d.mobileInput.getText().toString()));
		d.accountTab.performClick();
		assertEquals(digits, d.mobileInput.getText().toString());

		// On the account tab the code goes to the account's bound mobile, and confirming leads
		// straight to the reset screen without a list.
		d.captchaInput.setText(captcha(d, mobile));
		d.confirmButton.performClick();
		Outcome.until(() -> content() instanceof ResetPasswordDialog);
		ResetPasswordDialog reset = (ResetPasswordDialog) content();
		reset.passwordInput.setText("newpass2");
		reset.confirmButton.performClick();
		Outcome.until(() -> screen.isFinishing());
		assertEquals(digits, login(digits, "newpass2").values.get(0));
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
	public void everyScreenShowsAllItsControlsOnA1280x720TvScreen() {
		BfSdk.bindMobile(activity, null);
		showsWhole(open());
		BfSdk.retrievePassword(activity);
		showsWhole(open());
		// The account list and reset screens are built directly, since reaching them through the
		// flows needs the stub server.
		AccountSelectDialog select = new AccountSelectDialog(screen);
		select.showAccounts(Arrays.asList(name, name + "b"));
		screen.setContentView(select);
		showsWhole(select);
		ResetPasswordDialog reset = new ResetPasswordDialog(screen);
		screen.setContentView(reset);
		showsWhole(reset);
	}
}
