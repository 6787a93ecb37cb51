/*
 * Shows the user's orders in one of five tabs, chosen by position 0 to 4, and reloads the list
 * from the server each time a tab is picked or the screen resumes. onCreate reads the starting
 * position from the launching Intent and checks the matching radio button. onResume then calls
 * initOrderView, which picks a request tag and a new adapter for that position and calls getData
 * to post the user's mobile and appKey to the path named in mapString. RequestManager answers
 * through successResponse or errorResonse, which stop the progress dialog and then fill the
 * adapter, show the empty-order layout, or show a toast. orderTag, adapter and orderBeans are
 * shared between a request and its answer, so the tab set last decides which answer is shown.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.adapter.OrderAllAdapter;
import com.zenridor.adapter.OrderBaseAdapter;
import com.zenridor.adapter.OrderFinishAdapter;
import com.zenridor.adapter.OrderWaitPayAdapter;
import com.zenridor.adapter.OrderWaitReviveAdapter;
import com.zenridor.adapter.OrderWaitSendAdapter;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.model.OrderBean;
import com.zenridor.model.OrderListBean;
import com.zenridor.net.RequestManager;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;
import com.zenridor.util.utils.dialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品订单的主Activity
 *
 */
public class OrderActivity extends Activity implements RequestManager.ResponseInterface{

    private Button guangguang;
    //radioButton位置
    private int currentOrderType = 0;
    private RadioButton dai_fu_kuan_radio;
    private RadioButton dai_fa_huo_radio;
    private RadioButton  dai_shou_huo_radio;
    private RadioButton over_radio;
    private RadioButton all_order_radio;
    private ListView  orderListView;
    private ImageView back;
    private TextView order_top_title ; //订单界面顶部标题

    /**
     * The last parsed answer; each successResponse branch overwrites it before reading it.
     */
    private OrderListBean orderListBean;

    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Read once in initView from SharePreferenceUtils and sent unchanged with every list request.
     */
    private String  userMobile,appKey;

    /**
     * Replaced by each initOrderView call, so successResponse always writes into the adapter of
     * the tab picked last.
     */
    private OrderBaseAdapter adapter=null;//商品订单的页面适配器的基类

    /**
     * Reused for every request and cleared in getData first, so each post carries only user_mobile
     * and appKey.
     */
    private Map<String, String> postMap = null;
    /**
     * Maps a tab position to the path segment of its endpoint; only keys 0 to 4 are filled.
     */
    private Map<Integer,String>mapString=null;
    /**
     * Tag of the latest request. successResponse compares an answer's tag with this to tell
     * whether the answer belongs to the tab now shown.
     */
    private int orderTag;
    private RequestManager mRequestManager; //商品订单的所有页面共享

    /**
     * Handed to each new adapter; a non-empty answer replaces it with the list the server
     * returned.
     */
    private List<OrderBean>orderBeans=new ArrayList<OrderBean>();

