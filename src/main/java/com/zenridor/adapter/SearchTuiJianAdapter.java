/*
 * Shows recommended goods as cards, each with title, current price, struck-through old price,
 * half-price figure and discount ratio, and lets the user open a product or add it to the cart.
 * Tapping a card's cart icon flies a copy of its image toward SearchResultActivity.shopCart
 * through setAnim. When that animation ends, the item is either posted to the server by joinCar,
 * if a mobile number and appKey were stored, or saved to the local database through GoodService.
 * In both paths the two static badge TextViews on SearchResultActivity go up by one: at once for
 * the local save, and only in successResponse after the server accepts the post. The fields tb,
 * ball and anim_mask_layout are shared by every row and overwritten on each tap.
 */
package com.zenridor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenridor.activity.GoodsDetailActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.SearchResultActivity;
import com.zenridor.commont.Constants;
import com.zenridor.model.BaseBean;
import com.zenridor.model.GoodChild;
import com.zenridor.model.TuiJianBean;
import com.zenridor.net.RequestManager;
import com.zenridor.service.GoodService;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTuiJianAdapter extends BaseAdapter implements RequestManager.ResponseInterface{
	List<TuiJianBean> list;
	Activity context;
	/**
	 * Read once in the constructor, so a login made after this adapter exists is not seen; an
	 * empty value sends the cart tap down the local-database path.
	 */
	private String userMobile;
	private String appKey;
	/**
	 * Request parameters reused by every cart post; joinCar clears it before filling it again.
	 */
	private Map<String, String> map = null;
	private RequestManager mRequestManager;	//网络访问类
	private SharePreferenceUtils sharePreferenceUtils;
	private BaseBean baseBean;
	
	private ViewGroup anim_mask_layout;// 动画层
	private ImageView ball;
	private TuiJianBean tb;

	/**
	 * Registering this adapter as the RequestManager listener is what routes the add-to-cart reply
	 * into successResponse.
	 */
	public SearchTuiJianAdapter(Activity _context,List<TuiJianBean> _list) {
		list=_list;
		context = _context;	
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(this);
		this.map = new HashMap<String, String>();
		sharePreferenceUtils = new SharePreferenceUtils(context);
		userMobile = sharePreferenceUtils.getString("user_mobile", "");
		appKey = sharePreferenceUtils.getString("appKey", "");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Only swaps the reference; the caller must still call notifyDataSetChanged for the rows to
	 * refresh.
	 */
	public void  setList(List<TuiJianBean> mlist) {
		this.list = mlist;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// The holder is stored as the view's tag, so recycled rows skip the findViewById lookups.
		final ReMaiHolder itemHolder;
		if (convertView ==null)
		{
			itemHolder = new ReMaiHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.sao_yi_sao_tui_jian_item, null);	
			itemHolder.shopImage = (ImageView) convertView.findViewById(R.id.tuijianImage);
			itemHolder.shopName = (TextView) convertView.findViewById(R.id.tuijianShopName);
			itemHolder.shopPrice = (TextView) convertView.findViewById(R.id.tuijianShopPrice);
			itemHolder.oldshopPrice = (TextView) convertView.findViewById(R.id.tuijianOldprice);
			itemHolder.joinCar = (ImageView) convertView.findViewById(R.id.tuijianCar);
			itemHolder.cardView = (CardView) convertView.findViewById(R.id.card_view);
			itemHolder.zheKou = (TextView) convertView.findViewById(R.id.zheKou);
			itemHolder.diKouPrice = (TextView) convertView.findViewById(R.id.diKouprice);
			itemHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(itemHolder);
		}else{
			itemHolder = (ReMaiHolder) convertView.getTag();
		}
		
		final TuiJianBean tuiJianBean = list.get(position);
		
		itemHolder.shopName.setText(""+tuiJianBean.getGoods_title());
		// Half-down rounding to two places, so a price of 3.125 shows as ￥3.12.
		itemHolder.shopPrice.setText("￥"+new BigDecimal(tuiJianBean.getGoods_new_price()).setScale(2,
						BigDecimal.ROUND_HALF_DOWN));
		itemHolder.oldshopPrice.setText("￥"+new BigDecimal(tuiJianBean.getGoods_old_price()).setScale(2,
						BigDecimal.ROUND_HALF_DOWN));  
		itemHolder.oldshopPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		
		// Half the current price, rounded half-up: 3.25 gives 1.625 and shows ￥1.63; dividing by 2
		// always terminates, so the unscaled divide cannot throw for lack of a scale.
		BigDecimal diKouPrice=new BigDecimal(tuiJianBean.getGoods_new_price()).divide(new BigDecimal("2")).setScale(2, BigDecimal.ROUND_HALF_UP);
		itemHolder.diKouPrice.setText("￥"+diKouPrice);
		
		LinearLayout.LayoutParams lpCardView = null;
		lpCardView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		float cardViewMargin = context.getResources().getDimension(R.dimen.cardviewmarginActiveDetail);
		// Odd positions (1, 3, 5…) drop the left margin, while even positions keep the margin on
		// all four sides.
		if(judgeOdd_even(position+1)){
			lpCardView.setMargins(0, (int) cardViewMargin, (int) cardViewMargin, (int) cardViewMargin);
		}else{
			lpCardView.setMargins((int) cardViewMargin, (int) cardViewMargin, (int) cardViewMargin, (int) cardViewMargin);
		}
		itemHolder.cardView.setLayoutParams(lpCardView);
		
		// Discount in tenths: a new price of 8 against an old price of 10 gives 8.0折; an old price
		// of 0 gives Infinity or NaN, which shows as 10.0.
		double zhekou=Double.parseDouble(tuiJianBean.getGoods_new_price()+"")/Double.parseDouble(tuiJianBean.getGoods_old_price()+"")*10;
        itemHolder.zheKou.setText(new BigDecimal(Double.isInfinite(zhekou) || Double.isNaN(zhekou) ? "10" : zhekou+"").setScale(1,BigDecimal.ROUND_HALF_DOWN)+"折");
		
		int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();//屏幕宽（像素，如：480px）
		android.view.ViewGroup.LayoutParams lp = itemHolder.shopImage.getLayoutParams();
		// Square image of half the screen width less 15 px, e.g. 525 px on a 1080 px screen.
		lp.width = screenWidth / 2 - 15;
		lp.height = screenWidth / 2 - 15;
		itemHolder.shopImage.setLayoutParams(lp);
				
		
		ImageLoader.getInstance().displayImage("http://img.shop.example/"+tuiJianBean.getGoods_tb(), itemHolder.shopImage);
		
		// The padding is reset on the other rows because a recycled view that was once last would
		// otherwise keep the extra 50 px.
		if(position==list.size()-1){
			itemHolder.layout.setPadding(0, 0, 0, 50);
		}else{
			itemHolder.layout.setPadding(0, 0, 0, 0);
		}
		//跳转详情
		itemHolder.shopImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.putExtra("goodId",""+tuiJianBean.getGoods_id());
				context.startActivity(intent);
			}
		});
		
		final ReMaiHolder holder = itemHolder;
		
		//加购动画
		itemHolder.joinCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// These options apply only to the flying ball image and are rebuilt on each tap.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
				.build(); 
				// delayInMillis为你设置的下载前的延迟时间
						tb = tuiJianBean;
						// Window coordinates of this row's image become the ball's start point and
						// the origin of the offsets in setAnim.
						int[] startLocation = new int[2];
						holder.shopImage.getLocationInWindow(startLocation);
						ball = new ImageView(context);
						ImageLoader.getInstance().displayImage("http://img.shop.example/"+tb.getGoods_tb(), ball,options);// 设置buttonview的图片
						setAnim(ball, startLocation, tb);
			}
		});


		return convertView;
	}
	
	/**
	 * Returns true for even num, including negative even values, and false for odd.
	 */
	public Boolean judgeOdd_even(int num){
		if(num%2==0){
			return true;
		}else{
			return false;
		}
	}
	
	class ReMaiHolder {
		ImageView shopImage;
		TextView shopName;
		TextView shopPrice;
		TextView oldshopPrice;
		ImageView joinCar;
		CardView cardView;
		TextView zheKou;
		TextView diKouPrice;
		LinearLayout layout;
	}

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		// joinCarTag is the add-to-cart request sent by joinCar. The two cart badges are kept equal.
		// Empty text counts as zero, so the first add shows 1.
		if (tag == Constants.RequestTag.joinCarTag) {
			// The cast relies on joinCar posting with BaseBean.class as the response type.
			if (null != parsedGSON) {
				baseBean = (BaseBean) parsedGSON;
				if (baseBean.getSuccess()) {
						SearchResultActivity.searchResult_car_number.setVisibility(View.VISIBLE);
						SearchResultActivity.xuan_fu_car_number.setVisibility(View.VISIBLE);
						if(SearchResultActivity.searchResult_car_number.getText().toString().equals(""))
						{
							 SearchResultActivity.searchResult_car_number.setText(""+1);
							 SearchResultActivity.xuan_fu_car_number.setText(""+1);
						}else {
							// The cart count exists only as the badge text, so it is parsed back
							// from the TextView before adding one.
							int carNumber = Integer.parseInt(SearchResultActivity.searchResult_car_number.getText().toString());
							carNumber = carNumber+1;
							SearchResultActivity.searchResult_car_number.setText(""+carNumber);
							SearchResultActivity.xuan_fu_car_number.setText(""+carNumber);
						}
						 
					Toast.makeText(context, baseBean.getMsg(), Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(context, baseBean.getMsg(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}

	@Override
	public void errorResonse(String retmeg, int tag) {
	}
	
	/**
	 * 加入购物车
	 */
	private void joinCar(String count, String goodId, String goodsCk) {
		// When offline, only a toast is shown and nothing is sent, even though the fly animation
		// has already played.
		if (Utils.isNetworkAvailable(context)) {
			map.clear();
			map.put("user_mobile", userMobile);
			map.put("appKey", appKey);
			Gson gson = new Gson();
			Map<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("user_mobile", userMobile);
			dataMap.put("goods_count", count);
			dataMap.put("goods_id", goodId);
			dataMap.put("goods_ck", goodsCk);
			dataMap.put("aceess_from", "android");
			// Item details travel as one JSON string under data, beside the top-level user_mobile
			// and appKey.
			map.put("data", gson.toJson(dataMap));
			mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/car/addGoodsToCar?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					map, Constants.RequestTag.joinCarTag, BaseBean.class);
		} else {
			Toast.makeText(context, R.string.Wangluo,
					Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/** 
	 * 创建动画层 
	 * @return 
	 */ 
	private ViewGroup createAnimLayout() { 
		// Every call adds a fresh full-window child to the decor view, which is why setAnim
		// creates a new layer on each tap.
		ViewGroup rootView = (ViewGroup) context.getWindow().getDecorView(); 
		LinearLayout animLayout = new LinearLayout(context); 
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( 
		LinearLayout.LayoutParams.MATCH_PARENT, 
		LinearLayout.LayoutParams.MATCH_PARENT); 
		animLayout.setLayoutParams(lp); 
		animLayout.setId(Integer.MAX_VALUE); 
		animLayout.setBackgroundResource(android.R.color.transparent); 
		rootView.addView(animLayout); 
		return animLayout; 
	} 
	
	/** 
	 * 将View添加到动画层 
	 * @param vg 动画层 
	 * @param view View 
	 * @param location 坐标位置 
	 * @return View 
	 */ 
	private View addViewToAnimLayout(final ViewGroup vg, final View view, 
	int[] location) { 
		// Only sets layout params; the view must already be inside the layer, and setAnim adds it
		// before calling this.
		int x = location[0]; 
		int y = location[1]; 
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( 
		LinearLayout.LayoutParams.WRAP_CONTENT, 
		LinearLayout.LayoutParams.WRAP_CONTENT); 
		lp.leftMargin = x; 
		lp.topMargin = y; 
		view.setLayoutParams(lp); 
		return view; 
	} 
	
	/**
	 * Each tap adds a new full-window layer to the decor view and puts the ball in it. Window
	 * coordinates from getLocationInWindow can then be used directly as margins. tb is the item
	 * this ball carries, which the animation end adds.
	 */
	private void setAnim(final View v, int[] startLocation, final TuiJianBean tb) {
		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(v);// 把动画小球添加到动画层
		View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
		int[] endLocation = new int[2];// 存储动画结束位置的X、Y坐标
		SearchResultActivity.shopCart.getLocationInWindow(endLocation);
		// 计算位移
		int endX = 0 - startLocation[0] +70;// 动画位移的X坐标
		int endY = endLocation[1] - startLocation[1] +50;// 动画位移的y坐标
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);
		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);
		AnimationSet set = new AnimationSet(true);
		// Shrinks the ball from full size to nothing about its top-left corner while it moves, all
		// over the set's 800 ms.
		Animation scaleAnimation = new ScaleAnimation(1.0f,0,1.0f,0);
		set.setFillAfter(false);
		set.addAnimation(scaleAnimation);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);
		set.setDuration(800);// 动画的执行时间
		view.startAnimation(set);
		// 动画监听事件
		set.setAnimationListener(new Animation.AnimationListener() {
			// 动画的开始
			@Override
			public void onAnimationStart(Animation animation) {
				v.setVisibility(View.VISIBLE);
			}

			// 动画的结束
			@Override
			public void onAnimationEnd(Animation animation) {
				// The cart action starts only here, about 800 ms after the tap, using the bean
				// captured for this ball rather than the shared field.
				v.setVisibility(View.GONE);
				// A non-empty mobile number and appKey choose the server cart, and anything else
				// falls back to the local database.
				if (userMobile != null && !"".equals(userMobile)
						&& appKey != null && !"".equals(appKey)) {
					joinCar("1", tb.getGoods_id()+"", tb.getGoods_ck());
				} else {
					GoodService goodService = new GoodService(context);
					// 保存到数据库
					GoodChild childObject = goodService.find(tb.getGoods_id()+"");
					if (null == childObject) {
						GoodChild child = new GoodChild(tb.getGoods_id()+"",
								tb.getGoods_title());
						child.setGoods_count("1");
						child.setGoods_status("1");
						child.setGoods_new_price(tb.getGoods_new_price());
						child.setGoods_tb(tb.getGoods_tb());
						// Since "".equals(null) is false, a null goods_ck reaches the second test
						// without an exception, and both empty and null get the fixed default.
						if ("".equals(tb.getGoods_ck())||tb.getGoods_ck()==null) {
							child.setGoods_ck("dhw");
						}else {
							child.setGoods_ck(tb.getGoods_ck());
						}
						goodService.save(child);
					} else {
						Long goodCont = goodService.getCount(tb.getGoods_id()+"");
						goodCont = goodCont + 1;
						goodService.update(goodCont + "",tb.getGoods_id()+"");
					}
					// Unlike the server path, the guest path raises both badges as soon as the
					// local save finishes.
					SearchResultActivity.searchResult_car_number.setVisibility(View.VISIBLE);
					SearchResultActivity.xuan_fu_car_number.setVisibility(View.VISIBLE);
					if(SearchResultActivity.searchResult_car_number.getText().toString().equals(""))
					{
						 SearchResultActivity.searchResult_car_number.setText(""+1);
						 SearchResultActivity.xuan_fu_car_number.setText(""+1);
					}else {
						int carNumber = Integer.parseInt(SearchResultActivity.searchResult_car_number.getText().toString());
						carNumber = carNumber+1;
						SearchResultActivity.searchResult_car_number.setText(""+carNumber);
						SearchResultActivity.xuan_fu_car_number.setText(""+carNumber);
					}
				
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}
}
