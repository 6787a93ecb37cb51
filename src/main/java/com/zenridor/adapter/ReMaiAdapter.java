package com.zenridor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenridor.activity.R;
import com.zenridor.model.ReMaiBean;
import com.zenridor.util.utils.RecyclerImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Fills a grid of product cells. Each cell gets a title, a price, and an image sized to half the
 * screen width and loaded through Universal Image Loader. Views are reused through a tag-held
 * ReMaiHolder. setList replaces the list reference without notifying the view.
 */
public class ReMaiAdapter extends BaseAdapter {


    /**
     * The holder is a field, not a local, so between calls it holds only the holder of the most
     * recently bound cell.
     */
    ReMaiHolder itemHolder ;
    List<ReMaiBean> list;
    Activity context;

    public ReMaiAdapter(Activity _context,List<ReMaiBean> _list) {

        list = _list;
        context = _context;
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

    public void setList(List<ReMaiBean> mlist){
        this.list = mlist;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            itemHolder = new ReMaiHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.re_mai_gridview_item,null);
            itemHolder.shopImage = (RecyclerImageView) convertView.findViewById(R.id.shopImage);
            itemHolder.shopName = (TextView) convertView.findViewById(R.id.shopName);
            itemHolder.shopPrice = (TextView) convertView.findViewById(R.id.shopPrice);
            convertView.setTag(itemHolder);
        }else{
            itemHolder = (ReMaiHolder) convertView.getTag();
        }

        ReMaiBean reMaiBean = list.get(position);
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        itemHolder.shopName.setText(""+reMaiBean.getGoods_title());
        itemHolder.shopPrice.setText("￥"+reMaiBean.getGoods_new_price());

        int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = itemHolder.shopImage.getLayoutParams();
        // Integer division runs left to right. A 1080-pixel screen gives a width of 540 and a
        // height of 540 / 5 * 4 = 432, while a width of 543 also gives 432 because 543 / 5
        // truncates to 108.
        int width = (screenWidth/2);
        int height = width/5*4 ;
        lp.width = width;
        lp.height = height;
        itemHolder.shopImage.setLayoutParams(lp);
        // displayImage loads the image in the background and then sets it on the view, so a
        // recycled cell can briefly show its earlier image.
        ImageLoader.getInstance().displayImage("http://img.shop.example/"+reMaiBean.getGoods_tb(), itemHolder.shopImage);

        return convertView;
    }

    class ReMaiHolder{
        RecyclerImageView shopImage;
        TextView shopName;
        TextView shopPrice;

    }
}
