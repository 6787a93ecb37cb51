/*
 * A full-width popup for buying one item straight away. The constructor inflates the layout,
 * applies the shared popup style, dims the parent, wires the close, minus, plus and buy buttons,
 * then fills the image and price from the bean. The minus and plus buttons edit the quantity text
 * in place. Buy wraps the item and the entered count in a one-element list and opens
 * ConfirmOrderActivity with tag "goodDetail". A RequestManager is registered as listener; its
 * success callback does nothing, and its error callback shows a network toast.
 */
package com.zenridor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.activity.ConfirmOrderActivity;
import com.zenridor.activity.R;
import com.zenridor.listener.PopWindowDismissListener;
import com.zenridor.model.GoodChild;
import com.zenridor.model.GoodDetailBean;
import com.zenridor.model.GoodGroup;
import com.zenridor.net.RequestManager;
import com.zenridor.util.tool.PopWindowSetting;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 立即购买的PopWindow
 */

public class GoodDetailBuyNowPopWindow extends PopupWindow implements RequestManager.ResponseInterface{

    /**
     * The host activity, used for inflating, dimming the parent, the dismiss listener and starting
     * the order screen.
     */
    private Activity context;
    private RequestManager mRequestManager;

    private ImageView closeImg, goodImg;
    private TextView goodPrice;
    private Button subBtn, addBtn, buyBtn;
    private EditText countEdit;

    private View byNowView;
    private GoodDetailBean goodDetailBean;

    private Map<String, Object> map = null;

    /**
     * Scratch copy of the quantity text, shared by the minus and plus handlers.
     */
    private String goodNumber;

    public GoodDetailBuyNowPopWindow(Activity context, GoodDetailBean goodDetailBean){
        super(context);
        this.context = context;

        this.goodDetailBean = goodDetailBean;
        // Order matters: setListener and setData use views that initView looks up.
        initView();
        setListener();
        setData();

    }

    private void initView() {

        mRequestManager = new RequestManager();
        mRequestManager.setResponseListener(this);

        map = new HashMap<>();

        byNowView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.good_buy_now_layout, null);

        this.setContentView(byNowView);
        PopWindowSetting.setPopWindowStyle(this);
        PopWindowSetting.setParentBackGround(context, 0.3f);
        PopWindowDismissListener dismissListener = new PopWindowDismissListener(context);
        // The dismiss listener gets the same activity that was dimmed, so closing by any route
        // goes through it.
        this.setOnDismissListener(dismissListener);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        closeImg = (ImageView) byNowView.findViewById(R.id.gbnl_close_img);
        // The close image dismisses this popup.
        ClickDimsPopWindowListener closeImgOnClickListener = new ClickDimsPopWindowListener(this);
        closeImg.setOnClickListener(closeImgOnClickListener);

        goodImg = (ImageView) byNowView.findViewById(R.id.gbnl_good_img);
        goodPrice = (TextView) byNowView.findViewById(R.id.gbnl_good_price);

        subBtn = (Button) byNowView.findViewById(R.id.gbnl_sub_btn);
        countEdit = (EditText) byNowView.findViewById(R.id.gbnl_good_count);
        addBtn = (Button) byNowView.findViewById(R.id.gbnl_add_btn);
        buyBtn = (Button) byNowView.findViewById(R.id.gbnl_buy_btn);




    }

    private void setData() {

        // The image path is appended to a fixed host prefix, and the price is shown after a yuan
        // sign.
        ImageLoader.getInstance().displayImage("http://img.shop.example/" + goodDetailBean.getGoods_tb(), goodImg);
        goodPrice.setText("￥" + goodDetailBean.getGoods_new_price());

    }

    private void setListener() {

        subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Non-numeric or empty text is left as it is for the user to correct. The count
                // never goes below 1.
                goodNumber = countEdit.getText().toString().trim();
                try {
                    // For example "3" becomes "2", while "1" stays "1".
                    if(Integer.parseInt(goodNumber) > 1){
                        goodNumber = String.valueOf(Integer.parseInt(goodNumber) - 1);
                        countEdit.setText(goodNumber);
                    }
                } catch (NumberFormatException e) {
                }

            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No upper bound: "5" becomes "6", but Integer.MAX_VALUE plus 1 wraps to a
                // negative. Non-numeric, empty or too large text is left as it is.
                goodNumber = countEdit.getText().toString().trim();
                try {
                    goodNumber = String.valueOf(Integer.parseInt(goodNumber) + 1);
                    countEdit.setText(goodNumber);
                } catch (NumberFormatException e) {
                }

            }
        });

        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GoodGroup goodGroup = new GoodGroup(goodDetailBean.getGoods_ck(), true);

                // The id becomes a string by concatenation, and the status is fixed at "1".
                GoodChild goodChild = new GoodChild(goodDetailBean.getGoods_id() + "", goodDetailBean.getGoods_title());
                goodChild.setGoods_status("1");
                goodChild.setGoods_tb(goodDetailBean.getGoods_tb());
                goodChild.setGoods_ck(goodDetailBean.getGoods_ck());
                // The count is the raw field text at click time; it is not parsed or checked here.
                goodChild.setGoods_count(countEdit.getText().toString());
                goodChild.setGoods_new_price(goodDetailBean.getGoods_new_price());
                goodChild.setGoods_no(goodDetailBean.getGoods_no());

                List<GoodChild> list  = new ArrayList<>();
                list.add(goodChild);

                goodGroup.setData(list);
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                intent.putExtra("tag", "goodDetail");
                // ArrayList implements Serializable, so the cast holds; the order screen reads the
                // list under "listChild", with "tag" telling it the source.
                intent.putExtra("listChild", (Serializable) list);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public <T> void successResponse(T parsedGSON, int tag) {



    }

    @Override
    public void errorResonse(String retmeg, int tag) {

        // Every error shows the same network message, whatever the tag or the server text.
        Toast.makeText(context, R.string.noWangluo, Toast.LENGTH_SHORT).show();

    }
}
