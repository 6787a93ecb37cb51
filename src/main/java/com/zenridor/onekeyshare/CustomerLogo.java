package com.zenridor.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/** 定制的登录或分享页面上层的按钮 */
public class CustomerLogo {
	/** logo图标，位图格式 */
	public Bitmap logo;

	/** 图标下方的文字 */
	public String label;

	/** 按钮的点击事件 */
	public View.OnClickListener listener;
}
