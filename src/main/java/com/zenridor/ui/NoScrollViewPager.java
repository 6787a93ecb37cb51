/*
 * A ViewPager that ignores all touch input, so pages change only from code. It can also give those
 * page changes a fixed animation time: setScrollDuration sets the time, and initViewPagerScroll
 * puts a Scroller that uses it into a pager by reflection.
 */
package com.zenridor.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 不能手指滑动切换页面的ViewPager，页面只由setCurrentItem切换
 */
public class NoScrollViewPager extends ViewPager {

	private int scrollDuration;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false here and in onTouchEvent means this pager never takes swipes; touches
		// stay with its children and its parents.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

	/**
	 * 切换页面动画的时长(毫秒)，initViewPagerScroll之后生效
	 */
	public void setScrollDuration(int millis) {
		scrollDuration = millis;
	}

	/**
	 * 给pager换上按scrollDuration滚动的Scroller
	 */
	public void initViewPagerScroll(ViewPager pager) {
		try {
			// This depends on ViewPager's private field named mScroller. If that field is absent,
			// the exception is printed and the default scrolling remains.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(pager, new FixedSpeedScroller(pager.getContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An inner class, so it reads scrollDuration at each scroll. A later setScrollDuration call
	 * affects the next page change, even on another pager given to initViewPagerScroll.
	 */
	private class FixedSpeedScroller extends Scroller {

		FixedSpeedScroller(Context context) {
			super(context);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// The duration ViewPager computed is replaced. If setScrollDuration was never called,
			// scrollDuration is 0.
			super.startScroll(startX, startY, dx, dy, scrollDuration);
		}
	}
}
