/*
 * Lists the user's saved addresses and, on leaving, hands the server's default address id back to
 * the caller. The list is fetched in initView and again in every onResume, so returning from
 * AddressAddActivity shows a new entry. List replies and default-address replies both arrive in
 * successResponse, told apart by request tag. Leaving by the back button or the back key does not
 * finish at once: it sends a default-address query, and the screen finishes in that reply's
 * handler or error path. It sets result code 1 with an address_id extra only when the server
 * supplies one.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenridor.adapter.AddressForMangerAdapter;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.model.AddressBean;
import com.zenridor.model.AddressBeanObject;
import com.zenridor.model.AddressListBean;
import com.zenridor.net.RequestManager;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;
import com.zenridor.util.utils.dialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址管理
 */
public class AddressMangeActivity extends Activity implements RequestManager.ResponseInterface {
    private Button newAddressBtn;
    private ListView userAddressListView;
    private List<AddressBean> addressBeanList = null;
    private AddressForMangerAdapter addressForMangerAdapter;
    private ImageView back;

    private SharePreferenceUtils sharePreferenceUtils;
    private String userMobile, appKey;
    /**
     * Shared by both request kinds; each sender clears it before filling, so requests never carry
     * each other's keys.
     */
    private Map<String, String> map = null;
    private RequestManager mRequestManager;
    private AddressListBean addressListBean;
    //判断从哪里进入地址管理
    public static String tag;
    private AddressBeanObject addressBeanObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.address_manger);
        BaseApplication.getInstance().addActivity(this);
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because initView also fetches, a fresh screen sends two list requests: one from onCreate
        // and one here.
        getAddressData();
    }

    private void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        userMobile = sharePreferenceUtils.getString("user_mobile", "");
        appKey = sharePreferenceUtils.getString("appKey", "");
        mRequestManager = new RequestManager();
        mRequestManager.setResponseListener(this);
        map = new HashMap<>();

        userAddressListView = (ListView) findViewById(R.id.addressListView);
        newAddressBtn = (Button) findViewById(R.id.newAddressBtn);
        // getAddressData first replaces addressBeanList with an empty list, so the adapter starts
        // empty and is filled by setList when the reply arrives.
        getAddressData();
        //初始化适配器
        addressForMangerAdapter = new AddressForMangerAdapter(this, addressBeanList);
        userAddressListView.setAdapter(addressForMangerAdapter);
        back = (ImageView) findViewById(R.id.back);
        tag = getIntent().getStringExtra("tag");
    }

    private void setListener() {
        newAddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressMangeActivity.this, AddressAddActivity.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does not finish directly. It asks for the default address and leaves when
                // that reply arrives, or at once when it can't be had.
                getDefaultAddress();
            }
        });
    }

    private void getDefaultAddress() {
        if (Utils.isNetworkAvailable(this)) {
            map.clear();
            map.put("user_mobile", userMobile);
            map.put("appKey", appKey);
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/user/query_default_address_info?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    map, Constants.RequestTag.selectDefaultAddressTag, AddressBeanObject.class);
        } else {
            Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
            // Offline, the screen closes right away without setting a result.
            finish();
        }
    }

    @Override
    public <T> void successResponse(T parsedGSON, int tag) {
        // Separate checks for the two tags; a reply matches at most one of them.
        if (tag == Constants.RequestTag.selectAddressTag) {
            dialogUtil.stopProgress();
            if (parsedGSON != null) {
                addressListBean = (AddressListBean) parsedGSON;
                if (addressListBean.getSuccess()) {
                    if (addressListBean.getData() != null) {
                        addressBeanList = addressListBean.getData();
                        // The rows are replaced only on a successful reply with non-null data;
                        // otherwise the previous rows stay.
                        addressForMangerAdapter.setList(addressBeanList);
                        addressForMangerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        if (tag == Constants.RequestTag.selectDefaultAddressTag) {
            if (parsedGSON != null) {
                addressBeanObject = (AddressBeanObject) parsedGSON;
                if (addressBeanObject != null) {
                    if (addressBeanObject.getSuccess()) {
                        // Without an address_id the screen closes with no result.
                        if (addressBeanObject.getData().getAddress_id() != null) {
                            BaseApplication.getInstance().removeActivity(AddressMangeActivity.this);
                            Intent intent = new Intent();
                            intent.putExtra("address_id", addressBeanObject.getData().getAddress_id());
                            // Without this call the caller receives the platform default
                            // RESULT_CANCELED and no extra.
                            setResult(1, intent);
                        }
                    }
                }
            }
            // Runs for every default-address reply, including a null body or an unsuccessful one,
            // so leaving never waits on a bad reply.
            finish();
        }
    }

    @Override
    public void errorResonse(String retmeg, int tag) {
        // Closes any progress dialog whatever the tag. Only a failed default-address query ends
        // the screen; a failed list fetch keeps it open.
        dialogUtil.stopProgress();
        Toast.makeText(this, R.string.noWangluo, Toast.LENGTH_SHORT).show();
        if (tag == Constants.RequestTag.selectDefaultAddressTag) {
            finish();
        }
    }

    private void getAddressData() {
        // Reset to an empty list before each fetch; onDestroy later clears whichever list is
        // current.
        addressBeanList = new ArrayList<>();
        if (Utils.isNetworkAvailable(this)) {
            // The progress dialog is shown only when a request is actually sent, and either
            // callback closes it.
            dialogUtil.showProgress(this);
            map.clear();
            map.put("user_mobile", userMobile);
            map.put("appKey", appKey);
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/user/query_address?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    map, Constants.RequestTag.selectAddressTag, AddressListBean.class);
        } else {
            Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
        dialogUtil.stopProgress();
        addressBeanList.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back event, not auto-repeats. Returning true consumes it so the
        // system does not finish the screen before the default-address reply.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            getDefaultAddress();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
