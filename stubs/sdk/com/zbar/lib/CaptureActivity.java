package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenridor.activity.GoodsDetailActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.SaoYiSaoTuiJianActivity;
import com.zenridor.commont.Constants;
import com.zenridor.model.GoodDetailBeanObject;
import com.zenridor.net.RequestManager;

import java.util.HashMap;

/**
 * Stand-in for the ZBar camera scanner screen: the code is typed instead of read by the camera, and
 * "确定" handles it as a decoded scan: the goods with that code is looked up (tag 56) and opened in
 * GoodsDetailActivity, or SaoYiSaoTuiJianActivity recommends goods when none has it.
 */
public class CaptureActivity extends Activity implements RequestManager.ResponseInterface {

    private final RequestManager requestManager = new RequestManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestManager.setResponseListener(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("输入条形码或二维码内容");
        layout.addView(code);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            // Like the camera, nothing happens until a code is read.
            if (!TextUtils.isEmpty(text)) {
                requestManager.requestGet(0, Constants.ServiceInterFace.saoYiSaoGetGoodDetailURL + Uri.encode(text),
                        56, new HashMap<String, Object>(), GoodDetailBeanObject.class);
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }

    @Override
    public <T> void successResponse(T parsedGSON, int tag) {
        GoodDetailBeanObject found = (GoodDetailBeanObject) parsedGSON;
        if (found.getSuccess() && found.getData() != null) {
            startActivity(new Intent(this, GoodsDetailActivity.class).putExtra("goodId", found.getData().getGoods_id()));
        } else {
            startActivity(new Intent(this, SaoYiSaoTuiJianActivity.class));
        }
        finish();
    }

    @Override
    public void errorResonse(String retmeg, int tag) {
        Toast.makeText(this, R.string.noWangluo, Toast.LENGTH_SHORT).show();
    }
}
