/*
 * Binds the shopping-cart data to a two-level expandable list, with groups keyed by a warehouse
 * title and children as cart goods, and keeps the cart in sync as the user changes it. Clicks on
 * the plus and minus buttons, the check boxes and the rows change the model objects, then move the
 * static running total and badge views held by GoodCarFragment and StoreActivity. Each change is
 * also saved, either remotely through RequestManager when a user mobile and appKey are stored in
 * preferences, or locally through GoodService when they are not. Remote results come back to
 * successResponse and errorResonse through the listener set in the constructor.
 */
package com.zenridor.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenridor.activity.GoodsDetailActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.StoreActivity;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.fragment.GoodCarFragment;
import com.zenridor.model.BaseBean;
import com.zenridor.model.GoodChild;
import com.zenridor.model.GoodGroup;
import com.zenridor.net.RequestManager;
import com.zenridor.service.GoodService;
import com.zenridor.util.utils.CustomDialog;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodCarAdapter extends BaseExpandableListAdapter implements
		ExpandableListView.OnChildClickListener, RequestManager.ResponseInterface {

	private Context context;
	private List<GoodGroup> groups;
	/**
	 * Source of the login state: click handlers read user_mobile and appKey from here at click
	 * time, and an empty value selects the local GoodService path.
	 */
	private SharePreferenceUtils sharePreferenceUtils;
	/**
	 * Cached by the click handlers just before they call the request helpers, which read these
	 * fields rather than parameters, so they must be refreshed first.
	 */
	private String userMobile;
	private String appKey;
	/**
	 * Holds only the most recently parsed response.
	 */
	private BaseBean baseBean;
	private RequestManager mRequestManager;
	/**
	 * One parameter map reused by every request helper; each helper clears it before filling it.
	 */
	private Map<String, String> map = null;

	/**
	 * Registering this adapter as the response listener is what routes every post made here back
	 * to successResponse or errorResonse.
	 */
	public GoodCarAdapter(Context context, ArrayList<GoodGroup> groups) {
		this.context = context;
		this.groups = groups;
		sharePreferenceUtils = new SharePreferenceUtils(context);
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(this);
		map = new HashMap<String, String>();
	}

	/**
	 * Only swaps the list reference; the view is not refreshed until notifyDataSetChanged is
	 * called.
	 */
	public void setList(List<GoodGroup> mlist) {
		this.groups = mlist;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getChildItem(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions and hasStableIds is false, so an id changes whenever an earlier
		// item is removed.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getChildrenCount();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		final GoodGroup group = (GoodGroup) getGroup(groupPosition);
		// A recycled row is reused and only inflated when none is given; every field below is
		// reset on each bind.
		if (null == convertView) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.group_layout, null);
		}

		LinearLayout jiange_group = (LinearLayout) convertView
				.findViewById(R.id.jiange_group);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only the first group sits flush at the top; every later group gets a 20-pixel top margin
		// that separates it from the group above.
		if (groupPosition == 0) {
			lp.setMargins(0, 0, 0, 0);
			jiange_group.setLayoutParams(lp);
		} else {
			lp.setMargins(0, 20, 0, 0);
			jiange_group.setLayoutParams(lp);
		}

		TextView tv = (TextView) convertView.findViewById(R.id.tvGroup);
		BaseApplication application = BaseApplication.getInstance();
		// The shown text is looked up in the application's cangKuName by the group title, not the
		// title itself.
		tv.setText(application.cangKuName.get(group.getTitle()));
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.chbGroup);

		checkBox.setChecked(group.getChecked());

		// A new listener is set on each bind because a recycled check box may still hold one for
		// another position.
		checkBox.setOnClickListener(new Group_CheckBox_Click(groupPosition));
		return convertView;
	}

	/**
	 * 网络请求成功的返回函数
	 ****************************************************************************/
	@Override
	public <T> void successResponse(T parsedGSON, int tag) {

		// 更新商品数量
		if (tag == Constants.RequestTag.carJiaOrJianTag) {
			// These four tags match the tags passed to post by updateCarGoodNumber,
			// deleteCarGood, setGoodStatus and checkedGoodsByCk. A null result is ignored, success
			// is silent, and only a failure message is shown.
			if (parsedGSON != null) {
				// The cast holds because every post in this class asks for BaseBean.class.
				baseBean = (BaseBean) parsedGSON;
				if (!baseBean.getSuccess()) {
					Toast.makeText(context, baseBean.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		// 删除购物车商品
		if (tag == Constants.RequestTag.deleteCarDanGeDataTag) {
			if (parsedGSON != null) {
				baseBean = (BaseBean) parsedGSON;
				if (!baseBean.getSuccess()) {
					Toast.makeText(context, baseBean.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		// 设置商品选中状态
		if (tag == Constants.RequestTag.setCarGoodStatusTag) {
			if (parsedGSON != null) {
				baseBean = (BaseBean) parsedGSON;
				if (!baseBean.getSuccess()) {
					Toast.makeText(context, baseBean.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		// 按仓库设置选中状态
		if (tag == Constants.RequestTag.checkGoodCarGroupTag) {
			if (parsedGSON != null) {
				baseBean = (BaseBean) parsedGSON;
				if (!baseBean.getSuccess()) {
					Toast.makeText(context, baseBean.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	/**
	 * 网络请求失败 的返回函数
	 ****************************************************************************/
	@Override
	public void errorResonse(String retmeg, int tag) {
		// Any failure, whatever its tag, just shows the message; no model change made before the
		// request is rolled back.
		Toast.makeText(context, retmeg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 按仓库设置购物车商品的选中状态
	 */
	private void checkedGoodsByCk(String goods_ck, String goods_status) {
		// With no network, nothing is sent and only a toast is shown.
		if (Utils.isNetworkAvailable(context)) {

			map.clear();

			map.put("user_mobile", userMobile);
			map.put("appKey", appKey);

			Gson gson = new Gson();
			Map<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("user_mobile", userMobile);
			dataMap.put("goods_ck", goods_ck);
			dataMap.put("goods_status", goods_status);

			// The server gets user_mobile and appKey as top-level fields plus a JSON string under
			// data holding user_mobile, goods_ck (the group title) and goods_status.
			map.put("data", gson.toJson(dataMap));

			mRequestManager
					.post("https://appapi.shop.example/rest/api/app/v1.2/car/checkedGoodsByCk?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
							map,
							Constants.RequestTag.checkGoodCarGroupTag,
							BaseBean.class);

		} else {
			Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// The child is captured as final so that the click handlers below act on the item bound
		// here.
		final GoodChild child = groups.get(groupPosition).getChildItem(
				childPosition);

		if (null == convertView) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.good_car_edit_item, null);
		}
		TextView tv = (TextView) convertView
				.findViewById(R.id.good_car_shop_name);
		final TextView price = (TextView) convertView
				.findViewById(R.id.good_car_shop_price);
		final TextView count = (TextView) convertView
				.findViewById(R.id.car_good_count_edit);
		ImageView car_good_img = (ImageView) convertView
				.findViewById(R.id.car_good_img);
		Button car_good_add_btn = (Button) convertView
				.findViewById(R.id.car_good_add_btn);
		Button car_good_sub_btn = (Button) convertView
				.findViewById(R.id.car_good_sub_btn);
		tv.setText(child.getGoods_title());
		price.setText("￥" + child.getGoods_new_price());
		// The count is kept as a String in the model and parsed whenever it changes.
		count.setText(child.getGoods_count());
		ImageLoader.getInstance().displayImage(
				"http://img.shop.example/" + child.getGoods_tb(), car_good_img);

		CheckBox checkBox = (CheckBox) convertView
				.findViewById(R.id.car_good_check);

		// Only the status "1" means selected; any other value shows unchecked.
		if ("1".equals(child.getGoods_status())) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		car_good_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.putExtra("goodId", child.getGoods_id());
				context.startActivity(intent);
			}
		});
		car_good_add_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Read on every click so that a login or logout since the last bind is respected.
				userMobile = sharePreferenceUtils.getString(
						"user_mobile", "");
				appKey = sharePreferenceUtils
						.getString("appKey", "");

				if (userMobile != null && !"".equals(userMobile)
						&& appKey != null && !"".equals(appKey)) {

					// The request is sent before the local change and nothing waits for its
					// answer; the row and totals update at once.
					updateCarGoodNumber(userMobile, "1", child.getGoods_id());

					// Integer.parseInt throws if the stored count is not a whole number.
					int goodNumber = Integer.parseInt(child.getGoods_count());
					goodNumber++;
					child.setGoods_count(goodNumber + "");
					count.setText(goodNumber + "");

					// One unit was added, so one unit price goes into the total; e.g. price 12.50
					// and total 50.00 give 62.50, rounded half-up to two places.
					if ("1".equals(child.getGoods_status())) {// 先判断之前是否选中
						GoodCarFragment.totalPrice = GoodCarFragment.totalPrice
								.add(new BigDecimal(String.valueOf(child
										.getGoods_new_price()))).setScale(2,
										BigDecimal.ROUND_HALF_UP);
						GoodCarFragment.heJiPrice.setText("合计:￥"
								+ GoodCarFragment.totalPrice);
					}

					notifyDataSetChanged();
				} else {
					// Guest path: the count comes from the local store, not from the row model,
					// and is written back before the row is updated.
					GoodService goodService = new GoodService(context);
					Long goodNumber = goodService.getCount(child.getGoods_id());
					goodNumber = goodNumber + 1;
					goodService.update(goodNumber + "", child.getGoods_id());
					child.setGoods_count(goodNumber + "");
					count.setText(goodNumber + "");
					if ("1".equals(child.getGoods_status())) {// 先判断之前是否选中
						GoodCarFragment.totalPrice = GoodCarFragment.totalPrice
								.add(new BigDecimal(String.valueOf(child
										.getGoods_new_price()))).setScale(2,
										BigDecimal.ROUND_HALF_UP);
						GoodCarFragment.heJiPrice.setText("合计:￥"
								+ GoodCarFragment.totalPrice);
					}
					notifyDataSetChanged();
				}

				// The store badge grows by one, e.g. "3" becomes "4"; an empty badge is left
				// empty.
				String carNumber = StoreActivity.car_number.getText()
						.toString();
				if (carNumber != null && !"".equals(carNumber)) {
					StoreActivity.car_number.setText(""
							+ (Integer.parseInt(carNumber) + 1));
				}
			}
		});
		car_good_sub_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				userMobile = sharePreferenceUtils.getString(
						"user_mobile", "");
				appKey = sharePreferenceUtils
						.getString("appKey", "");

				if (userMobile != null && !"".equals(userMobile)
						&& appKey != null && !"".equals(appKey)) {

					// At a count of one or less, the minus button deletes the item, but only after
					// the user confirms.
					if (Integer.parseInt(child.getGoods_count()) <= 1) {
						CustomDialog.Builder builder = new CustomDialog.Builder(
								context);
						builder.setMessage("确定删除商品么?");
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();

										// Deleting the last unit removes one unit price from the
										// total, and only if the item was selected.
										if ("1".equals(child.getGoods_status())) {// 先判断之前是否选中
											GoodCarFragment.totalPrice = GoodCarFragment.totalPrice
													.subtract(
															new BigDecimal(
																	String.valueOf(child
																			.getGoods_new_price())))
													.setScale(
															2,
															BigDecimal.ROUND_HALF_UP);
											GoodCarFragment.heJiPrice
													.setText("合计:￥"
															+ GoodCarFragment.totalPrice);
										}

										deleteCarGood(child.getGoods_id());

										// The item is removed by the positions captured at bind
										// time, and its group goes too once it has no children
										// left.
										groups.get(groupPosition).getData()
												.remove(childPosition);
										if (groups.get(groupPosition).getData()
												.size() <= 0) {
											groups.remove(groupPosition);
										}
										// With any group left, the cart layout stays shown; with
										// none, the empty-cart layout shows and the edit control
										// at the top hides.
										if (groups.size() > 0) {
											GoodCarFragment.have_good_car_layout
													.setVisibility(View.VISIBLE);
											GoodCarFragment.no_good_car_layout
													.setVisibility(View.GONE);

										} else {
											GoodCarFragment.have_good_car_layout
													.setVisibility(View.GONE);
											GoodCarFragment.no_good_car_layout
													.setVisibility(View.VISIBLE);

											GoodCarFragment.top_bianji_or_over
													.setVisibility(View.GONE);

										}

										String carNumber = StoreActivity.car_number
												.getText().toString();
										if (carNumber != null
												&& !"".equals(carNumber)) {

											// A badge of "1" drops to zero, so it is hidden and
											// cleared instead of showing "0"; e.g. "5" becomes
											// "4".
											if (carNumber.equals("1")) {
												StoreActivity.car_number
														.setVisibility(View.GONE);
												StoreActivity.car_number
														.setText("");
											} else {
												StoreActivity.car_number
														.setText(""
																+ (Integer
																		.parseInt(carNumber) - 1));
											}

										}

										notifyDataSetChanged();
									}
								});

						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						// The deletion runs only in the positive button's handler; cancelling just
						// closes the dialog.
						builder.create().show();
					} else {

						// The server gets a delta of "-1", not the new count.
						updateCarGoodNumber(userMobile, "-1",
								child.getGoods_id());

						int goodNumber = Integer.parseInt(child
								.getGoods_count());
						goodNumber--;
						child.setGoods_count(goodNumber + "");
						count.setText(goodNumber + "");

						if ("1".equals(child.getGoods_status())) {// 先判断之前是否选中
							GoodCarFragment.totalPrice = GoodCarFragment.totalPrice
									.subtract(
											new BigDecimal(String.valueOf(child
													.getGoods_new_price())))
									.setScale(2, BigDecimal.ROUND_HALF_UP);
							GoodCarFragment.heJiPrice.setText("合计:￥"
									+ GoodCarFragment.totalPrice);
						}

						String carNumber = StoreActivity.car_number.getText()
								.toString();
						if (carNumber != null && !"".equals(carNumber)) {
							StoreActivity.car_number.setText(""
									+ (Integer.parseInt(carNumber) - 1));
						}
					}
					// This refresh runs as soon as the dialog is shown, before the user answers,
					// and again after a confirmed delete.
					notifyDataSetChanged();
				} else {
					// Guest path: the local count decides between the delete dialog and a plain
					// decrement.
					final GoodService goodService = new GoodService(context);
					Long goodNumber = goodService.getCount(child.getGoods_id());
					if (goodNumber <= 1) {
						CustomDialog.Builder builder = new CustomDialog.Builder(
								context);
						builder.setMessage("确定删除商品么?");
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();

										if ("1".equals(child.getGoods_status())) {// 先判断之前是否选中
											GoodCarFragment.totalPrice = GoodCarFragment.totalPrice
													.subtract(
															new BigDecimal(
																	String.valueOf(child
																			.getGoods_new_price())))
													.setScale(
															2,
															BigDecimal.ROUND_HALF_UP);
											GoodCarFragment.heJiPrice
													.setText("合计:￥"
															+ GoodCarFragment.totalPrice);
										}

										// The item is removed from the local store instead of
										// being sent to the server.
										goodService.delete(child.getGoods_id());

										groups.get(groupPosition).getData()
												.remove(childPosition);
										if (groups.get(groupPosition).getData()
												.size() <= 0) {
											groups.remove(groupPosition);
										}
										if (groups.size() > 0) {
											GoodCarFragment.have_good_car_layout
													.setVisibility(View.VISIBLE);
											GoodCarFragment.no_good_car_layout
													.setVisibility(View.GONE);

										} else {
											GoodCarFragment.have_good_car_layout
													.setVisibility(View.GONE);
											GoodCarFragment.no_good_car_layout
													.setVisibility(View.VISIBLE);

											GoodCarFragment.top_bianji_or_over
													.setVisibility(View.GONE);

										}

										String carNumber = StoreActivity.car_number
												.getText().toString();
										if (carNumber != null
												&& !"".equals(carNumber)) {

											if (carNumber.equals("1")) {
												StoreActivity.car_number
														.setVisibility(View.GONE);
												StoreActivity.car_number
														.setText("");
											} else {
												StoreActivity.car_number
														.setText(""
																+ (Integer
																		.parseInt(carNumber) - 1));
											}

										}

										notifyDataSetChanged();
									}
								});

						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.create().show();
					} else {
						// e.g. a stored count of 4 becomes 3, written to the store, the model and
						// the label.
						goodNumber--;
						goodService.update(goodNumber + "",
								child.getGoods_id());
						child.setGoods_count(goodNumber + "");
						count.setText(goodNumber + "");
						if ("1".equals(child.getGoods_status())) {// 先判断之前是否选中
							GoodCarFragment.totalPrice = GoodCarFragment.totalPrice
									.subtract(
											new BigDecimal(String.valueOf(child
													.getGoods_new_price())))
									.setScale(2, BigDecimal.ROUND_HALF_UP);
							GoodCarFragment.heJiPrice.setText("合计:￥"
									+ GoodCarFragment.totalPrice);

						}

						String carNumber = StoreActivity.car_number.getText()
								.toString();
						if (carNumber != null && !"".equals(carNumber)) {
							StoreActivity.car_number.setText(""
									+ (Integer.parseInt(carNumber) - 1));
						}
					}
					notifyDataSetChanged();
				}

			}
		});

		checkBox.setOnClickListener(new Child_CheckBox_Click(groupPosition,
				childPosition));
		return convertView;
	}

	/**
	 * 更新即时购草车商品数量
	 * 
	 * @param userMobile
	 * @param count
	 * @param goodId
	 */
	private void updateCarGoodNumber(String userMobile, String count,
			String goodId) {

		if (Utils.isNetworkAvailable(context)) {

			// Clearing drops keys left by an earlier request through the shared map.
			map.clear();

			map.put("user_mobile", userMobile);
			map.put("appKey", appKey);

			Gson gson = new Gson();
			Map<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("user_mobile", userMobile);
			// The count is a signed step, "1" or "-1", as passed by the plus and minus handlers.
			dataMap.put("goods_count", count);
			dataMap.put("goods_id", goodId);

			map.put("data", gson.toJson(dataMap));

			mRequestManager
					.post("https://appapi.shop.example/rest/api/app/v1.2/car/updateCarGoodsCount?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
							map,
							Constants.RequestTag.carJiaOrJianTag,
							BaseBean.class);

		} else {
			Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * 从购物车删除商品
	 * 
	 * @param shopId
	 */
	private void deleteCarGood(String shopId) {

		if (Utils.isNetworkAvailable(context)) {

			map.clear();

			// The login values come from the fields, so they are only current when a click handler
			// has just refreshed them.
			map.put("user_mobile", userMobile);
			map.put("appKey", appKey);

			Gson gson = new Gson();
			Map<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("user_mobile", userMobile);
			// Unlike the other requests, the data JSON here also carries appKey.
			dataMap.put("appKey", appKey);
			dataMap.put("goods_id", shopId);
			map.put("data", gson.toJson(dataMap));

			mRequestManager
					.post("https://appapi.shop.example/rest/api/app/v1.2/car/removeGoodsFromCar?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
							map,
							Constants.RequestTag.deleteCarDanGeDataTag,
							BaseBean.class);

		} else {
			Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * 更新购物车商品选中状态
	 * 
	 * @param status
	 * @param goodId
	 */
	private void setGoodStatus(String status, String goodId) {

		if (Utils.isNetworkAvailable(context)) {

			map.clear();

			map.put("user_mobile", userMobile);
			map.put("appKey", appKey);

			Gson gson = new Gson();
			Map<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("user_mobile", userMobile);
			// The status sent is the already-toggled value, "1" or "0".
			dataMap.put("goods_status", status);
			dataMap.put("goods_id", goodId);
			map.put("data", gson.toJson(dataMap));

			mRequestManager
					.post("https://appapi.shop.example/rest/api/app/v1.2/car/setCarGoodsChecked?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
							map,
							Constants.RequestTag.setCarGoodStatusTag,
							BaseBean.class);

		} else {
			Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * 重新定义菜单项的状态，这里控制 CheckBox 的状态
	 */
	class Child_CheckBox_Click implements View.OnClickListener {
		/**
		 * Positions are fixed when the row is bound, so a later removal can leave them pointing
		 * elsewhere until the list rebinds.
		 */
		private int groupPosition;
		private int childPosition;

		Child_CheckBox_Click(int groupPosition, int childPosition) {
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}

		@Override
		public void onClick(View v) {
			handleClick(childPosition, groupPosition);
		}

	}

	/**
	 * Flips one item's selection, sets its group's check to whether every child is now selected,
	 * saves the new status remotely or locally depending on login, then moves the total by price
	 * times count. Shared by the row check box and onChildClick.
	 */
	public void handleClick(int childPosition, int groupPosition) {

		if ("1".equals(groups.get(groupPosition).getChildItem(childPosition)
				.getGoods_status())) {
			groups.get(groupPosition).getChildItem(childPosition)
					.setGoods_status("0");
		} else {
			groups.get(groupPosition).getChildItem(childPosition)
					.setGoods_status("1");
		}

		// 重新设置父控件的状态
		int childrenCount = groups.get(groupPosition).getChildrenCount();
		// The group counts as checked only if no child has the status "0"; a group with no
		// children stays checked.
		boolean childrenAllIsChecked = true;
		for (int i = 0; i < childrenCount; i++) {
			if ("0".equals(groups.get(groupPosition).getChildItem(i)
					.getGoods_status())) {
				childrenAllIsChecked = false;
			}
		}

		// 重新设置父控件的状态
		groups.get(groupPosition).setChecked(childrenAllIsChecked);
		// Any single-item change clears the fragment's select-all box, whether or not everything
		// is now selected.
		GoodCarFragment.goodCarIsCheck.setChecked(false);

		userMobile = sharePreferenceUtils.getString("user_mobile",
				"");
		appKey = sharePreferenceUtils.getString("appKey", "");

		// Logged in, the status goes to the server; otherwise it is written to the local
		// GoodService store.
		if (userMobile != null && !"".equals(userMobile) && appKey != null
				&& !"".equals(appKey)) {
			setGoodStatus(groups.get(groupPosition).getChildItem(childPosition)
					.getGoods_status(), groups.get(groupPosition)
					.getChildItem(childPosition).getGoods_id());
		} else {
			GoodService goodService = new GoodService(context);
			goodService.updateStatus(
					groups.get(groupPosition).getChildItem(childPosition)
							.getGoods_status(), groups.get(groupPosition)
							.getChildItem(childPosition).getGoods_id());
		}

		// The whole line amount moves with the selection; e.g. price 12.50 with count 3 adds 37.50
		// when checked and subtracts it when unchecked.
		if ("1".equals(groups.get(groupPosition).getChildItem(childPosition)
				.getGoods_status())) {// 选中状态

			GoodCarFragment.totalPrice = GoodCarFragment.totalPrice
					.add(new BigDecimal(String
							.valueOf(groups.get(groupPosition)
									.getChildItem(childPosition)
									.getGoods_new_price()))
							.multiply(new BigDecimal(String
									.valueOf(groups.get(groupPosition)
											.getChildItem(childPosition)
											.getGoods_count()))))
					.setScale(2, BigDecimal.ROUND_HALF_UP);
			GoodCarFragment.heJiPrice.setText("合计:￥"
					+ GoodCarFragment.totalPrice);
		} else {// 取消选中状态
			GoodCarFragment.totalPrice = GoodCarFragment.totalPrice
					.subtract(new BigDecimal(String
							.valueOf(groups.get(groupPosition)
									.getChildItem(childPosition)
									.getGoods_new_price()))
							.multiply(new BigDecimal(String
									.valueOf(groups.get(groupPosition)
											.getChildItem(childPosition)
											.getGoods_count()))))
					.setScale(2, BigDecimal.ROUND_HALF_UP);
			GoodCarFragment.heJiPrice.setText("合计:￥"
					+ GoodCarFragment.totalPrice);
		}

		notifyDataSetChanged();
	}

	/**
	 * 重新定义一级目录的状态，这里控制 CheckBox 的状态
	 */
	class Group_CheckBox_Click implements View.OnClickListener {
		/**
		 * Handles a group check box: toggles the group, moves the total, copies the group state to
		 * every child and saves it.
		 */
		private int groupPosition;

		Group_CheckBox_Click(int groupPosition) {
			this.groupPosition = groupPosition;
		}

		@Override
		public void onClick(View v) {
			// The group is toggled first, and the rest of this method goes by its new state.
			groups.get(groupPosition).toggle();
			int childrenCount = groups.get(groupPosition).getChildrenCount();
			boolean groupIsChecked = groups.get(groupPosition).getChecked();
			String good_status;

			GoodService goodService = new GoodService(context);

			userMobile = sharePreferenceUtils.getString(
					"user_mobile", "");
			appKey = sharePreferenceUtils
					.getString("appKey", "");

			// Only children whose status differs from the new group state move the total; e.g.
			// with A (10.00 × 2, selected) and B (3.30 × 1, not selected), checking the group adds
			// just 3.30.
			if (groupIsChecked) {
				for (int i = 0; i < childrenCount; i++) {
					if ("0".equals(groups.get(groupPosition).getChildItem(i)
							.getGoods_status())) {// 之前没有被选中
						GoodCarFragment.totalPrice = GoodCarFragment.totalPrice
								.add(new BigDecimal(
										String.valueOf(groups
												.get(groupPosition)
												.getChildItem(i)
												.getGoods_new_price()))
										.multiply(new BigDecimal(String
												.valueOf(groups
														.get(groupPosition)
														.getChildItem(i)
														.getGoods_count()))))
								.setScale(2, BigDecimal.ROUND_HALF_UP);

					}
				}
				GoodCarFragment.heJiPrice.setText("合计:￥"
						+ GoodCarFragment.totalPrice);
			} else {
				for (int i = 0; i < childrenCount; i++) {
					if ("1".equals(groups.get(groupPosition).getChildItem(i)
							.getGoods_status())) {// 之前被选中
						GoodCarFragment.totalPrice = GoodCarFragment.totalPrice
								.subtract(
										new BigDecimal(
												String.valueOf(groups
														.get(groupPosition)
														.getChildItem(i)
														.getGoods_new_price()))
												.multiply(new BigDecimal(
														String.valueOf(groups
																.get(groupPosition)
																.getChildItem(
																		i)
																.getGoods_count()))))
								.setScale(2, BigDecimal.ROUND_HALF_UP);

					}
				}
				GoodCarFragment.heJiPrice.setText("合计:￥"
						+ GoodCarFragment.totalPrice);

			}

			// Every child then takes the group's state, so the totals above must be computed
			// before this loop overwrites the old statuses.
			for (int i = 0; i < childrenCount; i++) {

				if (groupIsChecked) {
					good_status = "1";
					groups.get(groupPosition).getChildItem(i)
							.setGoods_status("1");
				} else {
					good_status = "0";
					groups.get(groupPosition).getChildItem(i)
							.setGoods_status("0");
				}
				// Guest mode saves each child one by one in the local store; logged in, a single
				// request covers the whole group below.
				if (userMobile == null || "".equals(userMobile)
						|| appKey == null || "".equals(appKey)) {
					goodService.updateStatus(good_status, groups
							.get(groupPosition).getChildItem(i).getGoods_id());
				}

			}

			String goods_status_group;
			if (groups.get(groupPosition).getChecked()) {
				goods_status_group = "1";
			} else {
				goods_status_group = "0";
			}
			// The remote update is sent by warehouse title, so the server changes all goods of
			// that group in one call.
			if (userMobile != null && !"".equals(userMobile) && appKey != null
					&& !"".equals(appKey)) {
				checkedGoodsByCk(groups.get(groupPosition).getTitle(),
						goods_status_group);
			}
			// As with single items, a group change clears the select-all box.
			GoodCarFragment.goodCarIsCheck.setChecked(false);
			notifyDataSetChanged();
		}

	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Returning true marks the click as handled, so a row tap toggles selection just like the
		// check box.
		handleClick(childPosition, groupPosition);
		return true;
	}

}
