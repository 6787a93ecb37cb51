/*
 * Handles JPush broadcasts, logging each one and, while printing the bundle, saving the JPush
 * extra payload in the static extraString. A custom message starts the app when the payload is
 * empty or no running task belongs to it, then parses the payload as JSON and posts a vibrating
 * notification that opens the launch intent. An opened notification is reported to JPush and
 * starts the app if not running; other handled actions only log.
 */
package com.zenridor.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zenridor.activity.R;

import java.util.List;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	/**
	 * Static, so it is shared by all instances; an intent without the JPush extra key leaves the
	 * previous payload in place.
	 */
	private static String extraString = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// printBundle must run before the action checks, since it is what refreshes extraString
		// for this intent.
		Log.d("JPush1",
				"[MyReceiver] onReceive - " + intent.getAction() + ", extras: "
						+ printBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d("JPush2", "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			Log.d("JPush3", "[MyReceiver] 接收到推送下来的自定义消息: "
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			Log.e("测试极光推送", "1");
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.zenridor.activity");
			JPushInterface.reportNotificationOpened(context,
					bundle.getString(JPushInterface.EXTRA_MESSAGE));
			try {
				Log.e("extraString", extraString);
				// "" or "{}" counts as no payload; both still reach the JSON parse below, which
				// throws for "" and fails on the missing msg_type for "{}", so the catch takes it
				// and no notification is posted.
				if (extraString.equals("{}") || "".equals(extraString)) {
					Log.e("测试极光推送", "4");
					Intent in = context.getPackageManager()
							.getLaunchIntentForPackage("com.zenridor.activity");
					context.startActivity(in);
				} else {
					ActivityManager am = (ActivityManager) context
							.getSystemService(Context.ACTIVITY_SERVICE);
					// Scans up to 100 running tasks; the app counts as running only when a task
					// has both its top and base activity in the app package.
					List<ActivityManager.RunningTaskInfo> list = am
							.getRunningTasks(100);
					for (ActivityManager.RunningTaskInfo info : list) {
						if (info.topActivity.getPackageName().equals(
								"com.zenridor.activity")
								&& info.baseActivity.getPackageName().equals(
										"com.zenridor.activity")) {
							isAppRunning = true;
							break;
						}
					}

					if (!isAppRunning) {
						Intent in = context.getPackageManager()
								.getLaunchIntentForPackage("com.zenridor.activity");
						context.startActivity(in);
					}
				}

				JSONObject json = new JSONObject(extraString);
				// All four keys are required: getString throws JSONException on any missing one,
				// which skips the notification.
				String msg_type = json.getString("msg_type");
				Log.e("msg_type", msg_type);
				String msg_title = json.getString("msg_title");
				String msg_content = json.getString("msg_content");
				String msg_id = json.getString("msg_id");
				NotificationManager notificationMgr = null;
				if (context != null)
					notificationMgr = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
				if (msg_type.equals("news")) {

				}else if (msg_type.equals("active")){

				}else if(msg_type.equals("goods")) {

				} else if (msg_type.equals("message")) {

				} else {
					Log.e("通知", "通知");

				}

				PendingIntent contentIntent = PendingIntent.getActivity(
						context, 0, launchIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				Notification notification = new Notification();
				notification.icon = R.drawable.logo;
				notification.tickerText = "您有新短消息，请注意查收！";
				notification.when = System.currentTimeMillis();
				notification.setLatestEventInfo(context, msg_title,
						msg_content, contentIntent);

				notification.defaults |= Notification.DEFAULT_VIBRATE;
				// Pattern in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
				long[] vibrate = { 0, 100, 200, 300 };
				notification.vibrate = vibrate;
				// 点击后取消
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				// Fixed id 1, so each new message replaces the previous notification instead of
				// stacking.
				notificationMgr.notify(1, notification);

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			JPushInterface.reportNotificationOpened(context,
					bundle.getString(JPushInterface.EXTRA_MSG_ID));
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> list = am
					.getRunningTasks(100);
			for (ActivityManager.RunningTaskInfo info : list) {
				if (info.topActivity.getPackageName().equals("com.zenridor.activity")
						&& info.baseActivity.getPackageName().equals(
								"com.zenridor.activity")) {
					isAppRunning = true;
					break;
				}
			}

			// Same running-task test as above; the app is launched only when no task has it at
			// both top and base.
			if (!isAppRunning) {
				Intent in = context.getPackageManager()
						.getLaunchIntentForPackage("com.zenridor.activity");
				context.startActivity(in);
			}

		}
	}

	// 拼接 intent extra 数据，并记下 cn.jpush.android.EXTRA 的内容
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// The JPush extra payload is captured here rather than appended, so it never
				// appears in the logged text.
				extraString = bundle.getString(key);
				Log.w("xxxxx", extraString);
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Starts false and is only ever set to true, never back to false.
	 */
	private boolean isAppRunning = false;
}
