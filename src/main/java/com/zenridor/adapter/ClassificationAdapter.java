/*
 * Shows one ClassificationBean per row of a list or grid: the goods title, the new price and a
 * thumbnail that the shared Universal Image Loader fetches from a fixed image host joined with the
 * bean's image path. getView reuses recycled rows through a holder kept in the view tag, so
 * layouts are inflated and looked up only for new rows. setList swaps the backing list but does
 * not notify observers, so callers must call notifyDataSetChanged afterwards to refresh the view.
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
import com.zenridor.model.ClassificationBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClassificationAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied; a null list makes getCount throw NullPointerException.
     */
    List<ClassificationBean> list;
    Context context;

    public ClassificationAdapter(Context _context, List<ClassificationBean> _list) {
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

    public void setList(List<ClassificationBean> mlist) {
        this.list = mlist;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ClassificationAdapter.ClassificationHolder itemHolder;

        if (convertView == null) {
            itemHolder = new ClassificationAdapter.ClassificationHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.home_page_classification_item, null);
            itemHolder.shopName = (TextView) convertView.findViewById(R.id.shopName);
            itemHolder.shopPrice = (TextView) convertView.findViewById(R.id.shopPrice);
            itemHolder.classifitionImage = (ImageView) convertView.findViewById(R.id.classifitionImage);
            // The tag carries the holder so the else branch can skip findViewById on a recycled
            // row.
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ClassificationAdapter.ClassificationHolder) convertView.getTag();
        }

        ClassificationBean classificationBean = list.get(position);
        // Concatenating with "" turns whatever the getter returns into a String for setText.
        itemHolder.shopName.setText("" + classificationBean.getGoods_title());
        itemHolder.shopPrice.setText("" + classificationBean.getGoods_new_price());
        ImageLoader.getInstance().displayImage("http://img.shop.example/" + classificationBean.getGoods_tb(), itemHolder.classifitionImage);
        return convertView;
    }

    class ClassificationHolder {
        TextView shopName, shopPrice;
        ImageView classifitionImage;
    }
}