    //空订单
    private LinearLayout noOrderLin;
    /**
     * Shown together with the list and hidden when an answer has no orders, while noOrderLin does
     * the opposite.
     */
    private ScrollView pullScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android needs window features requested before setContentView, so this line must stay
        // above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.good_orders);
        // Registered in two BaseApplication lists; the back button's handler takes the screen out
        // of both.
        BaseApplication.getInstance().addActivity(this);
        BaseApplication.getInstance().addActivitytwo(this);
        // initView must run first, because setListener uses the back and guangguang views it looks
        // up.
        initView();
        setListener();
    }

    /**
     * 初始化View
     *
     */
    private void initView() {
        guangguang =(Button)findViewById(R.id.guangguang);
        dai_fu_kuan_radio =(RadioButton)findViewById(R.id.dai_fu_kuan_radio);
        dai_fa_huo_radio =(RadioButton)findViewById(R.id.dai_fa_huo_radio);
        dai_shou_huo_radio =(RadioButton)findViewById(R.id.dai_shou_huo_radio);
        over_radio =(RadioButton)findViewById(R.id.over_radio);
        all_order_radio =(RadioButton)findViewById(R.id.all_order_radio);

        // One listener serves all five radio buttons and tells them apart by view id.
        NavigationBarOnclickListener listener = new NavigationBarOnclickListener();

        dai_fu_kuan_radio.setOnClickListener(listener);
        dai_fa_huo_radio.setOnClickListener(listener);
        dai_shou_huo_radio.setOnClickListener(listener);
        over_radio.setOnClickListener(listener);
        all_order_radio.setOnClickListener(listener);

        back=(ImageView)findViewById(R.id.back);
        // The launching Intent must supply currentOrderType as a numeric string such as "2".
        // Integer.parseInt throws NumberFormatException on a missing or non-numeric extra. A
        // number outside 0 to 4 leaves every radio unchecked.
        currentOrderType=Integer.parseInt(getIntent().getStringExtra("currentOrderType"));
        order_top_title=(TextView)findViewById(R.id.order_top_title);
        // Checks only the radio for the starting position; for example, "3" checks over_radio and
        // clears the other four.
        if (currentOrderType==0){
            dai_fu_kuan_radio.setChecked(true);
            dai_fa_huo_radio.setChecked(false);
            dai_shou_huo_radio.setChecked(false);
            over_radio.setChecked(false);
            all_order_radio.setChecked(false);
        }
        else if (currentOrderType==1){
            dai_fu_kuan_radio.setChecked(false);
            dai_fa_huo_radio.setChecked(true);
            dai_shou_huo_radio.setChecked(false);
            over_radio.setChecked(false);
            all_order_radio.setChecked(false);
        }
        else if (currentOrderType==2){
            dai_fu_kuan_radio.setChecked(false);
            dai_fa_huo_radio.setChecked(false);
            dai_shou_huo_radio.setChecked(true);
            over_radio.setChecked(false);
            all_order_radio.setChecked(false);
        }
        else if (currentOrderType==3){
            dai_fu_kuan_radio.setChecked(false);
            dai_fa_huo_radio.setChecked(false);
            dai_shou_huo_radio.setChecked(false);
            over_radio.setChecked(true);
            all_order_radio.setChecked(false);
        }
        else if (currentOrderType==4){
            dai_fu_kuan_radio.setChecked(false);
            dai_fa_huo_radio.setChecked(false);
            dai_shou_huo_radio.setChecked(false);
            over_radio.setChecked(false);
            all_order_radio.setChecked(true);
        }


        // One RequestManager serves every tab, with this activity as its listener for both
        // outcomes.
        mRequestManager = new RequestManager();
        mRequestManager.setResponseListener(this);
        postMap = new HashMap<String, String>();
        mapString = new HashMap<Integer, String>();
        // For example, position 2 makes getData post to the URL ending in order/queryWaitRecOrder.
        mapString.put(0,"queryWaitPayOrder");
        mapString.put(1,"queryWaitSendOrder");
        mapString.put(2,"queryWaitRecOrder");
        mapString.put(3,"queryFinishOrder");
        mapString.put(4,"queryAllOrder");

        sharePreferenceUtils = new SharePreferenceUtils(this);
        userMobile = sharePreferenceUtils.getString("user_mobile", "");
        appKey = sharePreferenceUtils.getString("appKey", "");

        noOrderLin=(LinearLayout)findViewById(R.id.noOrderLin);
        pullScrollView=(ScrollView)findViewById(R.id.pullScrollView);
    }

    /**
     * 设置监听事件
     *
     */
    private void setListener(){
        // 返回按钮监听事件
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes the screen from both BaseApplication lists it joined in onCreate before
                // finishing.
                BaseApplication.getInstance().removeActivity(OrderActivity.this);
                BaseApplication.getInstance().removeActivitytwo();
                finish();
            }
        });
