package com.bf.sgscq;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The start command (see README), run by JUnit outside the normal test run: starts the stand-in
 * server, starts SanguoshaDemo in its host (Robolectric), calls BFonLaunch as the script does,
 * lets the main looper run for a few seconds and prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	@Test
	public void start() throws Exception {
		// Sends android.util.Log output to stdout, so the app's log shows up in the run's output.
		ShadowLog.stream = System.out;
		System.out.println("stand-in server on 127.0.0.1:" + StubServer.start());
		// Robolectric's device has no ANDROID_ID, and the SDK sends it as the device id.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "launcher-device");
		SanguoshaDemo activity = Robolectric.buildActivity(SanguoshaDemo.class).create().start().resume().get();
		SanguoshaDemo.BFonLaunch();
		// 150 rounds of 20 ms give about 3 s for posted main-thread work and server replies to
		// land.
		for (int i = 0; i < 150; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		System.out.println("SanguoshaDemo started: " + activity.getPackageName() + ", channel "
				+ SanguoshaDemo.getChannelName() + " (" + SanguoshaDemo.getThirdChannelName() + ")");
	}
}
