/*
 * Hosts a four-page pager with a row of four radio buttons that choose pages. While this fragment
 * is visible to the user it registers a touch listener with the host StoreActivity, which turns
 * horizontal swipes into page changes that wrap around at both ends and keeps the radio buttons in
 * step. The radio buttons, pager and page list are static, so the static changeView and
 * changeViewCopy act on whichever instance last ran initView, and need initView to have run first.
 * The static isHuaDong flag records whether the last finished gesture was a swipe, and
 * HuaBuWanFragment reads it to ignore taps.
 */
package com.zenridor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.zenridor.activity.R;
import com.zenridor.activity.StoreActivity;
import com.zenridor.ui.NoScrollViewPager2;

import java.util.ArrayList;
import java.util.List;

public class MakeMoneyFragment extends Fragment {
	/**
	 * Written on each ACTION_UP: true when the finger moved more than 120 px sideways either way,
	 * false otherwise.
	 */
	public static Boolean isHuaDong = false;
	private View view;
	private static RadioButton zhuan_bu_ting_radio;// 赚不停
	private static RadioButton hua_bu_wan_radio;// 花不完
	private static RadioButton pai_hang_bang_radio;// 排行榜
	private static RadioButton wei_xin_hong_bao_radio;// 微信红包
	private static List<Fragment> fragmentList;
	private StoreViewPagerAdapter adapter;
	private static NoScrollViewPager2 viewPager2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.make_money, container, false);
			initView();
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint can be called while getActivity() is null, so registration waits for
		// a visible call with an activity; the cast requires the host to be a StoreActivity.
		if (isVisibleToUser && getActivity() != null) {
			((StoreActivity) getActivity())
					.registerMyTouchListener(mTouchListener);
		} else {
			if (mTouchListener != null
					&& getActivity() != null) {
				((StoreActivity) getActivity())
						.unRegisterMyTouchListener(mTouchListener);
			}
		}
	}
	
	

	/**
	 * Pixel x positions, truncated to int, of the last ACTION_DOWN and ACTION_UP; move events are
	 * ignored.
	 */
	int startX = 0;
	int endX = 0;

	// 左右滑动手势切换页面
	private StoreActivity.MyTouchListener mTouchListener = new StoreActivity.MyTouchListener() {
		@Override
		public void onTouchEvent(MotionEvent event) {
			// 处理手势事件
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 手指按下
				startX = (int) event.getX();
				break;
			case MotionEvent.ACTION_UP:// 手指离开
				endX = (int) event.getX();
				// Example: down at x 500 and up at x 350 gives 150, more than 120, so the next
				// page is shown, and from page 3 the index 4 wraps to 0.
				if (startX - endX > 120) {
					isHuaDong = true;
					int index = viewPager2.getCurrentItem() + 1;
					if (index > 3) {
						index = 0;
					}
					changeView(index);
					// changeView only moves the pager, so the radio buttons are set here to match
					// the new page.
					if (index == 0) {
						zhuan_bu_ting_radio.setChecked(true);
						hua_bu_wan_radio.setChecked(false);
						pai_hang_bang_radio.setChecked(false);
						wei_xin_hong_bao_radio.setChecked(false);
					} else if (index == 1) {
						zhuan_bu_ting_radio.setChecked(false);
						hua_bu_wan_radio.setChecked(true);
						pai_hang_bang_radio.setChecked(false);
						wei_xin_hong_bao_radio.setChecked(false);
					} else if (index == 2) {
						zhuan_bu_ting_radio.setChecked(false);
						hua_bu_wan_radio.setChecked(false);
						pai_hang_bang_radio.setChecked(true);
						wei_xin_hong_bao_radio.setChecked(false);
					} else if (index == 3) {
						zhuan_bu_ting_radio.setChecked(false);
						hua_bu_wan_radio.setChecked(false);
						pai_hang_bang_radio.setChecked(false);
						wei_xin_hong_bao_radio.setChecked(true);
					}

				} else if (startX - endX < -120) {
					isHuaDong = true;
					int index = viewPager2.getCurrentItem() - 1;
					if (index < 0) {
						index = 3;
					}
					changeView(index);
					if (index == 0) {
						zhuan_bu_ting_radio.setChecked(true);
						hua_bu_wan_radio.setChecked(false);
						pai_hang_bang_radio.setChecked(false);
						wei_xin_hong_bao_radio.setChecked(false);
					} else if (index == 1) {
						zhuan_bu_ting_radio.setChecked(false);
						hua_bu_wan_radio.setChecked(true);
						pai_hang_bang_radio.setChecked(false);
						wei_xin_hong_bao_radio.setChecked(false);
					} else if (index == 2) {
						zhuan_bu_ting_radio.setChecked(false);
						hua_bu_wan_radio.setChecked(false);
						pai_hang_bang_radio.setChecked(true);
						wei_xin_hong_bao_radio.setChecked(false);
					} else if (index == 3) {
						zhuan_bu_ting_radio.setChecked(false);
						hua_bu_wan_radio.setChecked(false);
						pai_hang_bang_radio.setChecked(false);
						wei_xin_hong_bao_radio.setChecked(true);
					}

				} else {
					// Sideways movement of 120 px or less is not a swipe, so taps in the child
					// pages work again.
					isHuaDong = false;
				}
				break;

			}

		}
	};

	private void initView() {
		fragmentList = new ArrayList<Fragment>();
		initFragment();
		viewPager2 = (NoScrollViewPager2) view
				.findViewById(R.id.make_money_sotre_pager);
		// With four pages there are at most three others, so a limit of 4 keeps every page alive
		// while any one is shown.
		viewPager2.setOffscreenPageLimit(4);
		// The pages are nested inside this fragment, so they are managed by the child fragment
		// manager.
		adapter = new StoreViewPagerAdapter(getChildFragmentManager());
		viewPager2.setAdapter(adapter);

		zhuan_bu_ting_radio = (RadioButton) view
				.findViewById(R.id.zhuan_bu_ting_radio);
		hua_bu_wan_radio = (RadioButton) view.findViewById(R.id.hua_bu_wan_radio);
		pai_hang_bang_radio = (RadioButton) view
				.findViewById(R.id.pai_hang_bang_radio);
		wei_xin_hong_bao_radio = (RadioButton) view
				.findViewById(R.id.wei_xin_hong_bao_radio);

		NavigationBarOnclickListener onClickListener = new NavigationBarOnclickListener();
		zhuan_bu_ting_radio.setOnClickListener(onClickListener);
		hua_bu_wan_radio.setOnClickListener(onClickListener);
		pai_hang_bang_radio.setOnClickListener(onClickListener);
		wei_xin_hong_bao_radio.setOnClickListener(onClickListener);
	}

	/**
	 * Maps each radio button id to a page index in the same order that initFragment fills
	 * fragmentList.
	 */
	class NavigationBarOnclickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.zhuan_bu_ting_radio:
				changeView(0);
				break;
			case R.id.hua_bu_wan_radio:
				changeView(1);
				break;
			case R.id.pai_hang_bang_radio:
				changeView(2);
				break;
			case R.id.wei_xin_hong_bao_radio:
				changeView(3);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Smooth-scrolls the pager to desTab, which must be 0 to 3.
	 */
	public static void changeView(int desTab) {
		viewPager2.setCurrentItem(desTab, true);
	}

	public static void changeViewCopy(int desTab) {
		zhuan_bu_ting_radio.setChecked(true);
		hua_bu_wan_radio.setChecked(false);
		pai_hang_bang_radio.setChecked(false);
		wei_xin_hong_bao_radio.setChecked(false);

		changeView(desTab);
	}

	private void initFragment() {
		// Positions 0 to 3 must match the radio mapping and the wrap bounds used by the swipe
		// handler.
		fragmentList.add(0, new MakeNonStopFragment());// 赚不停
		fragmentList.add(1, new HuaBuWanFragment());// 花不完
		fragmentList.add(2, new RankingListFragment());// 排行榜
		fragmentList.add(3, new WeiXinHongBaoFragment());// 微信红包
	}

	class StoreViewPagerAdapter extends FragmentStatePagerAdapter {

		private FragmentManager manger = null;

		public StoreViewPagerAdapter(FragmentManager fm) {
			super(fm);
			this.manger = fm;
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instances built in initFragment instead of making new ones for each
			// position.
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as changed whenever the adapter is
			// notified, so each page is rebuilt.
			return POSITION_NONE;
		}

		public Object instantiateItem(ViewGroup container, int position) {

			return super.instantiateItem(container, position);
		}
	}
}
