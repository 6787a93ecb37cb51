/*
 * Checks whether there is a connected network, and filters repeated taps with a single
 * process-wide timestamp.
 */
package com.zenridor.util.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

	private static long lastClickTime;

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo() returns null when no network is active.
		return info != null && info.isConnected();
	}

	/**
	 * 500毫秒内的第二次点击算连击
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		// The first call compares against 0, so it always passes.
		if (time - lastClickTime < 500) {
			return true;
		}
		// Updated only when a click is accepted, so taps at 0, 300 and 600 ms give accepted,
		// rejected and then accepted (600 minus 0).
		lastClickTime = time;
		return false;
	}
}
