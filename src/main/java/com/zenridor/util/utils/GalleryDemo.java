/*
 * A Gallery that adds nothing beyond the two-argument constructor, which is the one XML layout
 * inflation calls.
 */
package com.zenridor.util.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 首页特惠的横向画廊
 */
@SuppressWarnings("deprecation")
public class GalleryDemo extends Gallery {

	public GalleryDemo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
