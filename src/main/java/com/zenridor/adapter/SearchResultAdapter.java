/*
 * Binds a list of TuiJianBean goods to search result cards and runs the add-to-cart flow from each
 * card's cart button. getView fills a recycled ReMaiHolder with the title, prices, a half-price
 * deduction and a discount, and wires two clicks: the image opens GoodsDetailActivity and the cart
 * button calls setAnim. setAnim flies a copy of the image toward SearchResultActivity.shopCart on
 * an overlay. When the flight ends, the item is either saved through GoodService (no user_mobile
 * or appKey) or posted by joinCar, whose reply reaches successResponse. Both paths increment the
 * two static cart badges on SearchResultActivity.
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
import com.zenridor.activity.SearchResultActivity;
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

public class SearchResultAdapter extends BaseAdapter implements RequestManager.ResponseInterface {
    Activity context;
    private BaseBean baseBean;
    /**
     * Form fields for the add-to-cart post; reused by every joinCar call and cleared at its start.
     */
    private Map<String, String> map = null;
    private RequestManager mRequestManager;
    private SharePreferenceUtils sharePreferenceUtils;
    private String userMobile;
    private String appKey;
    List<TuiJianBean> list;
    /**
     * Holds the item whose cart button was clicked last. setAnim hands it to that click's animation
     * end, so a second click before an 800 ms animation finishes leaves the first item in place.
     */
    private TuiJianBean tb;
    /**
     * Replaced by a fresh overlay on every setAnim call.
     */
    private ViewGroup anim_mask_layout;//动画层
    /**
     * Reassigned on each cart click; setAnim captures the current ball as v, so an earlier
     * animation's callbacks still act on their own ball.
     */
    private ImageView ball;//用于实现动画的小圆球

    public SearchResultAdapter(Activity _context, List<TuiJianBean> _list) {
        list = _list;
        context = _context;
        this.mRequestManager = new RequestManager();
        // Every request made through mRequestManager reports back to this adapter's
        // successResponse or errorResonse.
        mRequestManager.setResponseListener(this);
        map = new HashMap<String, String>();
        sharePreferenceUtils = new SharePreferenceUtils(context);
        // Read once here, so the branch taken at animation end reflects the login values present
        // when the adapter was built.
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
        // The id is just the position, so it changes when the list is replaced or reordered.
        return position;
    }

    /**
     * Swaps the backing list only; rows refresh when the caller calls notifyDataSetChanged.
     */
    public void setList(List<TuiJianBean> mlist) {
        list = mlist;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ReMaiHolder holder;
        // A recycled row already carries its ReMaiHolder as a tag, so the findViewById lookups run
        // only once per inflated row.
        if (convertView == null) {
            holder = new ReMaiHolder();
            // With a null root the inflater drops the item root's layout_ attributes; the card
            // margins are set in code below instead.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.search_result_item, null);
            holder.shopImage = (ImageView) convertView.findViewById(R.id.searchResultImage);
            holder.shopName = (TextView) convertView.findViewById(R.id.searchResultShopName);
            holder.shopPrice = (TextView) convertView.findViewById(R.id.searchResultShopPrice);

            holder.oldshopPrice = (TextView) convertView.findViewById(R.id.searchResultOldprice);
            holder.joinCar = (ImageView) convertView.findViewById(R.id.searchResultCar);
            holder.cardView = (CardView) convertView.findViewById(R.id.card_view);
            holder.zheKou = (TextView) convertView.findViewById(R.id.zheKou);
            holder.diKouPrice = (TextView) convertView.findViewById(R.id.diKouprice);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (ReMaiHolder) convertView.getTag();
        }
        final TuiJianBean tuiJianBean = list.get(position);
        holder.shopName.setText("" + tuiJianBean.getGoods_title());

        // Half-down rounding to two places, so a price of exactly 12.345 shows as 12.34 while
        // 12.346 shows as 12.35.
        holder.shopPrice.setText("￥" + new BigDecimal(tuiJianBean.getGoods_new_price()).setScale(2, BigDecimal.ROUND_HALF_DOWN));
        //获取原价
        holder.oldshopPrice.setText("￥" + new BigDecimal(tuiJianBean.getGoods_old_price()).setScale(2, BigDecimal.ROUND_HALF_DOWN));
        holder.oldshopPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        android.widget.LinearLayout.LayoutParams lpCardView = new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        float cardViewMargin = context.getResources().getDimension(R.dimen.cardviewmarginActiveDetail);

        // Position 0 checks 1 (odd) and gets margins on all four sides; position 1 checks 2 (even)
        // and gets no left margin, so adjacent cards share one gap.
        if (judgeOdd_even(position + 1)) {
            lpCardView.setMargins(0, (int) cardViewMargin, (int) cardViewMargin, (int) cardViewMargin);
        } else {
            lpCardView.setMargins((int) cardViewMargin, (int) cardViewMargin, (int) cardViewMargin, (int) cardViewMargin);
        }
        holder.cardView.setLayoutParams(lpCardView);
        // The deduction is half the new price, rounded half-up: 45.35 / 2 = 22.675, shown as
        // ￥22.68. Dividing by two always terminates, so divide needs no rounding mode.
        BigDecimal diKouPrice = new BigDecimal(tuiJianBean.getGoods_new_price()).divide(new BigDecimal("2")).setScale(2, BigDecimal.ROUND_HALF_UP);
        holder.diKouPrice.setText("￥" + diKouPrice);
        //获取折扣
        double zhekou = (Double.parseDouble("" + tuiJianBean.getGoods_new_price()) / Double.parseDouble("" + tuiJianBean.getGoods_old_price())) * 10;
        // The discount is new price over old price times ten: 45 / 60 * 10 = 7.5, shown as 7.5折.
        // An old price of zero gives infinity or NaN and falls back to 10.
        holder.zheKou.setText(new BigDecimal(Double.isInfinite(zhekou) || Double.isNaN(zhekou) ? "10" : zhekou + "").setScale(1, BigDecimal.ROUND_HALF_DOWN) + "折");
        // The image is made square at half the screen width minus 15 px; a 1080 px screen gives
        // 525 × 525.
        int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = holder.shopImage.getLayoutParams();
        int width = screenWidth / 2 - 15;
        int height = width;
        lp.width = width;
        lp.height = height;
        holder.shopImage.setLayoutParams(lp);
        ImageLoader.getInstance().displayImage("http://img.shop.example/" + tuiJianBean.getGoods_tb(), holder.shopImage);

        // Only the last row gets 50 px of bottom padding; the else branch resets it because a
        // recycled view may have been the last row before.
        if (position == list.size() - 1) {
            holder.layout.setPadding(0, 0, 0, 50);
        } else {
            holder.layout.setPadding(0, 0, 0, 0);
        }

        // Listeners are set again on every bind so they capture this position's bean, not the one
        // the recycled view showed earlier.
        holder.shopImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodId", tuiJianBean.getGoods_id() + "");
                context.startActivity(intent);
            }
        });

        holder.joinCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Options for the flying ball's image: cached in memory and on disk, RGB_565 to
                // halve memory per pixel, and loaded 100 ms after the request.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .delayBeforeLoading(100)
                        .build();
                // Saved before the animation starts; setAnim passes it on to the animation
                // listener and joinCar.
                tb = tuiJianBean;
                //获取商品图片的位置
                int[] startLocation = new int[2];
                // The window position of the card's image becomes the ball's start point in
                // setAnim.
                holder.shopImage.getLocationInWindow(startLocation);
                // A new ImageView per click, so each click animates its own ball.
                ball = new ImageView(context);
                ImageLoader.getInstance().displayImage("http://img.shop.example/" + tb.getGoods_tb(), ball, options);
                setAnim(ball, startLocation, tb);
            }
        });


        return convertView;
    }

    /**
     * Returns true for even num; callers pass position + 1.
     */
    public Boolean judgeOdd_even(int num) {
        return ((num % 2) == 0) ? true : false;
    }

    /**
     * Caches the row's child views so getView can rebind a recycled row without searching again.
     */
    class ReMaiHolder {
        ImageView shopImage;
        TextView shopName;
        TextView shopPrice;
        TextView oldshopPrice;
        ImageView joinCar;
        CardView cardView;
        TextView zheKou;
        TextView diKouPrice;
        LinearLayout layout;
    }


    /**
     * joinCarTag is the add-to-cart request sent by joinCar. A null result is ignored. Success
     * bumps both cart badges by one, and the message is shown either way.
     */
    @Override
    public <T> void successResponse(T parsedGSON, int tag) {
        switch (tag) {
            case Constants.RequestTag.joinCarTag:
                if (null == parsedGSON) {
                    break;
                }
                // The cast holds because joinCar asks RequestManager to parse this tag's reply as
                // BaseBean.
                baseBean = (BaseBean) parsedGSON;
                if (baseBean.getSuccess()) {
                    SearchResultActivity.searchResult_car_number.setVisibility(View.VISIBLE);
                    SearchResultActivity.xuan_fu_car_number.setVisibility(View.VISIBLE);
                    // An empty badge means nothing was counted yet, so it starts at 1; otherwise
                    // the value is parsed and incremented.
                    if (SearchResultActivity.searchResult_car_number.getText().toString().equals("")) {
                        SearchResultActivity.searchResult_car_number.setText(1 + "");
                        SearchResultActivity.xuan_fu_car_number.setText(1 + "");
                    } else {
                        // Only searchResult_car_number is read and both badges get the result, so
                        // the floating badge always mirrors it.
                        int carNumber = Integer.parseInt(SearchResultActivity.searchResult_car_number.getText().toString());
                        carNumber += 1;
                        SearchResultActivity.searchResult_car_number.setText(carNumber + "");
                        SearchResultActivity.xuan_fu_car_number.setText(carNumber + "");
                    }
                    Toast.makeText(context, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Request errors change nothing here; the badges move only on a successful reply or on the
     * local path in setAnim.
     */
    @Override
    public void errorResonse(String retmeg, int tag) {

    }

    /**
     * Posts one add-to-cart request when a network is available and shows the R.string.Wangluo
     * toast otherwise. The reply comes back tagged joinCarTag and parsed as BaseBean.
     */
    private void joinCar(String count, String goodId, String goodsCk) {
        if (Utils.isNetworkAvailable(context)) {
            map.clear();
            map.put("user_mobile", userMobile);
            map.put("appKey", appKey);
            Gson gson = new Gson();
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("user_mobile", userMobile);
            dataMap.put("goods_count", count);
            dataMap.put("goods_id", goodId);
            dataMap.put("goods_ck", goodsCk);
            dataMap.put("aceess_from", "android");
            // The item fields go out as a single JSON string under "data", beside plain
            // user_mobile and appKey fields; HashMap does not fix the key order inside that JSON.
            map.put("data", gson.toJson(dataMap));
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/car/addGoodsToCar?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    map, Constants.RequestTag.joinCarTag, BaseBean.class);
        } else {
            Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds a full-window transparent LinearLayout on top of the decor view, so the ball can be
     * drawn above the activity's content. Each call adds another layer.
     */
    private ViewGroup createAnimLayout() {
        ViewGroup rootView = (ViewGroup) context.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Puts the view's top-left corner at the given window coordinates by using them as left and
     * top margins, then returns the same view.
     */
    private View addViewToAnimLayout(final ViewGroup parent, final View view,
                                     int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }

    /**
     * Runs an 800 ms flight of v from startLocation toward the cart, then records the item tb
     * locally or on the server. tb is the parameter, not the field, so each animation keeps the
     * item of its own click.
     */
    private void setAnim(final View v, int[] startLocation, final TuiJianBean tb) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        // The ball is added first; addViewToAnimLayout then replaces its layout params to place
        // it.
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];// 存储动画结束位置的X，Y坐标
        SearchResultActivity.shopCart.getLocationInWindow(endLocation); // shopCart是那个购物车

        // 计算位移
        int endX = 0 - startLocation[0] + 70;// 动画位移的X坐标
        // Translations are relative to the start point: for start (400, 900) and cart y 1600, endX
        // = -330 and endY = 750, so the ball ends at x 70 in the window and 50 px below the cart's
        // top.
        int endY = endLocation[1] - startLocation[1] + 50;// 动画位移的y坐标


        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // Passing true makes the set share one interpolator across its children.
        AnimationSet set = new AnimationSet(true);

        // The ball shrinks from full size to nothing around its top-left corner while it moves.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);
        set.setFillAfter(false);

        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // Duration set on the set applies to all three child animations.
        set.setDuration(800);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                // Shows the ball only once the animation has begun.
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }


            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the ball once it reaches the cart; the overlay layer stays in the decor
                // view.
                v.setVisibility(View.GONE);
                // Without both user_mobile and appKey the cart lives in the local GoodService
                // store, and the badges are bumped here because no server reply will arrive.
                if (userMobile == null || "".equals(userMobile) || appKey == null || "".equals(appKey)) {
                    GoodService goodService = new GoodService(context);
                    // Looks up the goods id in the local store: no row means a new entry with
                    // count 1, an existing row has its count raised by one.
                    GoodChild childObject = goodService.find(tb.getGoods_id() + "");
                    if (childObject == null) {
                        GoodChild child = new GoodChild(tb.getGoods_id() + "", tb.getGoods_title());
                        child.setGoods_count("1");
                        child.setGoods_status("1");
                        child.setGoods_new_price(tb.getGoods_new_price());
                        child.setGoods_tb(tb.getGoods_tb());
                        // Items without a goods_ck value are stored with the default "dhw".
                        if ("".equals(tb.getGoods_ck()) || tb.getGoods_ck() == null)
                            child.setGoods_ck("dhw");
                        else
                            child.setGoods_ck(tb.getGoods_ck());
                        goodService.save(child);
                    } else {
                        // Example: a stored count of 2 becomes 3 and is written back as the string
                        // "3".
                        Long goodCont = goodService.getCount(tb.getGoods_id() + "");
                        goodCont++;
                        goodService.update(goodCont + "", tb.getGoods_id() + "");
                    }
                    SearchResultActivity.searchResult_car_number.setVisibility(View.VISIBLE);
                    SearchResultActivity.xuan_fu_car_number.setVisibility(View.VISIBLE);
                    if (SearchResultActivity.searchResult_car_number.getText().toString().equals("")) {
                        SearchResultActivity.searchResult_car_number.setText(1 + "");
                        SearchResultActivity.xuan_fu_car_number.setText(1 + "");
                    } else {
                        int carNumber = Integer.parseInt(SearchResultActivity.searchResult_car_number.getText().toString());
                        carNumber += 1;
                        SearchResultActivity.searchResult_car_number.setText(carNumber + "");
                        SearchResultActivity.xuan_fu_car_number.setText(carNumber + "");
                    }
                } else {
                    // Logged-in users always add one unit; the badges change only when
                    // successResponse gets the server's reply.
                    joinCar("1", tb.getGoods_id() + "", tb.getGoods_ck());
                }
            }
        });
    }
}
