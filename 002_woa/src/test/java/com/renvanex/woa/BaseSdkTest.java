/*
 * Runs BaseSdk and WoaSdk in a Robolectric activity against the local HTTP server and reads back
 * the events it recorded. The tests check three things: that an event carries the ids given to
 * init and the device's ANDROID_ID, that getInformation reports its fields in the expected forms,
 * and that a manifest flag stops the report on registering.
 */
package com.renvanex.woa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

import com.renvanex.base.BaseSdk;
import com.renvanex.base.Information;
import com.renvanex.woa.entry.AppContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Accounts;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseSdkTest {
	Activity activity;

	@Before
	public void setUp() throws Exception {
		// start() sets the JVM's http proxy properties to the server's port, so the SDK's requests
		// reach it; a second call reuses the running server.
		StubServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Gives the first recorded event whose label contains the text, or null while none has
	 * arrived. Events stay in a static list for the whole JVM run, so labels must be unique per
	 * test.
	 */
	JSONObject event(String label) {
		for (JSONObject e : Accounts.events()) {
			if (label.equals(e.optString("label")) || e.optString("label").contains(label)) {
				return e;
			}
		}
		return null;
	}

	@Test
	public void eventsCarryTheRecordedEnvironmentAndDevice() throws Exception {
		BaseSdk.init(activity, "app1", "ch1", "g1");
		BaseSdk.onEvent(activity, "buy", "label-1");
		Outcome.until(() -> event("label-1") != null);
		JSONObject e = event("label-1");
		assertEquals("buy app1 ch1 g1", e.getString("event") + " " + e.getString("app_id") + " "
				+ e.getString("channel_id") + " " + e.getString("group_id"));
		// String.valueOf turns a null id into "null", which is also what optString falls back to
		// when device_id is absent.
		String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		assertEquals(String.valueOf(androidId), e.optString("device_id", "null"));
	}

	@Test
	public void informationDescribesTheDeviceAndApp() {
		Information info = BaseSdk.getInformation(activity);
		assertEquals("android", info.getDeviceOS());
		assertTrue(info.getDevicePixel().matches("\\d+x\\d+"));
		assertTrue(info.getDeviceNetwork().matches("wifi|mobile|none"));
		assertEquals("35", info.getDeviceVersionCode());
	}

	@Test
	public void accountReportsAreSkippedWhenTheManifestOptsOut() throws Exception {
		// The metadata must be in place before WoaSdk.init, which the next assertion shows reads
		// the flag.
		Bundle meta = new Bundle();
		meta.putString("TD_DISABLE_AUTO_SEND_GP", "true");
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData = meta;
		WoaSdk.init(activity);
		assertTrue(AppContext.isDisableAutoSendGamePoint());
		// The nanoTime suffix keeps this name apart from the names other tests leave in the shared
		// event list.
		String name = "quiet" + System.nanoTime() % 100000000;
		Outcome o = new Outcome();
		WoaSdk.register(activity, name, "secret1", o);
		o.await();
		BaseSdk.onEvent(activity, "marker", name + "-marker");
		Outcome.until(() -> event(name + "-marker") != null);
		// Extra time for any report that register might still send after the marker.
		Thread.sleep(300);
		int sent = 0;
		for (JSONObject e : Accounts.events()) {
			sent += e.optString("label").contains(name) ? 1 : 0;
		}
		// The marker's own label contains the name, so a count of one means register sent nothing.
		assertEquals(1, sent);
	}
}
