/*
 * Binds each order in orderList to a good_order_item row and, by the row's status, offers claiming
 * points or deleting the order. A tap stores the row position in index (and, for delete, the
 * confirmation dialog in dialog_copy), then posts a form through the RequestManager, which was
 * built with this adapter as its listener. successResponse uses the request tag to tell the two
 * replies apart, then removes or updates orderList[index] and calls notifyDataSetChanged so the
 * rows are bound again. The reply carries only the tag, so index must be set before each request
 * goes out.
 */
package com.zenridor.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.activity.R;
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

/**
 * @Description:已经完成用的来初始化
 */
public class OrderFinishAdapter extends OrderBaseAdapter implements RequestManager.ResponseInterface {

    /********************网络请求*******************************************/
    private Map<String, String> postMap;
    /**
     * Built once per adapter. Every request from this adapter goes through it, and its replies
     * come back to successResponse or errorResonse here.
     */
    private RequestManager mRequestManager;

    /**
     * Reads the mobile number and appKey from preferences once, using an empty string when either
     * is absent. Both are sent with every request, so a change to them after construction is not
     * seen by this adapter.
     */
    public OrderFinishAdapter(Activity activity, List<OrderBean> orderList) {
        super(activity, orderList);
        this.mRequestManager = new RequestManager();
        this.mRequestManager.setResponseListener(this);
        this.postMap = new HashMap<>();
        sharePreferenceUtils = new SharePreferenceUtils(activity);
        userMobile = sharePreferenceUtils.getString("user_mobile", "");
        appKey = sharePreferenceUtils.getString("appKey", "");

    }

    /**
     * Caches the row's views on the row's tag so a recycled row skips the findViewById lookups.
     */
    class Holder {
        TextView createTime;
        TextView orderNo;
        ListView goodListForOrder;
        TextView he_ji_money;
        Button cancel_btn_order;
        Button goPayBtn;
        ImageView order_cancel_or_over;
    }

