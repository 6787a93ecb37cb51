/*
 * Shopping-cart screen that loads cart items from a local store through GoodService when no login
 * credentials are saved, or from the server when they are, and shows them as expandable groups.
 * Items are grouped by their goods_ck value, and the total of the selected items is computed into
 * totalPrice and shown in heJiPrice. An empty cart shows a two-column recommendation grid instead.
 * onCreateView builds the views and listeners once, and onResume resets groups and totalPrice
 * before every reload. Every server reply returns through successResponse or errorResonse and is
 * routed by its request tag.
 */
package com.zenridor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.zenridor.activity.ConfirmOrderActivity;
import com.zenridor.activity.LoginAndRegisterActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.StoreActivity;
import com.zenridor.adapter.GoodCarAdapter;
import com.zenridor.adapter.NoGoodCarTuiJianDetailAdapter;
import com.zenridor.commont.Constants;
import com.zenridor.model.BaseBean;
import com.zenridor.model.GoodChild;
import com.zenridor.model.GoodGroup;
import com.zenridor.model.TuiJianBean;
import com.zenridor.model.TuiJianListBean;
import com.zenridor.net.RequestManager;
import com.zenridor.service.GoodService;
import com.zenridor.util.utils.HeaderGridView;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;
import com.zenridor.util.utils.dialogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * 功 能: 购物车
 */
public class GoodCarFragment extends Fragment implements RequestManager.ResponseInterface {
    /**
     * Root view kept across onCreateView calls so the layout, views and listeners are built only
     * once per fragment instance.
     */
    private View view;
    private LinearLayout jieSuan_layout, delete_layout; // 去结算和删除布局
    private TextView car_delete_btn; // 删除
    /**
     * These views and the total are static, so they hold the most recently built fragment's views
     * and values rather than belonging to one instance.
     */
    public static LinearLayout have_good_car_layout, no_good_car_layout; // 有购物车商品布局和没有购物车商品布局
    private Button go_guang_guang; // 去逛逛
    private ImageView back; // 返回
    private TextView goPayMoneybtn; // 去结算
    private TextView guangguang; // 去逛逛
    public static TextView top_bianji_or_over; // 编辑和完成
    public static TextView heJiPrice; // 合计价格
    /**
     * Sum of price times count over the selected items (goods_status "1"), rounded to two places
     * after each addition; it must be zero before jieXiGoodData runs, or it keeps adding to the
     * old total.
     */
    public static BigDecimal totalPrice = null; // 总价格
    public static CheckBox goodCarIsCheck; // 商品是否选中
    GoodCarAdapter adapter = null; // 适配器
    /**
     * Flat item list from either the local store or the server reply; jieXiGoodData reads it to
     * build groups.
     */
    private List<GoodChild> listChild = null; // 子结点列表
    /**
     * Grouped cart data given to GoodCarAdapter; it is replaced in onResume and cleared before
     * each rebuild.
     */
    ArrayList<GoodGroup> groups; // 结点数据
    ExpandableListView listView; // 商品展示列表

    private RequestManager mRequestManager;
    /**
     * Holds the last server cart reply; jieXiGoodData declares its own local group, which hides
     * this field there.
     */
    private GoodGroup group;
    /**
     * Reused by jieXiGoodData as the copy it adds to each group.
     */
    private GoodChild child;
    private BaseBean baseBean;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Login credentials read from preferences on each resume; if either is null or empty, every
     * listener takes the local-store path instead of the server path.
     */
    private String userMobile, appKey;
    /**
     * Shared POST parameter map; each request method clears it first so keys from an earlier
     * request are not sent again.
     */
    private Map<String, String> map = null;
    /**
     * Parameter map for the recommendation GET; nothing is ever put into it.
     */
    private Map<String, Object> getMap = null;

