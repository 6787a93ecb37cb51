/*
 * Adapter for an endless gallery of promotion images. It reports a huge count and maps every
 * position onto the list by modulo. The item at the selected position is drawn at full size and
 * the rest are scaled down.
 */
package com.zenridor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenridor.activity.R;
import com.zenridor.model.TeMaiBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 特惠 gallery. It never ends: position % list.size() picks the item, as the fragment's click
 * listener does. The selected item is drawn full size, the others smaller.
 */
public class TeHuiAdapter extends BaseAdapter {
    private Context context;
    private List<TeMaiBean> list;
    /**
     * Holds a raw gallery position, not a list index, and getView compares it with positions
     * directly.
     */
    private int selectItem;

    public TeHuiAdapter(Context context, List<TeMaiBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectItem(int position) {
        selectItem = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Lets the gallery scroll without end. An empty list would make the modulo in getItem and
        // getView divide by zero.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // For example, with 3 items position 7 maps to item 1.
        return list.get(position % list.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item, null);
            image = (ImageView) convertView.findViewById(R.id.imageview);
            // The ImageView is stored as the row's tag, so recycled rows skip findViewById.
            convertView.setTag(image);
        } else {
            image = (ImageView) convertView.getTag();
        }
        TeMaiBean teMaiBean = list.get(position % list.size());
        ImageLoader.getInstance().displayImage("http://img.shop.example/" + teMaiBean.getActive_tb(), image);
        // An exact position match is required: with 3 items, positions 1 and 7 show the same
        // image, but only the selected one is full size.
        float scale = position == selectItem ? 1f : 0.85f;
        convertView.setScaleX(scale);
        convertView.setScaleY(scale);
        return convertView;
    }
}
