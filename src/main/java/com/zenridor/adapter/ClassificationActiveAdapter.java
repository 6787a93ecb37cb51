/*
 * Feeds one list that has two sections: first one row per activity banner, then the activity goods
 * laid out two per row, with view types keeping the two layouts apart. Positions below list.size()
 * are banners, and later positions map to goods by (position - list.size()) * 2, which getCount,
 * getItem and getView all rely on. Tapping a banner stores its details in fields and requests its
 * goods; the reply opens one item's detail page directly, or opens the activity page with the
 * whole goods list. Tapping a goods image opens its detail page. getTime, getNewTime and the
 * shared countdown fields turn an activity's end time into remaining time, which getView stores in
 * the bean and setData writes out as text for updateView.
 */
package com.zenridor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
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
import com.zenridor.model.TeMaiBean;
import com.zenridor.model.TeMaiDetailGoodsBean;
import com.zenridor.model.TeMaiDetailGoodsListBean;
import com.zenridor.net.RequestManager;
import com.zenridor.util.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassificationActiveAdapter extends BaseAdapter implements RequestManager.ResponseInterface{
    /**
     * Banners, shown first; their count decides where the goods section starts.
     */
    List<TeMaiBean>  list;
    Activity context;
    /**
     * Holders kept as fields and reassigned on each getView, so they hold only the row being
     * bound.
     */
    TeMaiHolder itemHolder = null;
    TeMaiTwoHolder teMaiTwoHolder = null;
    /**
     * Return values of getItemViewType; they must stay below getViewTypeCount.
     */
    final int TYPE_1=0;
    final int TYPE_2=1;
    /**
     * Goods for the grid section, two per row; this field is never reassigned after construction.
     */
    private List<TeMaiDetailGoodsBean> teMaiDetailGoodsBeanList;
    private Uri uri = null;
    private RequestManager mRequestManager;
    private TeMaiDetailGoodsListBean teMaiDetailGoodsListBean;
    private TeMaiDetailGoodsBean teMaiDetailGoodsBean = null;
    /**
     * Sent as the body of every goods request and never filled, so it stays empty.
     */
    private Map<String, String> postMap= null;
    /**
     * Set from the tapped banner and read when the goods reply arrives; a second tap before the
     * first reply overwrites them.
     */
    private String activeId,activeName,activeDesc,activeImage;

    public ClassificationActiveAdapter(Activity _context, List<TeMaiBean>  _list,List<TeMaiDetailGoodsBean> teMaiDetailGoodsBeanList){
        list = _list;
        context = _context;
        this.teMaiDetailGoodsBeanList = teMaiDetailGoodsBeanList;
        postMap = new HashMap<String, String>();
        mRequestManager=new RequestManager();
        // This adapter receives every reply of the one shared manager.
        mRequestManager.setResponseListener(this);
    }
    @Override
    public int getCount() {
        // Banners plus goods rows rounded up: 3 banners and 5 goods give 3 + 2 + 1 = 6 rows.
        return list.size()+teMaiDetailGoodsBeanList.size()/2+teMaiDetailGoodsBeanList.size()%2;
    }

    @Override
    public Object getItem(int position) {
    	if(position>=list.size()){
    		// Returns only the left item of a grid row: with 3 banners, position 4 maps to goods
    		// index 2.
    		return teMaiDetailGoodsBeanList.get((position-list.size())*2);
    	}else{
    		return list.get(position);
    	}
    }
   @Override
   public int getItemViewType(int position) {
   // The same split point as getCount and getItem, so every position below list.size() is a
   // banner.
   if (position < list.size()) {
    return TYPE_1;
   } else {
    return TYPE_2;
   }
   }

   @Override
   public int getViewTypeCount() {
    return 2;
   }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Does not notify; the new size reaches getCount only after a later notifyDataSetChanged.
     */
    public void setList(List<TeMaiBean> mlist) {
        this.list = mlist;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

    int type = getItemViewType(position);

       // A view is inflated only when there is none to recycle. Because the view type count is 2,
       // a recycled view comes from the same type, so its tag casts to the matching holder.
       if(convertView==null){
      switch (type) {
       case TYPE_1:
           itemHolder = new TeMaiHolder();
           LayoutInflater layoutInflater = LayoutInflater.from(context);
           convertView = layoutInflater.inflate(R.layout.te_mai_listview_item,null);
           itemHolder.teMaiImage=(ImageView)convertView.findViewById(R.id.teMaiImage);
           itemHolder.time=(TextView)convertView.findViewById(R.id.time);
           itemHolder.layout_title = (LinearLayout)convertView.findViewById(R.id.layout_title);
           convertView.setTag(itemHolder);
           break;
       case TYPE_2:
    	   teMaiTwoHolder = new TeMaiTwoHolder();
           LayoutInflater layoutInflater1 = LayoutInflater.from(context);
           convertView = layoutInflater1.inflate(R.layout.te_mai_listview_item_two,null);

           teMaiTwoHolder.name = (TextView) convertView.findViewById(R.id.name);
           teMaiTwoHolder.name_two = (TextView) convertView.findViewById(R.id.name_two);

           teMaiTwoHolder.image_view = (ImageView)convertView.findViewById(R.id.image_view);
           teMaiTwoHolder.image_view_two = (ImageView)convertView.findViewById(R.id.image_view_two);

           teMaiTwoHolder.goodPrice = (TextView) convertView.findViewById(R.id.goodPrice);
           teMaiTwoHolder.oldGoodPrice = (TextView) convertView.findViewById(R.id.oldGoodPrice);
           teMaiTwoHolder.goodPrice_two = (TextView) convertView.findViewById(R.id.goodPrice_two);
           teMaiTwoHolder.oldGoodPrice_two = (TextView) convertView.findViewById(R.id.oldGoodPrice_two);

           teMaiTwoHolder.two_layout = (LinearLayout) convertView.findViewById(R.id.two_layout);

           teMaiTwoHolder.zheKou = (TextView) convertView.findViewById(R.id.zheKou);
           teMaiTwoHolder.zheKou_two = (TextView) convertView.findViewById(R.id.zheKou_two);

           teMaiTwoHolder.diKouprice = (TextView)convertView.findViewById(R.id.diKouprice);
           teMaiTwoHolder.diKouprice_two = (TextView)convertView.findViewById(R.id.diKouprice_two);

           convertView.setTag(teMaiTwoHolder);
           break;
      }
       }else{
        switch (type) {
        case TYPE_1:
            itemHolder = (TeMaiHolder) convertView.getTag();
            break;
        case TYPE_2:
        	teMaiTwoHolder = (TeMaiTwoHolder) convertView.getTag();
            break;
        }
       }
        //s 动态的获得屏幕宽度
        int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();

      switch (type) {
      case TYPE_1:

          // The position is stored on the view because the click listener reads the banner through
          // this tag.
          itemHolder.teMaiImage.setTag(position);
          TeMaiBean teMaiBean = list.get(position);
          // The end time is expected as "yyyy-MM-dd HH:mm:ss". The ":000" suffix adds the
          // milliseconds the shared pattern needs. getTime returns 0, as for an ended activity,
          // when either string fails to parse. The result is negative once the activity has ended.
          Long time = getTime(getNewTime(),teMaiBean.getActive_end_time()+":000");
          teMaiBean.setTime(time);
          // Splits the remaining milliseconds into fields: 90061000 gives 1 day, 1 hour, 1 minute,
          // 1 second and 0 tenths. These values stay in the fields only, because the time view is
          // hidden in this row.
          days = time/(24*60*60*1000);
          hours = (time -(days*24*60*60*1000))/(60*60*1000);
          minutes = (time -(days*24*60*60*1000)-(hours*60*60*1000))/(60*1000);
          seconds = (time -(days*24*60*60*1000)-(hours*60*60*1000)-(minutes*60*1000))/1000;
          haomiao = (time -(days*24*60*60*1000)-(hours*60*60*1000)-(minutes*60*1000)-(seconds*1000))/100;
          itemHolder.time.setVisibility(View.GONE);

          ViewGroup.LayoutParams lp = itemHolder.teMaiImage.getLayoutParams();
          lp.width=screenWidth;
          lp.height=screenWidth/2;
          itemHolder.teMaiImage.setLayoutParams(lp);

          ImageLoader.getInstance().displayImage("http://img.shop.example/"+teMaiBean.getActive_tb(), itemHolder.teMaiImage);

          itemHolder.teMaiImage.setOnClickListener(new View.OnClickListener() {

           @Override
           public void onClick(View v) {

            TeMaiBean teMaiBean = list.get(Integer.parseInt(v.getTag() + ""));

                    activeName = teMaiBean.getActive_right_title();
                    activeDesc = teMaiBean.getActive_desc();
                    activeId = teMaiBean.getActive_id();
                    activeImage = teMaiBean.getActive_tb();

                    getTeMaiGoodData(activeId);
           }
          });

          // The section title under the banners shows only on the last banner, and only when there
          // are goods to follow.
          if (teMaiDetailGoodsBeanList.size() > 0) {
           if (position == list.size() - 1) {
            itemHolder.layout_title.setVisibility(View.VISIBLE);
           } else {
            itemHolder.layout_title.setVisibility(View.GONE);
           }
          } else {
           itemHolder.layout_title.setVisibility(View.GONE);
          }
         break;
        case TYPE_2:
         // Index of the left item in this row; the right item, when there is one, is index + 1.
         int index = (position - list.size())*2;
         int size = teMaiDetailGoodsBeanList.size();

         // Tags hold the goods index, rewritten on every bind, so the click listeners of a
         // recycled view read the item now shown.
         teMaiTwoHolder.image_view.setTag(index);
         ViewGroup.LayoutParams lp_one =teMaiTwoHolder.image_view.getLayoutParams();
         lp_one.width=screenWidth/2-15;
         lp_one.height=screenWidth/2-15;
         teMaiTwoHolder.image_view.setLayoutParams(lp_one);

         teMaiDetailGoodsBean = teMaiDetailGoodsBeanList.get(index);
         teMaiTwoHolder.name.setText(teMaiDetailGoodsBean.getGoods_title());
         teMaiTwoHolder.goodPrice.setText("￥"+teMaiDetailGoodsBean.getGoods_new_price());
         teMaiTwoHolder.oldGoodPrice.setText("￥"+teMaiDetailGoodsBean.getGoods_old_price());
         // setFlags replaces all of the paint's flags with strike-through alone.
         teMaiTwoHolder.oldGoodPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

         // s 折扣
         double zhekou = (Double.parseDouble(teMaiDetailGoodsBean.getGoods_new_price()+""))/(Double.parseDouble(teMaiDetailGoodsBean.getGoods_old_price()+""))*10;
         // The discount is in tenths and shown with 折, so a new price of 85 over an old price of
         // 100 gives 8.5. The double goes through its string form so BigDecimal receives the short
         // decimal; it is then cut to one place, rounding half down. An old price of zero yields
         // Infinity or NaN, which BigDecimal cannot parse, so such an item shows 10.0折.
         teMaiTwoHolder.zheKou.setText(new BigDecimal(Double.isInfinite(zhekou) || Double.isNaN(zhekou) ? "10" : zhekou + "").setScale(1, BigDecimal.ROUND_HALF_DOWN) + "折");

         //s 抵扣
         BigDecimal diKouPrice = (new BigDecimal(teMaiDetailGoodsBean.getGoods_new_price())).divide(new BigDecimal("2")).setScale(2, BigDecimal.ROUND_HALF_UP);
         // Shows half the new price at two places, rounding half up, so a new price of 85 shows
         // ￥42.50.
         teMaiTwoHolder.diKouprice.setText("￥" + diKouPrice);

         ImageLoader.getInstance().displayImage("http://img.shop.example/" + teMaiDetailGoodsBean.getGoods_tb(), teMaiTwoHolder.image_view);

         // The right half is filled only when a second item exists. With 5 goods, the last row
         // starts at index 4, and its right half is made INVISIBLE, which keeps its space in the
         // layout.
         if (index + 1 < size) {
          teMaiTwoHolder.two_layout.setVisibility(View.VISIBLE);
          teMaiTwoHolder.image_view_two.setTag(index + 1);
          ViewGroup.LayoutParams lp_two = teMaiTwoHolder.image_view_two.getLayoutParams();
          lp_two.width=screenWidth/2-15;
          lp_two.height=screenWidth/2-15;
          teMaiTwoHolder.image_view_two.setLayoutParams(lp_two);

          TeMaiDetailGoodsBean teMaiDetailGoodsBean_two = teMaiDetailGoodsBeanList.get(index + 1);
          teMaiTwoHolder.name_two.setText(teMaiDetailGoodsBean_two.getGoods_title());
          teMaiTwoHolder.goodPrice_two.setText("￥"+teMaiDetailGoodsBean_two.getGoods_new_price());
          teMaiTwoHolder.oldGoodPrice_two.setText("￥"+teMaiDetailGoodsBean_two.getGoods_old_price());
          teMaiTwoHolder.oldGoodPrice_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

          // Same discount and half-price rules as the left item.
          double zhekou_two = (Double.parseDouble(teMaiDetailGoodsBean_two.getGoods_new_price()+""))/(Double.parseDouble(teMaiDetailGoodsBean_two.getGoods_old_price()+""))*10;
          teMaiTwoHolder.zheKou_two.setText(new BigDecimal(Double.isInfinite(zhekou_two) || Double.isNaN(zhekou_two) ? "10" : zhekou_two + "").setScale(1, BigDecimal.ROUND_HALF_DOWN) + "折");

          BigDecimal diKouPrice_two = (new BigDecimal(teMaiDetailGoodsBean_two.getGoods_new_price())).divide(new BigDecimal("2")).setScale(2, BigDecimal.ROUND_HALF_UP);
          teMaiTwoHolder.diKouprice_two.setText("￥" + diKouPrice_two);

          ImageLoader.getInstance().displayImage("http://img.shop.example/" + teMaiDetailGoodsBean_two.getGoods_tb(), teMaiTwoHolder.image_view_two);
         } else {
          teMaiTwoHolder.two_layout.setVisibility(View.INVISIBLE);
         }
         teMaiTwoHolder.image_view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
           // Reads the index from the tag and checks it against the current goods list before
           // opening the detail page.
           if (Integer.parseInt(v.getTag() + "") < teMaiDetailGoodsBeanList.size()) {
            TeMaiDetailGoodsBean teMaiDetailGoodsBean = teMaiDetailGoodsBeanList.get(Integer.parseInt(v.getTag() + ""));
            Intent intent = new Intent(context,GoodsDetailActivity.class);
            intent.putExtra("goodId", teMaiDetailGoodsBean.getGoods_id()+"");
            context.startActivity(intent);
           }
          }
         });
         teMaiTwoHolder.image_view_two.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
           if (Integer.parseInt(v.getTag() + "") < teMaiDetailGoodsBeanList.size()) {
            TeMaiDetailGoodsBean teMaiDetailGoodsBean = teMaiDetailGoodsBeanList.get(Integer.parseInt(v.getTag() + ""));
            Intent intent = new Intent(context,GoodsDetailActivity.class);
            intent.putExtra("goodId",teMaiDetailGoodsBean.getGoods_id()+"");
            context.startActivity(intent);
           }
          }
         });

      }
        return convertView;
    }
    /**
     * selectTeMaiDetailGoodTag request with an empty parameter map; the activity id travels in
     * the path.
     */
    private void getTeMaiGoodData(String activeId){
        // Without a network, no request is sent and only a toast appears.
        if(Utils.isNetworkAvailable(context)){
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/active/queryActiveGoods/"+activeId+"?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",postMap,Constants.RequestTag.selectTeMaiDetailGoodTag,TeMaiDetailGoodsListBean.class);
        }else{
            Toast.makeText(context,R.string.Wangluo,Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public <T> void successResponse(T parsedGSON, int tag) {
        // Only goods replies for a tapped banner are handled here; other tags are ignored.
        if(tag==Constants.RequestTag.selectTeMaiDetailGoodTag && parsedGSON!=null){
            teMaiDetailGoodsListBean = (TeMaiDetailGoodsListBean)parsedGSON;
            if(teMaiDetailGoodsListBean.getSuccess()){
                //s 应该跳转到制定商品的详情
                if(teMaiDetailGoodsListBean.getData().size()>0){
                	// The tapped banner's goods; the list's own goods stay as they are.
                	List<TeMaiDetailGoodsBean> teMaiDetailGoodsBeanList = teMaiDetailGoodsListBean.getData();
                    // Exactly one item skips the activity page, and an empty list opens nothing.
                    if(teMaiDetailGoodsBeanList.size()==1){
                        //s 直接跳转到商品详情页面
                        Intent intent = new Intent(context,GoodsDetailActivity.class);
                        intent.putExtra("goodId",teMaiDetailGoodsBeanList.get(0).getGoods_id());
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, TeMaiDetailActivity.class);

                        // These come from the fields set at tap time; appending an empty string
                        // turns a null into the text "null".
                        intent.putExtra("activeId", activeId+"");
                        intent.putExtra("activeName", activeName+"");
                        intent.putExtra("activeDesc", activeDesc+"");
                        intent.putExtra("activeImage", activeImage+"");

                        intent.putExtra("teMaiDetailGoodsList",(Serializable) teMaiDetailGoodsBeanList);
                        context.startActivity(intent);
                    }

                }
            }else{
                Toast.makeText(context,teMaiDetailGoodsListBean.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void errorResonse(String retmeg, int tag) {
        // Any failure shows the same no-network toast, whatever the tag.
        Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT).show();
    }
   /**
    * Views of a banner row; getView hides time, and setData writes to it.
    */
   class TeMaiHolder{
    ImageView teMaiImage;
    TextView time;
    LinearLayout layout_title;
   }
   /**
    * Views of one grid row; fields ending in _two belong to the right half, which two_layout shows
    * or hides.
    */
   class TeMaiTwoHolder{
    //s 左边
    TextView name;
    ImageView image_view;
    TextView goodPrice;
    TextView oldGoodPrice;

    TextView zheKou;
    TextView diKouprice;

    //s 右边
    TextView name_two;
    ImageView image_view_two;
    TextView goodPrice_two;
    TextView oldGoodPrice_two;

    TextView zheKou_two;
    TextView diKouprice_two;

    LinearLayout two_layout;

   }

    /**
     * Writes the countdown as 剩, the days, 天, then hours:minutes:seconds:tenths without zero
     * padding, so 90061000 ms shows 剩1天1:1:1:0. An end time in the past gives negative parts.
     */
    private void setData(TeMaiHolder holder,int itemIndex){
        Long time = getTime(getNewTime(),list.get(itemIndex).getActive_end_time()+":000");
        list.get(itemIndex).setTime(time);

        days = time/(24*60*60*1000);
        hours = (time -(days*24*60*60*1000))/(60*60*1000);
        minutes = ((time -(days*24*60*60*1000)-(hours*60*60*1000))/(60*1000));
        seconds = ((time -(days*24*60*60*1000)-(hours*60*60*1000)-(minutes*60*1000))/1000);
        haomiao = (time -(days*24*60*60*1000)-(hours*60*60*1000)-(minutes*60*1000)-(seconds*1000))/100;

        holder.time.setText("剩"+days+"天"+hours+":"+minutes+":"+seconds+":"+haomiao);
    }

    /**
     * Refreshes one banner row's countdown in place. The view must be a banner row whose tag is a
     * TeMaiHolder, and itemIndex must index list; a null view is ignored.
     */
    public void updateView(View view,int itemIndex){
        if(view!=null){
            TeMaiHolder holder = (TeMaiHolder)view.getTag();

            holder.time=(TextView)view.findViewById(R.id.time);
            setData(holder,itemIndex);
        }
    }
    //s 开始计秒数
    private long diff ;
    private long days ;
    private long hours ;
    private long minutes ;
    private long seconds ;
    /**
     * Tenths of a second: the leftover milliseconds divided by 100.
     */
    private long haomiao ;

    /**
     * Returns time2 minus time in milliseconds. Both strings must match the pattern, including
     * milliseconds, or the result is 0.
     */
    private Long getTime(String time ,String time2){
        // A new formatter is made on each call, and it parses both strings in the default time
        // zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        Long millis = 0L;
        try {
            Date d1 = df.parse(time2);
            Date d2=df.parse(time);
            // Positive while the end time is still ahead of the current time.
            diff = d1.getTime() - d2.getTime();
            millis = diff ;
        }catch(Exception e){
        }
        return millis;
    }

    /**
     * Formats the current time in getTime's pattern, milliseconds included, so getTime can parse
     * it back.
     */
    private String getNewTime(){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        return df.format(new Date());
    }
}