    //没有购物车的推荐列表
    private TuiJianListBean tuiJianListBean;
    private View topView;
    private HeaderGridView noGoodCarGridview;
    private NoGoodCarTuiJianDetailAdapter noGoodCarTuiJianDetailAdapter;
    private List<TuiJianBean> tuiJianBeanList = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated only on the first call; later calls reuse it with the state it
        // already has.
        if (view == null) {
            // 有布局
            view = inflater.inflate(R.layout.good_car_layout, container, false);
            initView();
            setListener();
        }
        // A View can have only one parent, so a cached view still attached to an old container is
        // detached before it is returned; re-adding it otherwise throws IllegalStateException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Credentials are read again on every resume, so a login or logout made on another screen
        // changes the data source the next time this page shows.
        userMobile = sharePreferenceUtils.getString("user_mobile", "");
        appKey = sharePreferenceUtils.getString("appKey", "");
        // 每次初始化数据
        groups = new ArrayList<GoodGroup>();
        // Zeroed here because jieXiGoodData only adds to totalPrice and never resets it.
        totalPrice = new BigDecimal(0);
        if (userMobile == null || "".equals(userMobile) || appKey == null
                || "".equals(appKey)) {
            // 用sqlite
            getSqliteGoodData();
        } else {
            // 用网络请求服务器数据
            getCarGoodData();
        }
    }

    private void initView() {
        // Must run before setListener, which attaches to the views looked up here; the
        // RequestManager reports back to this fragment's successResponse and errorResonse.
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        mRequestManager = new RequestManager();
        mRequestManager.setResponseListener(this);
        map = new HashMap<String, String>();
        getMap = new HashMap<String, Object>();
        goPayMoneybtn = (TextView) view.findViewById(R.id.goPayMoneybtn);
        have_good_car_layout = (LinearLayout) view
                .findViewById(R.id.have_good_car_layout);
        no_good_car_layout = (LinearLayout) view
                .findViewById(R.id.no_good_car_layout);
        car_delete_btn = (TextView) view.findViewById(R.id.car_delete_btn);
        jieSuan_layout = (LinearLayout) view.findViewById(R.id.jieSuan_layout);
        delete_layout = (LinearLayout) view.findViewById(R.id.delete_layout);
        top_bianji_or_over = (TextView) view
                .findViewById(R.id.top_bianji_or_over);
        heJiPrice = (TextView) view.findViewById(R.id.heJiPrice);
        goodCarIsCheck = (CheckBox) view.findViewById(R.id.goodCarIsCheck);
        listView = (ExpandableListView) view.findViewById(R.id.listView);

        //推荐列表
        noGoodCarGridview = (HeaderGridView) view.findViewById(R.id.noGoodCarGridview);
        if (null == topView) {
            topView = LayoutInflater.from(getActivity()).inflate(R.layout.no_good_top_item, null, true);
        }
        noGoodCarGridview.addHeaderView(topView);
        noGoodCarGridview.setNumColumns(2);
        // The recommendation request below is asynchronous, so the adapter starts on this empty
        // list and the tuiJianTag reply later hands it the received data through setList.
        tuiJianBeanList = new ArrayList<TuiJianBean>();
        //获取推荐数据
        getTuiJianData();
        //推荐
        noGoodCarTuiJianDetailAdapter = new NoGoodCarTuiJianDetailAdapter(getActivity(), tuiJianBeanList);
        noGoodCarGridview.setAdapter(noGoodCarTuiJianDetailAdapter);


        // This button sits in the grid's header view, so it is looked up in topView and not in the
        // fragment layout.
        go_guang_guang = (Button) topView.findViewById(R.id.go_guang_guang);
        back = (ImageView) view.findViewById(R.id.back);
        guangguang = (TextView) view.findViewById(R.id.guangguang);
    }

    // 数据设置
    private void setData() {
        // 更新合计价格
        heJiPrice.setText("合计:￥" + totalPrice);
        // Passing null removes the default expand arrow on the groups.
        listView.setGroupIndicator(null);
        // A new adapter is made on every call, so the list always shows the current groups object.
        adapter = new GoodCarAdapter(getActivity(), groups);
        // 适配器
        listView.setAdapter(adapter);
        // 默认展开所有子结点
        int groupCount = listView.getCount();
        // Right after setAdapter every group is collapsed, so getCount equals the number of
        // groups; each one is then expanded.
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * Loads the cart from the server; the progress dialog is stopped either in the
     * getGoodCarDataTag branch of successResponse or in errorResonse.
     */
    private void getCarGoodData() {
        if (Utils.isNetworkAvailable(getActivity())) {
            dialogUtil.showProgress(getActivity());
            map.clear();
            map.put("user_mobile", userMobile);
            map.put("appKey", appKey);
            // getGoodCarDataTag routes the reply to the matching branch of successResponse, which
            // also stops the progress dialog.
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/car/queryCarGoods?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    map, Constants.RequestTag.getGoodCarDataTag, GoodGroup.class);
        } else {
            Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Recommendations are fetched with no progress dialog; the reply fills the empty-cart grid
     * through the tuiJianTag branch.
     */
    private void getTuiJianData() {
        if (Utils.isNetworkAvailable(getActivity())) {
            mRequestManager.requestGet(Request.Method.GET,
                    "https://appapi.shop.example/rest/api/v1.3/index/goods/tj/car?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    Constants.RequestTag.tuiJianTag, getMap, TuiJianListBean.class);
        } else {
            Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Asks the server to clear the whole cart; the caller empties the local UI without waiting for
     * the reply.
     */
    private void deleteCarAll() {
        if (Utils.isNetworkAvailable(getActivity())) {
            map.clear();
            map.put("user_mobile", userMobile);
            map.put("appKey", appKey);
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/car/removeAllCarGoods?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    map, Constants.RequestTag.deleteCarDataAllTag, BaseBean.class);
        } else {
            Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * goodsIds is a comma-joined id list with a trailing comma, for example "12,15," for two
     * selected items.
     */
    private void deleteCarGood(String goodsIds) {
        if (Utils.isNetworkAvailable(getActivity())) {
            map.clear();
            map.put("user_mobile", userMobile);
            map.put("appKey", appKey);
            map.put("goods_ids", goodsIds);
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/car/removeCheckGoods?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    map, Constants.RequestTag.deleteCarDataTag, BaseBean.class);
        } else {
            Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Tells the server every item is selected; the total has already been computed locally by the
     * caller.
     */
    private void checkAllGood() {
        if (Utils.isNetworkAvailable(getActivity())) {
            map.clear();
            map.put("user_mobile", userMobile);
            map.put("appKey", appKey);
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/car/checkAllGoods?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    map, Constants.RequestTag.goodCarCheckAllTag, BaseBean.class);
        } else {
            Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Tells the server that no item is selected; the caller has already cleared the statuses and
     * zeroed the total.
     */
    private void cancelCheckAllGood() {
        if (Utils.isNetworkAvailable(getActivity())) {
            map.clear();
            map.put("user_mobile", userMobile);
            map.put("appKey", appKey);
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/car/unCheckAllGoods?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    map, Constants.RequestTag.goodCarCancelCheckAllTag, BaseBean.class);
        } else {
            Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Wires the select-all, edit/done, delete, checkout and browse actions; every action that
     * changes data chooses the local or server path by the credentials read in onResume.
     */
    private void setListener() {
        // 是否全部选择
        goodCarIsCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logged-out path: selection statuses are written to the local store item by item.
                if (userMobile == null || "".equals(userMobile)
                        || appKey == null || "".equals(appKey)) {
                    GoodService gs = new GoodService(getActivity());
                    // When onClick runs, isChecked already holds the new state of the checkbox.
                    if (goodCarIsCheck.isChecked()) {
                        for (int i = 0; i < groups.size(); i++) {
                            groups.get(i).setChecked(true);
                            for (int j = 0; j < groups.get(i).getData().size(); j++) {
                                groups.get(i).getData().get(j)
                                        .setGoods_status("1");
                                // Each item's status is saved so that the reload below computes
                                // the total from saved data.
                                gs.updateStatus("1", groups.get(i).getData()
                                        .get(j).getGoods_id());
                            }
                        }

                        // The groups are cleared and rebuilt from the store, which recomputes the
                        // total; for example, an item priced 9.90 with count 2 and one priced 5.00
                        // with count 1 give 24.80.
                        groups.clear();
                        totalPrice = new BigDecimal(0);
                        getSqliteGoodData();
                        // 更新合计价格
                        heJiPrice.setText("合计:￥" + totalPrice);
                    } else {
                        for (int i = 0; i < groups.size(); i++) {
                            groups.get(i).setChecked(false);
                            for (int j = 0; j < groups.get(i).getData().size(); j++) {
                                groups.get(i).getData().get(j)
                                        .setGoods_status("0");
                                gs.updateStatus("0", groups.get(i).getData()
                                        .get(j).getGoods_id());
                            }
                        }
                        // Clearing the selection needs no reload: the statuses were changed in
                        // place and the total is simply zero.
                        totalPrice = new BigDecimal(0);
                        // 更新合计价格
                        heJiPrice.setText("合计:￥" + "0.00");
                    }
                    //页面刷新设置数据
                    adapter.notifyDataSetChanged();
                } else {
                    // Logged-in path: the total is computed here from the items in memory, and the
                    // server is told afterwards.
                    if (goodCarIsCheck.isChecked()) {
                        totalPrice = new BigDecimal(0);
                        for (int i = 0; i < groups.size(); i++) {
                            groups.get(i).setChecked(true);
                            for (int j = 0; j < groups.get(i).getData().size(); j++) {
                                // Each line adds price times count, then the running sum is
                                // rounded half-up to two places; for example, price 3.333 with
                                // count 3 adds 9.999, which becomes 10.00.
                                totalPrice = totalPrice.add(
                                        (new BigDecimal(String.valueOf(groups
                                                .get(i).getData().get(j)
                                                .getGoods_new_price())))
                                                .multiply((new BigDecimal(
                                                        String.valueOf(groups
                                                                .get(i)
                                                                .getData()
                                                                .get(j)
                                                                .getGoods_count())))))
                                        .setScale(2, BigDecimal.ROUND_HALF_UP);
                                groups.get(i).getData().get(j)
                                        .setGoods_status("1");
                            }
                        }
                        // 更新合计价格
                        heJiPrice.setText("合计:￥" + totalPrice);
                        // The server is told after the local state and label have already changed.
                        // On failure the reply under goodCarCheckAllTag only shows a toast and nothing
                        // is rolled back; the same applies to goodCarCancelCheckAllTag below.
                        checkAllGood();
                    } else {
                        // Only the in-memory statuses change here; the server learns of it through
                        // cancelCheckAllGood.
                        for (int i = 0; i < groups.size(); i++) {
                            groups.get(i).setChecked(false);
                            for (int j = 0; j < groups.get(i).getData().size(); j++) {
                                groups.get(i).getData().get(j)
                                        .setGoods_status("0");
                            }
                        }
                        totalPrice = new BigDecimal(0);
                        // 更新合计价格
                        heJiPrice.setText("合计:￥" + "0.00");
                        cancelCheckAllGood();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // 编辑或完成
        top_bianji_or_over.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag "0" means normal mode, showing the checkout bar, and "1" means edit
                // mode, showing the delete bar; a tag that is still null before any load falls to
                // the else branch and switches to "0".
                if ("0".equals(top_bianji_or_over.getTag())) {
                    // 编辑
                    jieSuan_layout.setVisibility(View.GONE);
                    delete_layout.setVisibility(View.VISIBLE);
                    top_bianji_or_over.setText("完成");
                    top_bianji_or_over.setTag("1");
                } else {
                    // 完成
                    jieSuan_layout.setVisibility(View.VISIBLE);
                    delete_layout.setVisibility(View.GONE);
                    top_bianji_or_over.setText("编辑");
                    top_bianji_or_over.setTag("0");
                }
            }
        });
        // Deletes either the whole cart, when select-all is checked, or only the items whose
        // status is "1".
        car_delete_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userMobile == null || "".equals(userMobile)
                        || appKey == null || "".equals(appKey)) {
                    GoodService gs = new GoodService(getActivity());
                    if (goodCarIsCheck.isChecked()) {
                        // The whole local cart is removed, so the layouts switch to the empty
                        // state and the store badge in StoreActivity is hidden and cleared.
                        gs.deleteAll();
                        // 刷新数据
                        totalPrice = new BigDecimal(0);
                        // 更新合计价格
                        heJiPrice.setText("合计:￥" + totalPrice);
                        groups.clear();
                        have_good_car_layout.setVisibility(View.GONE);
                        no_good_car_layout.setVisibility(View.VISIBLE);
                        top_bianji_or_over.setVisibility(View.GONE);
                        StoreActivity.car_number.setVisibility(View.GONE);
                        StoreActivity.car_number.setText("");
                        adapter.notifyDataSetChanged();
                    } else {
                        // Only items marked "1" are removed from the local store; the others stay.
                        for (int i = 0; i < groups.size(); i++) {
                            for (int j = 0; j < groups.get(i).getData().size(); j++) {
                                if ("1".equals(groups.get(i).getData().get(j)
                                        .getGoods_status())) {
                                    gs.delete(groups.get(i).getData().get(j)
                                            .getGoods_id());
                                }
                            }
                        }
                        // The cart is rebuilt from the store after deletion, and getSqliteGoodData
                        // also updates the badge count.
                        groups.clear();
                        totalPrice = new BigDecimal(0);
                        getSqliteGoodData();
                        // 刷新数据
                        totalPrice = totalPrice.subtract(totalPrice);
                        // 更新合计价格
                        heJiPrice.setText("合计:￥" + totalPrice);
                        // Which layout shows depends on whether any group survived the reload.
                        if (groups.size() > 0) {
                            have_good_car_layout.setVisibility(View.VISIBLE);
                            no_good_car_layout.setVisibility(View.GONE);
                        } else {
                            have_good_car_layout.setVisibility(View.GONE);
                            no_good_car_layout.setVisibility(View.VISIBLE);
                            top_bianji_or_over.setVisibility(View.GONE);
                        }
                        // 页面刷新设置数据
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (goodCarIsCheck.isChecked()) {
                        // The UI is emptied immediately without waiting for the reply. A
                        // successful deleteCarDataAllTag reply only hides the cart badge.
                        deleteCarAll();
                        totalPrice = new BigDecimal(0);
                        // 更新合计价格
                        heJiPrice.setText("合计:￥" + totalPrice);
                        groups.clear();
                        have_good_car_layout.setVisibility(View.GONE);
                        no_good_car_layout.setVisibility(View.VISIBLE);
                        top_bianji_or_over.setVisibility(View.GONE);
                    } else {
                        // The selected ids are collected across all groups into one
                        // comma-separated string for removeCheckGoods.
                        String goodsIds = "";
                        for (int i = 0; i < groups.size(); i++) {
                            for (int j = 0; j < groups.get(i).getData().size(); j++) {
                                // 只有被选中的商品才被删除
                                if ("1".equals(groups.get(i).getData().get(j)
                                        .getGoods_status())) {
                                    goodsIds += groups.get(i).getData().get(j)
                                            .getGoods_id() + ",";
                                }
                            }
                        }
                        // The list and total stay as they are until a successful deleteCarDataTag
                        // reply.
                        deleteCarGood(goodsIds);
                    }
                }
            }
        });
        // Consuming group clicks keeps every group expanded as setData left it, because the user
        // cannot collapse one.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // 将事件拦截在这里
                return true;
            }
        });
        // 去支付
        goPayMoneybtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checkout needs credentials; without them the login screen opens instead.
                if (userMobile == null || "".equals(userMobile)
                        || appKey == null || "".equals(appKey)) {
                    // 未登录
                    Intent intent=new Intent(getActivity(), LoginAndRegisterActivity.class);
                    startActivity(intent);
                } else {
                    // 登录，价格判断
                    if (Double.parseDouble(""
                            + heJiPrice.getText().toString().split("￥")[1]) <= 0) {
                        // 未选择商品
                        Toast.makeText(getActivity(), "请选择要购买的商品!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The check above reads the total back from heJiPrice by splitting at ￥;
                        // for example, "合计:￥24.80" gives 24.80, so the label format must keep that
                        // symbol before the number.
                        Intent intent = new Intent(getActivity(),
                                ConfirmOrderActivity.class);
                        // Only the marker tag=goodCar is passed; no items or total go with the
                        // Intent.
                        intent.putExtra("tag", "goodCar");
                        startActivity(intent);
                    }
                }
            }
        });

        // Both browse buttons open StoreActivity and finish the current activity.
        go_guang_guang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StoreActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        });
        guangguang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StoreActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Loads the cart from the local store, updates the store badge with the total quantity, and
     * picks the layout; any exception, such as a count that is not a number, is only logged.
     */
    private void getSqliteGoodData() {
        try {
            GoodService gs = new GoodService(getActivity());
            listChild = gs.queryAll();
            if (listChild.size() > 0) {
                //有数据
                int goodCount = 0;
                for (int i = 0; i < listChild.size(); i++) {
                    // Quantities are summed for the badge; for example, counts 2 and 1 show "3".
                    goodCount += Integer.parseInt("" + listChild.get(i).getGoods_count());
                }
                StoreActivity.car_number.setVisibility(View.VISIBLE);
                StoreActivity.car_number.setText(goodCount + "");

                // Groups and the total are built before the layouts are switched to show them.
                jieXiGoodData();
                have_good_car_layout.setVisibility(View.VISIBLE);
                no_good_car_layout.setVisibility(View.GONE);
                top_bianji_or_over.setVisibility(View.VISIBLE);

                // Every load that finds items resets the page to normal mode, even if edit mode
                // was open.
                jieSuan_layout.setVisibility(View.VISIBLE);
                delete_layout.setVisibility(View.GONE);
                top_bianji_or_over.setText("编辑");
                top_bianji_or_over.setTag("0");
            } else {
                //没数据
                have_good_car_layout.setVisibility(View.GONE);
                no_good_car_layout.setVisibility(View.VISIBLE);
                top_bianji_or_over.setVisibility(View.GONE);

                StoreActivity.car_number.setVisibility(View.GONE);
                StoreActivity.car_number.setText("");
            }
        } catch (Exception e) {
            Log.d("GoodCarFragment", e.toString());
        }
    }

    /***
     * 解析数据
     */
    private void jieXiGoodData() {
        // 保存全量数据
        Map<String, List<GoodChild>> tempMap = new HashMap<String, List<GoodChild>>();
        // The items are bucketed by goods_ck, so each distinct goods_ck value becomes one group.
        for (GoodChild shop : listChild) {
            // 先取到goods_ck值 然后和tempMap Key值相比
            String fromKey = shop.getGoods_ck();
            if (tempMap.containsKey(fromKey)) {
                // 如果有这个key值，那么本条数据应该放在这个key里面
                List<GoodChild> tempLs = tempMap.get(fromKey);
                tempLs.add(shop);
                tempMap.put(fromKey, tempLs);
            } else {
                // 如果没有这个key值，那么根据此key值创建一个新key，并将内容放入List中
                List<GoodChild> tempLs = new ArrayList<GoodChild>();
                tempLs.add(shop);
                tempMap.put(fromKey, tempLs);
            }
        }
        // 用来保存一级结点
        Iterator itor = tempMap.keySet().iterator();
        while (itor.hasNext()) {
            // 遍历Map
            String key = itor.next().toString();
            // Groups come from HashMap key order, so their order on screen does not follow the
            // order of the items.
            GoodGroup group = new GoodGroup(key, true);
            // 一级结点名称
            boolean groupIsChecked = true;
            List<GoodChild> res = tempMap.get(key);
            for (int i = 0; i < res.size(); i++) {
                // Only selected items count toward the total; unselected ones are still added to
                // their group.
                if ("1".equals(res.get(i).getGoods_status())) {
                    // 计算总价
                    totalPrice = totalPrice.add((new BigDecimal(
                            String.valueOf(res.get(i).getGoods_new_price())))
                            .multiply((new BigDecimal(String.valueOf(res.get(i)
                                    .getGoods_count())))))
                            .setScale(2, BigDecimal.ROUND_HALF_UP);
                }
                // A fresh child is built with id, title, price, count, goods_tb and status copied;
                // any other field of the source item is not carried over.
                child = new GoodChild(res.get(i).getGoods_id(), res.get(i)
                        .getGoods_title());
                child.setGoods_new_price(res.get(i).getGoods_new_price());
                child.setGoods_count(res.get(i).getGoods_count());
                child.setGoods_tb(res.get(i).getGoods_tb());
                child.setGoods_status(res.get(i).getGoods_status());
                group.addChildrenItem(child);
            }
            // 有未选中的商品时，分组不选中
            for (int i = 0; i < res.size(); i++) {
                // A group is checked unless one of its items has status exactly "0"; any other
                // status value leaves it checked.
                if ("0".equals(res.get(i).getGoods_status())) {
                    groupIsChecked = false;
                    break;
                }
            }
            if (!groupIsChecked) {
                group.setChecked(false);
            } else {
                group.setChecked(true);
            }
            groups.add(group);
        }
        // The select-all box ends checked only if no group is unchecked; with no groups the loop
        // does not run and the box keeps its previous state.
        for (int i = 0; i < groups.size(); i++) {
            if (!groups.get(i).getChecked()) {
                goodCarIsCheck.setChecked(false);
                break;
            }
            goodCarIsCheck.setChecked(true);
        }
        // The adapter is rebuilt only after groups and totalPrice are final, so the label and the
        // list agree.
        setData();
    }

    /**
     * Each tag is tested in its own if block; a null parsed reply is silently ignored in every
     * branch.
     */
    @Override
    public <T> void successResponse(T parsedGSON, int tag) {

        if(tag == Constants.RequestTag.tuiJianTag){
            if (parsedGSON != null) {
                tuiJianListBean = (TuiJianListBean) parsedGSON;
                if (tuiJianListBean.getSuccess()) {
                    // An empty or missing list leaves the grid showing what it had before.
                    if (null != tuiJianListBean.getData() && tuiJianListBean.getData().size() > 0) {
                        tuiJianBeanList = tuiJianListBean.getData();
                        noGoodCarTuiJianDetailAdapter.setList(tuiJianBeanList);
                        noGoodCarTuiJianDetailAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(getActivity(), tuiJianListBean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (tag == Constants.RequestTag.getGoodCarDataTag) {
            // Stopped before the null check, so the dialog also closes when the reply cannot be
            // parsed.
            dialogUtil.stopProgress();
            if (parsedGSON != null) {
                group = (GoodGroup) parsedGSON;
                if (group.getSuccess()) {
                    if (group.getData().size() > 0) {
                        // 刷新数据
                        groups.clear();
                        totalPrice = new BigDecimal(0);
                        have_good_car_layout.setVisibility(View.VISIBLE);
                        no_good_car_layout.setVisibility(View.GONE);
                        top_bianji_or_over.setVisibility(View.VISIBLE);
                        jieSuan_layout.setVisibility(View.VISIBLE);
                        delete_layout.setVisibility(View.GONE);
                        top_bianji_or_over.setText("编辑");
                        top_bianji_or_over.setTag("0");

                        // The server items go through the same grouping and total code as the
                        // local ones.
                        listChild = group.getData();
                        int goodCount = 0;
                        for (int i = 0; i < listChild.size(); i++) {
                            goodCount += Integer.parseInt("" + listChild.get(i).getGoods_count());
                        }
                        StoreActivity.car_number.setVisibility(View.VISIBLE);
                        StoreActivity.car_number.setText(goodCount + "");
                        jieXiGoodData();
                        adapter.setList(groups);
                        adapter.notifyDataSetChanged();
                    } else {
                        have_good_car_layout.setVisibility(View.GONE);
                        no_good_car_layout.setVisibility(View.VISIBLE);
                        top_bianji_or_over.setVisibility(View.GONE);

                        // Only the badge visibility changes here; its text is not cleared.
                        StoreActivity.car_number.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(getActivity(), group.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (tag == Constants.RequestTag.deleteCarDataAllTag) {
            if (parsedGSON != null) {
                baseBean = (BaseBean) parsedGSON;
                if (baseBean.getSuccess()) {
                    // The list was already emptied when deletion started, so success only hides
                    // the store badge.
                    StoreActivity.car_number.setVisibility(View.GONE);
                    StoreActivity.car_number.setText("");
                } else {
                    Toast.makeText(getActivity(), baseBean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
        // A successful delete empties the list, zeroes the total and reloads the cart from the
        // server, which rebuilds groups and the total.
        if (tag == Constants.RequestTag.deleteCarDataTag) {
            if (parsedGSON != null) {
                baseBean = (BaseBean) parsedGSON;
                // Clearing the groups and zeroing the total before getCarGoodData keeps the old
                // items out of the reload.
                if (baseBean.getSuccess()) {
                    groups.clear();
                    totalPrice = new BigDecimal(0);
                    // 刷新数据
                    getCarGoodData();
                } else {
                    Toast.makeText(getActivity(), baseBean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (tag == Constants.RequestTag.goodCarCheckAllTag) {
            if (parsedGSON != null) {
                baseBean = (BaseBean) parsedGSON;
                // Success needs no action because the statuses and total were already updated
                // locally before the request.
                if (!baseBean.getSuccess()) {
                    Toast.makeText(getActivity(), baseBean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (tag == Constants.RequestTag.goodCarCancelCheckAllTag) {
            if (parsedGSON != null) {
                baseBean = (BaseBean) parsedGSON;
                if (!baseBean.getSuccess()) {
                    Toast.makeText(getActivity(), baseBean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Every failed request, whatever its tag, stops the progress dialog and shows the returned
     * message.
     */
    @Override
    public void errorResonse(String retmeg, int tag) {
        dialogUtil.stopProgress();
        Toast.makeText(getActivity(), retmeg, Toast.LENGTH_SHORT).show();
    }

}
