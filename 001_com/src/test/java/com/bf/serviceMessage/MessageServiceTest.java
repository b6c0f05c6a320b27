/*
 * Robolectric tests of MessageService. The first feeds three alarms to the stub server: a one-shot
 * and a daily alarm two hours in the past, and a one-shot due in the next minute. It then captures
 * what the service prints and waits for the notification of the near alarm. The second points the
 * HTTP proxy at a socket that never answers and checks that onStart still returns within five
 * seconds.
 */
package com.bf.serviceMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renvanex.woa.Outcome;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import stubserver.Alarms;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

	/**
	 * Calendar months count from 0, so one is added to send 1 to 12.
	 */
	JSONObject alarm(Calendar at, int repeat, String text) throws Exception {
		return new JSONObject().put("year", at.get(Calendar.YEAR)).put("month", at.get(Calendar.MONTH) + 1)
				.put("day", at.get(Calendar.DAY_OF_MONTH)).put("hour", at.get(Calendar.HOUR_OF_DAY))
				.put("minute", at.get(Calendar.MINUTE)).put("repeat", repeat).put("tickerText", text)
				.put("title", text).put("content", text);
	}

	@Test
	public void fedAlarmsAreScheduledAndANearOnePostsANotification() throws Exception {
		StubServer.start();
		TimeZone zone = TimeZone.getDefault();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		ServiceController<MessageService> service = Robolectric.buildService(MessageService.class).create();
		NotificationManager manager = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
		try {
			// a zone whose clock reads hh:mm:55 now, so an alarm at its next minute is five seconds away
			TimeZone.setDefault(new SimpleTimeZone((int) ((55000 - System.currentTimeMillis() % 60000 + 60000) % 60000), "near"));
			Calendar past = Calendar.getInstance();
			past.add(Calendar.HOUR_OF_DAY, -2);
			Calendar near = Calendar.getInstance();
			near.add(Calendar.MINUTE, 1);
			Alarms.feed(new JSONArray().put(alarm(past, 0, "once")).put(alarm(past, 1, "daily")).put(alarm(near, 0, "near")));
			// Output is captured only from here on, so the log holds just what the service prints
			// for these alarms.
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			service.get().onStart(new Intent(), 0);
			// Polls until the near alarm, five seconds away, has been posted.
			Outcome.until(() -> shadowOf(manager).size() > 0);
		} finally {
			// Output and zone are restored in finally, so a failure does not leak them into later
			// tests.
			System.setOut(out);
			TimeZone.setDefault(zone);
		}
		Notification posted = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("near", posted.tickerText);
		assertTrue(posted.icon != 0 && posted.icon == service.get().getIconId());
		String log = printed.toString("UTF-8");
		assertTrue(log.contains("单次消息;首次..目标时间小于当前时间,结束"));
		Matcher daily = Pattern.compile("轮巡消息;首次..距离下次通知 (\\d+)秒").matcher(log);
		assertTrue(daily.find());
		// The daily alarm was two hours ago, so its next run is 22 hours away (79200 seconds),
		// give or take 60 seconds of clock drift.
		assertEquals(22 * 3600, Long.parseLong(daily.group(1)), 60);
		service.destroy();
	}

	@Test
	public void startReturnsWhileTheAlarmServerIsSilent() throws Exception {
		// Port 0 picks a free port, and a backlog of 1 is enough for the single request. The
		// socket accepts the request but never answers it.
		ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
		MessageService service = Robolectric.buildService(MessageService.class).create().get();
		long begun = System.currentTimeMillis();
		try {
			service.onStart(new Intent(), 0);
			// onStart must return well before the request could time out, so the fetch does not
			// block the caller.
			assertTrue(System.currentTimeMillis() - begun < 5000);
			silent.setSoTimeout(10000);
			// Waits up to ten seconds for the service's request to reach the silent socket, which
			// proves it was sent; accept throws if nothing arrives.
			silent.accept().close();
		} finally {
			silent.close();
			// The stub server is started again after the proxy settings were changed.
			StubServer.start();
		}
	}
}
