/*
 * A ViewPager whose height is set to its tallest attached page plus vertical padding, instead of
 * filling the given height.
 */
package com.zenridor.util.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度取最高一页内容高度的ViewPager，可放在ScrollView里
 */
public class WrapContentHeightViewPager extends ViewPager {

	public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 先让ViewPager把当前几页加进来，再按最高的一页定高度
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// UNSPECIFIED lets each page report its natural height, free of the parent's limit.
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = Math.max(height, child.getMeasuredHeight());
		}
		// Padding is added because the EXACTLY spec covers the whole view; for example, pages of
		// 300 and 420 with 8 top and 8 bottom padding give 436.
		height += getPaddingTop() + getPaddingBottom();
		// Measured again so the pages are laid out against the final height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
