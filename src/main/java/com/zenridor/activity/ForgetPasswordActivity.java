/*
 * Lets a user reset a forgotten password with a phone number, a new password and an SMS
 * verification code. The code button sends a code request for the typed number, and the submit
 * button sends the MD5 hash of the new password together with the code. Both requests use one
 * RequestManager with this activity as listener, so their results come back through
 * successResponse, told apart by request tag. The shared postMap is cleared and refilled before
 * each send. After a successful reset the activity deregisters from BaseApplication and finishes.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.model.BaseBean;
import com.zenridor.net.RequestManager;
import com.zenridor.util.tool.TimeCountUtil;
import com.zenridor.util.utils.MD5Utils;
import com.zenridor.util.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends Activity implements RequestManager.ResponseInterface {

	private EditText et_forger_password_phone_number;// 用户手机号码
	private EditText et_forger_password_password;// 用户密码
	private EditText et_forger_password_input_getVerificationCode;// 验证码

	private Button bt_forger_password_get_verification_code;// 获取验证码
	private Button tv_forger_password_commit;// 确认提交
	private ImageView back;// 返回按钮
	/**
	 * Holds the most recently parsed response from either request; each success callback
	 * overwrites it.
	 */
	private BaseBean baseBean = null;
	private RequestManager mRequestManager;
	
	/**
	 * Filled from the input fields inside the click handlers and read later by the request
	 * builders, so each request uses the values from the latest click.
	 */
	private String userName;
	private String password;
	private String code;
	private String  md5Password;
	/**
	 * One form map reused for both requests; each builder clears it first so keys from the other
	 * request are not sent.
	 */
	private Map<String, String> postMap = null;
	private TimeCountUtil timer;
	 
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.forget_password_layout);
   
		// Paired with removeActivity in the back handler and after a successful reset, so the
		// application's activity list stays in step with this screen.
		BaseApplication.getInstance().addActivity(this);

		// Keeps the soft keyboard closed when the screen opens, until the user taps a field.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		initview();

		setListener();
	}

	/**
	 * 初始化布局
	 */
	private void initview() {
		// 向服务器发送请求
		mRequestManager = new RequestManager();
		// Must be set before any post, because results are delivered only through this listener.
		mRequestManager.setResponseListener(this);
		
		postMap = new HashMap<String, String>();
		
		et_forger_password_phone_number = (EditText) findViewById(R.id.et_forger_password_phone_number);
		et_forger_password_password = (EditText) findViewById(R.id.et_forger_password_password);
		et_forger_password_input_getVerificationCode = (EditText) findViewById(R.id.et_forger_password_input_getVerificationCode);

		bt_forger_password_get_verification_code = (Button) findViewById(R.id.bt_forger_password_get_verification_code);

		tv_forger_password_commit = (Button) findViewById(R.id.tv_forger_password_commit);

		back = (ImageView) findViewById(R.id.back);
	}

	/**
	 * 设置监听事件
	 */
	private void setListener() {
		// 构建计数器
		timer = new TimeCountUtil(bt_forger_password_get_verification_code, 60000, 1000);
        
		// The timer is built around this same button, so it is set clickable here for the first
		// request.
		bt_forger_password_get_verification_code.setClickable(true);
		// -------获取验证码----
		bt_forger_password_get_verification_code
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						userName = et_forger_password_phone_number.getText()
								.toString().trim();
						// The number is trimmed, so input made only of spaces counts as empty;
						// there is no check beyond non-empty.
						if (userName.length() == 0) {
							Toast.makeText(v.getContext(), "请输入手机号", Toast.LENGTH_SHORT)
									.show();
						} else {
							// 获取验证码
							httpYanzhengCode();
						}
					}
				});
		// ----确认提交---
		tv_forger_password_commit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				userName = et_forger_password_phone_number.getText()
						.toString().trim();
				password = et_forger_password_password.getText().toString()
						.trim();
				code = et_forger_password_input_getVerificationCode.getText()
						.toString().trim();
   
				// Fields are checked in order; only the first empty one is reported, and nothing
				// is sent until all three are filled.
				if (userName.length() == 0) {
					Toast.makeText(v.getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
				} else if (password.length() == 0) {
					Toast.makeText(v.getContext(), "请输入密码！", Toast.LENGTH_SHORT).show();
				} else if (code.length() == 0) {
					Toast.makeText(v.getContext(), "请输入验证码！", Toast.LENGTH_SHORT).show();
				} else {
					// 加密
					md5Password = MD5Utils.Md5(password);
					// Only md5Password goes into the request; the plain password stays in its
					// field.
					httpforger_passworder();
				}
			}
		});

		// 返回按钮
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseApplication.getInstance().removeActivity(ForgetPasswordActivity.this);
				finish();
			}
		});
	}

	/**
	 * 获取验证码
	 */
	private void httpYanzhengCode() {
		if (Utils.isNetworkAvailable(this)) {
			// Clearing drops the appKey and data keys a previous reset request may have left in
			// the map.
			postMap.clear();
			postMap.put("user_mobile", userName);
			// Both valid_code fields are sent as empty strings.
			postMap.put("valid_code_value", "");
			postMap.put("valid_code_id", "");
			mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/getSmsCode?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					postMap, Constants.RequestTag.getCodeTag, BaseBean.class);
		} else {
			Toast.makeText(this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 用户忘记密码,访问网络
	 */
	private void httpforger_passworder() {
		if (Utils.isNetworkAvailable(this)) {
			postMap.clear();
			Gson gson = new Gson();
			// The reset details are packed into a separate map and sent as one JSON string under
			// the "data" form key; user_mobile is sent both inside it and at the top level.
			Map<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("user_mobile", userName);
			dataMap.put("user_password", md5Password);
			dataMap.put("user_from", "android");
			dataMap.put("user_code", code);
			dataMap.put("valid_code_id", "");
			dataMap.put("valid_code_value","");

			postMap.put("user_mobile", userName);
			postMap.put("appKey", "");
			postMap.put("data", gson.toJson(dataMap));
			mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/user/reset_pass?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					postMap, Constants.RequestTag.updatePasswordTag, BaseBean.class);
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

		// 获取验证码返回结果
		if (tag == Constants.RequestTag.getCodeTag) {
			// A null parsed result returns silently, with no toast and no countdown.
			if (parsedGSON == null) {
				return;
			}
			baseBean = (BaseBean) parsedGSON;
			if (baseBean.getSuccess()) {// 请求成功
				// 开始计时
				timer.start();
				Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
		// A separate if, not else: each tag matches at most one branch, so only one block runs per
		// response.
		if (tag == Constants.RequestTag.updatePasswordTag) {
			if (parsedGSON == null) {
				return;
			}
			baseBean = (BaseBean) parsedGSON;
			if (baseBean.getSuccess()) {// 修改成功
				Toast.makeText(this, "修改密码成功", Toast.LENGTH_SHORT).show();
				// Deregisters before finish, the same order the back button uses.
				BaseApplication.getInstance().removeActivity(this);
				finish();
			} else {
				Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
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
		// Errors from both requests land here and show only the supplied message; the countdown is
		// not started.
		Toast.makeText(this, retmeg, Toast.LENGTH_SHORT).show();
	}
}
