/*
 * Reads, writes and removes string values in the app-private SharedPreferences file named
 * "config".
 */
package com.zenridor.util.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的用户信息、搜索记录等
 */
public class SharePreferenceUtils {

	private SharedPreferences sp;

	public SharePreferenceUtils(Context context) {
		sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void put(String key, String value) {
		// commit() writes synchronously and blocks the caller until the write finishes; its
		// success result is not checked.
		sp.edit().putString(key, value).commit();
	}

	public void remove(String key) {
		sp.edit().remove(key).commit();
	}
}
