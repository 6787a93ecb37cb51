/*
 * Shows a goods item whose id comes from the intent. It sends a detail request and a stock request
 * together and shows their results. The loaded detail bean enables two actions: adding the item to
 * the cart and opening a buy-now popup. The cart path depends on login: a logged-out user's item
 * goes into local storage through GoodService, and a logged-in user's item goes to the server
 * cart. The screen is registered in two BaseApplication lists, and the back button removes it from
 * both.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.model.BaseBean;
import com.zenridor.model.GoodChild;
import com.zenridor.model.GoodDetailBean;
import com.zenridor.model.GoodDetailBeanObject;
import com.zenridor.model.KuCunBeanObject;
import com.zenridor.net.RequestManager;
import com.zenridor.service.GoodService;
import com.zenridor.ui.GoodDetailBuyNowPopWindow;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;
import com.zenridor.util.utils.dialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情,商品id由extra "goodId"传入
 */
public class GoodsDetailActivity extends Activity implements RequestManager.ResponseInterface {

    private ImageView back, goodImage;
    private TextView top_title, newPrice, oldPrice, kuCun, shouwan;
    private View joinCar, nowBuy;
    private RequestManager mRequestManager;
    /**
     * Shared by both requests in getGoodDetail and holds only goods_id.
     */
    private Map<String, String> map = null;
    private String goodId;
    /**
     * Stays null until a detail reply succeeds; the cart and buy-now buttons do nothing until
     * then.
     */
    private GoodDetailBean goodDetailBean;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Read in onResume, which runs before any click is possible, so a login on another screen is
     * seen when the user returns.
     */
    private String userMobile;
    private String appKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.goods_detail);
        BaseApplication.getInstance().addActivity(this);
        // Added to the third list, so guanBiActivitys can close this screen along with others.
        BaseApplication.getInstance().addActivitThree(this);
        initView();
        setListener();
        getGoodDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userMobile = sharePreferenceUtils.getString("user_mobile", "");
        appKey = sharePreferenceUtils.getString("appKey", "");
    }

    private void initView() {
        mRequestManager = new RequestManager();
        mRequestManager.setResponseListener(this);
        map = new HashMap<String, String>();
        sharePreferenceUtils = new SharePreferenceUtils(this);
        goodId = getIntent().getStringExtra("goodId");
        back = (ImageView) findViewById(R.id.back);
        top_title = (TextView) findViewById(R.id.top_title);
        goodImage = (ImageView) findViewById(R.id.image_view);
        shouwan = (TextView) findViewById(R.id.shopInfo_shouwan);
        newPrice = (TextView) findViewById(R.id.newPrice);
        oldPrice = (TextView) findViewById(R.id.oldPrice);
        kuCun = (TextView) findViewById(R.id.kuCun);
        joinCar = findViewById(R.id.joinCar_layout);
        nowBuy = findViewById(R.id.now_buy);
    }

    /**
     * 商品详情(tag 9)和库存(tag 48)
     */
    private void getGoodDetail() {
        if (Utils.isNetworkAvailable(this)) {
            // The progress dialog is stopped by the detail reply, by any error, or in onDestroy;
            // the stock reply does not stop it.
            dialogUtil.showProgress(this);
            map.put("goods_id", goodId);
            mRequestManager.post(Constants.ServiceInterFace.selectGoodDetailUrl, map, Constants.RequestTag.selectGoodDetailTag, GoodDetailBeanObject.class);
            // The two replies may arrive in either order; each one is handled by its own tag.
            mRequestManager.post(Constants.ServiceInterFace.selectKunCunURL, map, Constants.RequestTag.selectKunCunTag, KuCunBeanObject.class);
        } else {
            Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    private void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removed from both lists before finishing, matching the two adds in onCreate.
                BaseApplication.getInstance().removeActivity(GoodsDetailActivity.this);
                BaseApplication.getInstance().removeActivityThree(GoodsDetailActivity.this);
                finish();
            }
        });
        joinCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodDetailBean == null) {
                    return;
                }
                // An empty value for either credential counts as logged out, so the item is stored
                // on the device.
                if ("".equals(userMobile) || "".equals(appKey)) {
                    addToLocalCar();
                } else {
                    joinCar();
                }
            }
        });
        nowBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodDetailBean != null) {
                    // The popup gets the loaded bean and is anchored to the bottom of the screen.
                    new GoodDetailBuyNowPopWindow(GoodsDetailActivity.this, goodDetailBean)
                            .showAtLocation(nowBuy, Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    /**
     * 未登录:存入本地购物车,已有则数量加一
     */
    private void addToLocalCar() {
        GoodService goodService = new GoodService(this);
        // A new item gets a row with count 1; an existing one has its stored count raised by one,
        // for example 2 becomes "3".
        if (goodService.find(goodId) == null) {
            GoodChild child = new GoodChild(goodId, goodDetailBean.getGoods_title());
            child.setGoods_count("1");
            child.setGoods_status("1");
            child.setGoods_new_price(goodDetailBean.getGoods_new_price());
            child.setGoods_tb(goodDetailBean.getGoods_tb());
            String ck = goodDetailBean.getGoods_ck();
            // An empty or missing warehouse code falls back to "dhw", one of the codes
            // BaseApplication maps to a warehouse name.
            child.setGoods_ck(ck == null || "".equals(ck) ? "dhw" : ck);
            goodService.save(child);
        } else {
            goodService.update((goodService.getCount(goodId) + 1) + "", goodId);
        }
        Toast.makeText(this, "加入购物车成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 已登录:加入服务器购物车(tag 43)
     */
    private void joinCar() {
        if (Utils.isNetworkAvailable(this)) {
            // The credentials go as top-level parameters; the goods fields go JSON-encoded under
            // "data", with the count fixed at 1.
            Map<String, String> carMap = new HashMap<String, String>();
            carMap.put("user_mobile", userMobile);
            carMap.put("appKey", appKey);
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("user_mobile", userMobile);
            dataMap.put("goods_count", "1");
            dataMap.put("goods_id", goodId);
            dataMap.put("goods_ck", goodDetailBean.getGoods_ck());
            dataMap.put("aceess_from", "android");
            carMap.put("data", new Gson().toJson(dataMap));
            mRequestManager.post(Constants.ServiceInterFace.joinCarURL, carMap, Constants.RequestTag.joinCarTag, BaseBean.class);
        } else {
            Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    private void setData() {
        top_title.setText(goodDetailBean.getGoods_title());
        newPrice.setText("￥" + goodDetailBean.getGoods_new_price());
        oldPrice.setText("￥" + goodDetailBean.getGoods_old_price());
        // Draws the old price with a strike-through.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ImageLoader.getInstance().displayImage(Constants.ServiceInterFace.baseImageURL + goodDetailBean.getGoods_tb(), goodImage);
    }

    @Override
    public <T> void successResponse(T parsedGSON, int tag) {
        // These are separate ifs, not an else chain; each tag is tested on its own.
        if (tag == Constants.RequestTag.selectGoodDetailTag) {
            dialogUtil.stopProgress();
            GoodDetailBeanObject detail = (GoodDetailBeanObject) parsedGSON;
            // On failure the server's message is shown and goodDetailBean stays null.
            if (detail.getSuccess() && detail.getData() != null) {
                goodDetailBean = detail.getData();
                setData();
            } else {
                Toast.makeText(this, detail.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        if (tag == Constants.RequestTag.selectKunCunTag) {
            KuCunBeanObject stock = (KuCunBeanObject) parsedGSON;
            if (stock.getSuccess() && stock.getData() != null) {
                String count = stock.getData().getStore_counts();
                kuCun.setText("库存:" + count);
                // A positive stock hides the sold-out marker; 0 or less shows it. A non-integer
                // value makes parseInt throw.
                shouwan.setVisibility(Integer.parseInt(count) > 0 ? View.GONE : View.VISIBLE);
            }
        }
        if (tag == Constants.RequestTag.joinCarTag) {
            // The server's message is shown whether the add succeeded or not.
            Toast.makeText(this, ((BaseBean) parsedGSON).getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void errorResonse(String retmeg, int tag) {
        // Stops the dialog on any failure, including stock and cart failures.
        dialogUtil.stopProgress();
        Toast.makeText(this, R.string.noWangluo, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped here as well, so the dialog does not outlive the screen.
        dialogUtil.stopProgress();
    }
}
