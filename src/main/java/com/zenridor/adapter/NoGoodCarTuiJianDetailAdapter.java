/*
 * Fills a grid of recommended goods from TuiJianBean entries. Each cell shows the title, the new
 * price at one decimal, the old price struck through at two decimals, half the new price as a
 * deduction amount and a discount figure out of ten, with a square image sized from the screen
 * width that opens GoodsDetailActivity with the goods id when tapped. Card margins alternate by
 * position and only the last cell gets bottom padding; both are recomputed on each bind so
 * recycled cells are reset.
 */
package com.zenridor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenridor.activity.GoodsDetailActivity;
import com.zenridor.activity.R;
import com.zenridor.model.TuiJianBean;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class NoGoodCarTuiJianDetailAdapter extends BaseAdapter {
    List<TuiJianBean> list;
    Activity context;
    private SharePreferenceUtils sharePreferenceUtils;

    public NoGoodCarTuiJianDetailAdapter(Activity _context, List<TuiJianBean> _list) {
        this.list = _list;
        this.context = _context;
        sharePreferenceUtils = new SharePreferenceUtils(context);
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

    public void setList(List<TuiJianBean> mlist) {
        this.list = mlist;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ReMaiHolder itemHolder;

        if (convertView == null) {
            itemHolder = new ReMaiHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.no_good_car_gridview_item, null);
            itemHolder.shopImage = (ImageView) convertView.findViewById(R.id.noGoodCarTuiJianShopImage);
            itemHolder.shopName = (TextView) convertView.findViewById(R.id.noGoodCarTuiJianShopName);
            itemHolder.shopPrice = (TextView) convertView.findViewById(R.id.noGoodCarTuiJianShopPrice);
            itemHolder.oldshopPrice = (TextView) convertView.findViewById(R.id.noGoodCarTuiJianOldprice);
            itemHolder.cardView = (CardView) convertView.findViewById(R.id.card_view);
            itemHolder.zheKou = (TextView) convertView.findViewById(R.id.zheKou);
            itemHolder.diKouPrice = (TextView) convertView.findViewById(R.id.diKouprice);
            itemHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ReMaiHolder) convertView.getTag();
        }

        final TuiJianBean tuiJianBean = list.get(position);
        itemHolder.shopName.setText("" + tuiJianBean.getGoods_title());
        // Half-down at one decimal sends an exact tie such as 12.35 to 12.3.
        itemHolder.shopPrice.setText("￥" + new BigDecimal(tuiJianBean.getGoods_new_price()).setScale(1, BigDecimal.ROUND_HALF_DOWN));
        // Two decimals, so an old price of 20 shows as ￥20.00.
        itemHolder.oldshopPrice.setText("￥" + new BigDecimal(tuiJianBean.getGoods_old_price()).setScale(2, BigDecimal.ROUND_HALF_DOWN));
        // setFlags sets the paint's whole flag set to strike-through alone.
        itemHolder.oldshopPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        BigDecimal decimal1 = new BigDecimal(tuiJianBean.getGoods_new_price());
        BigDecimal decimal2 = new BigDecimal("2");
        // Dividing by 2 always terminates, so the exact divide cannot throw; 25.5 gives 12.75, and
        // 12.35 gives 6.175, rounded half-up to 6.18.
        BigDecimal diKouPrice = decimal1.divide(decimal2).setScale(2, BigDecimal.ROUND_HALF_UP);
        itemHolder.diKouPrice.setText("￥" + diKouPrice);

        LinearLayout.LayoutParams lpCardView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // getDimension returns pixels as a float; each use is cast to int, dropping any fraction.
        float cardViewMargin = context.getResources().getDimension(R.dimen.cardviewmarginActiveDetail);

        // position + 1 is even for odd positions, so positions 1, 3, ... get no left margin while
        // 0, 2, ... get the margin on all four sides.
        if (judgeOdd_even(position + 1)) {
            lpCardView.setMargins(0, (int) cardViewMargin, (int) cardViewMargin, (int) cardViewMargin);
        } else {
            lpCardView.setMargins((int) cardViewMargin, (int) cardViewMargin, (int) cardViewMargin, (int) cardViewMargin);
        }
        itemHolder.cardView.setLayoutParams(lpCardView);

        // Prepending "" makes the value text so parseDouble accepts it.
        double qian = Double.parseDouble("" + tuiJianBean.getGoods_new_price());
        double shenqian = Double.parseDouble("" + tuiJianBean.getGoods_old_price());
        // The ratio of new to old price is scaled to 10, so 68 against 100 gives 6.8. An old price
        // of 0 gives Infinity or NaN, which the BigDecimal string constructor rejects with
        // NumberFormatException, so such an item shows 10.0折.
        double zhekou = (qian / shenqian) * 10;
        BigDecimal bigDecimal = new BigDecimal(Double.isInfinite(zhekou) || Double.isNaN(zhekou) ? "10" : zhekou + "");
        // Rounding half-down to one decimal hides double noise in the last digits of zhekou.
        itemHolder.zheKou.setText(bigDecimal.setScale(1, BigDecimal.ROUND_HALF_DOWN) + "折");


        // The image is made square at half the screen width minus 15 pixels; a 1080-pixel screen
        // gives 525 by 525.
        int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp;
        // The params object the view already holds is changed and set back so the new size is
        // applied.
        lp = itemHolder.shopImage.getLayoutParams();
        lp.width = screenWidth / 2 - 15;
        lp.height = screenWidth / 2 - 15;
        itemHolder.shopImage.setLayoutParams(lp);

        ImageLoader.getInstance().displayImage("http://img.shop.example/" + tuiJianBean.getGoods_tb(), itemHolder.shopImage);
        // A new listener is set on each bind and captures this position's bean, so a recycled cell
        // opens the right goods.
        itemHolder.shopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodId", tuiJianBean.getGoods_id());
                context.startActivity(intent);
            }
        });

        // 50 pixels of bottom padding go on the last cell only; the else resets it because a
        // recycled view may have been last before.
        if (position == list.size() - 1) {
            itemHolder.layout.setPadding(0, 0, 0, 50);
        } else {
            itemHolder.layout.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }

    /**
     * True when num is even, e.g. 4; false for 3.
     */
    public Boolean judgeOdd_even(int num) {
        if (num % 2 == 0) {
            return true;
        } else {
            return false;
        }
    }

    class ReMaiHolder {
        LinearLayout layout;
        TextView shopName, shopPrice, oldshopPrice, diKouPrice, zheKou;
        ImageView shopImage;
        CardView cardView;
    }
}
