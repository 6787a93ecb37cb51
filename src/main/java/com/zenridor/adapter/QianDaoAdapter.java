/*
 * Fills a check-in grid. Each cell gets a marker overlay and a background icon chosen from its
 * position. The overlay is shown when the cell's position is less than the day count stored on
 * that position's item. The icon is picked by a run of checks, and later checks override earlier
 * ones. Views are reused through a ReMaiHolder stored as the row's tag.
 */
package com.zenridor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenridor.activity.R;
import com.zenridor.model.QianDaoBean;

import java.util.List;

public class QianDaoAdapter extends BaseAdapter {

    List<QianDaoBean> list;
    Context context;

    public QianDaoAdapter(Context _context,List<QianDaoBean> _list) {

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

    public void setList(List<QianDaoBean> mlist){
        this.list = mlist;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReMaiHolder itemHolder ;
        if(convertView == null){
            itemHolder = new ReMaiHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.qian_dao_item_layout,null);
            itemHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            itemHolder.yiLingQuImageView=(ImageView)convertView.findViewById(R.id.yi_ling_qu_imageView);
            convertView.setTag(itemHolder);
        }else{
            itemHolder = (ReMaiHolder) convertView.getTag();
        }
       // Resetting to INVISIBLE before the check clears any marker left on a recycled cell.
       itemHolder.yiLingQuImageView.setVisibility(View.INVISIBLE);
       // The day count must be a decimal integer string, or parseInt throws. With "3", positions
       // 0, 1 and 2 are marked.
       if(!"".equals(list.get(position).getQianDaoDays())&&list.get(position).getQianDaoDays()!=null){
           if(position< Integer.parseInt(list.get(position).getQianDaoDays())){
               itemHolder.yiLingQuImageView.setVisibility(View.VISIBLE);
           }
       }

        // Later assignments win, so position 2 gets jifen_40, position 5 gets hongbao because 5 %
        // 6 == 5 overrides the 5 % 3 == 2 match, position 8 gets jifen_40 again, and every
        // position from 30 up gets jifen_200.
        itemHolder.imageView.setBackgroundResource(R.drawable.jifen_20);
        if(position % 3 == 2){
            itemHolder.imageView.setBackgroundResource(R.drawable.jifen_40);
        }
        if(position%6==5){
            itemHolder.imageView.setBackgroundResource(R.drawable.hongbao);
        }
        if(position >= 30){
            itemHolder.imageView.setBackgroundResource(R.drawable.jifen_200);
        }
        return convertView;
    }

    class ReMaiHolder{
        ImageView imageView;
        ImageView yiLingQuImageView;
    }
}
