/*
 * An ImageView that lets go of its drawable whenever it is detached from a window.
 */
package com.zenridor.util.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 离开窗口时放掉图片的ImageView，列表再显示时由适配器重新加载
 */
public class RecyclerImageView extends ImageView {

	public RecyclerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cleared after super runs, so a view that is attached again shows nothing until a new
		// image is set.
		setImageDrawable(null);
	}
}
