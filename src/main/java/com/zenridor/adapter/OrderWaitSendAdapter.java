/*
 * Builds one list row per order: a recycled or freshly inflated row has its views cached in a
 * Holder tag, then gets the order's number, creation time and total. Each row holds its own nested
 * ListView of goods, driven by a new GoodForOrderItemAdapter and resized to fit its children. Both
 * action buttons are hidden on every bind. Binding the final position also stops the shared
 * progress dialog. The filled row is then passed to the base adapter's getView, and that call's
 * result is what the list shows.
 */
package com.zenridor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenridor.activity.R;
import com.zenridor.model.OrderBean;
import com.zenridor.model.OrderGoodsListBean;
import com.zenridor.util.tool.RestListViewSizeTool;
import com.zenridor.util.utils.dialogUtil;

import java.util.List;

public class OrderWaitSendAdapter extends OrderBaseAdapter {

    public OrderWaitSendAdapter(Activity context, List<OrderBean> orderList) {
        super(context, orderList);
    }

    @Override
    public View getView (final int position, View convertView , ViewGroup parent){
        Holder itemHolder ;
        if(convertView == null){
            itemHolder = new Holder();
            // Inflating with a null parent skips the parent's layout params, so the root view's
            // layout attributes are not applied here.
            convertView = LayoutInflater.from(context).inflate(R.layout.good_order_item,null);
            itemHolder.createTime = (TextView) convertView.findViewById(R.id.createTime);
            itemHolder.orderNo = (TextView) convertView.findViewById(R.id.orderNo);
            itemHolder.goodListForOrder = (ListView) convertView.findViewById(R.id.goodListForOrder);
            itemHolder.he_ji_money  = (TextView) convertView.findViewById(R.id.he_ji_money);
            itemHolder.cancel_btn_order = (Button) convertView.findViewById(R.id.cancel_btn_order);
            itemHolder.goPayBtn = (Button) convertView.findViewById(R.id.goPayBtn);
            convertView.setTag(itemHolder);
        }else{
            itemHolder = (Holder) convertView.getTag();
        }
        // Everything below runs on every bind, fresh or recycled, so each field must be set again
        // to clear values left from the row's previous order.
        OrderBean orderInfo = orderList.get(position);
        itemHolder.orderNo.setText("订单号："+orderInfo.getOrder_no());
        itemHolder.createTime.setText(orderInfo.getOrder_create_time());
        itemHolder.he_ji_money.setText("合计:￥"+orderInfo.getOrder_real_je());
        List<OrderGoodsListBean> goodList = orderInfo.getGoods_list();
        // A new nested adapter is built on every bind, and the inherited itemAdapter field ends up
        // pointing at whichever row was bound most recently.
        itemAdapter = new GoodForOrderItemAdapter(context, goodList,orderInfo.getOrder_type());
        itemHolder.goodListForOrder.setAdapter(itemAdapter);
        RestListViewSizeTool.setListViewHeightBasedOnChildrenTwo(itemHolder.goodListForOrder); //重新计算listview高度
        // Hiding both buttons on every bind keeps a recycled row from showing them, whatever its
        // earlier state was.
        itemHolder.cancel_btn_order.setVisibility(View.GONE);
        itemHolder.goPayBtn.setVisibility(View.GONE);
        // This runs again each time the last row is re-bound, for example after scrolling back
        // down to it.
        if(position == orderList.size()-1){  //数据全部加载完成，停止加载框
            dialogUtil.stopProgress();
        }
        return super.getView(position, convertView, parent);
    }

    /**
     * Caches the row's child views so recycled rows skip repeated findViewById lookups.
     */
    class Holder{
        TextView createTime ;
        TextView orderNo ;
        TextView he_ji_money;
        Button cancel_btn_order;
        Button goPayBtn ;
        ListView goodListForOrder;
    }
}
