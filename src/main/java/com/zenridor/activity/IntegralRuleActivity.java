/*
 * Displays a fixed page of points rules. Each of six TextViews gets a preset text whose heading,
 * the part before the first newline, is styled 16dip and dark grey through spans over its
 * character range; the activity-points text also gets a red highlight.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenridor.base.BaseApplication;

public class IntegralRuleActivity extends Activity {

    /**
     * Tapping back deregisters this activity from BaseApplication and then finishes it.
     */
    private ImageView back;
    //积分类型
    private TextView dikou,xianjin,gouwu,friend,xiaofei,huodong;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.integral_rule_layout);
        BaseApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        //返回
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseApplication.getInstance().removeActivity(IntegralRuleActivity.this);
                IntegralRuleActivity.this.finish();
            }
        });

        dikou = (TextView) findViewById(R.id.dikou);
        // The heading "下单购买现金抵扣" is eight characters, so both spans cover indices 0–8.
        SpannableString dijouSpan = new SpannableString("下单购买现金抵扣\n所有商品可按100积分兑换1元人民币抵扣商品款，积分使用不得超过付款总额的50%");
        //前8个字字体大小、颜色
        dijouSpan.setSpan(new AbsoluteSizeSpan(16,true), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dijouSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dikou.setText(dijouSpan);

        xianjin = (TextView) findViewById(R.id.xianjin);
        SpannableString xianjinSpan = new SpannableString("现金提现\n好友消费赠送的积分除可抵扣商品款外,还可按100积分兑换1元人民币的比例提现至您的账户");
        //前4个字字体大小、颜色
        xianjinSpan.setSpan(new AbsoluteSizeSpan(16,true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The heading "现金提现" is four characters, matching span end 4.
        xianjinSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        xianjin.setText(xianjinSpan);

        gouwu = (TextView) findViewById(R.id.gouwu);
        SpannableString gouwuSpan = new SpannableString("购物送积分\n订单付款确认收货后，点击领取积分，立即获得与订单金额等额的积分数量，不足1元部分忽略");
        //(0, 5)字字体大小、颜色
        gouwuSpan.setSpan(new AbsoluteSizeSpan(16,true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "购物送积分" is five characters, matching span end 5.
        gouwuSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        gouwu.setText(gouwuSpan);

        friend = (TextView) findViewById(R.id.friend);
        SpannableString friendSpan = new SpannableString("邀请好友送积分\n邀请好友加入星禾网，注册时输入你的邀请码即可赠送1000积分\n邀请码在【商城】-【我的】-【邀请小伙伴】-查看");
        // The size span stops at 7, the heading's length, while the colour span runs to 8 and so
        // also covers the newline at index 7.
        friendSpan.setSpan(new AbsoluteSizeSpan(16,true), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        friendSpan.setSpan(new ForegroundColorSpan(Color.rgb(51,51,51)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        friend.setText(friendSpan);

        xiaofei = (TextView) findViewById(R.id.xiaofei);
        SpannableString xiaofeiSpan = new SpannableString("好友消费积分\n使用您的邀请码注册的好友，在商城购物消费的好友，按消费金额1元:10积分赠送到你的账户，此积分部分可提现");
        // "好友消费积分" is six characters, matching span end 6.
        xiaofeiSpan.setSpan(new AbsoluteSizeSpan(16,true), 0,6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        xiaofeiSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        xiaofei.setText(xiaofeiSpan);

        huodong = (TextView) findViewById(R.id.huodong);
        SpannableString huodongSpan = new SpannableString("活动积分\n注册赠送1000积分\n注册输入有效邀请码即可额外获赠1000积分");
        huodongSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        huodongSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Indices 31–37 are the trailing "1000积分": the text is 37 characters long, with the second
        // line break at 15 and the digits starting at 31.
        huodongSpan.setSpan(new ForegroundColorSpan(Color.RED),31,37,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        huodong.setText(huodongSpan);
    }

}
