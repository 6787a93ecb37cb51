/*
 * A horizontal strip with one tab per ViewPager page, in a scroll view. setViewPager must be
 * called after the pager has its adapter. It registers a page-change listener, builds one tab per
 * page with getPageTitle as its text, and marks the current page. Whenever a page is selected, by
 * code or by a tab tap, only that tab is marked selected. The strip then scrolls to centre that
 * tab and calls HomePageFragment.loadData with the position.
 */
package com.zenridor.util.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenridor.activity.R;
import com.zenridor.fragment.HomePageFragment;

/**
 * 首页分类标签栏：每页一个标签(标题取自getPageTitle)，点标签切换页面，
 * 选中一页时标签高亮、滚到可见处，并刷新该页数据
 */
public class CategoryTabStrip extends HorizontalScrollView {

	private LinearLayout tabsContainer;
	private ViewPager pager;

	public CategoryTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// setOnPageChangeListener replaces any listener set earlier on this pager.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
				HomePageFragment.loadData(position);
			}
		});
		// Clears the tabs of an earlier call, so calling again rebuilds the tabs instead of adding
		// more.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < adapter.getCount(); i++) {
			View tab = inflater.inflate(R.layout.category_tab, tabsContainer, false);
			((TextView) tab.findViewById(R.id.category_text)).setText(adapter.getPageTitle(i));
			// A final copy, so each click listener keeps its own index.
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CategoryTabStrip.this.pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab);
		}
		// The first selection does not go through onPageSelected, so loadData is not called here
		// for the starting page.
		selectTab(pager.getCurrentItem());
	}

	private void selectTab(final int position) {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			tabsContainer.getChildAt(i).setSelected(i == position);
		}
		// Posted so the scroll runs after layout, when the tab positions and widths are known.
		post(new Runnable() {
			@Override
			public void run() {
				View tab = tabsContainer.getChildAt(position);
				// Null when the position is past the last tab.
				if (tab != null) {
					// Centres the tab. Example: a 100 px tab at left 500 in a 300 px strip scrolls
					// to 500 - (300 - 100) / 2 = 400.
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			}
		});
	}
}
