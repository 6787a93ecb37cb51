/*
 * Binds a list of sale items to item views and adds a tapped item to the cart. getView fills each
 * view with the title, the new and struck-through old price, half of the new price, a discount
 * figure, a sold-out badge and a square image, and stores the position in the tags of the image
 * and cart icon. Tapping the image opens GoodsDetailActivity with the goods id. Tapping the cart
 * icon flies a copy of the image over the window. When that animation ends, the item goes to local
 * storage through GoodService if no user_mobile or appKey was stored, or else to the server
 * through joinCar, whose reply reaches successResponse. Both paths raise the counts in
 * TeMaiDetailActivity's static badge views.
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
import com.zenridor.activity.TeMaiDetailActivity;
import com.zenridor.commont.Constants;
import com.zenridor.model.BaseBean;
import com.zenridor.model.GoodChild;
import com.zenridor.model.TeMaiDetailGoodsBean;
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

public class TeMaiDetailAdapter extends BaseAdapter implements RequestManager.ResponseInterface {
	/**
	 * Shared field reassigned on every getView call; the click listeners never read it and look
	 * items up by view tag instead.
	 */
	TeMaiDetailHolder itemHolder;
	private Map<String, String> map = null;
	private BaseBean baseBean;
	private ImageView ball;
	private ViewGroup anim_mask_layout;
	private TeMaiDetailGoodsBean tb;
	private RequestManager mRequestManager;
	private String userMobile;
	private String appKey;
	private TeMaiDetailGoodsBean teMaiDetailGoodsBean;
	private SharePreferenceUtils sharePreferenceUtils;
	/**
	 * Key is the position as a decimal string and value is the image view most recently bound at
	 * that position; the cart click reads it to find where the flying image starts.
	 */
	public Map<String, View> mapView = null;
	List<TeMaiDetailGoodsBean> list;
	Activity context;

	/**
	 * user_mobile and appKey are read once here with an empty default; an empty value later sends
	 * added items to local storage rather than the server.
	 */
	public TeMaiDetailAdapter(Activity _context, List<TeMaiDetailGoodsBean> _list) {
		list = _list;
		context = _context;
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(this);
		map = new HashMap<String, String>();
		sharePreferenceUtils = new SharePreferenceUtils(context);
		userMobile = sharePreferenceUtils.getString("user_mobile", "");
		appKey = sharePreferenceUtils.getString("appKey", "");
		mapView = new HashMap<String, View>();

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
	 * Swaps only the reference, so the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setList(List<TeMaiDetailGoodsBean> mlist) {
		list = mlist;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no view to recycle, so one is inflated and its children cached
		// in a holder kept as the view's tag.
		if (convertView == null) {
			itemHolder = new TeMaiDetailHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.te_mai_detail_item, null);
			itemHolder.shopImage = (ImageView) convertView.findViewById(R.id.teMaiDetailShopImage);
			itemHolder.shopName = (TextView) convertView.findViewById(R.id.teMaiDetailShopName);
			itemHolder.shopPrice = (TextView) convertView.findViewById(R.id.teMaiDetailShopPrice);
			itemHolder.oldshopPrice = (TextView) convertView.findViewById(R.id.teMaiDetailOldprice);
			itemHolder.car = (ImageView) convertView.findViewById(R.id.teMaiDetailCar);
			itemHolder.shouwan = (ImageView) convertView.findViewById(R.id.shouwan);
			itemHolder.card_view = (CardView) convertView.findViewById(R.id.card_view);
			itemHolder.zhe_kou = (TextView) convertView.findViewById(R.id.zheKou);
			itemHolder.diKouprice = (TextView) convertView.findViewById(R.id.diKouprice);
			itemHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (TeMaiDetailHolder) convertView.getTag();
		}
		// Recycled views keep old tags, so positions are stored again on every bind for the shared
		// listeners to read at click time.
		itemHolder.car.setTag(position);
		itemHolder.shopImage.setTag(position);
		mapView.put(position + "", itemHolder.shopImage);
		teMaiDetailGoodsBean = list.get(position);
		if (teMaiDetailGoodsBean != null) {
			LinearLayout.LayoutParams lpCardView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			float cardViewMargin = context.getResources().getDimension(R.dimen.cardviewmarginActiveDetail);
			// position + 1 is even when position is odd: position 1 gets no left margin, position
			// 0 gets the margin on all four sides.
			if (judgeOdd_even(position + 1)) {
				lpCardView.setMargins(0, (int) cardViewMargin, (int) cardViewMargin, (int) cardViewMargin);
			} else {
				lpCardView.setMargins((int) cardViewMargin, (int) cardViewMargin, (int) cardViewMargin, (int) cardViewMargin);
			}

			itemHolder.card_view.setLayoutParams(lpCardView);
			itemHolder.shopName.setText("" + teMaiDetailGoodsBean.getGoods_title());
			// Shown with two decimal places, so a price of 5 reads "￥5.00".
			itemHolder.shopPrice.setText("￥" + new BigDecimal(teMaiDetailGoodsBean.getGoods_new_price()).setScale(2, BigDecimal.ROUND_HALF_DOWN));
			itemHolder.oldshopPrice.setText("￥" + new BigDecimal(teMaiDetailGoodsBean.getGoods_old_price()).setScale(2, BigDecimal.ROUND_HALF_DOWN));
			itemHolder.oldshopPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// Halving a finite decimal always ends, so divide without a scale cannot throw; 9.99 /
			// 2 = 4.995 rounds half up to 5.00.
			BigDecimal diKouPrice = new BigDecimal(teMaiDetailGoodsBean.getGoods_new_price()).divide(new BigDecimal("2")).setScale(2, BigDecimal.ROUND_HALF_UP);
			itemHolder.diKouprice.setText("￥" + diKouPrice);
			// The discount is the new price over the old price, in tenths. For example, 30 / 50 *
			// 10 = 6.0 shows "6.0折". An old price of 0 gives Infinity or NaN, which new BigDecimal
			// rejects with NumberFormatException, so such an item shows "10.0折".
			double zhekou = (Double.parseDouble("" + teMaiDetailGoodsBean.getGoods_new_price()) / Double.parseDouble("" + teMaiDetailGoodsBean.getGoods_old_price())) * 10;
			itemHolder.zhe_kou.setText(new BigDecimal(Double.isInfinite(zhekou) || Double.isNaN(zhekou) ? "10" : "" + (zhekou)).setScale(1, BigDecimal.ROUND_HALF_DOWN) + "折");
			// goods_kc must parse as an int or this throws NumberFormatException; zero or less
			// shows the sold-out badge.
			if (Integer.parseInt(teMaiDetailGoodsBean.getGoods_kc()) <= 0) {
				itemHolder.shouwan.setVisibility(View.VISIBLE);
			} else {
				itemHolder.shouwan.setVisibility(View.GONE);
			}

			int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
			ViewGroup.LayoutParams lp = itemHolder.shopImage.getLayoutParams();
			// Square image of half the screen width less 15 pixels, so a 1080-pixel screen gives
			// 525 by 525.
			int width = screenWidth / 2 - 15;
			int height = width;
			lp.width = width;
			lp.height = height;
			itemHolder.shopImage.setLayoutParams(lp);
			ImageLoader.getInstance().displayImage("http://img.mall.example/" + teMaiDetailGoodsBean.getGoods_tb(), itemHolder.shopImage);
			// Only the last item gets 50 pixels of bottom padding; the else branch clears padding
			// left on a recycled view.
			if (position == list.size() - 1) {
				itemHolder.layout.setPadding(0, 0, 0, 50);
			} else {
				itemHolder.layout.setPadding(0, 0, 0, 0);
			}
			// A new listener is attached on each bind, replacing the one set for the view's
			// earlier position.
			itemHolder.car.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DisplayImageOptions options = new DisplayImageOptions.Builder()
							// 设置下载的图片是否缓存在内存中
							.cacheInMemory(true)
							// 设置下载的图片是否缓存在SD卡中
							.cacheOnDisk(true)
							// 图片缩放方式
							.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
							// 设置图片的解码类型
							.bitmapConfig(Bitmap.Config.RGB_565)
							.build();
					// tb holds the most recently tapped item. setAnim hands it to this tap's
					// animation-end handler, which adds it whenever it runs.
					tb = list.get(Integer.parseInt(v.getTag() + ""));
					int[] startLocation = new int[2];
					// The start point is the tapped item's image in window coordinates, found
					// through mapView by the position tag.
					mapView.get(v.getTag() + "").getLocationInWindow(startLocation);
					ball = new ImageView(context);
					ImageLoader.getInstance().displayImage("http://img.mall.example/" + tb.getGoods_tb(), ball, options);
					setAnim(ball, startLocation, tb);
				}
			});
			itemHolder.shopImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, GoodsDetailActivity.class);
					intent.putExtra("goodId", "" + list.get(Integer.parseInt("" + v.getTag())).getGoods_id());
					context.startActivity(intent);

				}
			});
		}

		return convertView;
	}

	/**
	 * True for any even number, including zero and negative even values.
	 */
	public Boolean judgeOdd_even(int num) {
		if (num % 2 == 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		// joinCarTag matches the request sent by joinCar. Other tags are ignored.
		if (tag == Constants.RequestTag.joinCarTag && parsedGSON != null) {
			// The cast relies on joinCar having asked for BaseBean.class. On success a blank badge
			// counts as zero, so the first add shows 1; both badges take the value computed from
			// te_mai_car_number. The server's message is shown either way.
			baseBean = (BaseBean) parsedGSON;
			if (baseBean.getSuccess()) {
				TeMaiDetailActivity.te_mai_car_number.setVisibility(View.VISIBLE);
				TeMaiDetailActivity.xuan_fu_car_number.setVisibility(View.VISIBLE);
				if (TeMaiDetailActivity.te_mai_car_number.getText().toString().equals("")) {
					int carNumber = 1;
					TeMaiDetailActivity.te_mai_car_number.setText("" + carNumber);
					TeMaiDetailActivity.xuan_fu_car_number.setText("" + carNumber);

				} else {
					int carNumber = Integer.parseInt(TeMaiDetailActivity.te_mai_car_number.getText().toString());
					carNumber++;
					TeMaiDetailActivity.te_mai_car_number.setText("" + carNumber);
					TeMaiDetailActivity.xuan_fu_car_number.setText("" + carNumber);
				}

				Toast.makeText(context, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Failures are ignored: no message is shown and the badge counts stay as they were.
	 */
	@Override
	public void errorResonse(String retmeg, int tag) {

	}

	/**
	 * Sends one request whose form has user_mobile, appKey and a data field holding the goods
	 * fields as JSON. The map field is cleared and reused on each call. With no network only a
	 * toast is shown and nothing is sent or queued.
	 */
	private void joinCar(String count, String goodId, String goodsCk) {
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
			map.put("data", gson.toJson(dataMap));
			mRequestManager.post(
					"https://appapi.mall.example/rest/api/app/v1.2/car/addGoodsToCar?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					map, Constants.RequestTag.joinCarTag, BaseBean.class);

		} else {
			Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}

	}

	class TeMaiDetailHolder {

		ImageView shopImage;
		TextView shopName;
		TextView shopPrice;
		TextView diKouprice;
		TextView oldshopPrice;
		TextView zhe_kou;
		ImageView car;
		ImageView shouwan;
		CardView card_view;
		LinearLayout layout;

	}

	/**
	 * Each call adds a new full-size transparent LinearLayout to the window's decor view, so the
	 * flying image can be drawn above the list.
	 */
	private ViewGroup createAnimLayout() {
		ViewGroup rootView = (ViewGroup) context.getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	/**
	 * Places the view by giving it margins equal to its window coordinates, so it appears over the
	 * tapped image inside the full-window layout.
	 */
	private View addViewToAnimLayout(ViewGroup parent, View view, int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * Moves v from the tapped image toward the cart while shrinking it to nothing, then adds tb to
	 * the cart. endX makes the image end at x = 70 whatever the cart's x; endY aims 50 pixels
	 * below the cart's top. For example, a start of (540, 300) and a cart at y 1700 give endX -470
	 * and endY 1450.
	 */
	private void setAnim(final View v, int[] startLocation, final TeMaiDetailGoodsBean tb) {
		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(v);
		View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
		int[] endLocation = new int[2];
		// 获取购物车的位置
		TeMaiDetailActivity.shopCart.getLocationInWindow(endLocation);
		int endX = 0 - startLocation[0] + 70;
		int endY = endLocation[1] - startLocation[1] + 50;
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);
		translateAnimationX.setFillAfter(true);

		AnimationSet set = new AnimationSet(true);

		Animation scaleAnimation = new ScaleAnimation(1, 0, 1, 0);
		// The set does not keep its final state, so the image would snap back when it ends;
		// onAnimationEnd hides it first.
		set.setFillAfter(false);
		set.addAnimation(scaleAnimation);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);

		// The duration set on the AnimationSet applies to all three child animations.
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
				// Stored credentials pick the path. Without them the item is saved or counted up
				// locally and the badges change at once. With them only the request is sent, and
				// the badges change in successResponse if the server reports success.
				v.setVisibility(View.GONE);
				if (userMobile == null || "".equals(userMobile) || appKey == null || "".equals(appKey)) {
					GoodService goodService = new GoodService(context);
					GoodChild childObject = goodService.find("" + tb.getGoods_id());
					if (childObject == null) {
						GoodChild child = new GoodChild("" + tb.getGoods_id(), tb.getGoods_title());
						child.setGoods_status("1");

						child.setGoods_count("1");
						child.setGoods_new_price(tb.getGoods_new_price());
						child.setGoods_tb(tb.getGoods_tb());
						// The empty-string check calls equals on the literal, so a null goods_ck
						// is also caught and replaced by "dhw".
						if (!"".equals(tb.getGoods_ck()) && tb.getGoods_ck() != null) {
							child.setGoods_ck(tb.getGoods_ck());
						} else {
							child.setGoods_ck("dhw");
						}

						goodService.save(child);
					} else {
						// An item already stored gets its count raised by one and written back as
						// a string, so a count of 2 becomes "3".
						Long goodCont = goodService.getCount("" + tb.getGoods_id());
						goodCont++;
						goodService.update("" + goodCont, "" + tb.getGoods_id());
					}
					TeMaiDetailActivity.te_mai_car_number.setVisibility(View.VISIBLE);
					TeMaiDetailActivity.xuan_fu_car_number.setVisibility(View.VISIBLE);
					if (TeMaiDetailActivity.te_mai_car_number.getText().toString().equals("")) {
						int carNumber = 1;
						TeMaiDetailActivity.te_mai_car_number.setText("" + carNumber);
						TeMaiDetailActivity.xuan_fu_car_number.setText("" + carNumber);

					} else {
						int carNumber = Integer.parseInt(TeMaiDetailActivity.te_mai_car_number.getText().toString());
						carNumber++;
						TeMaiDetailActivity.te_mai_car_number.setText("" + carNumber);
						TeMaiDetailActivity.xuan_fu_car_number.setText("" + carNumber);
					}

				} else {
					joinCar("1", "" + tb.getGoods_id(), tb.getGoods_ck());
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

	}
}
