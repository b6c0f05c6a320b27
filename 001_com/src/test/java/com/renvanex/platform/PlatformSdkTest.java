/*
 * Tests PlatformSdk and PaymentInterface against the stub server. setUp resets the TV SDK,
 * installs a listener that records each callback as "code message", notes how many reports already
 * exist and runs init; tearDown resets the gateway to unpaid. await finds the first matching
 * request received after a given index. pay clears the recorded calls, submits an order and
 * returns the first callback it gets.
 */
package com.renvanex.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.provider.Settings;

import com.de.aligame.api.GalriTix;
import com.renvanex.woa.Outcome;
import com.renvanex.woa.WoaSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galritix.SdkContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Gateway;
import stubserver.Orders;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformSdkTest {
	Activity activity;
	List<String> calls = new ArrayList<String>();
	int reports;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "tv1");
		GalriTix.destroy();
		// The listener is set before init so that init's own callbacks are recorded.
		PlatformSdk.setListener((code, msg) -> calls.add(code + " " + msg));
		reports = Gateway.requests("de.data.report").size();
		PlatformSdk.getInstance().init(activity);
	}

	@After
	public void tearDown() {
		Gateway.setPaid(false);
	}

	/** The first request received after the first `from` ones whose field has the value, once it has arrived. */
	JSONObject await(int from, String method, String field, String value) throws Exception {
		JSONObject[] found = new JSONObject[1];
		Outcome.until(() -> {
			List<JSONObject> all = Gateway.requests(method);
			for (JSONObject r : all.subList(from, all.size())) {
				// Only the first match is kept; later ones leave it in place.
				found[0] = found[0] == null && value.equals(r.optString(field)) ? r : found[0];
			}
			return found[0] != null;
		});
		return found[0];
	}

	@Test
	public void initReadiesUserAndPaymentAndEntersTheTvSdkWithTheManifestKeyUntilRelease() throws Exception {
		// init reports 100, then 205, both with a null message.
		assertEquals("[100 null, 205 null]", calls.toString());
		assertEquals("demo_key", await(reports, "de.data.report", "event", "enter").getString("app_key"));
		PlatformSdk sdk = PlatformSdk.getInstance();
		assertEquals("aliboxtv 70015 " + GalriTix.getSdkVersion(),
				sdk.getPlatformName() + " " + sdk.getPlatformId() + " " + sdk.getPlatformVersion());
		// The baseline is taken again so that only the leave report sent by release is searched.
		reports = Gateway.requests("de.data.report").size();
		sdk.release();
		assertEquals("demo_key", await(reports, "de.data.report", "event", "leave").getString("app_key"));
		// release clears the app key.
		assertNull(SdkContext.getAppKey());
	}

	Map<String, String> order(String orderId) {
		Map<String, String> order = new HashMap<String, String>();
		order.put("order_id", orderId);
		order.put("product_name", "gems");
		// The price is given as a string in yuan; the consume request carries it in fen.
		order.put("product_price", "6");
		order.put("notify_url", "http://notify.example/notify");
		return order;
	}

	String pay(Map<String, String> order) throws Exception {
		calls.clear();
		PaymentInterface.getInstance().payForProduct(order);
		Outcome.until(() -> !calls.isEmpty());
		return calls.get(0);
	}

	@Test
	public void payForProductOrdersThenPaysTheTradeCodeInFen() throws Exception {
		Outcome login = new Outcome();
		WoaSdk.register(activity, "payer" + System.nanoTime(), "secret1", login);
		// The first value of the register outcome is the account id used to log in; the variable
		// then takes a new Outcome for the login.
		WoaSdk.login(activity, (String) login.await().values.get(0), "secret1", login = new Outcome());
		login.await();
		assertEquals("201 consume result: unpaid", pay(order("o1")));
		JSONObject sent = Orders.received().get(Orders.received().size() - 1);
		// pid is the logged-in account, and the order also carries the app, channel and platform
		// fields.
		assertEquals(WoaSdk.getCurrentAccount() + " sgscq 1001 70015 aliboxtv o1 gems", sent.getString("pid") + " "
				+ sent.getString("appid") + " " + sent.getString("channel") + " " + sent.getString("platform_id") + " "
				+ sent.getString("platform_name") + " " + sent.getJSONObject("data").getString("order_id") + " "
				+ sent.getJSONObject("data").getString("product_name"));
		JSONObject consume = await(0, "baodian.common.consume", "order_id", PaymentInterface.getInstance().getOrderId());
		// "6" yuan becomes 600 fen, because 6 × 100 = 600.
		assertEquals("gems 600 http://notify.example/notify", consume.getString("title") + " "
				+ consume.getInt("price") + " " + consume.getString("notify_url"));

		Gateway.setPaid(true);
		int consumes = Gateway.requests("baodian.common.consume").size();
		// A paid order is reported as code 200 with an empty message.
		assertEquals("200 ", pay(order("o2")));
		// The search starts after the consume requests already counted, so it finds this payment's
		// consume request.
		assertEquals(await(consumes, "baodian.common.consume", "title", "gems").getString("order_id"),
				PaymentInterface.getInstance().getOrderId());
	}

	@Test
	public void anOrderWithoutOrderIdFailsWithTheServersMessageAndNoPayment() throws Exception {
		int consumes = Gateway.requests("baodian.common.consume").size();
		// A null order id fails with code 201 and the server's message.
		assertEquals("201 order_id is missing", pay(order(null)));
		// After 200 ms, no new consume request may have been sent.
		Thread.sleep(200);
		assertEquals(consumes, Gateway.requests("baodian.common.consume").size());
	}
}
