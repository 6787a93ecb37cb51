/*
 * Collects a new delivery address from five text fields, checks the required ones in order, and
 * posts them to the server as one JSON string. The screen closes only when the server reports
 * success. initView must run before setListener, because the listeners attach to views it looks
 * up. The request manager it creates also routes replies back to successResponse and errorResonse.
 * The stored mobile number and appKey identify the caller on every request, while the phone field
 * is only prefilled with that number and may be edited.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.model.AddressBean;
import com.zenridor.model.BaseBean;
import com.zenridor.net.RequestManager;
import com.zenridor.ui.CityPopWindow;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加地址界面
 *
 */
public class AddressAddActivity extends Activity implements RequestManager.ResponseInterface {

    private TextView submitBtn;
    private EditText userNameEdit, userMobileEdit, userIDCardEdit,
            shengShiQuEdit, userAddressInfoEdit;
    private ImageView back;
    /**
     * Trimmed copies of the field texts, captured fresh on each submit click.
     */
    private String userName, userPhone, userIDCarNo, userAddressMain, userAddreeInfo;
    private BaseBean baseBean;
    private SharePreferenceUtils share;
    private String userMobile, appKey;
    /**
     * Request parameters reused for every submit; httpAddress clears it before filling, so no key
     * from an earlier attempt is sent again.
     */
    private Map<String, String> map = null;
    private AddressBean addressBean = null;

    private RequestManager mRequestManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_address_layout);
        // Registers with the application's activity list; the entry is removed again on back or
        // after a successful save.
        BaseApplication.getInstance().addActivity(this);
        initView();
        setListener();
    }

    private void initView() {
        mRequestManager = new RequestManager();
        // Makes this activity the callback, so replies arrive in successResponse and errorResonse.
        mRequestManager.setResponseListener(this);
        map = new HashMap<String, String>();
        addressBean = (AddressBean) getIntent().getSerializableExtra("address");
        share = new SharePreferenceUtils(this);
        // Falls back to an empty string when nothing is stored, and that empty value is then sent
        // as-is.
        userMobile = share.getString("user_mobile", "");
        appKey = share.getString("appKey", "");
        submitBtn = (TextView) findViewById(R.id.save_address);
        userNameEdit = (EditText) findViewById(R.id.et_name);
        userMobileEdit = (EditText) findViewById(R.id.et_phone);
        userMobileEdit.setText(share.getString("user_mobile", ""));
        userIDCardEdit = (EditText) findViewById(R.id.et_card_id);
        shengShiQuEdit = (EditText) findViewById(R.id.sheng_shi_qu_edit);
        userAddressInfoEdit = (EditText) findViewById(R.id.address_info);

        back = (ImageView) findViewById(R.id.back);
    }

    private void setListener() {
        //点击添加地址
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userName = userNameEdit.getText().toString().trim();
                userPhone = userMobileEdit.getText().toString().trim();
                userIDCarNo = userIDCardEdit.getText().toString().trim();
                userAddressMain = shengShiQuEdit.getText().toString().trim();
                userAddreeInfo = userAddressInfoEdit.getText().toString().trim();
                // Only the first failing check shows a message, and nothing is sent until all
                // pass. The ID card number is never checked and may be empty. The phone is only
                // checked for length: "1380013" (7 chars) passes the empty check but fails the
                // under-11 check, while any text of 11 or more characters passes.
                if (userName.length() == 0) {
                    Toast.makeText(AddressAddActivity.this, "请填写收货人姓名！", Toast.LENGTH_SHORT).show();
                } else if (userPhone.length() == 0) {
                    Toast.makeText(AddressAddActivity.this, "请填写手机号码！", Toast.LENGTH_SHORT).show();
                } else if (userPhone.length() < 11) {
                    Toast.makeText(AddressAddActivity.this, "请填写正确的手机号码！", Toast.LENGTH_SHORT).show();
                } else if (userAddressMain.length() == 0) {
                    Toast.makeText(AddressAddActivity.this, "请填写省市区！", Toast.LENGTH_SHORT).show();
                } else if (userAddreeInfo.length() == 0) {
                    Toast.makeText(AddressAddActivity.this, "请填写详细地址！", Toast.LENGTH_SHORT).show();
                } else {
                    httpAddress(userName, userPhone, userIDCarNo, userAddressMain, userAddreeInfo);
                }

            }
        });

        //省市区选择
        shengShiQuEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the soft keyboard before the CityPopWindow is shown centred over the
                // window holding this field.
                imm.hideSoftInputFromWindow(AddressAddActivity.this.getCurrentFocus().getWindowToken(), 0);
                PopupWindow popupWindow = new CityPopWindow(AddressAddActivity.this, v);
                popupWindow.showAtLocation((View) findViewById(R.id.sheng_shi_qu_edit), Gravity.CENTER, 0, 0);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without sending anything, dropping whatever was typed.
                BaseApplication.getInstance().removeActivity(AddressAddActivity.this);
                finish();
            }
        });
    }

    public void httpAddress(String userName, String userPhone, String userIDCarNo, String
            userAddressMain, String userAddreeInfo) {
        // When offline nothing is sent and only a toast is shown.
        if (Utils.isNetworkAvailable(this)) {
            map.clear();
            // Identity values go as top-level parameters, while the address itself travels as a
            // single JSON object string under "data".
            map.put("user_mobile", userMobile);
            map.put("appKey", appKey);
            Gson gson = new Gson();
            Map<String, String> datamap = new HashMap<String, String>();
            datamap.put("user_mobile", userPhone);
            datamap.put("user_name", userName);
            datamap.put("user_card_id", userIDCarNo);
            datamap.put("user_address_sxq", userAddressMain);
            // Post code is always sent as an empty string.
            datamap.put("post_code", "");
            datamap.put("user_address_info", userAddreeInfo);
            // create_user_mobile is the stored login number, while user_mobile above is the typed
            // recipient number; the two can differ.
            datamap.put("create_user_mobile", userMobile);
            map.put("data", gson.toJson(datamap));
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/user/add_address?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    map, Constants.RequestTag.addAddressTag, BaseBean.class);
        } else {
            Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public <T> void successResponse(T parsedGSON, int tag) {
        // Replies with another tag or a null body are ignored.
        if (tag == Constants.RequestTag.addAddressTag && parsedGSON != null) {
            baseBean = (BaseBean) parsedGSON;
            // The server message is shown either way; the "" + prefix makes a null message print
            // as "null" instead of throwing. On failure the screen stays open for another try.
            if (baseBean.getSuccess()) {
                Toast.makeText(this, "" + baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                BaseApplication.getInstance().removeActivity(this);
                finish();
            } else {
                Toast.makeText(this, "" + baseBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void errorResonse(String retmeg, int tag) {
        // Every failure shows the same generic toast whatever retmeg or tag says, and the form
        // stays filled for a retry.
        Toast.makeText(this, R.string.noWangluo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
