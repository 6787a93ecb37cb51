/*
 * Backs a list that shows flash-sale banners first and then the sale goods two per row, using two
 * row layouts with a view holder kept in each row's tag. getView binds a banner row with a
 * countdown, a sized image and a tap handler, or a goods row with titles, prices, a discount and a
 * half-price offset for one or two goods. Tapping a banner saves that sale's fields and posts a
 * request for its goods. successResponse then opens either the single good's detail screen or the
 * sale detail screen with those saved fields. updateView and setData recompute a banner's
 * remaining time from its end time so a caller can refresh the countdown in place.
 */
package com.zenridor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.activity.GoodsDetailActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.TeMaiDetailActivity;
import com.zenridor.commont.Constants;
import com.zenridor.fragment.HomePageInsideFragment;
import com.zenridor.model.TeMaiBean;
import com.zenridor.model.TeMaiDetailGoodsBean;
import com.zenridor.model.TeMaiDetailGoodsListBean;
import com.zenridor.net.RequestManager;
import com.zenridor.util.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeMaiAdapter extends BaseAdapter implements RequestManager.ResponseInterface{

    /**
     * Holders of the row most recently bound. getView overwrites them on every call, so they are
     * only meaningful within that same call and do not identify any particular row.
     */
    TeMaiHolder itemHolder = null;
    TeMaiTwoHolder teMaiTwoHolder = null;

    List<TeMaiBean> list;
    Activity context;

    /**
     * Goods shown after the banners, two per row. getCount, getItem and the goods rows all index
     * into it, and setList does not touch it.
     */
    private List<TeMaiDetailGoodsBean> teMaiDetailGoodsBeanList;
    private TeMaiDetailGoodsListBean teMaiDetailGoodsListBean ;
    private TeMaiDetailGoodsBean teMaiDetailGoodsBean = null;
    /**
     * View type ids. getViewTypeCount returns 2, so these must stay 0 and 1 for the framework's
     * row recycling to work.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    /**
     * Fields of the last tapped banner. They are saved on tap and read back when the goods
     * response arrives, so a second tap before the response overwrites them.
     */
    private String activeId;
    private String activeName;
    private String activeDesc;
    private String activeImage;

    /**
     * Request body for the goods query; it is created empty and nothing in this class fills it.
     */
    private Map<String, String> postMap = null;
    private RequestManager mRequestManager;

    /**
     * Registers the adapter as the listener of its own RequestManager, so each response to
     * getTeMaiGoodData comes back through successResponse or errorResonse.
     */
    public TeMaiAdapter(Activity _context, List<TeMaiBean> _list,
                        List<TeMaiDetailGoodsBean> teMaiDetailGoodsBeanList) {
        this.list = _list;
        this.context = _context;
        this.teMaiDetailGoodsBeanList = teMaiDetailGoodsBeanList;
        postMap = new HashMap();
        mRequestManager = new RequestManager();
        mRequestManager.setResponseListener(this);
    }

    @Override
    public int getCount() {

        // One row per banner plus the goods rounded up to pairs: 3 banners and 5 goods give 3 + 2
        // + 1 = 6 rows.
        return list.size()+ teMaiDetailGoodsBeanList.size()/2 + teMaiDetailGoodsBeanList.size()%2;

    }

    public Object getItem(int position) {

        // A goods row returns only the left good of its pair; with 3 banners, position 4 maps to
        // goods index (4 - 3) * 2 = 2.
        if(position >= list.size()){
            return teMaiDetailGoodsBeanList.get((position - list.size()) * 2);
        }
        return list.get(position);
    }

    //这个方法返回一个整数, 表示指定位置的view的类型
    @Override
    public int getItemViewType(int position) {
        // Banners take the positions below list.size() and goods rows take every later position,
        // matching the split in getCount.
        return (position <list.size() ? TYPE_1 : TYPE_2);
    }

    //这个表示有多少类型的view
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The position doubles as the id, so a row's id changes whenever rows shift.
     */
    public long getItemId(int id) {
        return id;
    }

    /**
     * Replaces only the banner list and does not notify the list view, so rows rebind only after
     * the caller triggers a refresh.
     */
    public void setList(List<TeMaiBean> mlist) {

        this.list = mlist;

    }

    /**
     * Inflates a layout only when no recycled view is given; otherwise it takes the holder from
     * the tag, which matches because the framework only hands back views of the same type.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                //活动大图
                case TYPE_1:
                    itemHolder = new TeMaiHolder();
                    LayoutInflater layoutInflater = LayoutInflater.from(context);
                    convertView = layoutInflater.inflate(R.layout.te_mai_listview_item, null);
                    itemHolder.teMaiImage = (ImageView) convertView.findViewById(R.id.teMaiImage);
                    itemHolder.time = (TextView) convertView.findViewById(R.id.time);
                    itemHolder.layout_title =(LinearLayout)convertView.findViewById(R.id.layout_title);
                    convertView.setTag(itemHolder);
                    break;
                //两个商品一行
                case TYPE_2:
                    teMaiTwoHolder = new TeMaiTwoHolder();
                    LayoutInflater layoutInflater2 = LayoutInflater.from(context);
                    convertView = layoutInflater2.inflate(R.layout.te_mai_listview_item_two, null);
                    teMaiTwoHolder.name = (TextView)convertView.findViewById(R.id.name);
                    teMaiTwoHolder.name_two = (TextView)convertView.findViewById(R.id.name_two);
                    teMaiTwoHolder.image_view = (ImageView)convertView.findViewById(R.id.image_view);
                    teMaiTwoHolder.image_view_two = (ImageView)convertView.findViewById(R.id.image_view_two);
                    teMaiTwoHolder.goodPrice = (TextView)convertView.findViewById(R.id.goodPrice);
                    teMaiTwoHolder.oldGoodPrice = (TextView)convertView.findViewById(R.id.oldGoodPrice);
                    teMaiTwoHolder.goodPrice_two= (TextView)convertView.findViewById(R.id.goodPrice_two);
                    teMaiTwoHolder.oldGoodPrice_two = (TextView)convertView.findViewById(R.id.oldGoodPrice_two);
                    teMaiTwoHolder.two_layout = (LinearLayout)convertView.findViewById(R.id.two_layout);
                    teMaiTwoHolder.zheKou = (TextView)convertView.findViewById(R.id.zheKou);
                    teMaiTwoHolder.zheKou_two = (TextView)convertView.findViewById(R.id.zheKou_two);
                    teMaiTwoHolder.diKouprice = (TextView)convertView.findViewById(R.id.diKouprice);
                    teMaiTwoHolder.diKouprice_two = (TextView)convertView.findViewById(R.id.diKouprice_two);
                    convertView.setTag(teMaiTwoHolder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_1:
                    itemHolder = (TeMaiHolder) convertView.getTag();
                    break;
                case TYPE_2:
                    teMaiTwoHolder = (TeMaiTwoHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        //获取屏幕的宽度
        int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();

        switch (type) {

            case TYPE_1:
                // The position goes in the tag so the click handler reads the row this view
                // currently shows, not the one it showed when the listener was made.
                itemHolder.teMaiImage.setTag(position);
                // The countdown below reads the remaining time from HomePageInsideFragment.goodss
                // at this same position, so that list needs an entry for every banner.
                TeMaiBean teMaiBean = list.get(position);
                //添加倒计时
                Long time = HomePageInsideFragment.goodss.get(position).getTime();
                //根据时间差来计算天数 时分秒
                days = time / (1000 * 60 * 60 * 24);
                // The remaining milliseconds are split into days, hours, minutes, seconds and
                // tenths. For example, 90,061,500 ms gives 1 day (86,400,000), then 1 hour, 1
                // minute, 1 second, and 500 / 100 = 5, shown without zero-padding as 剩1天1:1:1:5.
                hours = (time - days * (1000 * 60 * 60 * 24)) / (
                        1000 * 60 * 60);
                minutes = (time - days * (1000 * 60 * 60 * 24)
                        - hours * (1000 * 60 * 60))
                        / (1000 * 60);
                seconds = (time - days * (1000 * 60 * 60 * 24) - hours
                        * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                haomiao = (time - days * (1000 * 60 * 60 * 24) - hours
                        * (1000 * 60 * 60) - minutes * (1000 * 60) - seconds
                        * 1000) / 100;
                itemHolder.time.setText("剩" + days + "天" + hours
                + ":" + minutes + ":" + seconds + ":" + haomiao);
                //设置大图
                ViewGroup.LayoutParams lp = itemHolder.teMaiImage.getLayoutParams();
                lp.width = (screenWidth - 10);
                lp.height = screenWidth / 2 - 10;
                itemHolder.teMaiImage.setLayoutParams(lp);
                //获取网络图片
                String uriA = "http://img.shop.example/" + teMaiBean.getActive_tb();
                ImageLoader.getInstance().displayImage(uriA, itemHolder.teMaiImage);
                itemHolder.teMaiImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks the bean up again from the tag and saves its fields before the
                        // request, so successResponse can pass them to the sale screen.
                        TeMaiBean teMaiBean = list.get(Integer.parseInt(v.getTag()+""));
                        activeName = teMaiBean.getActive_right_title();
                        activeDesc = teMaiBean.getActive_desc();
                        activeId = teMaiBean.getActive_id();
                        activeImage = teMaiBean.getActive_tb();
                        //跳转到详情
                        getTeMaiGoodData(activeId);
                    }
                });

                // Only the last banner shows the title bar, and only when goods follow, so the bar
                // heads the goods grid. Other rows set it to GONE so a recycled view does not keep
                // it.
                if (teMaiDetailGoodsBeanList.size() > 0 && position == list.size() - 1) {
                    itemHolder.layout_title.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.layout_title.setVisibility(View.GONE);
                }


                break;
            case TYPE_2:
                //两两组装对应的数据
                int index = (position - list.size()) * 2;
                int size = teMaiDetailGoodsBeanList.size();
                // The goods index goes in the tag for the click handler below.
                teMaiTwoHolder.image_view.setTag(index);

                /**
                 * 设置对应的宽高
                 */

                ViewGroup.LayoutParams lp_one = teMaiTwoHolder.image_view.getLayoutParams();
                lp_one.width = screenWidth / 2 - 15;
                lp_one.height = screenWidth / 2 - 15;
                teMaiTwoHolder.image_view.setLayoutParams(lp_one);

                // The shared field is reused as scratch for the left good.
                teMaiDetailGoodsBean = teMaiDetailGoodsBeanList.get(index);
                //折扣
                double zhekou = Double.parseDouble(teMaiDetailGoodsBean.getGoods_new_price()+"")/ Double.parseDouble(teMaiDetailGoodsBean.getGoods_old_price()+"")*10;
                // The discount is the new price divided by the old price, times 10. For example,
                // 59 / 100 * 10 = 5.9, shown as 5.9折 after rounding to one place with halves going
                // down. An old price of 0 yields Infinity or NaN, which falls back to 10.
                BigDecimal bigDecimal = new BigDecimal(Double.isInfinite(zhekou) || Double.isNaN(zhekou) ? "10" : zhekou+"");
                teMaiTwoHolder.zheKou.setText(bigDecimal.setScale(1,BigDecimal.ROUND_HALF_DOWN)+"折");
                //抵扣价为现价的一半
                BigDecimal bigDecimal2 = new BigDecimal(teMaiDetailGoodsBean.getGoods_new_price());
                // Dividing by 2 always gives a finite decimal, so divide without a rounding mode
                // cannot fail here. Rounding then fixes two places, for example 0.05 / 2 = 0.025
                // becomes 0.03.
                bigDecimal2 = bigDecimal2.divide(new BigDecimal("2"));
                bigDecimal2 = bigDecimal2.setScale(2, BigDecimal.ROUND_HALF_UP);
                teMaiTwoHolder.diKouprice.setText("￥"+bigDecimal2);
                teMaiTwoHolder.name.setText(teMaiDetailGoodsBean.getGoods_title());
                teMaiTwoHolder.goodPrice.setText("￥"+teMaiDetailGoodsBean.getGoods_new_price());
                teMaiTwoHolder.oldGoodPrice.setText("￥"+teMaiDetailGoodsBean.getGoods_old_price());
                //加删除线
                teMaiTwoHolder.oldGoodPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                String uri = "http://img.shop.example/" + teMaiDetailGoodsBean.getGoods_tb();
                ImageLoader.getInstance().displayImage(uri, teMaiTwoHolder.image_view);

                // The second slot exists only while index + 1 is in range; with 5 goods, the last
                // row has index 4 and hides it. INVISIBLE rather than GONE keeps the layout's
                // space reserved for the missing good.
                if (index+1 < size) {

                    teMaiTwoHolder.two_layout.setVisibility(View.VISIBLE);
               // The right-hand goods index goes in its own tag, read by the second click handler.
               teMaiTwoHolder.image_view_two.setTag(index+1);

                    ViewGroup.LayoutParams lp_two = teMaiTwoHolder.image_view_two.getLayoutParams();
                    lp_two.width = screenWidth / 2 - 15;
                    lp_two.height = screenWidth / 2 - 15;
                    teMaiTwoHolder.image_view_two.setLayoutParams(lp_two);

                    TeMaiDetailGoodsBean teMaiDetailGoodsBean_two = teMaiDetailGoodsBeanList.get(index+1);
                    //折扣
                    double zhekou_two = Double.parseDouble(teMaiDetailGoodsBean_two.getGoods_new_price()+"")/ Double.parseDouble(teMaiDetailGoodsBean_two.getGoods_old_price()+"")*10;
                    BigDecimal bigDecimal_two = new BigDecimal(Double.isInfinite(zhekou_two) || Double.isNaN(zhekou_two) ? "10" : zhekou_two+"");
                    teMaiTwoHolder.zheKou_two.setText(bigDecimal_two.setScale(1, BigDecimal.ROUND_HALF_DOWN)+"折");
                    BigDecimal bigDecimal2_two = new BigDecimal(teMaiDetailGoodsBean_two.getGoods_new_price());
                    bigDecimal2_two = bigDecimal2_two.divide(new BigDecimal("2"));
                    bigDecimal2_two = bigDecimal2_two.setScale(2, BigDecimal.ROUND_HALF_UP);
                    teMaiTwoHolder.diKouprice_two.setText("￥"+bigDecimal2_two);
                    teMaiTwoHolder.name_two.setText(teMaiDetailGoodsBean_two.getGoods_title());
                    teMaiTwoHolder.goodPrice_two.setText("￥"+teMaiDetailGoodsBean_two.getGoods_new_price());
                    teMaiTwoHolder.oldGoodPrice_two.setText("￥"+teMaiDetailGoodsBean_two.getGoods_old_price());
                    //加删除线
                    teMaiTwoHolder.oldGoodPrice_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    String uri_two = "http://img.shop.example/" + teMaiDetailGoodsBean_two.getGoods_tb();
                    ImageLoader.getInstance().displayImage(uri_two, teMaiTwoHolder.image_view_two);
                } else {
                    //复用的行里没有第二个商品时隐藏
                    teMaiTwoHolder.two_layout.setVisibility(View.INVISIBLE);
                }


                // Both handlers read the goods index from the tapped view's tag and open that
                // good's detail screen, with its id passed as a string in the goodId extra.
                teMaiTwoHolder.image_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeMaiDetailGoodsBean teMaiDetailGoodsBean =  teMaiDetailGoodsBeanList.get(Integer.parseInt(""+v.getTag()));
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodId", ""+teMaiDetailGoodsBean.getGoods_id());
                        context.startActivity(intent);

                    }
                });
                teMaiTwoHolder.image_view_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeMaiDetailGoodsBean teMaiDetailGoodsBean =  teMaiDetailGoodsBeanList.get(Integer.parseInt(""+v.getTag()));
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodId", ""+teMaiDetailGoodsBean.getGoods_id());
                        context.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }

        return convertView;
    }

    //根据活动id显示活动下的所有产品
    private void getTeMaiGoodData(String activeId){
        // Without a network, only a toast is shown and no request is made, so nothing navigates.
        if (Utils.isNetworkAvailable(context)) {
            // The tag passed here is the value successResponse checks before casting the
            // result.
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/active/queryActiveGoods/" + activeId + "?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", postMap, Constants.RequestTag.selectTeMaiDetailGoodTag, TeMaiDetailGoodsListBean.class);
        } else {
            Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public <T> void successResponse(T parsedGSON, int tag) {
        // Handles only the goods query's tag with a non-null result; any other tag is ignored
        // silently.
        if(tag==Constants.RequestTag.selectTeMaiDetailGoodTag && parsedGSON!=null){
            teMaiDetailGoodsListBean = (TeMaiDetailGoodsListBean)parsedGSON;
            if(teMaiDetailGoodsListBean.getSuccess()){
                // An empty goods list does nothing: no screen opens and no message is shown.
                if(teMaiDetailGoodsListBean.getData().size()>0){
                    // The tapped sale's goods; the list's own goods stay as they are.
                    List<TeMaiDetailGoodsBean> teMaiDetailGoodsBeanList = teMaiDetailGoodsListBean.getData();
                    // A sale with exactly one good skips the sale screen and opens that good
                    // directly.
                    if(teMaiDetailGoodsBeanList.size() == 1){
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodId",teMaiDetailGoodsBeanList.get(0).getGoods_id());
                        context.startActivity(intent);
                    }else {
                        // Passes the banner fields saved on tap, each concatenated to a String so
                        // that a null becomes the text "null". The cast below needs the returned
                        // list to implement Serializable.
                        Intent intent = new Intent(context, TeMaiDetailActivity.class);
                        intent.putExtra("activeId",""+activeId);
                        intent.putExtra("activeName", ""+activeName);
                        intent.putExtra("activeDesc",""+activeDesc);
                        intent.putExtra("activeImage",""+activeImage);
                        intent.putExtra("teMaiDetailGoodsList", (Serializable)teMaiDetailGoodsBeanList);
                        context.startActivity(intent);
                    }
                }

            }else{
                // On a failed result, the message from the response is shown.
                Toast.makeText(context,teMaiDetailGoodsListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void errorResonse(String retmeg, int tag) {
        // Shows the same network message for any tag; retmeg is not displayed.
        Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT).show();
    }

    /**
     * Holder for a banner row, stored as that row view's tag.
     */
    class TeMaiHolder { //TYPE 1
        ImageView teMaiImage;
        TextView time;
        LinearLayout layout_title;
    }

    /**
     * Holder for a goods row; the fields ending in _two belong to the right-hand good.
     */
    class TeMaiTwoHolder {
        TextView name;
        TextView name_two;
        ImageView image_view;
        ImageView image_view_two;
        TextView goodPrice;
        TextView oldGoodPrice;
        TextView goodPrice_two;
        TextView oldGoodPrice_two;
        LinearLayout two_layout;
        TextView zheKou;
        TextView zheKou_two;
        TextView diKouprice;
        TextView diKouprice_two;
    }


    // 时分秒
    private long days;
    /**
     * Countdown parts shared by getView and setData. Each of them overwrites all of these before
     * use, so they hold only the last computed value.
     */
    private long hours;
    private long minutes;
    private long seconds;
    private long haomiao;
    /**
     * Last difference computed by getTime.
     */
    private long diff;

    /**
     * Recomputes a banner's remaining time from the current clock to its end time, stores it on
     * the bean with setTime, and writes it to the holder's text using the same split as getView.
     * Appending ":000" adds the milliseconds field, so the end time parses only if it matches
     * yyyy-MM-dd HH:mm:ss.
     */
    private void setData(TeMaiHolder holder, int itemIndex) {
        // 活动剩余时间
        Long time = getTime(getNewTime(),list.get(itemIndex).getActive_end_time()+":000");
        list.get(itemIndex).setTime(time);
        //根据时间差来计算天数 时分秒
        days = time / (1000 * 60 * 60 * 24);
        hours = (time - days * (1000 * 60 * 60 * 24))
                / (1000 * 60 * 60);
        minutes = (time - days * (1000 * 60 * 60 * 24) - hours
                * (1000 * 60 * 60))
                / (1000 * 60);
        seconds = (time - days * (1000 * 60 * 60 * 24) - hours
                * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
        haomiao = (time - days * (1000 * 60 * 60 * 24) - hours
                * (1000 * 60 * 60) - minutes * (1000 * 60) - seconds
                * 1000) / 100;
            holder.time.setText("剩"+days+"天"+hours+":"+minutes+":"+seconds+":"+haomiao);

    }

    /**
     * Refreshes one visible banner row in place and ignores a null view. The view must be a banner
     * row because its tag is cast to TeMaiHolder; the time view is looked up again and updated
     * only when it is found.
     */
    public void updateView(View view, int itemIndex) {
        if (view != null) {

            TeMaiHolder holder = (TeMaiHolder)view.getTag();
            holder.time = (TextView) view.findViewById(R.id.time);
            if (holder.time != null) {
                setData(holder, itemIndex);
            }

        }
    }


    /**
     * Returns time2 minus time in milliseconds, with both strings parsed by the same pattern, so
     * the result is positive while time2 is later. For example, 10:00:00:000 to 10:01:30:500 on
     * the same day gives 90,500. If either string fails to parse, the exception is swallowed and
     * null is returned.
     */
    private Long getTime(String time, String time2) {
        Long millis = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        try {
            Date d1 = df.parse(time2);
            Date d2 = df.parse(time);
            diff = d1.getTime() - d2.getTime();
            millis = diff;

        } catch (Exception e) {
        }
        return millis;

    }

    // 获得当前时间
    private String getNewTime() {
        // Uses the same pattern as getTime, so the result parses back. Both sides use the default
        // time zone, so the zone cancels out in the difference.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");// 设置日期格式

        return df.format(new Date());
    }
}
