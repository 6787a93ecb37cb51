/*
 * Shows a dialog at the bottom of the calling Activity with a grid of every platform ShareSDK
 * lists and a cancel button. Tapping a cell closes the dialog and passes that platform to
 * OnekeyShareThemeImpl.share, with this page as the result listener. show must run first: it
 * stores the Activity and its requested orientation, which onCreate, the adapter and the dismiss
 * handler all use. Subclasses supply the adapter, whose lineSize sets the column count.
 */
package com.zenridor.onekeyshare.themes.classic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.zenridor.activity.R;
import com.zenridor.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 平台选择页面：在调用的 Activity 底部弹出平台宫格，点选的平台去分享，分享结果以 toast 提示。
 * 页面打开期间锁定子类所请求的方向，关闭后恢复。
 */
public abstract class PlatformPage implements PlatformActionListener {
	private final OnekeyShareThemeImpl impl;
	/**
	 * Package-visible so PlatformPageAdapter can build cells and look up resources through it;
	 * null until show runs.
	 */
	Activity activity;
	/**
	 * Requested orientation saved by show and put back whenever the dialog is dismissed, whether
	 * by cancel, a cell tap or any other way.
	 */
	private int orientationBefore;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
	}

	public void show(Context context) {
		// The context must be an Activity; any other Context throws ClassCastException here.
		activity = (Activity) context;
		// Saved before onCreate, so an orientation requested afterwards through the helpers below
		// is undone on dismiss.
		orientationBefore = activity.getRequestedOrientation();
		onCreate();
	}

	public void onCreate() {
		// Copied into an ArrayList so the adapter holds a list of its own, not a view over the
		// array.
		ArrayList<Object> cells = new ArrayList<Object>(Arrays.asList(ShareSDK.getPlatformList()));
		final PlatformPageAdapter adapter = newAdapter(cells);
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		GridView grid = new GridView(activity);
		// Columns come from the adapter's lineSize, for example 4 with PlatformPageAdapterPort and
		// 6 with PlatformPageAdapterLand.
		grid.setNumColumns(adapter.lineSize);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismissing first also restores the saved orientation before the share begins.
				dialog.dismiss();
				impl.share((Platform) adapter.getItem(position), PlatformPage.this);
			}
		});
		Button cancel = new Button(activity);
		cancel.setText(R.string.ssdk_oks_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(grid);
		layout.addView(cancel);

		dialog.setContentView(layout);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				activity.setRequestedOrientation(orientationBefore);
			}
		});
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// The dialog spans the full width at the screen bottom and is only as tall as the grid and
		// the button need.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	protected void requestPortraitOrientation() {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	protected void requestLandscapeOrientation() {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> platformsOnCells);

	@Override
	public void onComplete(Platform platform, HashMap<String, Object> res) {
		// ShareSDK calls this after a successful share; the toast uses the Activity stored by
		// show.
		Toast.makeText(activity, R.string.ssdk_oks_share_completed, Toast.LENGTH_SHORT).show();
	}
}
