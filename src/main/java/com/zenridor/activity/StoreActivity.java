/*
 * Main tabbed store screen that hosts four fragments in a NoScrollViewPager switched by radio
 * buttons. onCreate fires requests for category names, two payment settings sets and, when
 * BaseApplication.isUpdate is set, the version check. Every reply comes back through
 * successResponse or errorResonse keyed by its tag. The pager and tabs are built in init only once
 * the category request ends (success, error or offline). onResume refreshes the cart badge from
 * the server when logged in, or from the local database otherwise. The pager and radio buttons are
 * static so other activities can switch tabs through changeViewCopy.
 */
package com.zenridor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants.RequestTag;
import com.zenridor.fragment.GoodCarFragment;
import com.zenridor.fragment.HomePageFragment;
import com.zenridor.fragment.MakeMoneyFragment;
import com.zenridor.fragment.MyFragment;
import com.zenridor.model.BaseBean;
import com.zenridor.model.CarGoodNumberBean;
import com.zenridor.model.FenLeiListBean;
import com.zenridor.model.ZhiFuBaoOrWeiXinInfoBean;
import com.zenridor.net.RequestManager;
import com.zenridor.service.DBOpenHelper;
import com.zenridor.service.GoodService;
import com.zenridor.simcpux.Constants;
import com.zenridor.ui.NoScrollViewPager;
import com.zenridor.util.pay.PayUtil;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.UpdateManager;
import com.zenridor.util.utils.Utils;
import com.zenridor.util.utils.dialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class StoreActivity extends FragmentActivity implements RequestManager.ResponseInterface {

	/**
	 * Static and rebuilt by initFragment on each init; the adapter reads pages straight from it,
	 * so the tab indexes 0 to 3 follow its insertion order.
	 */
	private static List<Fragment> fragmentList;
	private StoreViewPagerAdapter adapter;
	/**
	 * Set only in init, so changeView and changeViewCopy need init to have run before they are
	 * called.
	 */
	private static NoScrollViewPager viewPager;
	private static RadioButton home;
	private static RadioButton my;
	private static RadioButton car;
	private static RadioButton make_money;
	private ImageView homepage_hangbao_bg_image,guanbi_image,lingqu_imageView;
	private FrameLayout homepage_hangbao_framelayout;
	
	private FenLeiListBean fenLeiListBean;
	private ZhiFuBaoOrWeiXinInfoBean zhiFuBaoOrWeiXinInfoBean;
	
	private BaseBean baseBean;
	
	/**
	 * map is passed as the parameter map of every GET request; postMap is reused for each cart
	 * count call, where put overwrites the same two keys.
	 */
	private Map<String, Object> map = null;
	private Map<String, String> postMap = null;
	private RequestManager mRequestManager;

	private String userMobile,appKey;
	
	private SharePreferenceUtils sharePreferenceUtils; 
	
	private String tag;
	
	private DBOpenHelper dbOpenHelper = null;
	
	private CarGoodNumberBean carGoodNumberBean;
	
	/**
	 * Public static badge over the cart tab, assigned in onCreate and updated by both the local
	 * and the server count paths.
	 */
	public static TextView car_number;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Read again on every resume so a login or logout done in another screen changes which
		// count path getCarGoodNumber takes.
		userMobile=sharePreferenceUtils.getString("user_mobile", "");
		appKey=sharePreferenceUtils.getString("appKey", "");
		getCarGoodNumber();
	}
	
	/**
	 * 获取购物车里商品数量
	 */
	private void getCarGoodNumber() {
		// Both the mobile and the key must be non-empty to ask the server; if either is missing
		// the count comes from the local GoodService table.
		if(userMobile!=null&&!"".equals(userMobile)&&appKey!=null&&!"".equals(appKey))
		{
			selectCarGoodNumber();
		}else
		{
			GoodService goodService = new GoodService(this);
	        Long goodNumber = goodService.getGoodAllCount();
	        // The Long is unboxed for the compare; a count of 3 shows the badge with text "3",
	        // while 0 hides it and clears the text.
	        if(goodNumber != 0){
	        	car_number.setVisibility(View.VISIBLE);
	        	car_number.setText(""+goodNumber);
	        }else{
	        	car_number.setVisibility(View.GONE);
	        	car_number.setText("");
	        }
		}
       
	}
	/**
	 * 获取购物车商品数量
	 */
	private void selectCarGoodNumber() {

		// Offline, only a toast is shown and the badge keeps its previous state.
		if (!Utils.isNetworkAvailable(StoreActivity.this)) {
			Toast.makeText(StoreActivity.this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
			return;
		}
		postMap.put("user_mobile", userMobile);
		postMap.put("appKey", appKey);

		// The reply arrives in successResponse under selectCarNumberTag as a CarGoodNumberBean.
		mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/car/queryCarGoodsCount?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
				postMap, RequestTag.selectCarNumberTag, CarGoodNumberBean.class);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.store_main);
		BaseApplication.getInstance().addActivity(this);
		dbOpenHelper=new DBOpenHelper(this);
        // Opens or creates the database up front; the helper is closed again in onDestroy.
        dbOpenHelper.getWritableDatabase();
		mRequestManager = new RequestManager();
		// The listener must be set before any request is sent, because every reply is delivered
		// through it.
		mRequestManager.setResponseListener(this);
		map = new HashMap<String, Object>();
		postMap = new HashMap<String, String>();
		
		// httpVersion passes map, so map has to be created before this point.
		if (BaseApplication.getInstance().isUpdate) {
			httpVersion();
		}
		sharePreferenceUtils = new SharePreferenceUtils(this);
		
		car_number=(TextView) findViewById(R.id.car_number);
		
		// init is not called here: it runs when the category request answers or fails, or right
		// away when offline.
		httpGetFenLeiName();
		getZhiFuBaoInfo();
		getWeiXinInfo();
	}
	
	/**
	 * Called once from init, after the overlay views have been found; every button hides the
	 * overlay.
	 */
	private void setListener() {
		homepage_hangbao_bg_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				homepage_hangbao_framelayout.setVisibility(View.GONE);
			}
		});
		guanbi_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				homepage_hangbao_framelayout.setVisibility(View.GONE);
			}
		});
		// Besides hiding the overlay, this button opens LoginAndRegisterActivity.
		lingqu_imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				homepage_hangbao_framelayout.setVisibility(View.GONE);
				Intent intent=new Intent(StoreActivity.this,LoginAndRegisterActivity.class);
				startActivity(intent);
			}
		});
	}
	/**
	 * 此方法是用来获取支付宝信息
	 */
	private void getZhiFuBaoInfo() {
		if (Utils.isNetworkAvailable(this)) {
			// Tag 63 is matched in successResponse, which copies the returned values into PayUtil.
			mRequestManager.requestGet(0, "https://appapi.shop.example/alipay/key?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					63, map, ZhiFuBaoOrWeiXinInfoBean.class);
		} else {
			Toast.makeText(StoreActivity.this, R.string.Wangluo, 0).show();
		}
	}
	/**
	 * 此方法是用来获取微信信息
	 */
	private void getWeiXinInfo() {
		if (Utils.isNetworkAvailable(this)) {
			// Tag 64 is matched in successResponse, which copies the returned values into the
			// simcpux Constants.
			mRequestManager.requestGet(0, "https://appapi.shop.example/wxpay/key?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					64, map, ZhiFuBaoOrWeiXinInfoBean.class);
		} else {
			Toast.makeText(StoreActivity.this, R.string.Wangluo, 0).show();
		}
	}

	/**
	 * 判断版本
	 * 
	 */
	private void httpVersion() {
		if (Utils.isNetworkAvailable(this)) {
			// Tag 1 is matched in successResponse, which compares the returned app_ver with the
			// installed versionCode.
			mRequestManager.requestGet(0, "https://adapi.shop.example/rest/api/admin/app/version?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					1, map, BaseBean.class);
		} else {
			Toast.makeText(StoreActivity.this, R.string.Wangluo, 0).show();
		}
	}
	/**
	 * 初始化
	 */
	private void init() {
		// The fragment list has to exist before the adapter is attached, since getCount and
		// getItem read it.
		initFragment();
		viewPager = (NoScrollViewPager) findViewById(R.id.sotre_pager);
		// With four pages, a limit of 4 keeps every page attached whichever tab is shown.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setScrollDuration(0);
		viewPager.initViewPagerScroll(viewPager);
		adapter = new StoreViewPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// 面板
		home = (RadioButton) findViewById(R.id.home_radio);
		my = (RadioButton) findViewById(R.id.my_radio);
		car = (RadioButton) findViewById(R.id.car_radio);
		make_money = (RadioButton) findViewById(R.id.make_money_radio);
		NavigationBarOnclickListener listener = new NavigationBarOnclickListener();
		home.setOnClickListener(listener);
		my.setOnClickListener(listener);
		car.setOnClickListener(listener);
		make_money.setOnClickListener(listener);
		
		homepage_hangbao_bg_image=(ImageView) findViewById(R.id.homepage_hangbao_bg_image);
		homepage_hangbao_framelayout=(FrameLayout) findViewById(R.id.homepage_hangbao_framelayout);
		guanbi_image=(ImageView) findViewById(R.id.guanbi_image);
		lingqu_imageView=(ImageView) findViewById(R.id.lingqu_imageView);
		
		// A "welcome" value hides the overlay, any other non-empty value shows it, and a missing
		// or empty extra leaves the layout default.
		formTag=getIntent().getStringExtra("formTag");
		if(formTag!=null&&!"".equals(formTag))
		{
			if("welcome".equals(formTag))
			{
				homepage_hangbao_framelayout.setVisibility(View.GONE);
			}else
			{
				homepage_hangbao_framelayout.setVisibility(View.VISIBLE);
			}
		}
		
		
		setListener();
	}
	
	private String formTag="";

	/**
	 * 获取分类名
	 */
	private void httpGetFenLeiName() {
		if (Utils.isNetworkAvailable(this)) {
			// The progress dialog is stopped in errorResonse and onDestroy.
			dialogUtil.showProgress(this);
			mRequestManager.requestGet(Request.Method.GET,
					"https://appapi.shop.example/rest/api/v1.3/index/goods/fl?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					RequestTag.selectHomePageFenLeiTag, map, FenLeiListBean.class);
		} else {
			Toast.makeText(StoreActivity.this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
			// Offline, the UI is built at once with whatever category names BaseApplication
			// already holds.
			init();
		}

	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	/**
	 * index follows fragmentList order: 0 home, 1 cart, 2 make money, 3 my.
	 */
	public static void changeView(int index) {
		viewPager.setCurrentItem(index, true);
	}
	
	/**
	 * Only indexes 0 and 1 update the radio buttons; other indexes move the pager but leave the
	 * checked state as it was. For example, changeViewCopy(0) checks home, unchecks the other
	 * three and shows HomePageFragment.
	 */
	public static void changeViewCopy(int index){
		if(index==1){
			car.setChecked(true);
			home.setChecked(false);
			my.setChecked(false);
			make_money.setChecked(false);
		}else if(index==0){
			car.setChecked(false);
			home.setChecked(true);
			my.setChecked(false);
			make_money.setChecked(false);
		}
		changeView(index);
	}
	
	

	private void initFragment() {
		/**
		 * 将Fragment添加到fragmentList中
		 */
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(0, new HomePageFragment());
		fragmentList.add(1, new GoodCarFragment());
		fragmentList.add(2, new MakeMoneyFragment());
		fragmentList.add(3, new MyFragment());
	}

	class StoreViewPagerAdapter extends FragmentStatePagerAdapter {
		private FragmentManager manger = null;

		public StoreViewPagerAdapter(FragmentManager fm) {
			super(fm);
			this.manger = fm;
		}

		@Override
		public Fragment getItem(int index) {
			// Returns the pre-built instance from fragmentList rather than creating a new
			// fragment.
			return fragmentList.get(index);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE tells the pager to treat every page as changed, so pages are recreated
			// whenever notifyDataSetChanged is called.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			return super.instantiateItem(container, position);
		}

	}

	class NavigationBarOnclickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// Maps each radio button id to its page index; clicks from other views are ignored.
			switch (view.getId()) {

			case R.id.home_radio:
				changeView(0);
				break;

			case R.id.car_radio:
				changeView(1);
				break;

			case R.id.make_money_radio:
				changeView(2);
				break;

			case R.id.my_radio:
				changeView(3);
				break;
			default:
				break;
			}
		}
	}
	@Override
	public <T> void successResponse(T parsedGSON, int tag) {

		// Each branch checks its own tag and a non-null bean, so a reply is handled by at most one
		// branch.
		if (tag == RequestTag.selectHomePageFenLeiTag && parsedGSON != null) {
			fenLeiListBean = (FenLeiListBean) parsedGSON;
			if (fenLeiListBean.getSuccess()) {
				// Only a non-empty list replaces BaseApplication.homePageFenLeiName, but init runs
				// even when the reply reports failure.
				if(fenLeiListBean.getData().size()>0)
				{
					BaseApplication.homePageFenLeiName=fenLeiListBean.getData();
				}
			} 
			init();
		}
		if (tag == 63 && parsedGSON != null) {
			zhiFuBaoOrWeiXinInfoBean = (ZhiFuBaoOrWeiXinInfoBean) parsedGSON;
			if (zhiFuBaoOrWeiXinInfoBean.getSuccess()) {
				// Four string values are copied from the data map into PayUtil statics, where
				// later payment code reads them.
				PayUtil.PARTNER=(String) zhiFuBaoOrWeiXinInfoBean.getData().get("partner_id");
				PayUtil.SELLER=(String) zhiFuBaoOrWeiXinInfoBean.getData().get("seller_id");
				PayUtil.RSA_PRIVATE=(String) zhiFuBaoOrWeiXinInfoBean.getData().get("rsaKey");
				PayUtil.notify_url=(String) zhiFuBaoOrWeiXinInfoBean.getData().get("notify_url");
			}
		}
		if (tag == 64 && parsedGSON != null) {
			zhiFuBaoOrWeiXinInfoBean = (ZhiFuBaoOrWeiXinInfoBean) parsedGSON;
			if (zhiFuBaoOrWeiXinInfoBean.getSuccess()) {
				// Four string values are copied into the simcpux Constants statics.
				Constants.APP_ID=(String) zhiFuBaoOrWeiXinInfoBean.getData().get("app_id");
				Constants.MCH_ID=(String) zhiFuBaoOrWeiXinInfoBean.getData().get("mch_id");
				Constants.notify_url=(String) zhiFuBaoOrWeiXinInfoBean.getData().get("notify_url");
				Constants.API_KEY=(String) zhiFuBaoOrWeiXinInfoBean.getData().get("appKey");
			}
		}
		
		if (tag == 1 && parsedGSON != null) {
			baseBean = (BaseBean) parsedGSON;
			if (baseBean.getSuccess()) {
				// The download path is stored before the compare; for example, installed 5 with
				// app_ver "6" shows the update dialog, and a non-numeric app_ver makes parseInt
				// throw NumberFormatException.
				com.zenridor.commont.Constants.UpdateAPPURL=baseBean.getApp_path();
				int versionCode = getVersionCode(StoreActivity.this);
				if (versionCode < Integer.parseInt(baseBean.getApp_ver())) {
					UpdateManager updatemanager = new UpdateManager(StoreActivity.this);
					updatemanager.showNoticeDialog();
				}
			} 
		}
		
		if (tag == RequestTag.selectCarNumberTag && parsedGSON != null) {
			carGoodNumberBean = (CarGoodNumberBean) parsedGSON;
			if (carGoodNumberBean.getSuccess()) {
				// data is the count as a string: "0" hides the badge and "2" shows "2"; a failed
				// reply also hides it.
				if(Integer.parseInt(carGoodNumberBean.getData())!=0){
					car_number.setVisibility(View.VISIBLE);
					car_number.setText(carGoodNumberBean.getData());
				}else{
					car_number.setVisibility(View.GONE);
					car_number.setText("");
				}
			}else{
				car_number.setVisibility(View.GONE);
				car_number.setText("");
			}
		}
	}

	/**
	 * 返回当前程序版本号
	 */
	private int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			// Looks up a fixed package name; if it is not found versionCode stays 0, so any server
			// version above 0 prompts an update.
			versionCode = context.getPackageManager().getPackageInfo("com.zenridor.activity", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	@Override
	public void errorResonse(String retmeg, int tag) {
		dialogUtil.stopProgress();
		Toast.makeText(StoreActivity.this, retmeg, Toast.LENGTH_SHORT).show();
		// A failed category request still builds the UI, so the screen never waits on it.
		if (tag == RequestTag.selectHomePageFenLeiTag) {
			init();
		}

	}
	
	/**
	 * Static, so the flag is shared by every instance; a Timer task resets it.
	 */
	private static Boolean isExit = false;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click(); // 调用双击退出函数
		}
		// super.onKeyDown is never called, and false is returned for every key.
		return false;
	}

	/**
	 * 双击退出函数
	 */
	@SuppressWarnings("deprecation")
	private void exitBy2Click() {
		// The first press sets the flag and starts a 2000 ms timer that clears it; a second press
		// within that window exits. For example, presses at 0 s and 1.5 s exit, while presses at 0
		// s and 2.5 s only show the toast again.
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// The TimerTask runs on the Timer's own thread and only writes the flag.
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
		} else {
			// Removes this activity from BaseApplication's list, finishes it, then System.exit
			// ends the process.
			BaseApplication.getInstance().removeActivity(this);
			finish();
			System.exit(0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the image memory cache, closes the database helper and stops any progress dialog
		// still showing.
		ImageLoader.getInstance().clearMemoryCache();
		if(dbOpenHelper!=null)
		{
			dbOpenHelper.close();
		}
		dialogUtil.stopProgress();
	}
	
	
	/*******************************TouchEvent*******************************************/
	
	private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<MyTouchListener>();

	/**
	 * 注册触摸事件监听器
	 *
	 * @param listener
	 */
	public void registerMyTouchListener(MyTouchListener listener) 
	{
		myTouchListeners.add(listener);
	}

	/**
	 * 注销触摸事件监听器
	 *
	 * @param listener
	 */
	public void unRegisterMyTouchListener(MyTouchListener listener) 
	{
		myTouchListeners.remove(listener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
		// Every touch goes first to each registered listener in registration order, then through
		// normal dispatch; the listeners cannot consume the event.
		for (MyTouchListener listener : myTouchListeners) 
		{
			listener.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}


	/**
	 * 触摸事件监听接口
	 */
	public interface MyTouchListener 
	{
		public void onTouchEvent(MotionEvent event);
	}
	
}
