/*
 * Shows full-width header views above a grid's items by wrapping whatever adapter is set in a
 * HeaderAdapter. Each header fills one whole row of numColumns positions. Column 0 returns the
 * header's HeaderFrame, which forces its width to the grid's inner width. The other columns return
 * invisible EmptyCells that copy the frame's measured height, so the row is exactly as tall as the
 * header. The headers list and numColumns are read live by the adapter on every call, and
 * layoutChildren re-measures the empty cells so they follow the header's height.
 */
package com.zenridor.util.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以加头部的GridView：每个头部占满一整行，显示在适配器的内容之前。
 * addHeaderView要在setAdapter之前调用。
 */
public class HeaderGridView extends GridView {

	/**
	 * One frame per added header, kept in display order; the adapter maps header row r to
	 * headers.get(r).
	 */
	private List<HeaderFrame> headers = new ArrayList<HeaderFrame>();
	// 没有初始值：GridView的构造方法按xml里的numColumns调用setNumColumns时就已赋值
	private int numColumns;

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The caller's view is wrapped in its own frame, and that frame object is what the grid
	 * receives at the start of the header's row.
	 */
	public void addHeaderView(View v) {
		HeaderFrame frame = new HeaderFrame(getContext());
		frame.addView(v);
		headers.add(frame);
	}

	@Override
	public void setNumColumns(int numColumns) {
		// The stored count drives every header position calculation in HeaderAdapter, so it must
		// match what the grid actually uses.
		this.numColumns = numColumns;
		super.setNumColumns(numColumns);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The adapter must be non-null, since the wrapper registers an observer on it straight
		// away; getAdapter() will return the wrapper, not the caller's adapter.
		super.setAdapter(new HeaderAdapter(adapter));
	}

	@Override
	protected void layoutChildren() {
		// 头部高度变了时空格子也要重新量，下一行才排在头部下面
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof EmptyCell) {
				// forceLayout makes the next measure pass call onMeasure again instead of reusing
				// the cell's cached size.
				getChildAt(i).forceLayout();
			}
		}
		super.layoutChildren();
	}

	/** 头部外层：宽度占满整个GridView */
	private class HeaderFrame extends FrameLayout {

		HeaderFrame(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Example: a grid 720 wide with 16 padding on each side gives 688; EXACTLY makes the
			// header span the whole row instead of one column's width.
			int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	/** 头部所在行其余的空格子，高度和头部一样 */
	private static class EmptyCell extends View {

		/**
		 * Set by getView before the cell is returned, and read in onMeasure, so a cell must never
		 * be measured before it is handed out.
		 */
		HeaderFrame header;

		EmptyCell(Context context) {
			super(context);
			// INVISIBLE keeps the cell's space in the row but draws nothing.
			setVisibility(INVISIBLE);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Width comes from the grid's column spec, while height is copied from the header so
			// the next row starts below it.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
		}
	}

	/** 每个头部占numColumns个位置，后面接原适配器的内容 */
	private class HeaderAdapter extends BaseAdapter {

		private ListAdapter adapter;

		HeaderAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		/**
		 * Example: 2 headers in a 3-column grid take positions 0 to 5, so the wrapped adapter's
		 * item 0 is at position 6.
		 */
		private int headerCount() {
			return headers.size() * numColumns;
		}

		@Override
		public int getCount() {
			return headerCount() + adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			// Header positions have no item; any other position is shifted back, for example
			// position 7 with 6 header slots gives item 1.
			return position < headerCount() ? null : adapter.getItem(position - headerCount());
		}

		@Override
		public long getItemId(int position) {
			return position < headerCount() ? -1 : adapter.getItemId(position - headerCount());
		}

		@Override
		public boolean areAllItemsEnabled() {
			// With any header present some positions are disabled, so this can only be true when
			// there are no headers.
			return headers.isEmpty() && adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			// Header and empty-cell positions can never be clicked.
			return position >= headerCount() && adapter.isEnabled(position - headerCount());
		}

		@Override
		public int getViewTypeCount() {
			// Two extra view types, one for headers and one for empty cells, numbered after the
			// wrapped adapter's types so they never clash with them.
			return adapter.getViewTypeCount() + 2;
		}

		@Override
		public int getItemViewType(int position) {
			if (position < headerCount()) {
				// Column 0 gets type n and the other columns type n+1, so the recycler only passes
				// an EmptyCell back as convertView for empty slots, which is what lets getView
				// cast it.
				return adapter.getViewTypeCount() + (position % numColumns == 0 ? 0 : 1);
			}
			return adapter.getItemViewType(position - headerCount());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= headerCount()) {
				return adapter.getView(position - headerCount(), convertView, parent);
			}
			// Row index from position; for example, position 4 in a 3-column grid is header 1.
			HeaderFrame header = headers.get(position / numColumns);
			if (position % numColumns == 0) {
				// The same frame instance is returned every time and convertView is ignored,
				// because the header view itself is never recreated.
				return header;
			}
			EmptyCell cell = convertView != null ? (EmptyCell) convertView : new EmptyCell(getContext());
			// Reassigned on every call because a recycled cell may have belonged to another
			// header's row.
			cell.header = header;
			return cell;
		}
	}
}
