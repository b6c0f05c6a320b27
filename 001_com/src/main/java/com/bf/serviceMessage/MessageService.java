/*
 * Runs a started service that downloads a list of alarms as JSON and shows each one as a system
 * notification at its set time. Every start launches a background fetch which, holding the
 * service's lock, stops the threads of the previous list and starts one MessageThread per alarm,
 * up to ten. Each thread sleeps until its target time and posts a notification that opens the game
 * activity through the shared pending intent. It then either ends or keeps repeating daily or
 * weekly. The notification id counter is shared by all threads, and onDestroy stops whatever
 * threads are still running.
 */
package com.bf.serviceMessage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bf.sgscq.SanguoshaDemo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageService extends Service {

	private Intent messageIntent = null;
	private PendingIntent messagePendingIntent = null;
	/**
	 * Shared by every alarm thread; getAndIncrement gives each shown notification its own id
	 * starting at 1000, so a later one does not replace an earlier one on screen.
	 */
	private final AtomicInteger messageNotificationID = new AtomicInteger(1000);// 消息通知的标示
	/**
	 * Slots for the alarm threads of the latest fetched list; its length caps how many alarms one
	 * fetch schedules, and closeOldThread clears it before refilling.
	 */
	MessageThread[] arrThread = new MessageThread[10];// 线程数组

	@Override
	public IBinder onBind(Intent intent) {
		return null;

	}

	@Override
	public void onCreate() {
		// 创建通知的消息
		System.out.println("MessageService onCreate");
		messageIntent = new Intent(this, SanguoshaDemo.class);
		// Built once here and reused by every notification, so tapping any of them opens the game
		// activity.
		messagePendingIntent = PendingIntent.getActivity(this, 0,
				messageIntent, 0);
		super.onCreate();
	}

	public int getIconId() {
		// Looks up the drawable named icon by name in the app's own package; the result is 0 if no
		// such resource exists.
		return getResources().getIdentifier("icon", "drawable",
				getPackageName());
	}

	// 获取多久后显示通知
	public long getNextTimeMillis(int year, int month, int day, int hour,
			int minute) {
		long nextTime = 0;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d_now = null;
		Date d_next = null;
		// Both times go through the same pattern, so the current time loses its milliseconds and
		// the result is a whole-second difference, negative once the target has passed.
		try {
			d_now = df.parse(df.format(new java.sql.Date(System
					.currentTimeMillis())));
			d_next = df
					.parse(year + "-" + month + "-" + day + " " + hour + ":"
							+ minute + ":00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		nextTime = d_next.getTime() - d_now.getTime();
		return nextTime;
	}

	// 关闭旧线程
	public void closeOldThread() {
		for (int j = 0; j < arrThread.length; j++)
			if (arrThread[j] != null) {
				System.out.println("删除旧线程");
				// Clearing the flag before interrupting matters: the interrupt breaks the thread
				// out of its sleep, and the loop then sees isRunning false and exits instead of
				// sleeping again.
				arrThread[j].isRunning = false;
				arrThread[j].interrupt();
				arrThread[j] = null;
			}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// The alarms are fetched and scheduled on a thread of their own, one start at a time, so the
		// main thread never waits on the network.
		new Thread() {
			public void run() {
				synchronized (MessageService.this) {
					try {
						JSONObject jItem = NetWorkUtil
								.getResponseForGet("http://alarm.example/public/game_account/?do=alarm.index");
						if (jItem != null && jItem.getBoolean("result")) {
							JSONArray jA = jItem.getJSONArray("alarm_info");
							// Old threads are stopped only after a successful response, so a
							// failed or negative fetch leaves the previous alarms running.
							closeOldThread();
							// Entries beyond the array length are ignored, e.g. a list of 12
							// alarms schedules only the first 10.
							int count = Math.min(jA.length(), arrThread.length);
							for (int i = 0; i < count; i++) {
								JSONObject jsonObject = jA.getJSONObject(i);
								MessageThread messageThread = new MessageThread();// 初始化线程变量
								arrThread[i] = messageThread;
								messageThread.isRunning = true;
								messageThread.year = jsonObject.getInt("year");// 年
								messageThread.month = jsonObject.getInt("month");// 月
								messageThread.day = jsonObject.getInt("day");// 天
								messageThread.hour = jsonObject.getInt("hour");// 时
								messageThread.minute = jsonObject.getInt("minute");// 分
								messageThread.tickerText = jsonObject.getString("tickerText");
								messageThread.title = jsonObject.getString("title");// 标题
								messageThread.content = jsonObject.getString("content");// 内容
								// 1 means daily and 2 weekly, stored in milliseconds; 0 or any
								// other value makes a one-shot alarm.
								int repeat = jsonObject.getInt("repeat");
								if (repeat == 0)
									messageThread.onceTime = 0;// 首次之后时间隔0不重复
								else if (repeat == 1)// 每天
									messageThread.onceTime = 24 * 60 * 60 * 1000;
								else if (repeat == 2)// 每周
									messageThread.onceTime = 7 * 24 * 60 * 60 * 1000;
								else
									messageThread.onceTime = 0;
								// Started only after every field is set, so run reads a complete
								// alarm.
								messageThread.start();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		System.out.println("MessageService onDestroy");
		closeOldThread();
		super.onDestroy();
	}

	class MessageThread extends Thread {
		public boolean isRunning = true;// 线程的标示
		/**
		 * Marks that the first wait, computed from the target date, is still pending; later passes
		 * wait onceTime instead.
		 */
		boolean isNew = true;// 第一次执行没执行过
		public String tickerText = null;// 通知内容
		public String title = null;// 通知标题
		public String content = null;// 通知文本
		/**
		 * Placeholder date that onStart overwrites for each thread it creates before starting it.
		 */
		public int year = 2014;
		public int month = 9;
		public int day = 29;
		public int hour = 15;
		public int minute = 30;
		public long onceTime = 0;// 首次之后时间隔

		public void run() {
			while (isRunning) {
				try {
					if (isNew) {
						isNew = false;
						long firstMilSec = getNextTimeMillis(year, month, day,
								hour, minute);
						if (onceTime != 0) {
							// A past target on a repeating alarm is moved forward by whole
							// periods: a daily alarm set 10 hours ago gives -36,000,000 +
							// 86,400,000 = 50,400,000 ms, i.e. 14 hours to wait.
							while (firstMilSec < 0)// 校准第一次,防止当前时间已超过设置时间
								firstMilSec += onceTime;
							System.out.println("轮巡消息;首次..距离下次通知 "
									+ firstMilSec / 1000 + "秒");
							Thread.sleep(firstMilSec);
						} else {
							// A one-shot alarm whose time has already passed is dropped without
							// notifying; continue leads straight to the loop test, which now
							// fails.
							if (firstMilSec < 0) {
								System.out.println("单次消息;首次..目标时间小于当前时间,结束");
								isRunning = false;
								continue;
							}
							System.out.println("单次消息;首次..距离下次通知 "
									+ firstMilSec / 1000 + "秒");
							Thread.sleep(firstMilSec);
						}
					} else {
						// A one-shot alarm has already fired once by this point, so the thread
						// ends here.
						if (onceTime == 0) {
							System.out.println("单次消息;非首次..关闭线程");
							isRunning = false;
							continue;
						} else {
							System.out.println("轮训消息;非首次..距离下一次通知:"
									+ onceTime / 1000 + "秒");
							Thread.sleep(onceTime);
						}
					}
					System.out
							.println("showMessage" + messageNotificationID);
					// Reached only after a sleep completes; an interrupt skips this and returns to
					// the loop test.
					Notification messageNotification = new Notification();// 实例化一个通知
					int iconId = getIconId();// 获取图标
					System.out.println("iconId = " + iconId);
					messageNotification.icon = iconId;
					messageNotification.tickerText = tickerText;
					messageNotification.defaults = Notification.DEFAULT_SOUND;// 铃声提醒
					NotificationManager messageNotificatioManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);// 通知管理
					messageNotification.setLatestEventInfo(MessageService.this,
							title, content, messagePendingIntent);// 设置详细通知消息
					messageNotificatioManager.notify(messageNotificationID.getAndIncrement(),
							messageNotification);// 通知一下才会生效

				} catch (InterruptedException e) {
					// Interruption is how closeOldThread stops the thread; the loop condition then
					// decides whether it keeps going.
					e.printStackTrace();
				}
			}
		}
	}
}
