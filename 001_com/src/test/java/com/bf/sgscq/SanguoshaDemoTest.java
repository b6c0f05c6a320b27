/*
 * Drives SanguoshaDemo through the same static entry points the script code calls. Results are
 * checked through "cocos2dx" log lines that record script evaluation, through requests and events
 * held by the stub server, and through Robolectric shadows. setUp resets the TV SDK, notes how
 * many reports and events already exist so that each test looks only at newer ones, and builds the
 * activity. The awaitScript, awaitLog and awaitEvent helpers poll with Outcome.until, because
 * answers come back asynchronously.
 */
package com.bf.sgscq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bf.xs.Statistic;
import com.de.aligame.api.GalriTix;
import com.renvanex.passport.Passport;
import com.renvanex.platform.PaymentInterface;
import com.renvanex.woa.Outcome;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Gateway;
import stubserver.StubServer;

/** The app's static entry points, called as the script code calls them. The activity is never destroyed: that ends the process. */
@RunWith(RobolectricTestRunner.class)
public class SanguoshaDemoTest {
	/**
	 * Built in setUp; the SMS test replaces it with a second launch.
	 */
	SanguoshaDemo activity;
	/**
	 * The suffix is at most eight digits of nanoTime. Accounts outlive a single test on the stub
	 * server, where a second registration of a name is refused, so each run needs a fresh name.
	 */
	String name = "player" + System.nanoTime() % 100000000;
	/**
	 * Baselines taken in setUp; the waits skip anything recorded before them.
	 */
	int reports, events;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// Resetting the SDK before the activity is built lets the activity's own start initialize
		// it afresh.
		GalriTix.destroy();
		reports = Gateway.requests("de.data.report").size();
		events = Accounts.events().size();
		activity = Robolectric.buildActivity(SanguoshaDemo.class).setup().get();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "tv-demo");
	}

	/** Waits until the script code has been handed exactly this call. */
	void awaitScript(String call) throws Exception {
		awaitLog("cocos2dx", "evalString " + call);
	}

	void awaitLog(String tag, String msg) throws Exception {
		// Needs an exact match of the whole message, so extra arguments make a call count as not
		// found.
		Outcome.until(() -> ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg)));
	}

	JSONObject awaitEvent(String event, String label) throws Exception {
		JSONObject[] found = new JSONObject[1];
		Outcome.until(() -> {
			// Only events after the setUp baseline are searched.
			for (JSONObject e : Accounts.events().subList(events, Accounts.events().size())) {
				// Each later match overwrites the earlier one, so the last matching event is
				// returned.
				found[0] = event.equals(e.optString("event")) && label.equals(e.optString("label")) ? e : found[0];
			}
			return found[0] != null;
		});
		return found[0];
	}

	@Test
	public void launchShowsTheSurfaceAndWebLayerAndEntersTheTvSdk() throws Exception {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(content.getChildAt(1) instanceof LinearLayout);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// skip(reports) ignores enter reports sent by earlier tests.
		Outcome.until(() -> Gateway.requests("de.data.report").stream().skip(reports)
				.anyMatch(r -> r.optString("event").equals("enter") && r.optString("app_key").equals("demo_key")));
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		// The first back press only shows the toast; the second, right after it, finishes the
		// activity.
		SanguoshaDemo.onKeyBackExit();
		ShadowLooper.idleMainLooper();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		SanguoshaDemo.onKeyBackExit();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());

		// A fresh activity checks that the hardware back key takes the same two-step path.
		SanguoshaDemo other = Robolectric.buildActivity(SanguoshaDemo.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		other.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(other.isFinishing());
		other.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(other.isFinishing());
	}

	@Test
	public void openUdidIsKept() {
		String id = activity.getOpenUDID();
		// Sixteen lowercase hex digits; the second read must give the same value.
		assertTrue(id.matches("[0-9a-f]{16}"));
		assertEquals(id, activity.getOpenUDID());
	}

	@Test
	public void theWebViewOverlayFollowsTheScriptAndReportsPageLoads() throws Exception {
		LinearLayout layer = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
		activity.WebView_addWebView();
		WebView web = (WebView) layer.getChildAt(0);
		activity.WebView_loadUrl("http://page.example/news");
		activity.WebView_setPosition(10, 20);
		activity.WebView_setContentSize(300, 200);
		activity.WebView_setVisible(false);
		activity.WebView_setTouchEnable(false);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) web.getLayoutParams();
		// All values are joined into one string so a single assertion covers them; 8 is View.GONE.
		assertEquals("http://page.example/news 10 20 300 200 8 false", shadowOf(web).getLastLoadedUrl() + " "
				+ lp.leftMargin + " " + lp.topMargin + " " + lp.width + " " + lp.height + " " + web.getVisibility()
				+ " " + web.isEnabled());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The client's callbacks are called directly to stand in for page events; each one should
		// reach the script as its own log line.
		client.onPageStarted(web, "http://page.example/news", null);
		client.onPageFinished(web, "http://page.example/news");
		client.onReceivedError(web, -2, "net down", "http://page.example/news");
		awaitLog("cocos2dx", "WebViewDidStartLoad");
		awaitLog("cocos2dx", "WebViewDidFinishLoad");
		awaitLog("cocos2dx", "WebViewDidFailLoad net down");
		activity.WebView_removeWebView();
		assertEquals(0, layer.getChildCount());
	}

	@Test
	public void setWallPaperSetsTheImageFile() throws Exception {
		File image = new File(activity.getFilesDir(), "wall.png");
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
				new FileOutputStream(image));
		// setWallPaper answers 1 on success and 0 when the file cannot be decoded.
		assertEquals(1, SanguoshaDemo.setWallPaper(image.getPath()));
		assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		ShadowBitmapFactory.setAllowInvalidImageData(false); // decodeFile gives null for a missing file, as on a device
		assertEquals(0, SanguoshaDemo.setWallPaper(new File(activity.getFilesDir(), "none.png").getPath()));
	}

	@Test
	public void startMessageServiceStartsTheDeclaredService() {
		SanguoshaDemo.startMessageService();
		Intent started = shadowOf(activity).getNextStartedService();
		// Resolving the started intent checks that it targets the service declared in the
		// manifest.
		assertEquals("com.bf.serviceMessage.MessageService",
				activity.getPackageManager().resolveService(started, 0).serviceInfo.name);
	}

	@Test
	public void bridgeTestAndRegisterHandTheOutcomeToTheScript() throws Exception {
		SanguoshaDemo.bfsdk_test(name, "secret1");
		// The first test call registers the name; repeating it fails with code 2 because the name
		// is now taken.
		awaitScript("Jsb.onTestSuccess(\"OnRegisterListener\",\"" + name + "\",\"secret1\",\"\",\"\",\"\")");
		SanguoshaDemo.bfsdk_test(name, "secret1");
		awaitScript("Jsb.onTestFail(\"OnRegisterListener\",\"2\",\"account taken\",\"\",\"\",\"\")");
		SanguoshaDemo.bfsdk_register(name + "r", "secret1");
		awaitScript("Jsb.onCmnSuccess(\"and_bfsdk_register\",\"" + name + "r\",\"secret1\",\"\")");
		SanguoshaDemo.bfsdk_register(name + "r", "secret1");
		awaitScript("Jsb.onCmnFail(\"and_bfsdk_register\",\"account taken\",\"2\")");
	}

	/** Logs in a new account through the bridge and returns its id. */
	String login() throws Exception {
		SanguoshaDemo.bfsdk_register(name, "secret1");
		awaitScript("Jsb.onCmnSuccess(\"and_bfsdk_register\",\"" + name + "\",\"secret1\",\"\")");
		SanguoshaDemo.bfsdk_login(name, "secret1");
		// digitalaccount reads "error" until a login completes.
		Outcome.until(() -> !activity.digitalaccount.equals("error"));
		return activity.digitalaccount;
	}

	@Test
	public void bridgeLoginAndLoginByHistory() throws Exception {
		SanguoshaDemo.bfsdk_login(name, "wrong12");
		awaitScript("Jsb.onCmnFail(\"and_bfsdk_login\",\"wrong account or password\",\"3\")");
		String id = login();
		// The history token is quoted with JSONObject.quote because the script call embeds it as a
		// string literal.
		awaitScript("Jsb.onCmnSuccess(\"and_bfsdk_login\",\"" + name + "\",\"" + id + "\","
				+ JSONObject.quote(activity.getSharedPreferences("woa_history", 0).getString("token", "")) + ")");
		SanguoshaDemo.bfsdk_loginByHistory();
		// Only the start of the call is matched, since the arguments after the id are not checked.
		Outcome.until(() -> ShadowLog.getLogsForTag("cocos2dx").stream()
				.anyMatch(l -> l.msg.startsWith("evalString Jsb.onCmnSuccess(\"bfsdk_loginByHistory\",\"" + name + "\",\"" + id + "\"")));
	}

	@Test
	public void metaDataAndChannelReads() {
		// A missing meta-data key reads as "error".
		assertEquals("1001 demo 2001 sgscq error aliboxtv", SanguoshaDemo.getChannelID() + " "
				+ SanguoshaDemo.getChannelName() + " " + SanguoshaDemo.getProductID() + " "
				+ SanguoshaDemo.sgsActivity_getMetaDataByKey("TD_APP_ID") + " "
				+ SanguoshaDemo.sgsActivity_getMetaDataByKey("missing") + " " + SanguoshaDemo.getThirdChannelName());
	}

	@Test
	public void launchAndScriptEventsReachTheEventServer() throws Exception {
		SanguoshaDemo.BFonLaunch();
		JSONObject launch = awaitEvent("launch", "");
		assertEquals("sgscq 1001 1", launch.getString("app_id") + " " + launch.getString("channel_id") + " "
				+ launch.getString("group_id"));
		// SendToBF takes a function name, a parameter count and parameters keyed "0", "1" and so
		// on. eventAndSS sends event "buy" with the name as its label.
		SanguoshaDemo.SendToBF("{\"funcName\":\"eventAndSS\",\"paramsNum\":\"2\",\"0\":\"buy\",\"1\":\"" + name + "\"}");
		awaitEvent("buy", name);
		// eventAndS sends the name as the event, with an empty label.
		SanguoshaDemo.SendToBF("{\"funcName\":\"eventAndS\",\"paramsNum\":\"1\",\"0\":\"" + name + "\"}");
		awaitEvent(name, "");
	}

	@Test
	public void deleteDirAndMkDir() throws Exception {
		File top = new File(activity.getFilesDir(), "a");
		new File(top, "b/c").mkdirs();
		new FileOutputStream(new File(top, "b/f.txt")).close();
		// The tree holds a nested directory and a file, so the delete must be recursive.
		SanguoshaDemo.deleteDir(top.getPath());
		assertFalse(top.exists());

		// The parent "a" was just deleted, so mkDir has to create missing parents.
		SanguoshaDemo.mkDir(top.getPath() + "/d");
		assertTrue(new File(top, "d").isDirectory());
		assertEquals("rwxrwx--x", PosixFilePermissions.toString(Files.getPosixFilePermissions(activity.getFilesDir().toPath())));
	}

	@Test
	public void visitStoreOpensTheUrlOrTheMarketOrSaysThereIsNone() {
		SanguoshaDemo.visitStore("http://store.example/app");
		assertEquals("http://store.example/app", shadowOf(activity).getNextStartedActivity().getDataString());
		// With a null URL and no market app installed, only a toast is shown.
		SanguoshaDemo.visitStore(null);
		assertEquals("(⊙o⊙) 应用商店都没，怎么更新？", ShadowToast.getTextOfLatestToast());

		Intent market = new Intent(Intent.ACTION_MAIN).addCategory("android.intent.category.APP_MARKET");
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "market.example";
		info.activityInfo.name = "Market";
		// Registering a resolver for the market intent makes the null-URL call open it instead.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, info);
		SanguoshaDemo.visitStore(null);
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory("android.intent.category.APP_MARKET"));
	}

	@Test
	public void statisticParamsDescribeTheDeviceWithTheAppVersionCode() throws Exception {
		JSONObject params = new JSONObject(SanguoshaDemo.createStatisticParamString());
		assertEquals("android 1.0 1", params.getString("deviceOS") + " " + params.getString("deviceVersionName") + " "
				+ params.getString("deviceVersionCode"));
		assertTrue(params.getString("devicePixel").matches("\\d+x\\d+"));
	}

	@Test
	public void smsCaptchaThenBindMobileToTheLoginByHistoryOfTheNextLaunch() throws Exception {
		// "139" followed by eight digits, unique per run, so the number is not already bound.
		String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000);
		String id = login();
		// The SDK reset and the new activity act as the next launch, where loginByHistory must
		// restore the same account.
		GalriTix.destroy();
		activity = Robolectric.buildActivity(SanguoshaDemo.class).setup().get();
		SanguoshaDemo.bfsdk_loginByHistory();
		Outcome.until(() -> activity.digitalaccount.equals(id));
		SanguoshaDemo.BFgetSmsCaptcha(mobile);
		awaitScript("Jsb.onCmnSuccess(\"getSmsCaptchaSuccess\")");
		SanguoshaDemo.BFbindMobile(mobile, "x");
		awaitScript("Jsb.onCmnFail(\"BFbindMobileFail\",\"wrong captcha\")");
		// Accounts.smsCode reads the code the stub server issued for this number.
		SanguoshaDemo.BFbindMobile(mobile, Accounts.smsCode(mobile));
		awaitScript("Jsb.onCmnSuccess(\"BFbindMobileSucess\")");
		Outcome sent = new Outcome(), query = new Outcome();
		// A new captcha is requested through Passport directly so the accounts bound to the number
		// can be queried.
		Passport.getSmsCaptcha(activity, sent, mobile, true);
		sent.await();
		Passport.queryAccountsByMobile(activity, query, mobile, Accounts.smsCode(mobile));
		assertEquals(Arrays.asList(name), query.await().values);
	}

	void pay(String ext) {
		// ext is the tenth argument and carries bf_orderId.
		SanguoshaDemo.third_pay("p1", "gems", "6", "1", "r1", "hero", "10", "0", "s1", ext, "");
	}

	@Test
	public void thirdPayAnswersUnpaidThenPaidWithTheTradeCode() throws Exception {
		pay("{\"bf_orderId\":\"o1\"}");
		// Without a paid flag the gateway answers unpaid, reported with code 201.
		awaitScript("Jsb.onCmnFail(\"and_ali_pay\",\"consume result: unpaid\",\"201\")");
		pay("{}");
		// An empty ext has no order id, and the server's message is passed through.
		awaitScript("Jsb.onCmnFail(\"and_ali_pay\",\"order_id is missing\",\"201\")");
		Gateway.setPaid(true);
		try {
			pay("{\"bf_orderId\":\"o2\"}");
			// Waits for any success first, so getOrderId below reads the order this payment
			// created.
			Outcome.until(() -> ShadowLog.getLogsForTag("cocos2dx").stream().anyMatch(l -> l.msg.startsWith("evalString Jsb.onCmnSuccess(\"and_ali_pay\"")));
			awaitScript("Jsb.onCmnSuccess(\"and_ali_pay\",\"" + PaymentInterface.getInstance().getOrderId() + "\")");
		} finally {
			// Reset in finally so later tests see unpaid again.
			Gateway.setPaid(false);
		}
	}

	@Test
	public void sendLogToUmengRenamesClosedLogsOnly() throws Exception {
		File dir = new File(activity.getFilesDir(), "logs");
		dir.mkdirs();
		Files.write(new File(dir, "a.log").toPath(), "line".getBytes());
		new FileOutputStream(new File(dir, "b.txt")).close();
		// c.log stays open while the first pass runs.
		FileOutputStream writing = new FileOutputStream(new File(dir, "c.log"));
		// The first pass renames only a.log. b.txt is not a .log file, and the open c.log is left
		// alone.
		assertEquals(0, Statistic.sendLogToUMENG(dir.getPath() + "/"));
		// A TreeSet sorts the names, so the order dir.list returns them in does not matter.
		assertEquals("[a.logAlready, b.txt, c.log]", new java.util.TreeSet<String>(java.util.Arrays.asList(dir.list())).toString());
		writing.close();
		// Once c.log is closed, the next pass renames it as well.
		Statistic.sendLogToUMENG(dir.getPath() + "/");
		assertEquals("[a.logAlready, b.txt, c.logAlready]", new java.util.TreeSet<String>(java.util.Arrays.asList(dir.list())).toString());
	}
}
