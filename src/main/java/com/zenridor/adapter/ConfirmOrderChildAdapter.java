/*
 * Draws the goods lines inside one confirm-order group: title, price after a ￥ sign, count after
 * an x, and a thumbnail from the fixed image host joined with the goods image path.
 * ConfirmOrderGroupAdapter builds a fresh instance for each group row and passes it that group's
 * GoodChild list. Rows are recycled through an ActiveHolder stored in the view tag, so only new
 * rows are inflated.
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
import com.zenridor.model.GoodChild;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ConfirmOrderChildAdapter extends BaseAdapter {
    List<GoodChild> list;
    Context context;

    public ConfirmOrderChildAdapter(Context _context, List<GoodChild> _list) {
        this.list = _list;
        this.context = _context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps the list without notifying observers; call notifyDataSetChanged afterwards.
     */
    public void setList(List<GoodChild> mlist) {
        this.list = mlist;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ConfirmOrderChildAdapter.ActiveHolder itemHolder;

        if (convertView == null) {
            itemHolder = new ConfirmOrderChildAdapter.ActiveHolder();
            // A null root means the layout_ attributes on the XML root are not applied when
            // inflating.
            convertView = LayoutInflater.from(context).inflate(R.layout.confrim_order_child_layout, null);
            itemHolder.goodName = (TextView) convertView.findViewById(R.id.goodName);
            itemHolder.goodPrice = (TextView) convertView.findViewById(R.id.goodPrice);
            itemHolder.goodCount = (TextView) convertView.findViewById(R.id.goodCount);
            itemHolder.goodImage = (ImageView) convertView.findViewById(R.id.goodImage);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ConfirmOrderChildAdapter.ActiveHolder) convertView.getTag();
        }

        GoodChild goodChild = list.get(position);
        itemHolder.goodName.setText("" + goodChild.getGoods_title());
        itemHolder.goodPrice.setText("￥" + goodChild.getGoods_new_price());
        // A count of 3 shows as x3.
        itemHolder.goodCount.setText("x" + goodChild.getGoods_count());
        ImageLoader.getInstance().displayImage("http://img.shop.example/" + goodChild.getGoods_tb(), itemHolder.goodImage);
        return convertView;
    }

    /**
     * Caches the four child views so a reused row needs no findViewById.
     */
    class ActiveHolder {
        TextView goodCount, goodPrice, goodName;
        ImageView goodImage;
    }
}
