/*
 * Robolectric tests of the GalriTix SDK against the stub server: init, lottery activities and
 * draws, leaderboard scores, reports, account authorization and both payment paths. setUp gives
 * the device an ANDROID_ID, resets the SDK and initializes it with "key1", recording init and auth
 * callbacks in two Got objects. Got implements every listener the tests pass in and turns each
 * callback into a line of text, so a test compares whole call sequences. Asynchronous answers are
 * awaited by call count.
 */
package com.de.aligame.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;

import com.de.aligame.tv.models.ActivityAwardRsp;
import com.de.aligame.tv.models.ActivityInfoItem;
import com.de.aligame.tv.models.ActivityInfoModel;
import com.de.aligame.tv.models.BaodianUserInfo;
import com.renvanex.woa.Outcome;
import com.yunos.mc.define.McConstants;
import com.yunos.mc.pay.PayTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Gateway;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GalriTixTest {
	Application app;
	Got init = new Got();
	Got auth = new Got();

	/** Records, as text, the calls the SDK's listeners received; value is the last model given. */
	static class Got implements IInitListener, IAuthListener, IPayListener, IReceiveActivitesListener,
			IReceiveAwardResultListener, IGetUserinfoListener {
		/**
		 * Calls in arrival order; a test that reuses a Got waits for a higher count.
		 */
		final List<String> calls = new ArrayList<String>();
		/**
		 * Only the model callbacks set a value; every other callback clears it to null.
		 */
		Object value;

		void add(String call, Object v) {
			calls.add(call);
			value = v;
		}

		/**
		 * Returns itself so the wait can be chained into a read of calls, value or last.
		 */
		Got await(int n) throws Exception {
			Outcome.until(() -> calls.size() >= n);
			return this;
		}

		String last() {
			// Throws when nothing has been recorded.
			return calls.get(calls.size() - 1);
		}

		public void onInitFinish() { add("finish", null); }
		public void onInitError(String err) { add("initError " + err, null); }
		public void onAuthSucess(int code) { add("auth " + code, null); }
		public void onAuthError(int code, String msg) { add("authError " + code, null); }
		public void onAuthCancel() { add("cancel", null); }
		public void onLogout() { add("logout", null); }
		public void onSuccess(String title, int price) { add("paid " + title + " " + price, null); }
		public void onError(String title, int price, String err) { add("unpaid " + title + " " + price + " " + err, null); }
		public void onCancel(String title, int price) { add("cancel", null); }
		public void onSuccess(ActivityInfoModel m) { add("activities", m); }
		public void onSuccess(ActivityAwardRsp m) { add("award", m); }
		public void onSuccess(BaodianUserInfo u) { add("user", u); }
		public void onError(int code, String msg) { add("error " + code, null); }
	}

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		app = RuntimeEnvironment.getApplication();
		// Robolectric's device has no ANDROID_ID, which the SDK sends as the device id
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "tv1");
		GalriTix.destroy();
		GalriTix.init(app, "key1", "secret1", init, auth);
	}

	@Test
	public void initNeedsAContextAndAKnownKey() throws Exception {
		assertEquals(Arrays.asList("finish"), init.await(1).calls);
		assertTrue(GalriTix.isSupportAuthorize(app));
		GalriTix.destroy();
		Got noContext = new Got();
		// A null context is reported at once, with no waiting.
		GalriTix.init(null, "key1", "secret1", noContext, null);
		assertEquals(Arrays.asList("initError context is null."), noContext.calls);
		assertFalse(GalriTix.isSupportAuthorize(app));
		Got early = new Got();
		GalriTix.Lottery.getActivitesInfo("tv1", early);
		// A call made before a successful init fails with -1009.
		assertEquals(Arrays.asList("error -1009"), early.calls);
		Got noKey = new Got();
		// The key "error" is refused asynchronously, so this one needs await.
		GalriTix.init(app, "error", "secret1", noKey, null);
		assertEquals(Arrays.asList("initError invalid app key"), noKey.await(1).calls);
	}

	@Test
	public void activitiesAreTheFedOnesAndAnEmptyListIsAnError() throws Exception {
		Gateway.feedActivities(new JSONArray());
		Got none = new Got();
		GalriTix.Lottery.getActivitesInfo("tv1", none);
		// An empty activity list comes back as error -1, not as an empty model.
		assertEquals("error -1", none.await(1).last());
		// org.json accepts unquoted keys and single quotes, which keeps the fixture short.
		Gateway.feedActivities(new JSONArray("[{activity_id:'7',name:'Spin',awards:{award_v_o:[{name:'Gold',amount:2}]}}]"));
		Got got = new Got();
		GalriTix.Lottery.getActivitesInfo("tv1", got);
		ActivityInfoItem item = ((ActivityInfoModel) got.await(1).value).obtainActivityItemById("7");
		assertEquals("Spin Gold", item.getName() + " " + item.getAwards().getAwardInfoItemList().get(0).getName());
	}

	@Test
	public void aDrawGivesAnAwardAndTakesItAndAnUnknownActivityIsAnError() throws Exception {
		Gateway.feedActivities(new JSONArray("[{activity_id:'8',awards:{award_v_o:[{name:'Gem',amount:2}]}}]"));
		Got got = new Got();
		GalriTix.Lottery.getLotteryResultWithPermission("tv1", "cert1", "8", got);
		ActivityAwardRsp.ActivityAwardModel draw = ((ActivityAwardRsp) got.await(1).value).getRsp();
		// The fed award amount is 2, yet the draw reports one award with amount 1 and an access
		// amount of 1.
		assertEquals("true 1 Gem 1", draw.isResult() + " " + draw.getAccessAmount() + " "
				+ draw.getAward().getName() + " " + draw.getAward().getAmount());
		GalriTix.Lottery.getLotteryResultWithPermission("tv1", "cert1", "9", got);
		// Activity 9 was never fed. The same Got is reused, so the test waits for the second call.
		assertEquals("error 15", got.await(2).last());
	}

	@Test
	public void aLeaderboardScoreReachesTheGateway() throws Exception {
		GalriTix.Report.submitLeaderboardScore(McConstants.LeaderboardScoreType.TIME, "board1", 12.5);
		Outcome.until(() -> Gateway.scores("board1").size() > 0);
		JSONObject score = Gateway.scores("board1").get(0);
		assertEquals("time 12.5", score.getString("type") + " " + score.getDouble("score"));
	}

	/** Waits for the report of the event sent with the channel. */
	JSONObject report(String channel, String event) throws Exception {
		JSONObject[] found = new JSONObject[1];
		// Each later match overwrites the earlier one, so the newest report for the event is
		// returned.
		Outcome.until(() -> {
			for (JSONObject r : Gateway.requests("de.data.report")) {
				if (channel.equals(r.optString("channel")) && event.equals(r.optString("event"))) {
					found[0] = r;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	@Test
	public void reportsCarryTheAppAndTheUserOnceAuthorized() throws Exception {
		// A unique channel keeps reports from other tests from matching.
		String channel = "ch" + System.nanoTime();
		Bundle meta = new Bundle();
		meta.putString("channel_id", channel);
		// Replacing the app's meta-data is how the SDK is given the channel_id.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
		GalriTix.Report.enter();
		JSONObject enter = report(channel, "enter");
		// Before authorization the enter report has no userid.
		assertEquals("key1 android " + GalriTix.getSdkVersion() + " false", enter.getString("app_id") + " "
				+ enter.getString("os") + " " + enter.getString("sdk_version") + " " + enter.has("userid"));
		GalriTix.Account.checkAuthAndLogin();
		auth.await(1);
		GalriTix.Report.leave();
		Got user = new Got();
		GalriTix.Account.getUserInfo(user);
		// After authorization the leave report carries the id the SDK gives as the user.
		assertEquals(((BaodianUserInfo) user.value).getUserId(), report(channel, "leave").getString("userid"));
	}

	@Test
	public void accountAuthorizesGivesTheUserAndChangesIt() throws Exception {
		Got none = new Got();
		GalriTix.Account.getUserInfo(none);
		assertEquals(Arrays.asList("error -1"), none.calls);
		// checkAuthAndLogin answers false when not yet authorized, and the auth success arrives
		// later.
		assertFalse(GalriTix.Account.checkAuthAndLogin());
		assertEquals("auth 200", auth.await(1).last());
		assertTrue(GalriTix.Account.isAuth());
		Got first = new Got();
		GalriTix.Account.getUserInfo(first);
		BaodianUserInfo user = (BaodianUserInfo) first.value;
		assertTrue(user.getUserNick().startsWith("tv user "));
		// changeAccount logs out and authorizes again as a different user.
		GalriTix.Account.changeAccount();
		assertEquals(Arrays.asList("auth 200", "logout", "auth 200"), auth.await(3).calls);
		Got second = new Got();
		GalriTix.Account.getUserInfo(second);
		assertNotEquals(user.getUserId(), ((BaodianUserInfo) second.value).getUserId());
	}

	@Test
	public void payIsUnpaidUntilATestSetsItPaid() {
		Got got = new Got();
		// pay reports synchronously, so the calls can be checked without await; PayTask.setPaid
		// decides the outcome.
		GalriTix.pay("b64", 7, got);
		PayTask.setPaid(true);
		try {
			GalriTix.pay("b64", 7, got);
		} finally {
			PayTask.setPaid(false);
		}
		assertEquals(Arrays.asList("unpaid b64 7 unpaid", "paid b64 7"), got.calls);
	}

	@Test
	public void payFromServerNeedsANotifyUrlAndIsUnpaidUntilATestSetsItPaid() throws Exception {
		Got got = new Got();
		// An empty notify URL is refused at once; the two later calls reach the gateway.
		GalriTix.payFromServer("Gold", 600, "order1", "", got);
		GalriTix.payFromServer("Gold", 600, "order1", "http://notify.example/n", got);
		got.await(2);
		Gateway.setPaid(true);
		try {
			GalriTix.payFromServer("Gold", 600, "order1", "http://notify.example/n", got);
			got.await(3);
		} finally {
			Gateway.setPaid(false);
		}
		assertEquals(Arrays.asList("unpaid Gold 600 notifyUrl不能为空", "unpaid Gold 600 consume result: unpaid",
				"paid Gold 600"), got.calls);
		// In this test the auth listener receives only code 0.
		assertEquals(Arrays.asList("auth 0"), auth.calls);
	}
}
