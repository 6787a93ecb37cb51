/*
 * Binds each unpaid order to a good_order_item row that shows a cancel button and a pay-now
 * button. Pay opens ConfirmOrderActivity with the order. Cancel asks for confirmation, records the
 * position in index and the dialog in dialog_copy, then posts a cancel request through the
 * RequestManager, which reports back to this adapter. On a successful reply, successResponse
 * removes orderList[index], refreshes the list and dismisses the dialog, so index must be set
 * before the request goes out.
 */
package com.zenridor.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.activity.ConfirmOrderActivity;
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
 * @Description:待付款订单用的来初始化
 */
public class OrderWaitPayAdapter extends OrderBaseAdapter implements RequestManager.ResponseInterface {

    /********************网络请求*******************************************/
    private Map<String, String> postMap;
    /**
     * One manager per adapter, registered with this adapter as its listener, so replies arrive in
     * successResponse or errorResonse.
     */
    private RequestManager mRequestManager;

    /**
     * The mobile number and appKey are read from preferences once, here, as empty strings when
     * absent, and are sent with each cancel request.
     */
    public OrderWaitPayAdapter(Activity activity, List<OrderBean> orderList) {
        super(activity, orderList);
        this.mRequestManager = new RequestManager();
        this.mRequestManager.setResponseListener(this);
        this.postMap = new HashMap<>();
        sharePreferenceUtils = new SharePreferenceUtils(activity);
        userMobile = sharePreferenceUtils.getString("user_mobile", "");
        appKey = sharePreferenceUtils.getString("appKey", "");

    }

    /**
     * Row views cached on the row's tag; unlike the finished-orders row, this holder has no status
     * image.
     */
    class Holder {
        TextView createTime;
        TextView orderNo;
        ListView goodListForOrder;
        TextView he_ji_money;
        Button cancel_btn_order;
        Button goPayBtn;
    }

    /**
     * Confirmation dialog of the pending cancel, kept so the success branch can close it.
     */
    private DialogInterface dialog_copy;
    private BaseBean baseBean;//返回的基本BEAN
    /**
     * Set just before the request and used to remove that order when the reply succeeds.
     */
    private int index;//点击取消那一条
    private String userMobile;//手机号
    private String appKey;
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Rows here always show both buttons with fixed labels, so no status check or label test picks
     * the listeners.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder itemHolder;
        // A new row is inflated without a parent and keeps its holder in its tag; a recycled row
        // gets its holder back from the tag.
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
            itemHolder.goPayBtn = (Button) convertView
                    .findViewById(R.id.goPayBtn);
            convertView.setTag(itemHolder);

        } else {
            itemHolder = (Holder) convertView.getTag();
        }

        final OrderBean orderInfo = orderList.get(position);
        itemHolder.orderNo.setText("订单号：" + orderInfo.getOrder_no());
        itemHolder.createTime.setText(orderInfo.getOrder_create_time());
        itemHolder.he_ji_money.setText("合计:" + "￥" + orderInfo.getOrder_real_je());

        // The goods list gets a new GoodForOrderItemAdapter on every bind, and the height helper
        // is called only after setAdapter so it works on this order's rows.
        List<OrderGoodsListBean> goodList = orderInfo.getGoods_list();
        itemAdapter = new GoodForOrderItemAdapter(context,
                goodList, orderInfo.getOrder_type());
        itemHolder.goodListForOrder.setAdapter(itemAdapter);
        RestListViewSizeTool
                .setListViewHeightBasedOnChildrenTwo(itemHolder.goodListForOrder);
        // Both buttons are made visible and given their labels on every bind, so each row, new or
        // recycled, shows the same pair.
        itemHolder.cancel_btn_order.setVisibility(View.VISIBLE);
        itemHolder.goPayBtn.setVisibility(View.VISIBLE);
        itemHolder.cancel_btn_order.setText("取消订单");
        itemHolder.goPayBtn.setText("立即付款");

        itemHolder.cancel_btn_order.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(
                                context);
                        builder.setMessage("确定取消订单么?");

                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        // Both are stored before posting, because successResponse
                                        // has only the tag to go on and needs them to remove the
                                        // row and close the dialog.
                                        dialog_copy = dialog;
                                        index = position;
                                        httpCancelOrder(orderInfo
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
        // Paying needs no server call here: the whole OrderBean goes into the intent under
        // "orderInfo", along with "tag" set to "order".
        itemHolder.goPayBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        intent.putExtra("tag", "order");
                        intent.putExtra("orderInfo", orderInfo);
                        context.startActivity(intent);
                    }
                });

        // Reaching the last position stops dialogUtil's progress. With 4 orders, that is the bind
        // of position 3.
        if (position == orderList.size() - 1) {
            dialogUtil.stopProgress();
        }
        // The bound row is handed to the base class's getView, whose result is returned.
        return super.getView(position, convertView, parent);
    }

    /**
     * 网络请求取消订单
     *
     * @param order_no
     */
    private void httpCancelOrder(String order_no) {
        // Without a network only a toast is shown; index and dialog_copy keep the values set by
        // the tap.
        if (Utils.isNetworkAvailable(context)) {
            // Cleared first because postMap is reused across requests.
            postMap.clear();
            postMap.put("user_mobile", userMobile);
            postMap.put("appKey", appKey);
            postMap.put("order_no", order_no);
            // cancelOrderTag is the only tag successResponse acts on.
            mRequestManager.post("https://api.shop.example/rest/api/app/v1.2/order/cancelOrder?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    postMap, Constants.RequestTag.cancelOrderTag, BaseBean.class);
        } else {
            Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Example: cancelling position 0 of 3 removes that order, the other two move up to 0 and 1,
     * and the list is bound again with 2 rows. On a refusal the server's message is shown as a
     * toast and dismiss is not called.
     */
    @Override
    public <T> void successResponse(T parsedGSON, int tag) {
        if (tag == Constants.RequestTag.cancelOrderTag) {
            if (parsedGSON != null) {
                baseBean = (BaseBean) parsedGSON;
                if (baseBean.getSuccess()) {
                    Toast.makeText(context, "取消成功",
                            Toast.LENGTH_SHORT).show();
                    orderList.remove(index);
                    OrderWaitPayAdapter.this.notifyDataSetChanged();
                    dialog_copy.dismiss();
                } else {
                    Toast.makeText(context, "" + baseBean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Every failure shows the same noWangluo toast and leaves the list, index and dialog
     * untouched.
     */
    @Override
    public void errorResonse(String retmeg, int tag) {
        Toast.makeText(context, R.string.noWangluo, Toast.LENGTH_SHORT).show();
    }


}
