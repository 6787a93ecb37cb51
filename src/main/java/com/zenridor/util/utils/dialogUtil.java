/*
 * Holds at most one loading dialog in a static field, and showProgress closes any earlier one
 * before showing a new one.
 */
package com.zenridor.util.utils;

import android.app.Dialog;
import android.content.Context;

import com.zenridor.activity.R;

/**
 * 加载中的进度框,同一时间只有一个
 */
public class dialogUtil {

	private static Dialog progressDialog;

	public static void showProgress(Context context) {
		stopProgress();
		progressDialog = new Dialog(context, R.style.CustomProgressDialog);
		progressDialog.setContentView(R.layout.dialog_custom_layout);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	public static void stopProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so the next showProgress always builds a
		// new one.
		progressDialog = null;
	}
}
