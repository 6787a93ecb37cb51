/*
 * Shared popup setup: dimming the parent Activity's window, and making a popup focusable so that
 * touches outside it close it.
 */
package com.zenridor.util.tool;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出窗口的通用设置
 */
public class PopWindowSetting {

	/**
	 * 设置界面背景透明度(弹出时变暗,关闭时恢复1.0)
	 */
	public static void setParentBackGround(Activity activity, float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// The same call with 1.0 afterwards undoes the dimming; nothing here restores it
		// automatically.
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}

	/**
	 * 可获得焦点,点外面关闭
	 */
	public static void setPopWindowStyle(PopupWindow window) {
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		// A fully transparent background is set so the popup still has a background drawable,
		// which outside-touch dismissal relies on.
		window.setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
}
