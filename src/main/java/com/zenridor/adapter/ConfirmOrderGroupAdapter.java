/*
 * Builds the confirm-order list as one row per GoodGroup: a warehouse name taken from
 * BaseApplication's cangKuName lookup keyed by the group title, a nested ListView of the group's
 * goods, the group total and one fee line. Each getView builds a new ConfirmOrderChildAdapter for
 * the nested list and then stretches that ListView to its full content height, so the inner list
 * is shown whole inside the outer one. The fee line shows tax for the "bsq" group and postage for
 * every other title, and is made invisible when the amount is empty, null or "0".
 */
package com.zenridor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenridor.activity.R;
import com.zenridor.base.BaseApplication;
import com.zenridor.model.GoodGroup;
import com.zenridor.util.tool.RestListViewSizeTool;

import java.util.List;

public class ConfirmOrderGroupAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call, so it holds only the child adapter of the row bound last.
     */
    public ConfirmOrderChildAdapter itemAdapter;
    List<GoodGroup> list;
    Context context;

    public ConfirmOrderGroupAdapter(Context _context, List<GoodGroup> _list) {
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

    public void setList(List<GoodGroup> mlist) {
        this.list = mlist;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ConfirmOrderGroupAdapter.ActiveHolder itemHolder;

        if (convertView == null) {
            itemHolder = new ConfirmOrderGroupAdapter.ActiveHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.confirm_group_layout, null);
            itemHolder.confrimOrderGoodFromName = (TextView) convertView.findViewById(R.id.confirmOrderName);
            itemHolder.confrimOrderListView = (ListView) convertView.findViewById(R.id.confrimOrderListView);
            itemHolder.he_ji_money = (TextView) convertView.findViewById(R.id.he_ji_money);
            itemHolder.shuifei = (TextView) convertView.findViewById(R.id.shuifei);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ConfirmOrderGroupAdapter.ActiveHolder) convertView.getTag();
        }

        GoodGroup goodGroup = list.get(position);
        itemHolder.confrimOrderGoodFromName.setText("" + BaseApplication.getInstance().cangKuName.get(goodGroup.getTitle()));
        // Built anew even for a recycled row, so the nested list always shows this group's goods.
        itemAdapter = new ConfirmOrderChildAdapter(context, goodGroup.getData());
        itemHolder.confrimOrderListView.setAdapter(itemAdapter);

        //ListView控件显示全的高度设置
        RestListViewSizeTool.setListViewHeightBasedOnChildrenTwo(itemHolder.confrimOrderListView);
        //设置总合
        itemHolder.he_ji_money.setText("合计:￥" + goodGroup.getHeJiPrice());


        // Every branch sets visibility both ways because a recycled row may still carry the
        // previous group's state.
        if("bsq".equals(goodGroup.getTitle())){
            //税费不为0才显示
            if (!"".equals(goodGroup.getShuiFei()) && null != goodGroup.getShuiFei() && !"0".equals(goodGroup.getShuiFei())) {
                //显示税费
                itemHolder.shuifei.setVisibility(View.VISIBLE);
                // Only the exact string "0" hides the line, so a value such as "0.00" is still
                // shown.
                itemHolder.shuifei.setText("税费:￥" + goodGroup.getShuiFei());
            } else {
                //隐藏
                itemHolder.shuifei.setVisibility(View.INVISIBLE);
            }
        }else if("ca".equals(goodGroup.getTitle())){
            //邮费不为0才显示
            if (!"".equals(goodGroup.getYunFei()) && null != goodGroup.getYunFei() && !"0".equals(goodGroup.getYunFei())) {
                //显示邮费
                itemHolder.shuifei.setVisibility(View.VISIBLE);
                // For example a postage of "12" shows as 邮费:￥12.
                itemHolder.shuifei.setText("邮费:￥" + goodGroup.getYunFei());
            } else {
                //隐藏
                itemHolder.shuifei.setVisibility(View.INVISIBLE);
            }
        }else{
            //邮费不为0才显示
            if (!"".equals(goodGroup.getYunFei()) && null != goodGroup.getYunFei() && !"0".equals(goodGroup.getYunFei())) {
                //显示邮费
                itemHolder.shuifei.setVisibility(View.VISIBLE);
                // Fallback for any other title; it matches the "ca" branch.
                itemHolder.shuifei.setText("邮费:￥" + goodGroup.getYunFei());
            } else {
                //隐藏
                itemHolder.shuifei.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Holds the name, nested list, total and fee views found once per inflated row.
     */
    class ActiveHolder {
        TextView confrimOrderGoodFromName;
        ListView confrimOrderListView;
        TextView he_ji_money,shuifei;
    }
}
