/*
 * Hosts the ranking screen. It holds a two-page pager, with PaiHangBangOneFragment at index 0 and
 * PaiHangBangTwoFragment at index 1, switched by two radio buttons, plus a description text view,
 * a rules link and a button that leads elsewhere. onCreateView inflates the layout once and runs
 * initView and then setListener. initView builds the pages before the adapter that serves them and
 * opens on page 1. pai_hang_desc is static so that the second page can write the user's rank
 * sentence into it.
 */
package com.zenridor.fragment;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.activity.R;
import com.zenridor.net.RequestManager;
import com.zenridor.util.utils.BaseDialog;
import com.zenridor.util.utils.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingListFragment extends Fragment implements RequestManager.ResponseInterface {

	private View view;

	private Map<String, Object> map;
	private RequestManager mRequestManager;

	private RadioButton last_month_radio, this_month_radio;

	private StoreViewPagerAdapter adapter;

	/**
	 * Static, and replaced by initFragment on each initView; the pager adapter hands out these
	 * exact instances from getItem.
	 */
	private static List<Fragment> fragmentList;

	private WrapContentHeightViewPager viewPager;

	/**
	 * Written by PaiHangBangTwoFragment, and only usable once initView has looked it up in this
	 * fragment's layout.
	 */
	public static TextView pai_hang_desc;
	private TextView pai_ming_rule;
	private ScrollView pai_hang_bang_scrollview;
	private Button goBangDan;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.pai_hang_bang_fragment, container,
					false);
			initView();
			setListener();
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	private void initView() {
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(this);
		map = new HashMap<String, Object>();
		pai_hang_desc =(TextView)view.findViewById(R.id.pai_hang_desc); 
		pai_ming_rule =(TextView)view.findViewById(R.id.pai_ming_rule); 
		// Underlines the rules text; tapping it opens the rules dialog set up in setListener.
		pai_ming_rule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		pai_hang_bang_scrollview=(ScrollView)view.findViewById(R.id.pai_hang_bang_scrollview);
		pai_hang_bang_scrollview.smoothScrollTo(0, 0);
		goBangDan=(Button)view.findViewById(R.id.goBangDan);
		// Must run before setAdapter, because the adapter's getCount and getItem read
		// fragmentList.
		initFragment();
		viewPager = (WrapContentHeightViewPager) view
				.findViewById(R.id.sotre_pager);
		// 加载页面的个数
		viewPager.setOffscreenPageLimit(0);
		// Uses the child fragment manager, so the page fragments live inside this fragment's
		// lifecycle.
		adapter = new StoreViewPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);

		// 需要去找到Radiobutton
		last_month_radio = (RadioButton) view
				.findViewById(R.id.last_month_radio);
		this_month_radio = (RadioButton) view
				.findViewById(R.id.this_month_radio);
		NavigationBarOnclickListener clickListener = new NavigationBarOnclickListener();
		last_month_radio.setOnClickListener(clickListener);
		this_month_radio.setOnClickListener(clickListener);
		// Opens on index 1, which is the PaiHangBangTwoFragment page.
		changeView(1);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	private void setListener() {
		goBangDan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes tab index 0 to MakeMoneyFragment.changeViewCopy; what that tab shows is
				// decided there.
				MakeMoneyFragment.changeViewCopy(0);
			}
		});
		pai_ming_rule.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BaseDialog.Builder builder=new BaseDialog.Builder(getActivity());
				// The ranking rules shown to the user are fixed in this string, so changing the
				// rules means editing it here.
				builder.setMessage("1、本排行榜以一周为周期，一周内积分赚取数最高的前10名将列入榜单"+"\n"+"2、若榜单内积分相同，先获取积分者排名靠前"+"\n"+"3、榜单的1-5名将分别获得1000、800、600、400、200积分，6-10名分别获得100积分"+"\n"+"4、榜单实时刷新，上周列入榜单的用户将在周一0点获得相应的奖励"+"\n"+"5、示例网保留在法律允许范围内的解释权");
				builder.setNegativeButton(new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});
	}

	class NavigationBarOnclickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Maps radio ids to page indexes, last_month_radio to 0 and this_month_radio to 1;
			// clicks from any other view do nothing.
			switch (v.getId()) {
			case R.id.last_month_radio:
				changeView(0);
				break;
			case R.id.this_month_radio:
				changeView(1);
				break;
			default:
				break;
			}
		}
	}

	public void changeView(int desTab) {
		viewPager.setCurrentItem(desTab, true);
	}

	/**
	 * Empty body, so any success response that reaches this listener is ignored.
	 */
	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
	}

	private void initFragment() {
		fragmentList = new ArrayList<Fragment>();
		// 分别添加2个fragment
		fragmentList.add(0, new PaiHangBangOneFragment());
		fragmentList.add(1, new PaiHangBangTwoFragment());
	}

	class StoreViewPagerAdapter extends FragmentStatePagerAdapter {

		private FragmentManager manger = null;

		public StoreViewPagerAdapter(FragmentManager fm) {
			super(fm);
			manger = fm;
		}

		@Override
		public Fragment getItem(int index) {

			return fragmentList.get(index);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager treat every page as changed on
			// notifyDataSetChanged, so existing pages are destroyed and built again.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

	}

	@Override
	public void errorResonse(String retmeg, int tag) {
		// Unlike the page fragments, this shows the message text passed in with the error.
		Toast.makeText(getActivity(), retmeg, Toast.LENGTH_SHORT).show();
	}
}
