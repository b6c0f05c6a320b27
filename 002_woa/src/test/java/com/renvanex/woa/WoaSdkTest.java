/*
 * Tests registration, login, login from history, mobile binding, password reset and captcha checks
 * through WoaSdk and Passport against the local server. Each test gets a fresh name and mobile,
 * because accounts persist in the server's static state across tests. Failures are checked by the
 * numeric code passed to onFailure.
 */
package com.renvanex.woa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renvanex.passport.Passport;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WoaSdkTest {
	Activity activity;
	/**
	 * For example, nanoTime % 100000000 = 12345678 gives "user12345678".
	 */
	String name = "user" + System.nanoTime() % 100000000;
	/**
	 * "138" plus eight zero-padded digits, always 11 characters; a remainder of 42 gives
	 * "13800000042".
	 */
	String mobile = "138" + String.format("%08d", System.nanoTime() % 100000000);

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		WoaSdk.init(activity);
	}

	Outcome register(String account, String password) throws Exception {
		Outcome o = new Outcome();
		WoaSdk.register(activity, account, password, o);
		return o.await();
	}

	Outcome login(String account, String password) throws Exception {
		Outcome o = new Outcome();
		WoaSdk.login(activity, account, password, o);
		return o.await();
	}

	/** Registers, logs in and binds the mobile to the account; returns the account id. */
	String boundAccount() throws Exception {
		register(name, "secret1");
		// The second success value is the account id.
		String id = (String) login(name, "secret1").values.get(1);
		Outcome bind = new Outcome();
		Passport.bindMobile(activity, bind, null, mobile, smsCode(mobile, true));
		assertEquals(Arrays.asList(), bind.await().values);
		return id;
	}

	/** Asks for an SMS code and returns it as the stand-in "sent" it. */
	String smsCode(String target, boolean isMobile) throws Exception {
		Outcome o = new Outcome();
		Passport.getSmsCaptcha(activity, o, target, isMobile);
		assertEquals(1, o.await().values.size());
		// Reads the code for the mobile field, not for target; when target is an account name,
		// this works only once that account has this mobile bound.
		return Accounts.smsCode(mobile);
	}

	@Test
	public void registerGivesTheAccountAndRefusesATakenOne() throws Exception {
		assertEquals(Arrays.asList(name, "secret1", ""), register(name, "secret1").values);
		// Code 2: the name is taken.
		assertEquals(Integer.valueOf(2), register(name, "other12").code);
	}

	@Test
	public void loginGivesTheAccountIdAndReportsItAndRefusesAWrongPassword() throws Exception {
		register(name, "secret1");
		Outcome ok = login(name, "secret1");
		assertEquals(name, ok.values.get(0));
		assertEquals(WoaSdk.getCurrentAccount(), ok.values.get(1));
		assertTrue(((String) ok.values.get(2)).length() > 0);
		// Code 3: wrong password.
		assertEquals(Integer.valueOf(3), login(name, "wrong12").code);
		// Polls until a recorded event's label holds this user_name and type -1, then passes only
		// if that first such event is "login".
		Outcome.until(() -> {
			for (JSONObject e : Accounts.events()) {
				if (e.getString("label").contains("\"user_name\":\"" + name + "\"")
						&& e.getString("label").contains("\"type\":-1")) {
					return e.getString("event").equals("login");
				}
			}
			return false;
		});
	}

	@Test
	public void loginByHistoryUsesTheKeptLoginAndFailsWithoutOne() throws Exception {
		Outcome none = new Outcome();
		WoaSdk.loginByHistory(activity, none);
		// Checked without await, so the failure must arrive before loginByHistory returns.
		assertEquals(Integer.valueOf(-1), none.code);
		register(name, "secret1");
		String id = (String) login(name, "secret1").values.get(1);
		Outcome again = new Outcome();
		WoaSdk.loginByHistory(activity, again);
		assertEquals(Arrays.asList(name, id), again.await().values.subList(0, 2));
	}

	@Test
	public void bindMobileRefusesAWrongCaptcha() throws Exception {
		register(name, "secret1");
		login(name, "secret1");
		// A real code for the mobile now exists, so "x" fails the comparison with code 7 and not
		// some other check.
		smsCode(mobile, true);
		Outcome wrong = new Outcome();
		Passport.bindMobile(activity, wrong, name, mobile, "x");
		assertEquals(Integer.valueOf(7), wrong.await().code);
	}

	@Test
	public void resetPasswordByMobileNeedsTheSessionVerifiedByTheAccountQuery() throws Exception {
		boundAccount();
		Outcome captcha = new Outcome();
		Passport.getSmsCaptcha(activity, captcha, mobile, true);
		// This second request opens a newer session, which nothing has verified yet.
		String session = (String) captcha.await().values.get(0);

		Outcome early = new Outcome();
		WoaSdk.resetPassword(activity, name, session, "newpass1", early);
		// Code 5: the session is not verified yet.
		assertEquals(Integer.valueOf(5), early.await().code);

		Outcome query = new Outcome();
		// Querying with the mobile's latest code verifies its newest session, the one held in
		// session.
		Passport.queryAccountsByMobile(activity, query, mobile, Accounts.smsCode(mobile));
		assertEquals(Arrays.asList(name), query.await().values);
		Outcome reset = new Outcome();
		WoaSdk.resetPassword(activity, name, session, "newpass1", reset);
		assertEquals(Arrays.asList(), reset.await().values);
		assertEquals(name, login(name, "newpass1").values.get(0));
	}

	@Test
	public void validateCaptchaForAnAccountUsesItsBoundMobile() throws Exception {
		Outcome unbound = new Outcome();
		register(name, "secret1");
		Passport.getSmsCaptcha(activity, unbound, name, false);
		// Code 6: the account has no mobile bound yet.
		assertEquals(Integer.valueOf(6), unbound.await().code);

		// register inside boundAccount fails because the name is now taken; its result is ignored,
		// and the login still works with "secret1".
		boundAccount();
		String code = smsCode(name, false);
		Outcome wrong = new Outcome();
		// The account-name form checks the newest session opened for that account.
		Passport.validateSmsCaptch(activity, wrong, name, "x");
		assertEquals(Integer.valueOf(7), wrong.await().code);
		Outcome right = new Outcome();
		Passport.validateSmsCaptch(activity, right, name, code);
		assertEquals(Arrays.asList(), right.await().values);
	}
}
