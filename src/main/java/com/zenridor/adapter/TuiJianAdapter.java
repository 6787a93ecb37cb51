/*
 * Adapter for the recommended-goods grid. Each row shows a goods title, a price and an image, and
 * the row's views are cached in a holder for reuse. getItem returns the bean at the position, so
 * the grid's click handler can read it directly.
 */
package com.zenridor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenridor.activity.R;
import com.zenridor.model.TuiJianBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页推荐: one-row grid of recommended goods. Clicks are handled by the grid's item listener,
 * which reads the TuiJianBean from getItem.
 */
public class TuiJianAdapter extends BaseAdapter {
    private Context context;
    private List<TuiJianBean> list;

    public TuiJianAdapter(Context context, List<TuiJianBean> list) {
        this.context = context;
        this.list = list;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each inflated row caches its three views in a Holder, so recycled rows skip the lookups.
        Holder itemHolder;
        if (convertView == null) {
            itemHolder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tui_jian_item, null);
            itemHolder.image = (ImageView) convertView.findViewById(R.id.tvImage);
            // The layout's tvCity and tvCode views hold the title and the price.
            itemHolder.name = (TextView) convertView.findViewById(R.id.tvCity);
            itemHolder.price = (TextView) convertView.findViewById(R.id.tvCode);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (Holder) convertView.getTag();
        }
        TuiJianBean tuiJianBean = list.get(position);
        // Concatenating with an empty string turns the title into text, so a null title shows as
        // "null".
        itemHolder.name.setText("" + tuiJianBean.getGoods_title());
        itemHolder.price.setText("￥" + tuiJianBean.getGoods_new_price());
        // The bean's image path is appended to a fixed image host; the app's image downloader may
        // redirect it through urlRewriter.
        ImageLoader.getInstance().displayImage("http://img.shop.example/" + tuiJianBean.getGoods_tb(), itemHolder.image);
        return convertView;
    }

    /**
     * Holds the views found once for each inflated row.
     */
    class Holder {
        ImageView image;
        TextView name;
        TextView price;
    }
}
