/*
 * Shows the user's point balances by category and links to the points rules and the invite screen.
 * initView reads the stored mobile number and appKey, then posts a points query with a progress
 * dialog shown. The response comes back through successResponse, which stops the dialog and, when
 * the data holds a purchase balance, writes the seven fields through setData. The dialog is also
 * stopped on error and in onDestroy.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.model.IntegralBean;
import com.zenridor.model.IntegralBeanObject;
import com.zenridor.net.RequestManager;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;
import com.zenridor.util.utils.dialogUtil;

import java.util.HashMap;
import java.util.Map;

public class IntegralActivity extends Activity implements
		RequestManager.ResponseInterface {

	private TextView gou_wu_ji_fen; // 购物积分
	private TextView ti_xian_jifen; // 提现积分
	private TextView qian_dao_jifen; // 签到积分
	private TextView xiao_fei_jifen; // 消费积分
	private TextView tui_guang_jifen; // 推广积分
	private TextView friend_zeng_song_jifen; // 好友赠送积分
	private TextView huo_dong_jifen; // 活动积分
	private TextView jifen_rule; // 积分规则

	private String userMobile;
	private String appKey;

	private IntegralBean integralBean; // 积分实体类
	private IntegralBeanObject integralBeanObject;
	private RequestManager mRequestManager;
	private SharePreferenceUtils sharePreferenceUtils = null;
	private Map<String, String> map = null;
	private ImageView back;
	private Button goShare; // 去分享好友
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_jifen_layout);
		BaseApplication.getInstance().addActivity(this);
		initView();
		setListener();
	}

	private void initView() {
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(this);
		map = new HashMap<String, String>();
		sharePreferenceUtils = new SharePreferenceUtils(this);
		// Both values come from shared preferences and default to empty strings.
		userMobile = sharePreferenceUtils.getString("user_mobile","");
		appKey = sharePreferenceUtils.getString("appKey","");
		gou_wu_ji_fen = (TextView) findViewById(R.id.gou_wu_ji_fen);
		ti_xian_jifen = (TextView) findViewById(R.id.ti_xian_jifen);
		qian_dao_jifen = (TextView) findViewById(R.id.qian_dao_jifen);
		xiao_fei_jifen = (TextView) findViewById(R.id.xiao_fei_jifen);
		tui_guang_jifen = (TextView) findViewById(R.id.tui_guang_jifen);
		friend_zeng_song_jifen = (TextView) findViewById(R.id.friend_zeng_song_jifen);
		huo_dong_jifen = (TextView) findViewById(R.id.huo_dong_jifen);
		jifen_rule = (TextView) findViewById(R.id.jifen_rule);
		back = (ImageView) findViewById(R.id.back);
		goShare = (Button) findViewById(R.id.goShare);
		// Sent before setListener runs; the response is handled later in the callback, not here.
		getIntegralData(); // 访问网络，获取积分相关数据
	}

	private void setListener() {
		jifen_rule.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IntegralActivity.this,
						IntegralRuleActivity.class);
				startActivity(intent);
			}
		});

		// 返回
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseApplication.getInstance().removeActivity(
						IntegralActivity.this);
				IntegralActivity.this.finish();
			}
		});

		// 邀请小伙伴
		goShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IntegralActivity.this,InvitationFriendActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Expects integralBean to be set; it is called only from successResponse after the bean is
	 * assigned.
	 */
	private void setData() {
		gou_wu_ji_fen.setText(integralBean.getAvailable_point()); // 购物积分
		ti_xian_jifen.setText(integralBean.getCash_point()); // 提现积分
		qian_dao_jifen.setText(integralBean.getQd_point()); // 签到积分
		xiao_fei_jifen.setText(integralBean.getCost_point()); // 消费积分
		tui_guang_jifen.setText(integralBean.getFriend_point()); // 推广积分
		friend_zeng_song_jifen.setText(integralBean.getFx_point()); // 好友赠送积分
		// The activity total is the sum of three string fields parsed as ints, e.g. "100", "20"
		// and "5" display as "125". A null or non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		huo_dong_jifen.setText((Integer.parseInt(integralBean.getActive_point())
				+ Integer.parseInt(integralBean.getLogin_point())
				+ Integer.parseInt(integralBean.getOther_friend_point())) + ""); // 活动积分
	}

	/**
	 * 访问网络，获取积分数据
	 */
	private void getIntegralData() {
		if (Utils.isNetworkAvailable(this)) {
			// The progress dialog is shown only when a request is actually sent; with no network
			// only the toast appears.
			dialogUtil.showProgress(this);
			map.clear();
			map.put("user_mobile", userMobile);
			map.put("appKey", appKey);
			mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/user/query_user_point?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", map, Constants.RequestTag.selectIntegralTag,
					IntegralBeanObject.class);
		} else {
			Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zenridor.net.RequestManager.ResponseInterface#successResponse(java.lang
	 * .Object, int)
	 */
	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		if (tag == Constants.RequestTag.selectIntegralTag) {
			// Stopped before the null check so the dialog closes even for an empty result.
			dialogUtil.stopProgress();
			if (parsedGSON == null) {
				return;
			}
			integralBeanObject = (IntegralBeanObject) parsedGSON;
			if (integralBeanObject.getSuccess()) {
				// Only the purchase balance is checked for null before the whole bean is used;
				// getData() itself is not null-checked.
				if (integralBeanObject.getData().getAvailable_point() != null) {
					integralBean = integralBeanObject.getData();
					setData();
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zenridor.net.RequestManager.ResponseInterface#errorResonse(java.lang.String
	 * , int)
	 */
	@Override
	public void errorResonse(String retmeg, int tag) {
		// Errors only close the dialog; no message is shown and the fields keep their layout
		// values.
		dialogUtil.stopProgress();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog if the activity is destroyed while a request is still running.
		dialogUtil.stopProgress(); // 关闭进度条
	}

}