//去逛逛
        guangguang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens StoreActivity, finishes this screen, then lets BaseApplication finish the
                // activities it tracks.
                Intent intent = new Intent(OrderActivity.this, StoreActivity.class);
                startActivity(intent);
                finish();
                BaseApplication.getInstance().finishActivitys();
            }
        });

    }

    /**
     * Only when the network is available: shows the progress dialog, empties orderBeans, refills
     * postMap and posts to the path for position. The answer arrives in successResponse or
     * errorResonse with orderTag attached. Offline, only a toast appears and the shown list and
     * views stay unchanged.
     */
    private void getData(int position, int orderTag) {

        if (Utils.isNetworkAvailable(this)){
            dialogUtil.showProgress(this);
            orderBeans.clear();
            postMap.clear();
            postMap.put("user_mobile", userMobile);
            postMap.put("appKey", appKey);
        // The full URL is a fixed base, the mapString segment and fixed query parameters;
        // RequestManager parses the reply into OrderListBean.
        mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/order/" + mapString.get(position) + "?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", postMap, orderTag, OrderListBean.class);
        }
        else {
            Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to this screen, so the current tab is
        // fetched fresh each time.
        initOrderView(currentOrderType);
    }

    /**
     * The order of steps matters: orderTag is set before getData posts, so the answer carries the
     * tag that successResponse accepts. Each call also sets currentOrderType, which onResume uses
     * later.
     */
    private void initOrderView(int position){

        // Looked up on every call; it is the same ListView each time, and it gets a new adapter
        // below.
        orderListView=(ListView)findViewById(R.id.orderListView);
        currentOrderType=position;

        switch (position) {
            case 0:
                orderTag = Constants.RequestTag.noMoneyOrderTag;
                adapter=new OrderWaitPayAdapter(this,orderBeans);
                break;
            case 1:
                orderTag=Constants.RequestTag.noFaHuoTag;
                adapter=new OrderWaitSendAdapter(this,orderBeans);
                break;
            case 2:
                orderTag=Constants.RequestTag.noShouHuoTag;
                adapter=new OrderWaitReviveAdapter(this,orderBeans);
                break;
            case 3:
                orderTag=Constants.RequestTag.overOrderTag;
                adapter=new OrderFinishAdapter(this,orderBeans);
                break;
            case 4:
                orderTag=Constants.RequestTag.allOrderTag;
                adapter=new OrderAllAdapter(this,orderBeans);
                break;
            // Any other position uses the all-orders tag and adapter, but getData still receives
            // the raw position for its mapString lookup.
            default:
                orderTag=Constants.RequestTag.allOrderTag;
                adapter=new OrderAllAdapter(this,orderBeans);
                break;
        }

        orderListView.setAdapter(adapter);
        getData(position, orderTag);
    }

    /**
     * Handles an answer whose tag matches the current tab. It casts parsedGSON to OrderListBean.
     * On success with items, orderBeans points at the returned list and the list view is shown.
     * With zero items, the list is emptied and noOrderLin is shown. On failure, a toast shows
     * getMsg and the list and views stay as they were. A null parsedGSON only stops the dialog.
     */
    @Override
    public <T> void successResponse(T parsedGSON, int tag) {

        // A late answer for a tab no longer shown is dropped; the shown tab's answer stops the
        // dialog. The five tag branches below run the same steps; only the tag differs.
        if (tag != orderTag) {
            return;
        }
        dialogUtil.stopProgress();
        if (tag==Constants.RequestTag.noMoneyOrderTag&&parsedGSON!=null){
    /*待付款*/

            orderListBean=(OrderListBean)parsedGSON;
            if (orderListBean.getSuccess()){
                // The size check picks the view: at least one order shows pullScrollView, and zero
                // orders show noOrderLin instead.
                if (orderListBean.getData().size()>0){
                    orderBeans=orderListBean.getData();
                    adapter.setList(orderBeans);
                    adapter.notifyDataSetChanged();
                    noOrderLin.setVisibility(View.GONE);
                    pullScrollView.setVisibility(View.VISIBLE);

                }
                else {
                    orderBeans.clear();
                    adapter.setList(orderBeans);
                    adapter.notifyDataSetChanged();
                    noOrderLin.setVisibility(View.VISIBLE);
                    pullScrollView.setVisibility(View.GONE);
                }

            }
            else {
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of throwing.
                Toast.makeText(this,""+orderListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
        if (tag==Constants.RequestTag.noFaHuoTag&&parsedGSON!=null){
    /*待发货*/
            orderListBean=(OrderListBean)parsedGSON;
            if (orderListBean.getSuccess()){
                if (orderListBean.getData().size()>0){
                    orderBeans=orderListBean.getData();
                    adapter.setList(orderBeans);
                    adapter.notifyDataSetChanged();
                    noOrderLin.setVisibility(View.GONE);
                    pullScrollView.setVisibility(View.VISIBLE);

                }else {
                    orderBeans.clear();
                    adapter.setList(orderBeans);
                    adapter.notifyDataSetChanged();
                    noOrderLin.setVisibility(View.VISIBLE);
                    pullScrollView.setVisibility(View.GONE);
                }
            }
            else {
                Toast.makeText(this,""+orderListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        if (tag==Constants.RequestTag.noShouHuoTag&&parsedGSON!=null){
    /*待收货*/
            orderListBean=(OrderListBean)parsedGSON;
            if (orderListBean.getSuccess()){
                if (orderListBean.getData().size()>0){
                    orderBeans=orderListBean.getData();
                    adapter.setList(orderBeans);
                    adapter.notifyDataSetChanged();
                    noOrderLin.setVisibility(View.GONE);
                    pullScrollView.setVisibility(View.VISIBLE);

                }
                else {
                    orderBeans.clear();
                    adapter.setList(orderBeans);
                    adapter.notifyDataSetChanged();
                    noOrderLin.setVisibility(View.VISIBLE);
                    pullScrollView.setVisibility(View.GONE);
                }

            }
            else {
                Toast.makeText(this,""+orderListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        if (tag==Constants.RequestTag.overOrderTag&&parsedGSON!=null){
    /*已完成*/
            orderListBean=(OrderListBean)parsedGSON;
            if (orderListBean.getSuccess()){
                if (orderListBean.getData().size()>0){
                    orderBeans=orderListBean.getData();
                    adapter.setList(orderBeans);
                    adapter.notifyDataSetChanged();
                    noOrderLin.setVisibility(View.GONE);
                    pullScrollView.setVisibility(View.VISIBLE);

                }
                else {
                    orderBeans.clear();
                    adapter.setList(orderBeans);
                    adapter.notifyDataSetChanged();
                    noOrderLin.setVisibility(View.VISIBLE);
                    pullScrollView.setVisibility(View.GONE);
                }

            }
            else {
                Toast.makeText(this,""+orderListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        if (tag==Constants.RequestTag.allOrderTag&&parsedGSON!=null){
            /*全部订单*/
            orderListBean=(OrderListBean)parsedGSON;
            if (orderListBean.getSuccess()){
                if (orderListBean.getData().size()>0){
                    orderBeans=orderListBean.getData();
                    adapter.setList(orderBeans);
                    adapter.notifyDataSetChanged();
                    noOrderLin.setVisibility(View.GONE);
                    pullScrollView.setVisibility(View.VISIBLE);

                }else {
                    orderBeans.clear();
                    adapter.setList(orderBeans);
                    adapter.notifyDataSetChanged();
                    noOrderLin.setVisibility(View.VISIBLE);
                    pullScrollView.setVisibility(View.GONE);
                }
            }
            else {
                Toast.makeText(this,""+orderListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Runs for an error with any tag, even one from a tab no longer shown. It stops the dialog and
     * shows retmeg, leaving the list unchanged.
     */
    @Override
    public void errorResonse(String retmeg, int tag) {
        dialogUtil.stopProgress();
        Toast.makeText(this,retmeg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 订单页顶部五个选项的监听
     *
     */
    class NavigationBarOnclickListener implements View.OnClickListener {
        /**
         * Each case first calls initOrderView, which swaps the adapter and sends the request. It
         * then sets all five checks by hand, so only the clicked tab stays checked. For example,
         * tapping over_radio loads position 3 and clears the other four radios.
         */
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dai_fu_kuan_radio:
                    initOrderView(0);
                        dai_fu_kuan_radio.setChecked(true);
                        dai_fa_huo_radio.setChecked(false);
                        dai_shou_huo_radio.setChecked(false);
                        over_radio.setChecked(false);
                        all_order_radio.setChecked(false);
                     break;
                case R.id.dai_fa_huo_radio:
                    initOrderView(1);

                        dai_fu_kuan_radio.setChecked(false);
                        dai_fa_huo_radio.setChecked(true);
                        dai_shou_huo_radio.setChecked(false);
                        over_radio.setChecked(false);
                        all_order_radio.setChecked(false);

                    break;
                case R.id.dai_shou_huo_radio:
                    initOrderView(2);

                        dai_fu_kuan_radio.setChecked(false);
                        dai_fa_huo_radio.setChecked(false);
                        dai_shou_huo_radio.setChecked(true);
                        over_radio.setChecked(false);
                        all_order_radio.setChecked(false);
                     break;
                case R.id.over_radio:
                    initOrderView(3);

                        dai_fu_kuan_radio.setChecked(false);
                        dai_fa_huo_radio.setChecked(false);
                        dai_shou_huo_radio.setChecked(false);
                        over_radio.setChecked(true);
                        all_order_radio.setChecked(false);

                     break;
                case R.id.all_order_radio:
                    initOrderView(4);

                        dai_fu_kuan_radio.setChecked(false);
                        dai_fa_huo_radio.setChecked(false);
                        dai_shou_huo_radio.setChecked(false);
                        over_radio.setChecked(false);
                        all_order_radio.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears the image loader's memory cache and stops the progress dialog, so a dialog left open
     * by an unanswered request is closed when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoader.getInstance().clearMemoryCache();
        dialogUtil.stopProgress();
    }
}
