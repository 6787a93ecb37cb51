/*
 * Binds each order awaiting receipt to a good_order_item row with a view-logistics button and a
 * confirm-receipt button. Logistics opens WuLiuActivity with the order number. Confirm asks first,
 * stores the position in index and the dialog in dialog_copy, then posts a receipt request through
 * the RequestManager, which reports back to this adapter. A successful reply removes
 * orderList[index], refreshes the list and dismisses the dialog. httpCancelOrder builds the same
 * form as the receipt request but posts it to the cancel endpoint.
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

/**
 * @Description:待收货订单用的来初始化
 */
public class OrderWaitReviveAdapter extends OrderBaseAdapter implements RequestManager.ResponseInterface {

    /********************
     * 网络请求
     *******************************************/
    private Map<String, String> postMap;
    /**
     * Created per adapter with this adapter as its listener; both request methods post through it.
     */
    private RequestManager mRequestManager;

    /**
     * The mobile number and appKey come from preferences once, as empty strings if missing, and go
     * with every request from this adapter.
     */
    public OrderWaitReviveAdapter(Activity activity, List<OrderBean> orderList) {
        super(activity, orderList);
        this.mRequestManager = new RequestManager();
        this.mRequestManager.setResponseListener(this);
        this.postMap = new HashMap<String, String>();
        sharePreferenceUtils = new SharePreferenceUtils(activity);
        userMobile = sharePreferenceUtils.getString("user_mobile", "");
        appKey = sharePreferenceUtils.getString("appKey", "");
    }

    /**
     * Holds the row's views in the row's tag so recycled rows skip the lookups.
     */
    class Holder {
        TextView createTime;
        TextView orderNo;
        ListView goodListForOrder;
        TextView he_ji_money;
        Button cancel_btn_order;
        Button goPayBtn;
    }

    private BaseBean baseBean;// 返回的基本BEAN
    /**
     * Set just before the receipt request and read by successResponse to pick the order to drop.
     */
    private int index;// 点击确认收货那一条
    private String userMobile;// 手机号
    private String appKey;
    /**
     * The confirmation dialog of the pending receipt request; it is closed only on success.
     */
    private DialogInterface dialog_copy;
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Both buttons are relabelled on every bind and their listeners are then chosen by those
     * labels. Because the labels are set to fixed text just above, both checks pass on each bind.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder itemHolder;
        // A new row is inflated without a parent and its holder is stored in the tag; a recycled
        // row takes its holder back from the tag.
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

        // A new GoodForOrderItemAdapter is built from this order's goods and order type on each
        // bind, and the height helper runs after setAdapter so it sizes against the new rows.
        List<OrderGoodsListBean> goodList = orderInfo.getGoods_list();
        itemAdapter = new GoodForOrderItemAdapter(context,
                goodList, orderInfo.getOrder_type());
        itemHolder.goodListForOrder.setAdapter(itemAdapter);
        RestListViewSizeTool
                .setListViewHeightBasedOnChildrenTwo(itemHolder.goodListForOrder);
        // Visibility and labels are reset on each bind, so every row, recycled or new, shows the
        // same two buttons.
        itemHolder.cancel_btn_order.setVisibility(View.VISIBLE);
        itemHolder.goPayBtn.setVisibility(View.VISIBLE);
        itemHolder.cancel_btn_order.setText("查看物流");
        itemHolder.goPayBtn.setText("确认收货");

        if ("确认收货".equals(itemHolder.goPayBtn.getText().toString().trim())) {
            itemHolder.goPayBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomDialog.Builder builder = new CustomDialog.Builder(
                                    context);
                            builder.setMessage("确定确认收到货了么?");

                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            // Stored before posting, since successResponse gets
                                            // only the tag and needs both to remove the row and
                                            // close the dialog.
                                            dialog_copy = dialog;
                                            index = position;
                                            httpConfrimOrder(orderInfo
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
        // Viewing logistics needs no server call here: only the order number is passed to
        // WuLiuActivity, under "orderNo".
        if ("查看物流".equals(itemHolder.cancel_btn_order.getText().toString().trim())) {
            itemHolder.cancel_btn_order.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WuLiuActivity.class);
                            intent.putExtra("orderNo", orderInfo.getOrder_no());
                            context.startActivity(intent);
                        }
                    });
        }

        // Binding the last position stops dialogUtil's progress. With 5 orders, that is position
        // 4.
        if (position == orderList.size() - 1) {
            dialogUtil.stopProgress();
        }
        // The filled row goes to the base class's getView, whose result is returned.
        return super.getView(position, convertView, parent);
    }

    /**
     * 网络请求取消订单
     *
     * @param order_no
     */
    private void httpCancelOrder(String order_no) {
        // Posts the same three fields as the receipt request, but to the cancel endpoint; without
        // a network only a toast appears.
        if (Utils.isNetworkAvailable(context)) {
            postMap.clear();
            postMap.put("user_mobile", userMobile);
            postMap.put("appKey", appKey);
            postMap.put("order_no", order_no);
            mRequestManager.post("https://api.shop.example/rest/api/app/v1.2/order/cancelOrder?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    postMap, Constants.RequestTag.cancelOrderTag, BaseBean.class);
        } else {
            Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 网络请求确认收货
     *
     * @param order_no
     */
    private void httpConfrimOrder(String order_no) {
        // Without a network a toast replaces the request, and index and dialog_copy keep the tap's
        // values.
        if (Utils.isNetworkAvailable(context)) {
            // Cleared first since postMap is shared by both request methods.
            postMap.clear();
            postMap.put("user_mobile", userMobile);
            postMap.put("appKey", appKey);
            postMap.put("order_no", order_no);
            // confrimOrderTag routes the reply to the receipt branch of successResponse.
            mRequestManager.post("https://api.shop.example/rest/api/app/v1.2/order/recOrder?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    postMap, Constants.RequestTag.confrimOrderTag, BaseBean.class);
        } else {
            Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Example: confirming receipt for position 1 of 3 removes it, the order at 2 moves up to 1,
     * and the list is bound again with 2 rows. A refusal shows the server message as a toast and
     * does not call dismiss.
     */
    @Override
    public <T> void successResponse(T parsedGSON, int tag) {
        // Only confrimOrderTag is acted on, and a null reply is ignored. The cast holds because
        // the request asked for BaseBean.
        if (tag == Constants.RequestTag.confrimOrderTag) {
            if (parsedGSON != null) {
                baseBean = (BaseBean) parsedGSON;
                if (baseBean.getSuccess()) {
                    Toast.makeText(context, "确认收货成功",
                            Toast.LENGTH_SHORT).show();
                    orderList.remove(index);
                    OrderWaitReviveAdapter.this.notifyDataSetChanged();
                    dialog_copy.dismiss();
                } else {
                    Toast.makeText(context, "" + baseBean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Any failure shows the same noWangluo toast and leaves the list, index and dialog unchanged.
     */
    @Override
    public void errorResonse(String retmeg, int tag) {
        Toast.makeText(context, R.string.noWangluo, Toast.LENGTH_SHORT).show();
    }

}