    /**
     * The dialog whose positive button started a delete; it is dismissed only after the server
     * reports success.
     */
    private DialogInterface dialog_copy;
    private BaseBean baseBean;//返回的基本BEAN
    /**
     * Set by a tap just before its request is posted, and read by successResponse to find the
     * order to remove or update.
     */
    private int index;//点击的那一条
    private String userMobile;//手机号
    private String appKey;
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Binds one row: reuses or inflates the view, fills in order number, time and total, rebuilds
     * the nested goods list, picks buttons by status, then wires the button whose label matches.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder itemHolder;
        // A new row is inflated without a parent and its holder is stored as the tag; a recycled
        // row brings its holder back from the tag.
        if (convertView == null) {
            itemHolder = new Holder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.good_order_item, null);
            itemHolder.createTime = (TextView) convertView
                    .findViewById(R.id.createTime);
            itemHolder.orderNo = (TextView) convertView
                    .findViewById(R.id.orderNo);
            itemHolder.goodListForOrder = (ListView) convertView
                    .findViewById(R.id.goodListForOrder);
            itemHolder.he_ji_money = (TextView) convertView
                    .findViewById(R.id.he_ji_money);
            itemHolder.cancel_btn_order = (Button) convertView
                    .findViewById(R.id.cancel_btn_order);
            itemHolder.goPayBtn = (Button) convertView.findViewById(R.id.goPayBtn);
            itemHolder.order_cancel_or_over = (ImageView) convertView.findViewById(R.id.order_cancel_or_over);
            convertView.setTag(itemHolder);

        } else {
            itemHolder = (Holder) convertView.getTag();
        }

        final OrderBean orderInfo = orderList.get(position);
        itemHolder.orderNo.setText("订单号：" + orderInfo.getOrder_no());
        itemHolder.createTime.setText(orderInfo.getOrder_create_time());
        itemHolder.he_ji_money.setText("合计:" + "￥" + orderInfo.getOrder_real_je());

        // A fresh GoodForOrderItemAdapter is made on every bind from this order's goods and order
        // type, so the inherited itemAdapter field holds only the most recently bound row's
        // adapter. The height helper runs after setAdapter so it works on the new rows.
        List<OrderGoodsListBean> goodList = orderInfo.getGoods_list();
        itemAdapter = new GoodForOrderItemAdapter(context,
                goodList, orderInfo.getOrder_type());
        itemHolder.goodListForOrder.setAdapter(itemAdapter);
        RestListViewSizeTool
                .setListViewHeightBasedOnChildrenTwo(itemHolder.goodListForOrder);
        // Status "4" shows only the claim-points button, "5" shows only the order_over image, and
        // "7" shows the delete button with the order_cancel image. The cancel button is gone in
        // all three cases.
        if ("4".equals(orderInfo.getOrder_status())) {
            itemHolder.cancel_btn_order.setVisibility(View.GONE);
            itemHolder.goPayBtn.setVisibility(View.VISIBLE);
            itemHolder.goPayBtn.setText("领取积分");
            itemHolder.order_cancel_or_over.setVisibility(View.GONE);
        } else if ("5".equals(orderInfo.getOrder_status())) {
            itemHolder.cancel_btn_order.setVisibility(View.GONE);
            itemHolder.goPayBtn.setVisibility(View.GONE);
            itemHolder.order_cancel_or_over.setVisibility(View.VISIBLE);
            itemHolder.order_cancel_or_over.setBackgroundResource(R.drawable.order_over);
        } else if ("7".equals(orderInfo.getOrder_status())) {
            itemHolder.cancel_btn_order.setVisibility(View.GONE);
            itemHolder.goPayBtn.setVisibility(View.VISIBLE);
            itemHolder.goPayBtn.setText("删除订单");
            itemHolder.order_cancel_or_over.setVisibility(View.VISIBLE);
            itemHolder.order_cancel_or_over.setBackgroundResource(R.drawable.order_cancel);
        }

        // The label set just above decides which listener the button gets. For status "7" it reads
        // the delete text, so this branch attaches the delete confirmation.
        if ("删除订单".equals(itemHolder.goPayBtn.getText().toString().trim())) {
            itemHolder.goPayBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomDialog.Builder builder = new CustomDialog.Builder(
                                    context);
                            builder.setMessage("确定删除订单么?");

                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            // The dialog and position are stored before posting
                                            // because successResponse needs both, to dismiss the
                                            // dialog and to remove the row.
                                            dialog_copy = dialog;
                                            index = position;
                                            httpDeleteOrder(orderInfo
                                                    .getOrder_no());
                                        }
                                    });

                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    });

                            builder.create().show();
                        }
                    });
        }
        // For status "4" the label is the claim-points text, so a tap claims points at once, with
        // no confirmation step.
        if ("领取积分".equals(itemHolder.goPayBtn.getText().toString().trim())) {
            itemHolder.goPayBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            index = position;
                            getJifen(orderInfo.getOrder_no());
                        }
                    });
        }

        // Binding the last position stops dialogUtil's progress. For example, with 3 orders this
        // happens when position 2 is bound.
        if (position == orderList.size() - 1) {
            dialogUtil.stopProgress();
        }
        // The bound view is passed to the base class's getView, and whatever it returns is used as
        // the row.
        return super.getView(position, convertView, parent);
    }

    /**
     * 网络请求删除订单
     *
     * @param order_no
     */
    private void httpDeleteOrder(String order_no) {
        // With no network a toast is shown and nothing is posted, so index and dialog_copy keep
        // the values the tap just set.
        if (Utils.isNetworkAvailable(context)) {
            // postMap is shared by both requests, so it is cleared first. Otherwise an order_no
            // left by a delete would ride along with a later points request, which sends no
            // order_no field of its own.
            postMap.clear();
            postMap.put("user_mobile", userMobile);
            postMap.put("appKey", appKey);
            postMap.put("order_no", order_no);
            // deleteOrderTag routes the reply to the delete branch of successResponse.
            mRequestManager.post("https://api.shop.example/rest/api/app/v1.2/order/delOrder?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    postMap, Constants.RequestTag.deleteOrderTag, BaseBean.class);
        } else {
            Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 网络请求获取积分
     *
     * @param order_no
     */
    private void getJifen(String order_no) {
        if (Utils.isNetworkAvailable(context)) {
            postMap.clear();
            postMap.put("user_mobile", userMobile);
            postMap.put("appKey", appKey);
            // Here the order number goes in the path, not the form body. getJiFenTag routes the
            // reply to the points branch.
            mRequestManager.post("https://api.shop.example/rest/api/app/v1.2/order/getPoint/" + order_no
                    + "?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", postMap, Constants.RequestTag.getJiFenTag, BaseBean.class);
        } else {
            Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example: deleting the order at position 2 of 5 removes it, the orders at 3 and 4 move up to
     * 2 and 3, and the list is bound again with 4 rows. A null reply under either tag shows
     * nothing.
     */
    @Override
    public <T> void successResponse(T parsedGSON, int tag) {
        if (tag == Constants.RequestTag.deleteOrderTag) {
            if (parsedGSON != null) {
                baseBean = (BaseBean) parsedGSON;
                if (baseBean.getSuccess()) {
                    Toast.makeText(context, "删除成功",
                            Toast.LENGTH_SHORT).show();
                    orderList.remove(index);
                    OrderFinishAdapter.this.notifyDataSetChanged();
                    // Reached only after a successful delete; on a refusal the server message is
                    // shown as a toast instead and dismiss is not called.
                    dialog_copy.dismiss();
                } else {
                    Toast.makeText(context, "" + baseBean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (tag == Constants.RequestTag.getJiFenTag) {
            if (parsedGSON != null) {
                baseBean = (BaseBean) parsedGSON;
                if (baseBean.getSuccess()) {
                    Toast.makeText(context, "领取积分成功",
                            Toast.LENGTH_SHORT).show();
                    // Setting status "5" makes the next bind hide the claim button and show the
                    // order_over image, so this row no longer offers claiming points.
                    orderList.get(index).setOrder_status("5");
                    OrderFinishAdapter.this.notifyDataSetChanged();
                } else {
                    Toast.makeText(context, "" + baseBean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Every failure, whatever the request, shows the same noWangluo toast and leaves index,
     * dialog_copy and the list unchanged.
     */
    @Override
    public void errorResonse(String retmeg, int tag) {
        Toast.makeText(context, R.string.noWangluo, Toast.LENGTH_SHORT).show();
    }


}
