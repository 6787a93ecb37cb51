/*
 * Shows recommended goods as list rows with square half-screen images, crossed-out old prices, a
 * halved price and a zheKou label, and handles taps on each row. Tapping the image opens
 * GoodsDetailActivity, while tapping the cart icon flies a copy of the image across a full-window
 * overlay toward SaoYiSaoTuiJianActivity.shopCart. When that flight ends, the item is either
 * posted to the server, if a user mobile and appKey were stored, or saved or counted up in
 * GoodService. Both paths bump the static badge TextViews of SaoYiSaoTuiJianActivity, the server
 * path only after successResponse reports success.
 */
package com.zenridor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenridor.activity.GoodsDetailActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.SaoYiSaoTuiJianActivity;
import com.zenridor.commont.Constants;
import com.zenridor.model.BaseBean;
import com.zenridor.model.GoodChild;
import com.zenridor.model.TuiJianBean;
import com.zenridor.net.RequestManager;
import com.zenridor.service.GoodService;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫推荐商品列表的Adapter
 */
public class SaoYiSaoTuiJianAdapter extends BaseAdapter implements RequestManager.ResponseInterface {
    Activity context;
    List<TuiJianBean> list;
    private BaseBean baseBean;
    /**
     * Shared by every joinCar call, which clears it before refilling it with header fields and the
     * JSON data string.
     */
    private Map<String, String> map = null;
    private RequestManager mRequestManager;
    private TuiJianBean tb;
    /**
     * A fresh ImageView is made for each cart tap, so flights from quick repeated taps each get
     * their own view.
     */
    private ImageView ball;
    /**
     * Replaced by a new overlay on each setAnim call.
     */
    private ViewGroup anim_mask_layout;// 动画层
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Read once in the constructor; if this or appKey is empty, cart adds go to local GoodService
     * storage instead of the server.
     */
    private String userMobile;
    private String appKey;

