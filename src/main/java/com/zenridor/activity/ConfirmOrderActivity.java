/*
 * Builds the order confirmation screen. It gathers the goods to buy from one of three sources
 * chosen by the intent's tag, shows them grouped by warehouse code with group and overall totals,
 * loads a delivery address, then creates or updates the order on the server and starts payment.
 * Every server call goes through post, which adds the stored credentials, and every reply arrives
 * in successResponse, which routes it by request tag. The field orderInfo sets the mode: while it
 * is null the pay button creates a new order; once it is set the address is locked and the button
 * only updates the payment type and pays again.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenridor.adapter.ConfirmOrderGroupAdapter;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.model.AddressBean;
import com.zenridor.model.AddressBeanObject;
import com.zenridor.model.BaseBean;
import com.zenridor.model.GoodChild;
import com.zenridor.model.GoodGroup;
import com.zenridor.model.GoodGroupListBean;
import com.zenridor.model.OrderBean;
import com.zenridor.model.OrderBeanObject;
import com.zenridor.model.OrderGoodsListBean;
import com.zenridor.net.RequestManager;
import com.zenridor.util.pay.PayUtil;
import com.zenridor.util.tool.RestListViewSizeTool;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单:tag为goodCar(购物车已选商品)、goodDetail(立即购买的listChild)或order(待支付的orderInfo),
 * 收货地址,提交订单后用支付宝付款
 */
public class ConfirmOrderActivity extends Activity implements RequestManager.ResponseInterface {

    private ImageView back;
    private TextView te_mai_title, order_add_address, name, phone, address, heJiPrice, goPayMoneybtn;
    private LinearLayout address_layout;
    private ListView orderGroupListView;
    private ConfirmOrderGroupAdapter adapter;
    /**
     * Replaced as a whole by setGroups, which hands the new list to the adapter; the list is never
     * edited in place.
     */
    private List<GoodGroup> groups = new ArrayList<>();

