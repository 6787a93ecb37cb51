/*
 * Shows the goods found for a keyword passed in the launching intent in a two-column grid, and
 * keeps the shopping-cart count badges current. initView reads the stored login values, makes this
 * activity the listener of the RequestManager and sends the search request. Every network answer
 * comes back through successResponse, which branches on the request tag. An empty or failed search
 * adds a "no product" header and requests recommended goods into a second adapter. onResume
 * re-reads the login values and refreshes the cart count, from the server when logged in and from
 * the local database otherwise.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.zenridor.adapter.SearchResultAdapter;
import com.zenridor.adapter.SearchTuiJianAdapter;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.model.CarGoodNumberBean;
import com.zenridor.model.TuiJianBean;
import com.zenridor.model.TuiJianListBean;
import com.zenridor.net.RequestManager;
import com.zenridor.service.GoodService;
import com.zenridor.util.utils.HeaderGridView;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;
import com.zenridor.util.utils.dialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends Activity implements
		RequestManager.ResponseInterface {

	private ImageView back;// 返回
	private HeaderGridView searchResultGridview;// 搜索结果
	private View topView;
	private ImageView car;// 购物车

	/**
	 * map holds the form fields of the cart-count POST; getMap is passed to both GET requests, and
	 * nothing is put into it in this class.
	 */
	private Map<String, String> map = null;
	private Map<String, Object> getMap = null;
	private RequestManager mRequestManager = null;
	private CarGoodNumberBean carGoodNumberBean = null;//查询当前登录用户购物车商品总数量JavaBean

	private List<TuiJianBean> searchResultBeanList = null;
	private List<TuiJianBean> tuiJianBeanList = null;
	private SearchResultAdapter searchResultAdapter = null;
	private SearchTuiJianAdapter searchTuiJianAdapter = null;
	private String searchName;
	private TextView searchTopTitle;
	private TuiJianListBean tuiJianListBean = null;// 推荐商品

	/**
	 * Public static fields; each new instance replaces them in initView, so they refer to the
	 * views of the most recently created search screen.
	 */
	public static TextView searchResult_car_number;//购物车里
	public static TextView xuan_fu_car_number;//悬浮图标上的
	private SharePreferenceUtils sharePreferenceUtils;
	private String userMobile;
	private String appKey;
	
	private RelativeLayout  gocar;// 购物车
	public static ImageView shopCart;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_result_layout);

		// Registered in two application-level lists; the back button removes it from both, while
		// the cart buttons close activities through guanBiActivitys.
		BaseApplication.getInstance().addActivity(this);// 添加到Activity容器中集中管理
		BaseApplication.getInstance().addActivitThree(this);// 添加到3个Activity容器中集中管理

		initView();
		setListener();
	}

	private void initView() {
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(this);
		map = new HashMap<String, String>();
		getMap = new HashMap<String, Object>();

		// 读取appkey user_mobile
		sharePreferenceUtils = new SharePreferenceUtils(SearchResultActivity.this);
		// Both default to an empty string, and getCarGoodNumber treats an empty value in either
		// one as logged out.
		userMobile = sharePreferenceUtils.getString("user_mobile", "");//手机号
		appKey = sharePreferenceUtils.getString("appKey", "");//验证码

		back = (ImageView) this.findViewById(R.id.back);//返回图标
		car = (ImageView) this.findViewById(R.id.searchResult_car);//购物车图标
		searchResult_car_number = (TextView) this.findViewById(R.id.searchResult_car_number);//购物车里


		searchResultGridview = (HeaderGridView) this
				.findViewById(R.id.searchResultGridview);

		// 加载搜索数据
		Intent intent = getIntent();
		// Null when the extra is absent; the title then shows "全部" and getsearchResultData sends
		// an empty goods_title.
		searchName = intent.getStringExtra("searchName");

		searchTopTitle = (TextView) this.findViewById(R.id.searchTopTitle);
		if (this.searchName != null && !"".equals(this.searchName)) {
			searchTopTitle.setText(searchName);
		} else {
			searchTopTitle.setText("全部");
		}

		searchResultGridview.setNumColumns(2);// 设置成两列

		getsearchResultData();

		shopCart = (ImageView) findViewById(R.id.shopping_img_cart);//悬浮购物车图标
		xuan_fu_car_number = (TextView) findViewById(R.id.xuan_fu_car_number);//悬浮图标上的商品数量
		gocar = (RelativeLayout) findViewById(R.id.shopping_cart);//悬浮图标

	}
	
	//获取购物车商品数量
	private void getCarGoodNumber(){
		// Logged in only when both values are non-empty; for example, a stored mobile with an
		// empty appKey still falls through to the local count.
		if ((userMobile != null && !"".equals(userMobile)) && (appKey != null && !"".equals(appKey))) {
			//有值 说明已登录
			selectCarGoodNumber();
		}else {
			
			//手机到本地数据库获取总数
			GoodService goodService = new GoodService(SearchResultActivity.this);
			// A non-zero local count is shown in both the in-page badge and the floating badge;
			// zero hides both and clears their text.
			Long goodNumber = goodService.getGoodAllCount();
			if (goodNumber != 0) {//不等于0显示数量
				searchResult_car_number.setVisibility(View.VISIBLE);
				searchResult_car_number.setText(""+goodNumber);
				xuan_fu_car_number.setVisibility(View.VISIBLE);
				xuan_fu_car_number.setText(""+goodNumber);
			}else {//等于0隐藏
				searchResult_car_number.setVisibility(View.GONE);
				searchResult_car_number.setText("");
				xuan_fu_car_number.setVisibility(View.GONE);
				xuan_fu_car_number.setText("");
			}
			
		}
	
	}
	
	private void selectCarGoodNumber() {//查询当前登录用户购物车商品总数量
		if (Utils.isNetworkAvailable(this)) {
			// The same map is reused, and put replaces these keys, so each call sends the values
			// last read in onResume.
			map.put("user_mobile", userMobile);//登录手机号
			map.put("appKey", appKey);//登录验证码
			// The answer arrives in successResponse under selectCarNumberTag, parsed as a
			// CarGoodNumberBean.
			mRequestManager.post(
					"https://appapi.shop.example/rest/api/app/v1.2/car/queryCarGoodsCount?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					map, Constants.RequestTag.selectCarNumberTag, CarGoodNumberBean.class);
		} else {
			Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	private void getTuiJianData() {//获取推荐商品数据
		// Starts as an empty list; this is the list given to SearchTuiJianAdapter right after this
		// method returns, and the tuiJianTag answer swaps the real data in through setList.
		tuiJianBeanList = new ArrayList<TuiJianBean>();
		if (Utils.isNetworkAvailable(this)) {

			mRequestManager.requestGet(Request.Method.GET,
					"https://appapi.shop.example/rest/api/v1.3/index/goods/tj/search?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					Constants.RequestTag.tuiJianTag, getMap,
					TuiJianListBean.class);

		} else {
			Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Runs after onCreate and on each return to this screen, so a login made elsewhere is picked
	 * up before the badge is refreshed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		//读取appkey user_mobile
		userMobile = sharePreferenceUtils.getString("user_mobile", "");//手机号
		appKey = sharePreferenceUtils.getString("appKey", "");//验证码
		
		getCarGoodNumber();//获取购物车商品数量
	}

	private void setListener() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removed from both application lists before finishing, matching the two add calls
				// in onCreate.
				BaseApplication.getInstance().removeActivity(SearchResultActivity.this);//返回
				BaseApplication.getInstance().removeActivityThree(SearchResultActivity.this);
				finish();
			}
		});

		// 购物车
		car.setOnClickListener(new View.OnClickListener() {

			// Calls StoreActivity.changeViewCopy with 1, then finishes this activity and asks the
			// application to close its registered activities; the floating icon below does the
			// same.
			@Override
			public void onClick(View v) {

				// 打开主页面资源
				StoreActivity.changeViewCopy(1);
				// 关闭
				finish();
				BaseApplication.getInstance().guanBiActivitys();
			}
		});
		// 购物车
		gocar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// 打开主页面资源
				StoreActivity.changeViewCopy(1);
				// 关闭
				finish();
				BaseApplication.getInstance().guanBiActivitys();
			}
		});
		
	}

	private void getsearchResultData() {//获取搜索数据
		searchResultBeanList = new ArrayList<TuiJianBean>();
		
		// Stays empty when searchName is null; URLEncoder turns a space into "+" and encodes
		// non-ASCII characters as UTF-8 percent escapes, so "a b" is sent as "a+b".
		String encodeString = "";
		try {
			if (searchName != null) {
				encodeString = URLEncoder.encode(searchName, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (Utils.isNetworkAvailable(this)) {

			// Shown only when a request is actually sent; it is stopped by a non-empty search
			// result, by the recommendation answer, by any error, or in onDestroy.
			dialogUtil.showProgress(SearchResultActivity.this);
			mRequestManager.requestGet(
					Request.Method.GET,
					"https://appapi.shop.example/rest/api/v1.3/search/goods?goods_title=" + encodeString
							+ "&&APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					Constants.RequestTag.searchTag, getMap, TuiJianListBean.class);

		} else {
			Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		// Non-empty data fills SearchResultAdapter; empty data and success false both take the
		// header-plus-recommendations path.
		if (tag == Constants.RequestTag.searchTag) {//获取搜索数据
			if (parsedGSON != null) {
				tuiJianListBean = (TuiJianListBean) parsedGSON;
				if (tuiJianListBean.getSuccess()) {
					if (tuiJianListBean.getData().size()>0) {
						dialogUtil.stopProgress();
						searchResultBeanList = tuiJianListBean.getData();
						searchResultAdapter = new SearchResultAdapter(
								SearchResultActivity.this, searchResultBeanList);
						searchResultGridview.setAdapter(searchResultAdapter);
						
					}else {
						// 头部介绍内容
						if (topView == null) {
							topView = LayoutInflater.from(this).inflate(
									R.layout.tu_jian_top_item, null, true);
						}
						((TextView) topView.findViewById(R.id.noGood))
								.setText("抱歉,暂无相关产品\n请换一个关键词");
						searchResultGridview.addHeaderView(topView);
						// getTuiJianData sets tuiJianBeanList to a new empty list before the
						// adapter below is built from it, so the grid shows only the header until
						// the recommendation answer arrives.
						getTuiJianData();
						// 推荐列表适配
						searchTuiJianAdapter = new SearchTuiJianAdapter(
								SearchResultActivity.this, tuiJianBeanList);
						searchResultGridview.setAdapter(searchTuiJianAdapter);
					}
					
				} else {
					// 头部介绍内容
					if (topView == null) {
						topView = LayoutInflater.from(this).inflate(
								R.layout.tu_jian_top_item, null, true);
					}
					((TextView) topView.findViewById(R.id.noGood))
							.setText("抱歉,暂无相关产品\n请换一个关键词");
					searchResultGridview.addHeaderView(topView);
					getTuiJianData();
					// 推荐列表适配
					searchTuiJianAdapter = new SearchTuiJianAdapter(
							SearchResultActivity.this, tuiJianBeanList);
					searchResultGridview.setAdapter(searchTuiJianAdapter);
				}
			}
		}
		if (tag == Constants.RequestTag.selectCarNumberTag) {//查询当前登录用户购物车商品总数量
			if (parsedGSON != null) {
				carGoodNumberBean = (CarGoodNumberBean) parsedGSON;
				if (carGoodNumberBean.getSuccess()) {
					
					// data is a numeric string: it is parsed only to choose visibility and shown
					// as received, so "3" puts "3" on both badges and "0" hides them.
					if (Integer.parseInt(carGoodNumberBean.getData()) != 0) {
						searchResult_car_number.setVisibility(View.VISIBLE);
						searchResult_car_number.setText(carGoodNumberBean.getData());
						xuan_fu_car_number.setVisibility(View.VISIBLE);
						xuan_fu_car_number.setText(carGoodNumberBean.getData());
					}else {
						searchResult_car_number.setVisibility(View.GONE);
						searchResult_car_number.setText("");
						xuan_fu_car_number.setVisibility(View.GONE);
						xuan_fu_car_number.setText("");
					}
					
				}else {
					// A failed count answer hides both badges, as a zero count does.
					searchResult_car_number.setVisibility(View.GONE);
					searchResult_car_number.setText("");
					xuan_fu_car_number.setVisibility(View.GONE);
					xuan_fu_car_number.setText("");
				}
			}
		}
		if (tag == Constants.RequestTag.tuiJianTag) {//获取推荐商品数据
			// Stopped for every recommendation answer, including a null one, because the
			// empty-search path leaves the progress dialog open.
			dialogUtil.stopProgress();
			if (parsedGSON != null) {
				tuiJianListBean = (TuiJianListBean) parsedGSON;
				if (tuiJianListBean.getSuccess()) {
					if (tuiJianListBean.getData().size() > 0) {
						
						tuiJianBeanList = tuiJianListBean.getData();
						// Updates the adapter created in the search fallback, then
						// notifyDataSetChanged redraws the grid with the recommended goods.
						searchTuiJianAdapter.setList(tuiJianBeanList);
						searchTuiJianAdapter.notifyDataSetChanged();
						
					}
				} else {
					// On success false the server's message is shown instead of updating the list.
					Toast.makeText(SearchResultActivity.this,
							tuiJianListBean.getMsg(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}

	@Override
	public void errorResonse(String retmeg, int tag) {
		// Errors for any tag close the progress dialog and show the returned message.
		dialogUtil.stopProgress();
		Toast.makeText(SearchResultActivity.this, retmeg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a dialog still open if the screen is destroyed before an answer arrives, then
		// clears ImageLoader's in-memory image cache.
		dialogUtil.stopProgress();
		System.gc();
		ImageLoader.getInstance().clearMemoryCache();
	}

}
