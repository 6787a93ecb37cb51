/*
 * Places children left to right and starts a new line when the next one would pass the right edge.
 * onMeasure and onLayout apply the same break rule, so the size that measuring reports is the size
 * that layout fills. Lines are stacked by the tallest child in each line, and children sit at the
 * top of their line. Every visible child's layout params must be MarginLayoutParams, since both
 * passes cast them.
 */
package com.zenridor.util.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子View从左到右排，一行放不下就换到下一行
 */
public class XCFlowLayout extends ViewGroup {

	public XCFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With no width limit, everything goes on one line.
		int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int width = 0;
		int height = 0;
		int lineWidth = 0;
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// GONE children take no space and never cause a line break.
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Each child is measured against the full width, with nothing counted as already used.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
				width = Math.max(width, lineWidth);
				height += lineHeight;
				lineWidth = 0;
				lineHeight = 0;
			}
			lineWidth += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
		}
		// The last line is never flushed inside the loop, so its width and height are added here.
		width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		// resolveSize keeps an EXACTLY size and caps the result at an AT_MOST size.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Coordinates are relative to this view, so the usable right edge is its width minus the
		// right padding.
		int maxRight = r - l - getPaddingRight();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// left equals paddingLeft plus the width used so far, so this matches onMeasure's
			// test, and both passes break before the same child when the widths agree.
			if (left > getPaddingLeft() && left + childWidth > maxRight) {
				left = getPaddingLeft();
				top += lineHeight;
				lineHeight = 0;
			}
			// Margins offset the child inside its slot, while the slot advance includes both
			// horizontal margins.
			int childLeft = left + lp.leftMargin;
			int childTop = top + lp.topMargin;
			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
					childTop + child.getMeasuredHeight());
			left += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}
}