    /**
     * Source of the goods, one of goodCar, goodDetail or order. It is read once in initData and
     * read again in createOrder to decide whether a single goods id is sent.
     */
    private String tag;
    /**
     * Set only for the goodDetail source; createOrder reads only its first element.
     */
    private List<GoodChild> listChild;
    // 要付款的订单:传入的或提交后生成的
    private OrderBean orderInfo;
    /**
     * Stays null until showAddress accepts an address from the server. onResume treats null as
     * "address still to load", and the pay button refuses to create an order while it is null.
     */
    private String addressId;

    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Refreshed from preferences in initView and on every resume; the user counts as logged in
     * only when both are non-empty.
     */
    private String userMobile, appKey;
    private RequestManager mRequestManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_order_layout);
        BaseApplication.getInstance().addActivity(this);
        // initView must run first, because setListener needs the views and initData needs the
        // adapter and mRequestManager.
        initView();
        setListener();
        initData();
    }

    @Override
    protected void onResume() {
        // This also runs right after onCreate, so the first address request is sent from here.
        // Once addressId is set, later resumes skip the reload, so an address the user picked is
        // kept.
        super.onResume();
        // 可能刚从登录界面回来
        readUser();
        if (addressId == null && isLogin()) {
            // An existing order loads the address stored with it, not the user's default address.
            if (orderInfo != null) {
                getAddress(orderInfo.getOrder_address_id());
            } else {
                post("https://appapi.shop.example/rest/api/app/v1.2/user/query_default_address_info?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                        new HashMap<String, String>(), Constants.RequestTag.selectDefaultAddressTag, AddressBeanObject.class);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }

    private void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // Must come before initData, whose first post adds these credentials to the request.
        readUser();
        mRequestManager = new RequestManager();
        mRequestManager.setResponseListener(this);
        back = (ImageView) findViewById(R.id.back);
        te_mai_title = (TextView) findViewById(R.id.te_mai_title);
        order_add_address = (TextView) findViewById(R.id.order_add_address);
        address_layout = (LinearLayout) findViewById(R.id.address_layout);
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        address = (TextView) findViewById(R.id.address);
        heJiPrice = (TextView) findViewById(R.id.heJiPrice);
        goPayMoneybtn = (TextView) findViewById(R.id.goPayMoneybtn);
        orderGroupListView = (ListView) findViewById(R.id.orderGroupListView);
        adapter = new ConfirmOrderGroupAdapter(this, groups);
        orderGroupListView.setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        // When the extra is missing, the tag is null, no branch matches, and the list stays empty.
        tag = getIntent().getStringExtra("tag");
        if ("goodCar".equals(tag)) {
            // The server returns goods that are already grouped; successResponse passes them to
            // setGroups without regrouping.
            post("https://appapi.shop.example/rest/api/app/v1.2/car/queryCheckedCarGoods?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    new HashMap<String, String>(), Constants.RequestTag.getCheckedCarGoodTag, GoodGroupListBean.class);
        } else if ("goodDetail".equals(tag)) {
            // Buy-now goods arrive through the intent and are grouped here on the device.
            listChild = (List<GoodChild>) getIntent().getSerializableExtra("listChild");
            setGroups(group(listChild));
        } else if ("order".equals(tag)) {
            // Setting orderInfo here locks the address, makes the pay button take the
            // update-and-pay path, and makes setGroups show the order's own amount.
            orderInfo = (OrderBean) getIntent().getSerializableExtra("orderInfo");
            List<GoodChild> children = new ArrayList<>();
            // Each order line is copied into a GoodChild, so the same grouping and adapter serve
            // all three sources.
            for (OrderGoodsListBean goods : orderInfo.getGoods_list()) {
                GoodChild child = new GoodChild(goods.getGoods_id(), goods.getGoods_title());
                child.setGoods_ck(goods.getGoods_ck());
                child.setGoods_count(goods.getGoods_count());
                child.setGoods_new_price(goods.getGoods_new_price());
                child.setGoods_tb(goods.getGoods_tb());
                children.add(child);
            }
            setGroups(group(children));
            goPayMoneybtn.setText("立即付款");
        }
    }

    private void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shared by the add-address prompt and the filled-in address block. Whichever one is
        // visible opens the address manager with request code 1.
        View.OnClickListener chooseAddress = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 订单生成后地址不能再改
                if (orderInfo != null) {
                    return;
                }
                if (!isLogin()) {
                    startActivity(new Intent(ConfirmOrderActivity.this, LoginAndRegisterActivity.class));
                    return;
                }
                Intent intent = new Intent(ConfirmOrderActivity.this, AddressMangeActivity.class);
                intent.putExtra("tag", "confirmOrder");
                startActivityForResult(intent, 1);
            }
        };
        order_add_address.setOnClickListener(chooseAddress);
        address_layout.setOnClickListener(chooseAddress);
        goPayMoneybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in order: login first, then whether an order exists, then whether an
                // address is chosen. An existing order therefore needs no address check.
                if (!isLogin()) {
                    startActivity(new Intent(ConfirmOrderActivity.this, LoginAndRegisterActivity.class));
                } else if (orderInfo != null) {
                    // 已有订单:提交支付方式后付款
                    Map<String, String> map = new HashMap<>();
                    map.put("order_no", orderInfo.getOrder_no());
                    // The same payment type value that createOrder sends. The reply is handled
                    // under tag 52 in successResponse.
                    map.put("pay_type", "1");
                    post("https://appapi.shop.example/rest/api/app/v1.2/order/updateOrder?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                            map, 52, BaseBean.class);
                } else if (addressId == null) {
                    Toast.makeText(ConfirmOrderActivity.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                } else {
                    createOrder();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; only resultCode 1 and a non-empty address_id count.
        // getAddress then fetches the full address, and showAddress stores its id.
        if (resultCode == 1 && data != null && !"".equals(data.getStringExtra("address_id"))) {
            getAddress(data.getStringExtra("address_id"));
        }
    }

    private void readUser() {
        userMobile = sharePreferenceUtils.getString("user_mobile", "");
        appKey = sharePreferenceUtils.getString("appKey", "");
    }

    private boolean isLogin() {
        return userMobile != null && !"".equals(userMobile) && appKey != null && !"".equals(appKey);
    }

    /**
     * 发送带user_mobile和appKey的请求
     */
    private void post(String url, Map<String, String> map, int tag, Class<?> c) {
        // The credentials are added to the caller's map, so that map is changed. With no network
        // nothing is sent, a toast is shown, and no callback follows.
        if (Utils.isNetworkAvailable(this)) {
            map.put("user_mobile", userMobile);
            map.put("appKey", appKey);
            mRequestManager.post(url, map, tag, c);
        } else {
            Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The reply comes back under selectAddressInfoTag and goes to showAddress, the same as the
     * default-address reply.
     */
    private void getAddress(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("address_id", id);
        post("https://appapi.shop.example/rest/api/app/v1.2/user/query_address_info?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                map, Constants.RequestTag.selectAddressInfoTag, AddressBeanObject.class);
    }

    /**
     * 立即购买只下这一件商品,购物车结算则由服务器取已选商品
     */
    private void createOrder() {
        // The order fields are JSON-encoded into one "data" parameter; post then adds user_mobile
        // and appKey next to it as separate parameters.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("user_mobile", userMobile);
        dataMap.put("address_id", addressId);
        dataMap.put("pay_type", "1");
        dataMap.put("order_from", "android");
        if ("goodDetail".equals(tag)) {
            // Buy-now orders send the first child's id and count; cart orders send no goods
            // fields.
            dataMap.put("goods_id", listChild.get(0).getGoods_id());
            dataMap.put("goods_count", listChild.get(0).getGoods_count());
        }
        Map<String, String> map = new HashMap<>();
        map.put("data", new Gson().toJson(dataMap));
        post("https://appapi.shop.example/rest/api/app/v1.2/order/addOrder?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                map, 49, OrderBeanObject.class);
    }

    /**
     * 按仓库(goods_ck)分组,合计为各商品价格×数量之和
     */
    private List<GoodGroup> group(List<GoodChild> children) {
        // A LinkedHashMap keeps the groups in the order their warehouse codes first appear.
        Map<String, GoodGroup> map = new LinkedHashMap<>();
        for (GoodChild child : children) {
            GoodGroup group = map.get(child.getGoods_ck());
            if (group == null) {
                group = new GoodGroup(child.getGoods_ck(), true);
                group.setHeJiPrice("0.00");
                map.put(child.getGoods_ck(), group);
            }
            group.addChildrenItem(child);
            // The running total is rounded to two places at each step. For example, starting at
            // 0.00, a price of 12.50 × count 3 gives 37.50, then 5.00 × 2 gives 47.50.
            group.setHeJiPrice(new BigDecimal(group.getHeJiPrice()).add(new BigDecimal(child.getGoods_new_price())
                    .multiply(new BigDecimal(child.getGoods_count()))).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        return new ArrayList<>(map.values());
    }

    private void setGroups(List<GoodGroup> list) {
        groups = list;
        adapter.setList(groups);
        adapter.notifyDataSetChanged();
        // Resized after the adapter has the new rows, because the height depends on them.
        RestListViewSizeTool.setListViewHeightBasedOnChildrenTwo(orderGroupListView);
        // The sum of the group totals, for example 47.50 + 10.00 = 57.50. For an existing order,
        // the server's order_real_je is shown instead.
        BigDecimal total = new BigDecimal("0.00");
        for (GoodGroup group : groups) {
            total = total.add(new BigDecimal(group.getHeJiPrice()));
        }
        heJiPrice.setText("合计:￥" + (orderInfo != null ? orderInfo.getOrder_real_je() : total.toString()));
    }

    private void showAddress(AddressBeanObject bean) {
        // A failed request shows the server's message. A reply with no address id asks the user to
        // add one. In both cases addressId stays null, so the pay button keeps blocking.
        if (!bean.getSuccess()) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        AddressBean data = bean.getData();
        if (data == null || data.getAddress_id() == null || "".equals(data.getAddress_id())) {
            Toast.makeText(this, "请添加收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        addressId = data.getAddress_id();
        name.setText(data.getUser_name());
        phone.setText(data.getUser_mobile());
        address.setText(data.getUser_address_sxq() + " " + data.getUser_address_info());
        // Swaps the add-address prompt for the filled-in block.
        order_add_address.setVisibility(View.GONE);
        address_layout.setVisibility(View.VISIBLE);
    }

    /**
     * 付款;未付款时订单保持待支付,可再次付款
     */
    private void pay() {
        // The description is the first goods line's title. On success the screen closes. On
        // failure orderInfo stays set, so the next click goes through updateOrder and pays again.
        if (PayUtil.pay(orderInfo.getOrder_no(), orderInfo.getGoods_list().get(0).getGoods_title(),
                orderInfo.getOrder_real_je())) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            te_mai_title.setText("订单待支付");
            heJiPrice.setText("合计:￥" + orderInfo.getOrder_real_je());
            goPayMoneybtn.setText("立即付款");
            Toast.makeText(this, "支付未完成,订单待支付", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public <T> void successResponse(T parsedGSON, int tag) {
        // A null parsed reply is ignored for every tag.
        if (parsedGSON == null) {
            return;
        }
        // The default-address reply and the chosen-address reply are handled the same way.
        if (tag == Constants.RequestTag.selectDefaultAddressTag || tag == Constants.RequestTag.selectAddressInfoTag) {
            showAddress((AddressBeanObject) parsedGSON);
        } else if (tag == Constants.RequestTag.getCheckedCarGoodTag) {
            GoodGroupListBean bean = (GoodGroupListBean) parsedGSON;
            if (bean.getSuccess()) {
                setGroups(bean.getData());
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (tag == 49) {
            OrderBeanObject bean = (OrderBeanObject) parsedGSON;
            if (bean.getSuccess()) {
                orderInfo = bean.getData();
                pay();
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (tag == 52) {
            BaseBean bean = (BaseBean) parsedGSON;
            if (bean.getSuccess()) {
                pay();
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void errorResonse(String retmeg, int tag) {
        // Every failed request gets the same toast, whatever its tag.
        Toast.makeText(this, R.string.noWangluo, Toast.LENGTH_SHORT).show();
    }
}