    /**
     * Registers this adapter as the RequestManager listener, so the result of every joinCar post
     * arrives in successResponse. The stored user_mobile and appKey are read only here, so later
     * changes to them are not seen by this instance.
     */
    public SaoYiSaoTuiJianAdapter(Activity _context,
                                  List<TuiJianBean> _list) {
        this.list = _list;
        this.context = _context;
        mRequestManager = new RequestManager();
        mRequestManager.setResponseListener(this);
        map = new HashMap<String, String>();
        sharePreferenceUtils = new SharePreferenceUtils(context);
        userMobile = sharePreferenceUtils.getString("user_mobile", "");
        appKey = sharePreferenceUtils.getString("appKey", "");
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

    /**
     * Only swaps the reference; rows are redrawn after the caller triggers notifyDataSetChanged or
     * another refresh.
     */
    public void setList(List<TuiJianBean> mlist) {
        list = mlist;
    }

    /**
     * Rows are recycled through the ReMaiHolder kept in the view tag, so every field below is set
     * again for each position, including padding and margins.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReMaiHolder itemHolder;
        if (convertView == null) {
            itemHolder = new ReMaiHolder();
            // Inflating with a null parent ignores the root's XML layout_* attributes, which is
            // why the card's LayoutParams are built in code below.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.sao_yi_sao_tui_jian_item, null);
            itemHolder.shopImage = (ImageView) convertView
                    .findViewById(R.id.tuijianImage);
            itemHolder.shopName = (TextView) convertView.findViewById(R.id.tuijianShopName);
            itemHolder.shopPrice = (TextView) convertView.findViewById(R.id.tuijianShopPrice);
            itemHolder.oldshopPrice = (TextView) convertView.findViewById(R.id.tuijianOldprice);
            itemHolder.joinCar = (ImageView) convertView.findViewById(R.id.tuijianCar);
            itemHolder.cardView = (CardView) convertView.findViewById(R.id.card_view);
            itemHolder.zheKou = (TextView) convertView.findViewById(R.id.zheKou);
            itemHolder.diKouPrice = (TextView) convertView.findViewById(R.id.diKouprice);
            itemHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ReMaiHolder) convertView.getTag();
        }

        // Final so the click listeners created below keep this row's item, not whatever a recycled
        // view shows later.
        final TuiJianBean tuiJianBean = list.get(position);
        itemHolder.shopName.setText("" + tuiJianBean.getGoods_title());
        itemHolder.shopPrice.setText("￥" + tuiJianBean.getGoods_new_price());
        itemHolder.oldshopPrice.setText("￥" + tuiJianBean.getGoods_old_price());
        itemHolder.oldshopPrice.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG); // 設置中細線

        // The halved price divides exactly for any decimal, so no rounding mode is needed for the
        // divide itself; a new price of 25 gives 12.5, shown as "￥12.50".
        BigDecimal diKouPrice = new BigDecimal(tuiJianBean.getGoods_new_price()).divide(
                new BigDecimal("2")).setScale(2, BigDecimal.ROUND_HALF_UP);
        itemHolder.diKouPrice.setText("￥" + diKouPrice);

        LinearLayout.LayoutParams lpCardView = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        float cardViewMargin = context.getResources().getDimension(
                R.dimen.cardviewmarginActiveDetail);
        // judgeOdd_even(position + 1) is true for positions 1, 3, 5 and so on, which get no left
        // margin; position 0 gives 1, which is odd, and keeps all four margins.
        if (judgeOdd_even(position + 1)) {// 偶數
            lpCardView.setMargins(0, (int) cardViewMargin, (int) cardViewMargin,
                    (int) cardViewMargin);
        } else {// 基數
            lpCardView.setMargins((int) cardViewMargin, (int) cardViewMargin,
                    (int) cardViewMargin, (int) cardViewMargin);
        }
        itemHolder.cardView.setLayoutParams(lpCardView);

        // The discount is the new price over the old price, in tenths. For example 80 / 100 * 10 =
        // 8.0, shown as "8.0折". An old price of 0 gives Infinity or NaN, which the BigDecimal
        // constructor below rejects, so such an item shows "10.0折".
        double zhekou = Double.parseDouble("" + tuiJianBean.getGoods_new_price())
                / Double.parseDouble("" + tuiJianBean.getGoods_old_price()) * 10;

        // HALF_DOWN at one decimal: a new price of 70 over an old price of 80 gives 8.75, shown as
        // "8.7折".
        itemHolder.zheKou.setText(new BigDecimal(Double.isInfinite(zhekou) || Double.isNaN(zhekou) ? "10" : zhekou + "").setScale(1, BigDecimal.ROUND_HALF_DOWN) + "折");
        int screenWidth = context.getWindowManager()
                .getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = itemHolder.shopImage.getLayoutParams();

        // Half the screen width minus 15 pixels, with height equal to width, so each image is
        // square; a 1080-pixel screen gives 525 by 525.
        int width = (screenWidth / 2) - 15;
        int height = width;
        lp.width = width;
        lp.height = height;
        itemHolder.shopImage.setLayoutParams(lp);
        // The thumbnail is loaded from getGoods_tb appended to the image host; ImageLoader handles
        // cancelling the previous request on a recycled ImageView.
        ImageLoader.getInstance().displayImage("http://img.shop.example/" + tuiJianBean.getGoods_tb(), itemHolder.shopImage);

        // Only the last row gets 50 pixels of bottom padding, and the reset in the else branch
        // clears padding left on a recycled view.
        if (position == list.size() - 1) {
            itemHolder.layout.setPadding(0, 0, 0, 50);
        } else {
            itemHolder.layout.setPadding(0, 0, 0, 0);
        }

        itemHolder.shopImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The goods id is passed as a string extra under "goodId".
                Intent intent = new Intent(context,
                        GoodsDetailActivity.class);
                intent.putExtra("goodId", "" + tuiJianBean.getGoods_id());
                context.startActivity(intent);
            }
        });
        // A final copy of the holder lets the cart listener read the image position at tap time.
        final ReMaiHolder holder = itemHolder;
        itemHolder.joinCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Memory and disk caching let the flying copy reuse the thumbnail that is already
                // loaded for the row.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true).cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                        .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                        .delayBeforeLoading(100).build();
                // tb holds the clicked item, and setAnim hands it to this flight's onAnimationEnd,
                // so a later tap cannot change the item this flight adds.
                tb = tuiJianBean;
                int[] to = new int[2];
                // Window coordinates match offsets inside the overlay, because the overlay fills
                // the decor view from its top-left corner.
                holder.shopImage.getLocationInWindow(to);
                ball = new ImageView(context);
                ImageLoader.getInstance().displayImage("http://img.shop.example/" + tb.getGoods_tb(), ball, options);
                setAnim(ball, to, tb);
            }
        });

        return convertView;
    }

    /**
     * Returns true for even numbers, including 0 and negative even numbers.
     */
    public Boolean judgeOdd_even(int num) {
        if (num % 2 == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ReMaiHolder {
        ImageView shopImage;
        TextView shopName;
        TextView shopPrice;
        TextView oldshopPrice;
        ImageView joinCar;
        TextView zheKou;
        TextView diKouPrice;
        CardView cardView;
        LinearLayout layout;
    }

    /**
     * Reached only after a server add made by joinCar. A null parse result is ignored. On success,
     * both badge views are shown and set to 1 if empty, or to their parsed value plus one, so "3"
     * becomes "4".
     */
    @Override
    public <T> void successResponse(T parsedGSON, int tag) {
        // joinCarTag is the add-to-cart request posted by joinCar.
        if (tag == Constants.RequestTag.joinCarTag) {
            if (parsedGSON == null) {
            } else {
                baseBean = (BaseBean) parsedGSON;
                if (baseBean.getSuccess()) {
                    SaoYiSaoTuiJianActivity.tuijian_car_number.setVisibility(View.VISIBLE);
                    SaoYiSaoTuiJianActivity.xuan_fu_car_number.setVisibility(View.VISIBLE);
                    if (SaoYiSaoTuiJianActivity.tuijian_car_number.getText().toString().equals("")) {
                        int carNumber = 1;
                        SaoYiSaoTuiJianActivity.tuijian_car_number.setText("" + carNumber);
                        SaoYiSaoTuiJianActivity.xuan_fu_car_number.setText("" + carNumber);
                    } else {
                        int carNumber = Integer.parseInt(SaoYiSaoTuiJianActivity.tuijian_car_number
                                .getText().toString()) + 1;
                        SaoYiSaoTuiJianActivity.tuijian_car_number.setText("" + carNumber);
                        SaoYiSaoTuiJianActivity.xuan_fu_car_number.setText("" + carNumber);
                    }
                    // The server message is shown on both success and failure.
                    Toast.makeText(context, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void errorResonse(String retmeg, int tag) {

    }

    /**
     * 加入購物車
     *
     * @param count
     * @param goodId
     */
    private void joinCar(String count, String goodId, String goodsCk) {
        // Without a network, only a toast is shown and nothing is posted or counted.
        if (Utils.isNetworkAvailable(context)) {
            // The map is reused across calls, so old keys must be cleared first.
            map.clear();
            // 头部参数
            map.put("user_mobile", userMobile);
            map.put("appKey", appKey);
            // The body fields are serialized into one JSON string and sent under the "data" key,
            // next to the header fields.
            Gson gson = new Gson();
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("user_mobile", userMobile);
            dataMap.put("goods_count", count);
            dataMap.put("goods_id", goodId);
            dataMap.put("goods_ck", goodsCk);
            // A fixed source marker that goes with every add from this adapter.
            dataMap.put("aceess_from", "android");
            String data = gson.toJson(dataMap);
            map.put("data", data);
            // 提交数据
            mRequestManager.post("https://api.shop.example/rest/api/app/v1.2/car/addGoodsToCar?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", map,
                    Constants.RequestTag.joinCarTag, BaseBean.class);
        } else {
            Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds a transparent, full-size LinearLayout to the window's decor view so the flying image
     * can pass over the list and the toolbar. Each call adds a new layer to the decor view.
     */
    private ViewGroup createAnimLayout() {
        ViewGroup rootView = (ViewGroup) context.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Places the view at the given window coordinates through its left and top margins inside the
     * overlay, which stacks children from its top-left corner.
     */
    private View addViewToAnimLayout(final ViewGroup parent, final View view,
                                     int[] location) {
        int x = location[0];
        int y = location[1];

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }

    /**
     * 设置动画
     *
     * @param v
     * @param startLocation
     */
    private void setAnim(final View v, int[] startLocation, final TuiJianBean tb) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        // The view is added first and then given its margins, which apply on the next layout pass
        // before the animation draws.
        anim_mask_layout.addView(v);
        View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];
        // 获取购物车的位置
        SaoYiSaoTuiJianActivity.shopCart.getLocationInWindow(endLocation);
        // 计算位移
        int endX = 0 - startLocation[0] + 70;
        // The vertical travel reaches the cart's top edge plus 50 pixels. The horizontal travel,
        // 70 minus the start x, lands the image near the left edge whatever the cart's x is. A
        // start of (500, 300) with the cart at y 1700 gives deltas of -430 and 1450.
        int endY = endLocation[1] - startLocation[1] + 50;
        // Horizontal and vertical moves are separate animations with different interpolators, so
        // they can trace a curve instead of a straight line.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX,
                0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0,
                endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // The scale shrinks the image to nothing while it moves; its pivot defaults to the view's
        // top-left corner.
        AnimationSet set = new AnimationSet(true);
        // 缩放动画
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);
        set.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // The set's duration is applied to all three child animations, so they start and end
        // together over 800 ms.
        set.setDuration(800);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // With fill-after off, the image would snap back when the animation ends, so it is
                // hidden instead.
                v.setVisibility(View.GONE);
                // Both stored credentials must be non-empty for the server path; otherwise the
                // item is added locally.
                if (userMobile != null && !"".equals(userMobile)
                        && appKey != null && !"".equals(appKey)) {
                    joinCar("1", "" + tb.getGoods_id(), tb.getGoods_ck());
                } else {
                    GoodService goodService = new GoodService(
                            context);
                    // Local cart rows are looked up by the goods id as a string.
                    GoodChild childObject = goodService.find(""
                            + tb.getGoods_id());
                    // A new local row starts with count "1" and status "1" and copies the price
                    // and thumbnail from the item.
                    if (childObject == null) {
                        GoodChild child = new GoodChild("" + tb.getGoods_id(),
                                tb.getGoods_title());
                        child.setGoods_count("1");
                        child.setGoods_status("1");
                        child.setGoods_new_price(tb.getGoods_new_price());
                        child.setGoods_tb(tb.getGoods_tb());
                        // An empty or null goods_ck is replaced by a fixed fallback code before
                        // saving.
                        if (!"".equals(tb.getGoods_ck())
                                && tb.getGoods_ck() != null) {
                            child.setGoods_ck(tb.getGoods_ck());
                        } else {
                            child.setGoods_ck("dhw");
                        }
                        goodService.save(child);
                    } else {
                        // An existing row's count is read, raised by one and written back as a
                        // string, so 2 becomes "3".
                        Long goodCont = goodService.getCount(""
                                + tb.getGoods_id());
                        goodCont = goodCont + 1;
                        goodService.update("" + goodCont,
                                "" + tb.getGoods_id());
                    }

                    // The local path has no server reply, so the badges are updated here right
                    // away, following the same rule as successResponse.
                    SaoYiSaoTuiJianActivity.tuijian_car_number
                            .setVisibility(View.VISIBLE);

                    SaoYiSaoTuiJianActivity.xuan_fu_car_number
                            .setVisibility(View.VISIBLE);
                    if (SaoYiSaoTuiJianActivity.tuijian_car_number
                            .getText().toString().equals("")) {
                        int carNumber = 1;
                        SaoYiSaoTuiJianActivity.tuijian_car_number
                                .setText("" + carNumber);
                        SaoYiSaoTuiJianActivity.xuan_fu_car_number
                                .setText("" + carNumber);
                    } else {
                        int carNumber = Integer
                                .parseInt(SaoYiSaoTuiJianActivity.tuijian_car_number
                                        .getText().toString()) + 1;
                        SaoYiSaoTuiJianActivity.tuijian_car_number
                                .setText("" + carNumber);
                        SaoYiSaoTuiJianActivity.xuan_fu_car_number
                                .setText("" + carNumber);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
