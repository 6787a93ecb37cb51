/*
 * Collects a payout account with its type ("1" or "2"), a name, an optional 18-character ID
 * number, a phone number, an SMS code and an optional invite code, and submits them for
 * verification. The phone field starts with the stored mobile. A code request posts the number in
 * that field, and a successful reply starts a 60-second countdown on the code button. Submit
 * checks the fields in a fixed order and wraps them as JSON in a data parameter, sent with the
 * stored mobile and appKey. A successful reply closes the page. Both requests share one postMap
 * and RequestManager, and successResponse tells their replies apart by tag.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.model.BaseBean;
import com.zenridor.net.RequestManager;
import com.zenridor.util.tool.TimeCountUtil;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 实名认证页面
 * 
 */
public class RenZhengActivity extends Activity implements RequestManager.ResponseInterface {

	// 返回
	private ImageView back;

	// share
	private ImageView share;
	// 标题
	private TextView top_title;

	// 支付宝按钮
	private RadioButton zhi_fu_bao_checkBtn;
	// 微信按钮
	private RadioButton wei_xin_checkBtn;
	// 支付宝账号
	private EditText et_ti_xian_zhang_hao;
	// 姓名
	private EditText et_name;
	// 户主身份证
	private EditText et_card_id;
	// 手机号码
	private EditText et_phone;
	// 验证码
	private EditText phone_code;

	// 获取验证码按钮
	private Button getCode_btn;
	// 提交按钮
	private Button submit;

	/**
	 * Shows the hint text styled in initView.
	 */
	private TextView info;

	// 邀请码
	private EditText yao_qing_ma;

	// 1_支付宝，2_微信
	private String payWay = "1";

	// 定时器
	private TimeCountUtil timer;

	// 请求参数
	private Map<String, String> postMap = null;

	// 返回body
	private BaseBean baseBean;

	// 通用网络请求
	private RequestManager mRequestManager;

	// 存储appKey
	private SharePreferenceUtils sharePreferenceUtils;

	// 手机号码
	private String userMobile;

