/*
 * A GridView that measures itself tall enough to show every row, so it can sit inside a
 * ScrollView.
 */
package com.zenridor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ScrollView里的GridView，高度撑开显示全部内容，自己不滚动
 */
public class HotStoreGridView extends GridView {

	public HotStoreGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 with AT_MOST lets GridView take its full content height. The
		// shift keeps the size within the bits MeasureSpec has for it, since the top two bits hold
		// the mode.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
