/*
 * Scan-result recommendation screen. A two-column grid with an inflated header lists recommended
 * goods fetched by GET, and two badges show the cart item count. The count comes from
 * GoodService.getGoodAllCount when no mobile number or app key is stored, and from a server POST
 * otherwise. onResume re-reads the stored credentials and refreshes the count each time the screen
 * returns. Both network replies arrive in successResponse and are told apart by tag. The badge
 * views and the floating cart image are public static fields.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.zenridor.adapter.SaoYiSaoTuiJianAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫推荐
 *
 */
public class SaoYiSaoTuiJianActivity extends Activity implements
		RequestManager.ResponseInterface {
	/** 返回 */
	private ImageView back = null;
	/** 购物车 */
	private ImageView car = null;
	/** 购物车数量 */
	public static TextView tuijian_car_number = null;
	/** 顶部图片 */
	private View topView = null;
	/** 推荐商品 */
	private HeaderGridView tuijianGridview = null;
	/** 网络请求 */
	private RequestManager mRequestManager = null;
	/** post请求 */
	private Map<String, String> map = null;
	/** get请求 */
	private Map<String, Object> getMap = null;
	/** 解析推荐商品 */
	private TuiJianListBean tuiJianListBean = null;
	/** 解析推荐商品 */
	private List<TuiJianBean> tuiJianBeanList = null;
	/** 推荐商品适配器 */
	private SaoYiSaoTuiJianAdapter saoYiSaoTuiJianAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sao_yi_sao_tui_jian_layout);
		BaseApplication.getInstance().addActivity(this);
		// Added to a second list as well as the usual one; both entries are removed on back press
		// and in onDestroy.
		BaseApplication.getInstance().addActivitThree(this);
		//初始化控件
		initView();
		//监听
		setListener();
	}

	/** 初始化控件 */
	private void initView() {
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(this);

		map = new HashMap<String, String>();
		getMap = new HashMap<String, Object>();
		// Created here, before onResume's reads, which need it to be non-null.
		sharePreferenceUtils = new SharePreferenceUtils(this);
		// 获取电话号码
		userMobile = sharePreferenceUtils.getString("user_mobile", "");
		// 获取APP key
		appKey = sharePreferenceUtils.getString("appKey", "");
		// 返回
		back = (ImageView) findViewById(R.id.back);
		// 购物车
		car = (ImageView) findViewById(R.id.tuijian_car);
		// 购物车数量
		tuijian_car_number = (TextView) findViewById(R.id.tuijian_car_number);

		tuijianGridview = (HeaderGridView) findViewById(R.id.tuijianGridview);
		// Inflated only when not yet set, so one header view serves this instance.
		if (topView == null) {
			topView = LayoutInflater.from(this).inflate(
					R.layout.tu_jian_top_item, null, true);
		}
		tuijianGridview.addHeaderView(topView);
		tuijianGridview.setNumColumns(2);
		// Must run before the adapter is built. It allocates tuiJianBeanList, so the adapter
		// starts with an empty list that successResponse later replaces through setList.
		getTuiJianData();
		saoYiSaoTuiJianAdapter = new SaoYiSaoTuiJianAdapter(
				SaoYiSaoTuiJianActivity.this, tuiJianBeanList);
		tuijianGridview.setAdapter(saoYiSaoTuiJianAdapter);
		
		// Looked up after the adapter is set. getCarGoodNumber, run from onResume, updates
		// xuan_fu_car_number together with tuijian_car_number, so both must be found by then.
		shopCart = (ImageView)findViewById(R.id.shopping_img_cart);
		xuan_fu_car_number = (TextView) findViewById(R.id.xuan_fu_car_number);
		gocar = (RelativeLayout)findViewById(R.id.shopping_cart);
	}
	/** 购物车悬浮 */
	public static ImageView shopCart = null;
	/** 悬浮购物车数量 */
	public static TextView xuan_fu_car_number = null;
	/** 保存本地数据 */
	private SharePreferenceUtils sharePreferenceUtils = null;
	/** 获取手机号码 */
	private String userMobile;
	/** 获取APP key */
	private String appKey;
	/** 解析购物车数量 */
	private CarGoodNumberBean carGoodNumberBean = null;
	/** 去购物车 */
	private RelativeLayout gocar = null;
	/** 获取购物车数量 */
	private void getCarGoodNumber() {
		// 获取电话号码和APP key情况
		if (userMobile == null || "".equals(userMobile) || appKey == null
				|| "".equals(appKey)) {
			// 如果未登陆
			GoodService goodService = new GoodService(this);
			// Logged-out path: the count comes from GoodService instead of the server. For
			// example, 3 goods shows "3" on both badges.
			Long goodNumber = goodService.getGoodAllCount();
			// Compares the unboxed Long, so a count of 0 takes the else branch, which hides both
			// badges and clears their text.
			if (goodNumber != 0) {
				tuijian_car_number.setVisibility(View.VISIBLE);
				tuijian_car_number.setText(goodNumber + "");
				//购物车悬浮数量
				xuan_fu_car_number.setVisibility(View.VISIBLE);
				xuan_fu_car_number.setText(goodNumber + "");
			} else {
				tuijian_car_number.setVisibility(View.GONE);
				tuijian_car_number.setText("");
				
				xuan_fu_car_number.setVisibility(View.GONE);
				xuan_fu_car_number.setText("");
			}
		} else {
			// 如果已登陆
			selectCarGoodNumber();
		}
	}

	/** 有用户信息的时候 获取购物车数量 */
	private void selectCarGoodNumber() {
		//有网络情况选择购物车数量接口
		if (Utils.isNetworkAvailable(this)) {
			// The same map is reused; put overwrites the two keys, so repeated resumes still send
			// one copy of each.
			map.put("user_mobile", userMobile);
			map.put("appKey", appKey);
			// The reply comes back under selectCarNumberTag, parsed into CarGoodNumberBean.
			mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/car/queryCarGoodsCount?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", map,
					Constants.RequestTag.selectCarNumberTag, CarGoodNumberBean.class);
		} else {
			Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Credentials are re-read on every resume, so a login or logout made elsewhere switches
		// between the local count and the server count when this screen returns.
		userMobile = sharePreferenceUtils.getString("user_mobile", "");
		// 获取APP key
		appKey = sharePreferenceUtils.getString("appKey", "");
		getCarGoodNumber();
	}

	/** 监听 */
	private void setListener() {
		// 返回
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseApplication.getInstance().removeActivity(SaoYiSaoTuiJianActivity.this);
				BaseApplication.getInstance().removeActivityThree(SaoYiSaoTuiJianActivity.this);
				SaoYiSaoTuiJianActivity.this.finish();
			}
		});
		// 购物车
		car.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both cart controls do the same thing: call StoreActivity.changeViewCopy(1),
				// finish this screen, then call guanBiActivitys on the application.
				StoreActivity.changeViewCopy(1);
				SaoYiSaoTuiJianActivity.this.finish();
				BaseApplication.getInstance().guanBiActivitys();
			}
		});
		// 去购物车
		gocar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StoreActivity.changeViewCopy(1);
				SaoYiSaoTuiJianActivity.this.finish();
				BaseApplication.getInstance().guanBiActivitys();
			}
		});
	}

	/** 获取推荐商品 */
	private void getTuiJianData() {
		// A fresh empty list is made on each call, even without a network, so the adapter is never
		// built with null.
		tuiJianBeanList = new ArrayList<TuiJianBean>();
		// 有网络情况
		if (Utils.isNetworkAvailable(this)) {
			// The progress dialog is shown only when the request is sent; successResponse for this
			// tag and errorResonse both stop it.
			dialogUtil.showProgress(this);
			mRequestManager.requestGet(Request.Method.GET, "https://appapi.shop.example/rest/api/v1.3/index/goods/tj/sys?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					Constants.RequestTag.tuiJianTag, getMap, TuiJianListBean.class);
		} else {
			Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		//获取推荐商品
		if (tag == Constants.RequestTag.tuiJianTag) {
			// Stopped before the null check, so a null parse still clears the dialog.
			dialogUtil.stopProgress();
			if (parsedGSON != null) {
				tuiJianListBean = (TuiJianListBean) parsedGSON;
				if (tuiJianListBean.getSuccess()) {
					// An empty data list leaves the current grid as it is rather than clearing it.
					if (tuiJianListBean.getData().size() > 0) {
						tuiJianBeanList = tuiJianListBean.getData();
						saoYiSaoTuiJianAdapter.setList(tuiJianBeanList);
						saoYiSaoTuiJianAdapter.notifyDataSetChanged();
					}
				} else {
					// A server-side failure shows the reply's msg text.
					Toast.makeText(this, tuiJianListBean.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		//获取当前用户购物车商品数量
		if (tag == Constants.RequestTag.selectCarNumberTag && parsedGSON != null) {
			carGoodNumberBean = (CarGoodNumberBean) parsedGSON;
			if (carGoodNumberBean.getSuccess()) {
				// The count arrives as a string. "0" hides both badges; any other number is shown
				// as-is. For example, "12" displays 12 on both badges.
				if (Integer.parseInt(carGoodNumberBean.getData()) != 0) {
					//购物车数量
					tuijian_car_number.setVisibility(View.VISIBLE);
					tuijian_car_number.setText(carGoodNumberBean.getData());
					//购物车悬浮
					xuan_fu_car_number.setVisibility(View.VISIBLE);
					xuan_fu_car_number.setText(carGoodNumberBean.getData());
				} else {
					//购物车数量
					tuijian_car_number.setVisibility(View.GONE);
					tuijian_car_number.setText("");
					//购物车悬浮
					xuan_fu_car_number.setVisibility(View.GONE);
					xuan_fu_car_number.setText("");
				}
			} else {
				//购物车数量
				tuijian_car_number.setVisibility(View.GONE);
				tuijian_car_number.setText("");
				//购物车悬浮
				xuan_fu_car_number.setVisibility(View.GONE);
				xuan_fu_car_number.setText("");
			}
		}
	}

	@Override
	public void errorResonse(String retmeg, int tag) {
		// Covers both requests, though only the goods request shows the dialog; the reply's own
		// message is displayed for any tag.
		dialogUtil.stopProgress();
		Toast.makeText(this, retmeg, Toast.LENGTH_SHORT).show();
	}

	/** 销毁ondestroy */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseApplication.getInstance().removeActivity(this);
		// The dialog is stopped again in case the screen closes while the goods request is
		// pending.
		BaseApplication.getInstance().removeActivityThree(this);
		// 取消提示的dilog
		dialogUtil.stopProgress();
		// 请求垃圾回收
		System.gc();
	}

}
