/*
 * Passes its stored activity and 1.0F to PopWindowSetting.setParentBackGround whenever the
 * PopupWindow it is registered on is dismissed.
 */
package com.zenridor.listener;

import android.app.Activity;
import android.widget.PopupWindow;

import com.zenridor.util.tool.PopWindowSetting;

/**
 * popWindow 关闭事件
 * 	
 *
 */
public class PopWindowDismissListener implements PopupWindow.OnDismissListener {
	private Activity activity;

	public PopWindowDismissListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		PopWindowSetting.setParentBackGround(activity, 1.0F);
	}

}
