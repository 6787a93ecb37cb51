/*
 * Shows the signed-in user's real-name verification details. On creation it reads the stored
 * mobile number and app key, posts them to the server, and fills four text views from the parsed
 * reply. The activity is its own RequestManager listener, so replies come back through
 * successResponse or errorResonse together with the request tag.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.model.RenZhengUserInfoBean;
import com.zenridor.model.RenZhengUserInfoBeanObject;
import com.zenridor.net.RequestManager;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证完成
 *
 */
public class RenZhengWanChengActivity extends Activity implements
		RequestManager.ResponseInterface {
	
	/** 返回 */
	private ImageView back = null;
	/** 手机号码 */
	private TextView phone = null;
	/** 真实姓名 */
	private TextView name = null;
	/** 提现方式 */
	private TextView tiXianWay = null;
	/** 提现账号 */
	private TextView tiXianZhangHao = null;
	/** 获取网络请求 */
	private RequestManager mRequestManager = null;
	/** post方法 */
	private Map<String, String> postMap = null;
	/** 保存本地数据 */
	private SharePreferenceUtils sharePreferenceUtils = null;
	/** 手机号码 */
	private String userMobile;
	/** APP key */
	private String appKey;
	/** 解析认证用户信息 */
	private RenZhengUserInfoBeanObject renZhengUserInfoBeanObject = null;
	/** 解析认证用户信息 */
	private RenZhengUserInfoBean renZhengUserInfoBean = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ren_zhang_wan_cheng_layout);
		// Registered here, then removed in both the back handler and onDestroy, so the list entry
		// lasts as long as this screen.
		BaseApplication.getInstance().addActivity(this);
		//初始化控件
		initView();
		//监听
		setListener();
		//获取认证用户信息
		getRenZhengUserInfo();
	}

	/** 监听 */
	private void setListener() {
		// 返回
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseApplication.getInstance().removeActivity(RenZhengWanChengActivity.this);
				RenZhengWanChengActivity.this.finish();
			}
		});
	}

	/** 初始化控件 */
	private void initView() {
		//post请求
		postMap = new HashMap<String, String>();
		mRequestManager = new RequestManager();
		// Wired before getRenZhengUserInfo sends anything at the end of onCreate, so the reply
		// reaches this activity's callbacks.
		mRequestManager.setResponseListener(this);
		
		//返回
		back = (ImageView) findViewById(R.id.back);
		//手机号码
		phone = (TextView) findViewById(R.id.phone);
		//真实姓名
		name  = (TextView) findViewById(R.id.name);
		//提现方式
		tiXianWay = (TextView) findViewById(R.id.tiXianWay);
		//提现账号
		tiXianZhangHao = (TextView) findViewById(R.id.tiXianZhangHao);
		
		// Missing keys fall back to empty strings, so the request is still sent, carrying empty
		// values rather than nulls.
		sharePreferenceUtils = new SharePreferenceUtils(this);
		// 获取手机号码
		userMobile = sharePreferenceUtils.getString("user_mobile", "");
		// 获取APP key
		appKey = sharePreferenceUtils.getString("appKey", "");
	}
	/** 获取认证用户信息 */
	private void getRenZhengUserInfo() {
		// 获取手机号码
		userMobile = sharePreferenceUtils.getString("user_mobile", "");
		// 获取APP key
		appKey = sharePreferenceUtils.getString("appKey", "");
		//请求网络
		if (Utils.isNetworkAvailable(this)) {
			// Cleared first so the body carries only the two keys put below.
			postMap.clear();
			postMap.put("user_mobile", userMobile);
			postMap.put("appKey", appKey);
			// The tag passed here is what successResponse compares against to recognise this
			// reply, which is parsed into RenZhengUserInfoBeanObject.
			mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/user/get_real_user_info?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					postMap, Constants.RequestTag.getRenZhengUserInfoTag, RenZhengUserInfoBeanObject.class);
		} else {
			// Without a network no request is made, and the four views keep their layout text.
			Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT)
					.show();
		}
	}
	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		//用户实名认证信息设置
		if (tag == Constants.RequestTag.getRenZhengUserInfoTag && parsedGSON != null) {
			// The cast matches because this tag is only used for the request posted with
			// RenZhengUserInfoBeanObject as its target class.
			renZhengUserInfoBeanObject = (RenZhengUserInfoBeanObject) parsedGSON;
			// When the server reports failure, the views stay unchanged and no message is shown.
			if (renZhengUserInfoBeanObject.getSuccess()) {
				renZhengUserInfoBean = renZhengUserInfoBeanObject.getData();
				phone.setText(renZhengUserInfoBean.getUser_mobile());
				name.setText(renZhengUserInfoBean.getUser_name());
				// Account type "1" shows 支付宝; any other value, including null, shows 微信. For
				// example, type "2" displays 微信.
				if ("1".equals(renZhengUserInfoBean.getUser_ac_type())) {
					tiXianWay.setText("支付宝");
				} else {
					tiXianWay.setText("微信");
				}
				tiXianZhangHao.setText(renZhengUserInfoBean.getUser_ac_account());
			}
		}
		
	}

	@Override
	public void errorResonse(String retmeg, int tag) {
		// Shows the same string resource for every failure; retmeg and tag are not used.
		Toast.makeText(this, R.string.noWangluo, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseApplication.getInstance().removeActivity(this);
	}
}
