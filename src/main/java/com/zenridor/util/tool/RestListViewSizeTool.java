/*
 * Sets a ListView's height to the sum of its rows' heights plus the dividers between them, so it
 * shows every row when nested in another scrolling view.
 */
package com.zenridor.util.tool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 嵌套在别的列表里的ListView,按所有子项设置高度
 */
public class RestListViewSizeTool {

	public static void setListViewHeightBasedOnChildrenTwo(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		// With no adapter the height is left unchanged.
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// UNSPECIFIED lets each row take its natural height, without the list's width as a
			// limit.
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: three rows of 100 px and a 2 px divider give 300 + 2 * 2 = 304 px.
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