	// appkey
	private String appKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ren_zheng_layout);
		// 存入activity集合
		BaseApplication.getInstance().addActivity(this);
		// Keeps the soft keyboard hidden when the page opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initView();
		setListener();
	}

	/**
	 * 初始化ui
	 */
	private void initView() {
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(RenZhengActivity.this);
		postMap = new HashMap<String, String>();

		sharePreferenceUtils = new SharePreferenceUtils(RenZhengActivity.this);
		// Read once at creation; the outer user_mobile and appKey of the submit request always
		// come from these copies.
		userMobile = sharePreferenceUtils.getString("user_mobile", "");
		appKey = sharePreferenceUtils.getString("appKey", "");

		back = (ImageView) findViewById(R.id.back);
		share = (ImageView) findViewById(R.id.share);
		// Hidden, not removed, so the title bar layout keeps its place.
		share.setVisibility(View.INVISIBLE);
		top_title = (TextView) findViewById(R.id.top_title);
		top_title.setText("绑定提现账号");

		zhi_fu_bao_checkBtn = (RadioButton) findViewById(R.id.zhi_fu_bao_checkBtn);
		wei_xin_checkBtn = (RadioButton) findViewById(R.id.wei_xin_checkBtn);
		et_ti_xian_zhang_hao = (EditText) findViewById(R.id.et_ti_xian_zhang_hao);
		et_name = (EditText) findViewById(R.id.et_name);
		et_card_id = (EditText) findViewById(R.id.et_card_id);
		et_phone = (EditText) findViewById(R.id.et_phone);
		// Prefilled but editable; the code request and the user_mobile inside data take this
		// field's current text, not the stored value.
		et_phone.setText(userMobile);
		phone_code = (EditText) findViewById(R.id.phone_code);
		yao_qing_ma = (EditText) findViewById(R.id.yao_qing_ma);
		getCode_btn = (Button) findViewById(R.id.getCode_btn);
		submit = (Button) findViewById(R.id.submit);
		info = (TextView) findViewById(R.id.info);

		SpannableStringBuilder stpyle = new SpannableStringBuilder("*输入有效验证码可额外赠送1000积分");
		ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.RED);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

		// The span ends are exclusive: 0 to 1 colours the leading asterisk, and 13 to 17 colours
		// the four characters of "1000".
		stpyle.setSpan(redSpan2, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		stpyle.setSpan(redSpan, 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		info.setText(stpyle);

		// Counts down 60 s in 1 s steps on the code button; it is started only when a code request
		// succeeds.
		timer = new TimeCountUtil(getCode_btn, 60000L, 1000L);// 构造CountDownTimer对象
		getCode_btn.setClickable(true);

	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		/**
		 * 返回
		 */
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseApplication.getInstance().removeActivity(RenZhengActivity.this);
				RenZhengActivity.this.finish();
			}
		});

		/**
		 * 选中支付宝
		 */
		zhi_fu_bao_checkBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both radio states are set by hand so that payWay and the checks stay in step;
				// payWay starts as "1" if neither is clicked.
				payWay = "1";
				zhi_fu_bao_checkBtn.setChecked(true);
				wei_xin_checkBtn.setChecked(false);
			}
		});

		/**
		 * 选中微信
		 */
		wei_xin_checkBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				payWay = "2";
				zhi_fu_bao_checkBtn.setChecked(false);
				wei_xin_checkBtn.setChecked(true);
			}
		});

		/**
		 * 获取验证码
		 */
		getCode_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String user_phone = et_phone.getText().toString().trim();
				// Only emptiness is checked here; the number's format is left to the server.
				if (user_phone.length() <= 0) {
					Toast.makeText(RenZhengActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
				} else {
					// 发送验证码
					httpYanzhengCode();
				}
			}
		});
		/**
		 * 提交
		 */
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String zhanghu = et_ti_xian_zhang_hao.getText().toString().trim();
				String name = et_name.getText().toString().trim();
				String card_id = et_card_id.getText().toString().trim();
				String phone = et_phone.getText().toString().trim();
				String yaoqingma = yao_qing_ma.getText().toString().trim();
				String yanzhengma = phone_code.getText().toString().trim();

				// The first failing check wins and shows its toast. The ID number may be empty;
				// otherwise it must be exactly 18 characters, so a 15-character entry is rejected.
				// The phone and invite code are not checked.
				if (zhanghu.length() == 0) {
					Toast.makeText(v.getContext(), "请输入提现账号", Toast.LENGTH_SHORT).show();
				} else if (name.length() == 0) {
					Toast.makeText(v.getContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
				} else if (card_id.length() != 0 && card_id.length() != 18) {
					Toast.makeText(v.getContext(), "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
				} else if (yanzhengma.length() == 0) {
					Toast.makeText(v.getContext(), "请输入手机验证码", Toast.LENGTH_SHORT).show();
				} else {
					httpSubmit(zhanghu, name, card_id, phone, yaoqingma, yanzhengma);
				}
			}
		});

	}

	/**
	 * 发送验证码
	 */
	private void httpYanzhengCode() {
		if (Utils.isNetworkAvailable(RenZhengActivity.this)) {

			postMap.clear();
			postMap.put("user_mobile", et_phone.getText().toString().trim());
			// The two valid_code fields are always sent empty.
			postMap.put("valid_code_value", "");
			postMap.put("valid_code_id", "");
			mRequestManager.post("https://api.shop.example/rest/api/app/v1.2/getSmsCode?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					postMap, Constants.RequestTag.getCodeTag, BaseBean.class);
		} else {
			Toast.makeText(RenZhengActivity.this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 提交
	 * 
	 * @param yaoqingma
	 */
	private void httpSubmit(String zhanghu, String name, String card_id, String phone, String yaoqingma,
			String yanzhengma) {
		if (Utils.isNetworkAvailable(RenZhengActivity.this)) {

			// Clearing drops the keys left over from the code request, since postMap is shared.
			postMap.clear();
			Gson gson = new Gson();
			Map<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("user_mobile", phone);
			dataMap.put("user_name", name);
			dataMap.put("user_card_id", card_id);
			dataMap.put("user_ac_type", payWay);
			dataMap.put("user_ac_account", zhanghu);
			dataMap.put("user_code", yanzhengma);
			dataMap.put("valid_code_id", "");
			dataMap.put("valid_code_value", "");
			dataMap.put("user_key", yaoqingma);

			// The form goes as one JSON string under "data"; user_mobile appears both inside it
			// (the field's text) and outside it (the stored value).
			postMap.put("data", gson.toJson(dataMap));
			postMap.put("user_mobile", userMobile);
			postMap.put("appKey", appKey);
			mRequestManager.post("https://api.shop.example/rest/api/app/v1.2/user/do_real_user_valid?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					postMap, Constants.RequestTag.renZhengTag, BaseBean.class);
		} else {
			Toast.makeText(RenZhengActivity.this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		if (tag == Constants.RequestTag.getCodeTag) {
			if (parsedGSON != null) {
				baseBean = (BaseBean) parsedGSON;
				if (baseBean.getSuccess()) {
					// Starting the countdown only after the server accepts means a rejected
					// request leaves the button usable at once.
					timer.start();
					Toast.makeText(RenZhengActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(RenZhengActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
		if (tag == Constants.RequestTag.renZhengTag) {
			if (parsedGSON != null) {
				baseBean = (BaseBean) parsedGSON;
				if (baseBean.getSuccess()) {
					Toast.makeText(RenZhengActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
					// On success the page is removed from the list in BaseApplication and then
					// closed; a rejected submit stays open so the fields can be corrected.
					BaseApplication.getInstance().removeActivity(this);
					finish();
				} else {
					Toast.makeText(RenZhengActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

		}
	}

	@Override
	public void errorResonse(String retmeg, int tag) {
		// Any failure only shows the message; no countdown is started and the form keeps its
		// input.
		Toast.makeText(RenZhengActivity.this, retmeg, Toast.LENGTH_SHORT).show();
	}

}
