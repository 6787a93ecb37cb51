/*
 * Shared list handling for the order adapters: count, item and id all come from orderList, and the
 * row's view is built by subclasses.
 */
package com.zenridor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenridor.model.OrderBean;

import java.util.List;

/**
 * Base of the order tab adapters. Subclasses fill the row in getView and return
 * super.getView, which hands back the filled row.
 */
public abstract class OrderBaseAdapter extends BaseAdapter {

    protected Activity context;
    protected List<OrderBean> orderList;
    /**
     * Not assigned here; left for subclasses to use.
     */
    protected GoodForOrderItemAdapter itemAdapter;

    public OrderBaseAdapter(Activity context, List<OrderBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged to redraw.
     */
    public void setList(List<OrderBean> list) {
        this.orderList = list;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns the recycled view unchanged, which may be null; subclasses fill the row before
        // calling this.
        return convertView;
    }
}
