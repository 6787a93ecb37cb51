/*
 * Shows a ranking list. Each row gets its rank, a partly masked mobile number, its points and an
 * optional reward text, and views are reused through a tag-held ActiveHolder. setList swaps the
 * backing list but does not redraw anything; callers must call notifyDataSetChanged afterwards.
 */
package com.zenridor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenridor.activity.R;
import com.zenridor.model.PaiHangBangBean;

import java.util.List;

public class PaiHangBangAdapter extends BaseAdapter {

    List<PaiHangBangBean> list;
    Context context;

    public PaiHangBangAdapter(Context _context,List<PaiHangBangBean> _list) {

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
        // The position doubles as the item id, so ids are not stable when the list is replaced.
        return position;
    }

    /**
     * Only the reference is replaced, so the adapter reads whatever list it was given, including
     * any later changes made to it.
     */
    public void setList(List<PaiHangBangBean> mlist){
        this.list = mlist;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActiveHolder itemHolder;
        if (convertView == null) {
            itemHolder = new ActiveHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.pai_hang_bang_item, null);
            itemHolder.paiMing = (TextView) convertView.findViewById(R.id.paiMing);
            itemHolder.userPhone = (TextView) convertView.findViewById(R.id.userPhone);
            itemHolder.jifen = (TextView) convertView.findViewById(R.id.jifen);
            itemHolder.jiangLi = (TextView) convertView.findViewById(R.id.jiangLi);
            convertView.setTag(itemHolder);
        }else {
            itemHolder = (ActiveHolder) convertView.getTag();
        }
        PaiHangBangBean paiHangBangBean = list.get(position);
        itemHolder.paiMing.setText(paiHangBangBean.getRownum());
        // Characters at indexes 3 to 6 become '*' and the rest are kept, so "13812345678" becomes
        // "138****5678". A five-character input such as "12345" becomes "123**".
        StringBuilder phone=new StringBuilder();
        String userPhone=paiHangBangBean.getUser_mobile();
        for (int i=0;i< userPhone.length();i++) {
            char c = userPhone.charAt(i);
            if(i>=3&&i<=6) {
                phone.append('*');
            } else {
                phone.append(c);
            }
        }
        itemHolder.userPhone.setText(phone);
        // Concatenating with an empty string turns the point value into text before it is passed
        // to setText.
        itemHolder.jifen.setText(""+paiHangBangBean.getPoint());
        // A null or empty reward hides the view, and both branches set visibility so that a
        // recycled row never keeps the previous entry's state.
        if(paiHangBangBean.getJl()==null||"".equals(paiHangBangBean.getJl())){
            itemHolder.jiangLi.setVisibility(View.GONE);
        }else {
            itemHolder.jiangLi.setVisibility(View.VISIBLE);
            itemHolder.jiangLi.setText(paiHangBangBean.getJl());
        }
        return convertView;
    }

    class ActiveHolder{
        TextView paiMing;
        TextView userPhone;
        TextView jifen;
        TextView jiangLi;
    }
}
