/*
 * Builds the home screen. A search field and icon open SearchActivityCopy, a scan icon opens
 * CaptureActivity, and a tab strip sits over a ViewPager with one page per entry in
 * BaseApplication.homePageFenLeiName. Page 0 is a HomePageInsideFragment and every other page is a
 * ClassificationFragment. The static loadData reloads a given page only when more than 30 minutes
 * have passed, using a per-page timestamp in SharedPreferences. It relies on the static pager,
 * adapter and preferences that initview sets up.
 */
package com.zenridor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.activity.R;
import com.zenridor.activity.SearchActivityCopy;
import com.zenridor.base.BaseApplication;
import com.zenridor.model.CarGoodNumberBean;
import com.zenridor.net.RequestManager;
import com.zenridor.util.utils.CategoryTabStrip;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zbar.lib.CaptureActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomePageFragment extends Fragment implements
		RequestManager.ResponseInterface {
	private View view;

	/**
	 * Tab titles, one per category in list order, so a title index and a page index always refer
	 * to the same category.
	 */
	private List<String> catalogs = new ArrayList<String>();
	private CategoryTabStrip tabs;
	/**
	 * Static so that loadData can reach the pager without an instance. Both fields are assigned in
	 * initview, so they refer to the most recently created home page.
	 */
	public static ViewPager pager;
	public static MyPagerAdapter adapter;

	private RequestManager mRequestManager;
	private Map<String, String> map = null;
	private ImageView sao_yi_sao;
	private ImageView search_image;
	private CarGoodNumberBean carGoodNumberBean;
	private String userMobile;
	private String appKey;
	/**
	 * Static for the same reason. loadData and the adapter read the per-page updateTime values
	 * through it.
	 */
	private static SharePreferenceUtils sharePreferenceUtils;
	private TextView et_search_content;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and wired only once. Later calls return the cached view, detached
		// from its previous parent.
		if (view == null) {
			view = inflater.inflate(R.layout.home_page, container, false);
			initview();
			setListener();
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null){
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The login values are reread on each resume, so changes stored elsewhere are picked up.
		userMobile = sharePreferenceUtils.getString("user_mobile", "");
		appKey = sharePreferenceUtils.getString("appKey", "");
	}



	private void initview(){
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(this);
		map=new HashMap<String, String>();
		sao_yi_sao = (ImageView) view
				.findViewById(R.id.sao_yi_sao);
		search_image = (ImageView) view
				.findViewById(R.id.search_image);
		sharePreferenceUtils = new SharePreferenceUtils(
				getActivity());
		userMobile = sharePreferenceUtils.getString("user_mobile", "");
		appKey = sharePreferenceUtils.getString("appKey", "");


		et_search_content = (TextView) view.findViewById(R.id.et_search_content);
		TextView config_hidden= (TextView) view.findViewById(R.id.config_hidden);
		config_hidden.requestFocus();


		tabs =(CategoryTabStrip) view.findViewById(R.id.category_strip);
		pager= (ViewPager) view.findViewById(R.id.view_pager);
		pager.setOnTouchListener(listener);
		// The offscreen limit equals the category count, so every page stays alive once created.
		// With no categories, the pager keeps its default limit.
		if (BaseApplication.homePageFenLeiName.size() > 0){
			pager.setOffscreenPageLimit(BaseApplication.homePageFenLeiName.size());
		}
		if (BaseApplication.homePageFenLeiName.size() > 0) {
			for (int i = 0; i < BaseApplication.homePageFenLeiName.size(); i++) {
				catalogs.add(BaseApplication.homePageFenLeiName.get(i).getFl_name());
			}
		}
		// The child fragment manager is used because the pages live inside this fragment.
		adapter=new MyPagerAdapter(getChildFragmentManager(),catalogs);
		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
	}

	View.OnTouchListener listener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false leaves touches unconsumed, so the pager still handles swipes itself.
			return false;
		}
	};

	/**
	 * 加载不同fragment里的数据
	 */
	public static void loadData(int position) {
		System.gc();
		// Needs initview to have run first, since pager, adapter and preferences are all unset
		// before then.
		adapter = (MyPagerAdapter) pager.getAdapter();
		// Each page has its own key, e.g. updateTime2 for page 2.
		String updateTime = sharePreferenceUtils.getString("updateTime" + position, "");
		//第一次进来updateTime为空
		if (updateTime != null && !"".equals(updateTime)) {
			// Reloads when more than 30 minutes have passed since the stored time.
			if (getTime(getNowTime(), updateTime) > 30) {
				if (position == 0) {
					// instantiateItem returns the page the adapter already holds, or creates one
					// through getItem. The casts match getItem: page 0 is a HomePageInsideFragment
					// and every other page a ClassificationFragment.
					HomePageInsideFragment fragment = (HomePageInsideFragment) adapter.instantiateItem(pager, position);
					fragment.loadData();
					//将修改时间放进去SharedPreferences中
					sharePreferenceUtils.put("updateTime" + position, getNowTime());
				} else {
					ClassificationFragment fragment = (ClassificationFragment) adapter.instantiateItem(pager, position);
					fragment.loadData(position);
					//将修改时间放进去SharedPreferences中
					sharePreferenceUtils.put("updateTime" + position, getNowTime());
				}
			}
		} else {
			// A first visit only records the time and does not reload, since a page loads itself
			// when its view is first created.
			sharePreferenceUtils.put("updateTime" + position, getNowTime());
		}
	}


	private void setListener(){
		et_search_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SearchActivityCopy.class);
				startActivity(intent);
			}
		});
		search_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SearchActivityCopy.class);
				startActivity(intent);
			}
		});

		sao_yi_sao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), CaptureActivity.class);
				startActivity(intent);
			}
		});


	}

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
	}
	


	@Override
	public void errorResonse(String retmeg, int tag) {
		Toast.makeText(getActivity(), retmeg, Toast.LENGTH_SHORT).show();
	}

	//为当前系统的时间
	private static String getNowTime(){
		// The format has second precision, and getTime parses with the same pattern.
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}
	//两个时间之差的分钟数，解析失败时为null
	private static Long getTime(String nowTime, String updateTime){
		Long min = null;
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d1 = sdf.parse(nowTime);
			Date d2 = sdf.parse(updateTime);

			//毫秒ms
			long diff = d1.getTime() - d2.getTime();

			// Splits the millisecond gap into days, hours and minutes, then recombines them, which
			// gives the gap in whole minutes rounded down. For example, 10:00:00 to 10:45:30 is
			// 2,730,000 ms, giving 45. A gap of 30 min 59 s gives 30, which fails the "> 30" test.
			long diffDays = diff / (24 * 60 * 60 * 1000);
			long diffHours = (diff - diffDays * 24 * 60 * 60 * 1000) / (60 * 60 * 1000) ;
			long diffMinutes = (diff - diffDays * 24 * 60 * 60 * 1000 - diffHours * 60 * 60 * 1000) / (60 * 1000) ;

			min = diffDays * 24 * 60 + diffHours * 60 + diffMinutes;

		} catch (Exception e) {
		}
		return min;
	}

	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		private Fragment fragment=null;
		private List<String> catalogs;
		public MyPagerAdapter(FragmentManager fr,List<String> catalogs) {
			super(fr);
			this.catalogs=catalogs;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			// Titles come from the catalogs list, one per page, and getCount uses the same list's
			// size.
			return catalogs.get(position);
		}

		@Override
		public int getCount() {
			return catalogs.size();
		}

		@Override
		public Fragment getItem(int position) {
			String updateTime = sharePreferenceUtils.getString("updateTime" + position, "");
			// Page 0 is the general home content. Every other index gets a category page built for
			// that index.
			if (position == 0){
				return  new HomePageInsideFragment();
			}else {
				return ClassificationFragment.newInstance(position);
			}
		}

	}

}
