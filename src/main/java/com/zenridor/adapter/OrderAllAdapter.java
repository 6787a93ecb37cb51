/*
 * Shows a customer's orders as list rows and lets each row act on its order through the server.
 * getView fills a row from an OrderBean, nests a list of the order's goods, and picks which
 * buttons show and what they say from the order status code. Each button's click handler is then
 * chosen by the button text just set. The text leads either to another screen, or to a confirm
 * dialog that stores the row index and dialog in fields and posts a request. successResponse later
 * uses those fields to update or remove the order locally, so only one pending request's row is
 * remembered at a time.
 */
package com.zenridor.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.activity.ConfirmOrderActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.WuLiuActivity;
import com.zenridor.commont.Constants;
import com.zenridor.model.BaseBean;
import com.zenridor.model.OrderBean;
import com.zenridor.model.OrderGoodsListBean;
import com.zenridor.net.RequestManager;
import com.zenridor.util.tool.RestListViewSizeTool;
import com.zenridor.util.utils.CustomDialog;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;
import com.zenridor.util.utils.dialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAllAdapter extends OrderBaseAdapter implements RequestManager.ResponseInterface {

	/**
	 * Shared by all four request methods; each one clears it before filling, so no key from an
	 * earlier request is sent with the next one.
	 */
	private Map<String, String> postMap = null;
	/**
	 * Row position of the order whose request is in flight; set before posting and read in
	 * successResponse to find which order to change.
	 */
	private int index;
	private RequestManager mRequestManager = new RequestManager();
	private SharePreferenceUtils sharePreferenceUtils;
	private String userMobile;
	private String appKey;
	private BaseBean baseBean;
	/**
	 * Confirm dialog of the pending cancel, delete or receive request, kept so successResponse can
	 * dismiss it only once the server reports success.
	 */
	private DialogInterface dialog_copy;

	/**
	 * Registers this adapter as the response listener, so every reply to the requests below comes
	 * back to successResponse. The user mobile and app key are read once here and sent with every
	 * request.
	 */
	public OrderAllAdapter(Activity context, List<OrderBean> orderList) {
		super(context, orderList);
		this.mRequestManager.setResponseListener(this);
		postMap = new HashMap<String, String>();
		sharePreferenceUtils = new SharePreferenceUtils(context);
		userMobile = sharePreferenceUtils.getString("user_mobile", "");
		appKey = sharePreferenceUtils.getString("appKey", "");
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 创建orderView，并且设置属性
		Holder itemHolder = null;
		// Reuses a recycled row: the views are looked up only when the row is first inflated and
		// are then cached in the Holder tag.
		if (convertView == null) {
			itemHolder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.good_order_item, null);
			itemHolder.createTime = (TextView) convertView
					.findViewById(R.id.createTime);// 时间
			itemHolder.orderNo = (TextView) convertView
					.findViewById(R.id.orderNo);// 订单号
			itemHolder.goodListForOrder = (ListView) convertView
					.findViewById(R.id.goodListForOrder);
			itemHolder.he_ji_money = (TextView) convertView
					.findViewById(R.id.he_ji_money);
			itemHolder.cancel_btn_order = (Button) convertView
					.findViewById(R.id.cancel_btn_order);
			itemHolder.goPayBtn = (Button) convertView
					.findViewById(R.id.goPayBtn);
			itemHolder.order_cancel_or_over = (ImageView) convertView
					.findViewById(R.id.order_cancel_or_over);

			convertView.setTag(itemHolder);
		} else {
			itemHolder = (Holder) convertView.getTag();
		}
		// Every row view is rebound from the order at this position, so state left over from a
		// recycled row is overwritten below only where a status branch sets it.
		final OrderBean orderInfo = orderList.get(position);

		itemHolder.orderNo.setText("订单号：" + orderInfo.getOrder_no());
		itemHolder.createTime.setText(orderInfo.getOrder_create_time());
		itemHolder.he_ji_money.setText("合计:￥" + orderInfo.getOrder_real_je());

		List<OrderGoodsListBean> goodList = orderInfo.getGoods_list();
		// A new goods adapter is made on each bind; the nested ListView is then given a height
		// measured from its children so that all goods show inside the outer row.
		itemAdapter = new GoodForOrderItemAdapter(context, goodList,
				orderInfo.getOrder_type());
		itemHolder.goodListForOrder.setAdapter(itemAdapter);
		RestListViewSizeTool.setListViewHeightBasedOnChildrenTwo(itemHolder.goodListForOrder);
		
		// Status codes map to row layouts: 1 shows cancel and pay, 2 hides every control, 3 shows
		// logistics and confirm receipt, 4 shows claim points, 5 shows the completed stamp, and 7
		// shows delete plus the cancelled stamp.
		if ("1".equals(orderInfo.getOrder_status())) {// 待付款
			itemHolder.order_cancel_or_over.setVisibility(View.GONE);
			itemHolder.cancel_btn_order.setVisibility(View.VISIBLE);
			itemHolder.goPayBtn.setVisibility(View.VISIBLE);
			itemHolder.cancel_btn_order.setText("取消订单");
			itemHolder.goPayBtn.setText("立即付款");
			
		} else if ("2".equals(orderInfo.getOrder_status())) {
			itemHolder.cancel_btn_order.setVisibility(View.GONE);
			itemHolder.goPayBtn.setVisibility(View.GONE);
			itemHolder.order_cancel_or_over.setVisibility(View.GONE);
		} else if ("3".equals(orderInfo.getOrder_status())) {// 配送中
			itemHolder.cancel_btn_order.setVisibility(View.VISIBLE);
			itemHolder.goPayBtn.setVisibility(View.VISIBLE);
			itemHolder.cancel_btn_order.setText("查看物流");
			itemHolder.goPayBtn.setText("确认收货");
			itemHolder.order_cancel_or_over.setVisibility(View.GONE);
		} else if ("4".equals(orderInfo.getOrder_status())) {// 已收货
			itemHolder.cancel_btn_order.setVisibility(View.GONE);
			itemHolder.goPayBtn.setVisibility(View.VISIBLE);
			itemHolder.goPayBtn.setText("领取积分");
			itemHolder.order_cancel_or_over.setVisibility(View.GONE);
		} else if ("5".equals(orderInfo.getOrder_status())) {// 已完成
			itemHolder.cancel_btn_order.setVisibility(View.GONE);
			itemHolder.goPayBtn.setVisibility(View.GONE);
			itemHolder.order_cancel_or_over.setVisibility(View.VISIBLE);
			itemHolder.order_cancel_or_over
					.setBackgroundResource(R.drawable.order_over);
		} else if ("7".equals(orderInfo.getOrder_status())) {// 已取消
			itemHolder.cancel_btn_order.setVisibility(View.GONE);
			itemHolder.goPayBtn.setVisibility(View.VISIBLE);
			itemHolder.goPayBtn.setText("删除订单");
			itemHolder.order_cancel_or_over.setVisibility(View.VISIBLE);
			itemHolder.order_cancel_or_over
					.setBackgroundResource(R.drawable.order_cancel);
		}
		
		// 立即付款
		if ("立即付款".equals(itemHolder.goPayBtn.getText().toString().trim())) {
			// For status 1 the pay button opens the order confirmation screen, passing the whole
			// order and the tag "order".
			itemHolder.goPayBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							ConfirmOrderActivity.class);
					intent.putExtra("tag", "order");
					intent.putExtra("orderInfo", orderInfo);
					context.startActivity(intent);
				}
			});
		}

		// 取消订单
		if ("取消订单".equals(itemHolder.cancel_btn_order.getText().toString()
				.trim())) {
			// Cancelling asks for confirmation first; the index and dialog are recorded only on
			// the positive button, so dismissing with the negative button leaves the pending state
			// untouched.
			itemHolder.cancel_btn_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							context);
					builder.setMessage("确定取消订单么?");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog_copy = dialog;
									index = position;
									httpCancelOrder(orderInfo.getOrder_no());
								}
							});

					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();

				}
			});
		}
		
		// 删除订单
		if ("删除订单".equals(itemHolder.goPayBtn.getText().toString().trim())) {
			// Shown only for status 7; on success successResponse removes the order from the list
			// instead of changing its status.
			itemHolder.goPayBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							context);
					builder.setMessage("确定删除订单么?");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog_copy = dialog;
									index = position;
									httpDeleteOrder(orderInfo.getOrder_no());
								}
							});

					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();

				}
			});
		}
		
		// 确认收货
		if ("确认收货".equals(itemHolder.goPayBtn.getText().toString().trim())) {
			// Shown for status 3 (in delivery); a successful reply moves the order to status 4,
			// which redraws the row with the claim points button.
			itemHolder.goPayBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							context);
					builder.setMessage("确定收到货了么?");
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog_copy = dialog;
									index = position;
									httpConfrimOrder(orderInfo.getOrder_no());
								}
							});

					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();

				}
			});
		}
		
		// 领取积分
		if ("领取积分".equals(itemHolder.goPayBtn.getText().toString().trim())) {
			// Claiming points sends the request at once without a dialog, so no dialog is stored
			// for successResponse to dismiss.
			itemHolder.goPayBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 用户跟后台交互获取积分
					index = position;
					getJifen(orderInfo.getOrder_no());
					
				}
			});
		}
		
		// 查看物流
		if ("查看物流".equals(itemHolder.cancel_btn_order.getText().toString().trim())) {
			// Opens the logistics screen with only the order number as an extra.
			itemHolder.cancel_btn_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳到物流查询界面
					Intent intent = new Intent(context,WuLiuActivity.class);
					intent.putExtra("orderNo", orderInfo.getOrder_no());
					context.startActivity(intent);
				}
			});
		}
		
		//立即付款
		if ("立即付款".equals(itemHolder.cancel_btn_order.getText().toString().trim())) {
			// Binds the pay action to goPayBtn when cancel_btn_order carries the pay text.
			itemHolder.goPayBtn
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									ConfirmOrderActivity.class);
							intent.putExtra("tag", "order");
							intent.putExtra("orderInfo", orderInfo);
							context.startActivity(intent);
						}
					});
		}
		
		// Once the last row is bound, the progress indicator shown while the list loads is
		// stopped.
		if (position == orderList.size() -1) {
			dialogUtil.stopProgress();
		}
		
		// The configured row is handed to the parent adapter's getView, and its result is what the
		// list displays.
		return super.getView(position, convertView, parent);
	}

	/**
	 * 取消订单接口
	 */
	private void httpCancelOrder(String orderNo) {
		// Every request method checks connectivity first; with no network it shows a toast and
		// posts nothing, so index and the stored dialog keep their new values while no reply
		// arrives.
		if (Utils.isNetworkAvailable(context)) {
			postMap.clear();
			postMap.put("user_mobile", userMobile);
			postMap.put("appKey", appKey);
			postMap.put("order_no", orderNo);
			// The four tags identify which request a reply in successResponse belongs to. Each
			// request type needs its own tag.
			mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/order/cancelOrder?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", postMap,
					Constants.RequestTag.cancelOrderTag, BaseBean.class);
		} else {
			Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 删除订单接口
	 */
	private void httpDeleteOrder(String orderNo) {
		// Same payload as the cancel request, posted under the delete tag so successResponse
		// removes the row.
		if (Utils.isNetworkAvailable(context)) {
			postMap.clear();
			postMap.put("user_mobile", userMobile);
			postMap.put("appKey", appKey);
			postMap.put("order_no", orderNo);
			mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/order/delOrder?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", postMap,
					Constants.RequestTag.deleteOrderTag, BaseBean.class);
		} else {
			Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 确认收货接口
	 */
	private void httpConfrimOrder(String orderNo) {
		// Same payload again, posted under the confirm tag so that success sets status 4.
		if (Utils.isNetworkAvailable(context)) {
			postMap.clear();
			postMap.put("user_mobile", userMobile);
			postMap.put("appKey", appKey);
			postMap.put("order_no", orderNo);
			mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/order/recOrder?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", postMap,
					Constants.RequestTag.confrimOrderTag, BaseBean.class);
		} else {
			Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取积分接口
	 */
	private void getJifen(String orderNo) {
		// Unlike the other three requests, the order number goes into the URL path rather than the
		// posted form, so postMap carries only the user mobile and app key.
		if (Utils.isNetworkAvailable(context)) {
			postMap.clear();
			postMap.put("user_mobile", userMobile);
			postMap.put("appKey", appKey);
			mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/order/getPoint/"
					+ orderNo
					+ "?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", postMap,
					Constants.RequestTag.getJiFenTag, BaseBean.class);
		} else {
			Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		// Each branch matches one request tag and skips a null result, so an unparsed reply
		// changes nothing. On failure the server message is shown in a toast and the order is left
		// as it was.
		if (tag == Constants.RequestTag.cancelOrderTag
				&& parsedGSON != null) {
			baseBean = (BaseBean) parsedGSON;
			if (baseBean.getSuccess()) {
				Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
				// Cancel success: order moves from status 1 to 7, and the redraw shows the delete
				// button and the cancelled stamp.
				orderList.get(index).setOrder_status("7");
				notifyDataSetChanged();
				dialog_copy.dismiss();
			} else {
				Toast.makeText(context, "" + baseBean.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
		if (tag == Constants.RequestTag.deleteOrderTag && parsedGSON != null) {
			baseBean = (BaseBean) parsedGSON;
			if (baseBean.getSuccess()) {
				Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
				// Removing by index shifts every later order up by one, so any stored position
				// after this one no longer points at the same order.
				orderList.remove(index);
				notifyDataSetChanged();
				dialog_copy.dismiss();
			} else {
				Toast.makeText(context, "" + baseBean.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
		if (tag == Constants.RequestTag.confrimOrderTag && parsedGSON != null) {
			baseBean = (BaseBean) parsedGSON;
			if (baseBean.getSuccess()) {
				Toast.makeText(context, "确认收货成功", Toast.LENGTH_SHORT).show();
				// Receipt confirmed: status 3 becomes 4, for example turning the "confirm receipt"
				// row into a "claim points" row.
				orderList.get(index).setOrder_status("4");
				notifyDataSetChanged();
				dialog_copy.dismiss();
			} else {
				Toast.makeText(context, "" + baseBean.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
		if (tag == Constants.RequestTag.getJiFenTag && parsedGSON != null) {
			baseBean = (BaseBean) parsedGSON;
			if (baseBean.getSuccess()) {
				Toast.makeText(context, "领取积分成功", Toast.LENGTH_SHORT).show();
				// Points claimed: status 4 becomes 5, which hides both buttons and shows the
				// completed stamp. No dialog is dismissed here because none was stored.
				orderList.get(index).setOrder_status("5");
				notifyDataSetChanged();
			} else {
				Toast.makeText(context, "" + baseBean.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void errorResonse(String retmeg, int tag) {
		// The tag is ignored, so every failed request shows the same no-network toast and no order
		// or dialog state is changed.
		Toast.makeText(context, R.string.noWangluo, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Cached child views of one order row, stored as the row's tag so that recycled rows skip the
	 * findViewById calls.
	 */
	class Holder {
		TextView createTime, orderNo, he_ji_money;
		ListView goodListForOrder;
		Button cancel_btn_order, goPayBtn;
		ImageView order_cancel_or_over;
	}
}
