/*
 * Behaves exactly like NoScrollViewPager under a second class name; it adds only the constructor.
 */
package com.zenridor.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不能手指滑动切换页面的ViewPager，页面只由setCurrentItem切换
 */
public class NoScrollViewPager2 extends NoScrollViewPager {

	public NoScrollViewPager2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
