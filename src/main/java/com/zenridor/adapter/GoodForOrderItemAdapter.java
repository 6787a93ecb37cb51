/*
 * Lists the goods of one order, one row per OrderGoodsListBean, each with an image, title, price
 * after a ￥ sign and count. The ImageLoader singleton is fetched once in the constructor and
 * reused for every row, loading from a fixed image host joined with the bean's image path. Rows
 * are recycled through a Holder kept in the view tag. The list is held by reference and has no
 * setter, so new data means changing that list in place and calling notifyDataSetChanged, or
 * building a new adapter.
 */
package com.zenridor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenridor.activity.R;
import com.zenridor.model.OrderGoodsListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodForOrderItemAdapter extends BaseAdapter {

    private List<OrderGoodsListBean> goodInfoList;
    private Activity context;
    private ImageLoader imageLoader;
    private String create_client;

    public GoodForOrderItemAdapter(Activity context,
                                   List<OrderGoodsListBean> goodInfoList,
                                   String create_client) {
        this.goodInfoList = goodInfoList;
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        this.create_client = create_client;
    }

    @Override
    public int getCount() {
        return goodInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder itemHolder;
        if (convertView == null) {
            itemHolder = new Holder();
            // Inflated with a null root, so the XML root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.good_for_order_item, null);

            itemHolder.goodImage = (ImageView) convertView.findViewById(R.id.goodImage);
            itemHolder.goodName = (TextView) convertView.findViewById(R.id.goodName);
            itemHolder.goodPrice = (TextView) convertView.findViewById(R.id.goodPrice);
            itemHolder.goodCount = (TextView) convertView.findViewById(R.id.goodCount);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (Holder) convertView.getTag();
        }

        OrderGoodsListBean goodInfo = goodInfoList.get(position);
        itemHolder.goodName.setText(goodInfo.getGoods_title());
        // A price of 99.5 shows as ￥99.5, with no rounding.
        itemHolder.goodPrice.setText("￥"+goodInfo.getGoods_new_price());
        itemHolder.goodCount.setText(goodInfo.getGoods_count());
        imageLoader.displayImage("http://img.shop.example/"+goodInfo.getGoods_tb(), itemHolder.goodImage);
        return convertView;
    }

    class Holder {
        ImageView goodImage;
        TextView goodName, goodPrice, goodCount;
    }
}
