/*
 * Runs the sign-up screen: it checks the phone, password and SMS-code fields, asks the server for
 * an SMS code, and then posts the registration. When registration succeeds, it saves the returned
 * keys, sets a push alias for the phone number and uploads any cart goods stored on the device for
 * merging. A successful merge deletes the local goods and closes the activity. All three requests
 * share one form map and one RequestManager, and their answers all arrive in successResponse,
 * which tells them apart by tag. The progress dialog opened at registration is closed on failure,
 * by the merge answer, or by errorResonse.
 */
package com.zenridor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.zenridor.activity.R;
import com.zenridor.commont.Constants;
import com.zenridor.model.BaseBean;
import com.zenridor.model.GoodChild;
import com.zenridor.model.LoginBean;
import com.zenridor.model.LoginBeanObject;
import com.zenridor.net.RequestManager;
import com.zenridor.service.GoodService;
import com.zenridor.util.tool.TimeCountUtil;
import com.zenridor.util.utils.MD5Utils;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;
import com.zenridor.util.utils.dialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegisterFragment extends Fragment implements RequestManager.ResponseInterface {
	/**
	 * Shared by every request in this fragment; each request clears it first so keys from an
	 * earlier request are not sent again.
	 */
	private Map<String, String> postMap = null;

	private View view;

	private RequestManager mRequestManager;
	private Button bt_regist_get_verification_code;
	private Button tv_regist_commit;
	private EditText et_regist_phone_number, et_regist_password,
			et_regist_input_getVerificationCode,et_invitation_code;

	private String userName, password, md5Password, code;

	/**
	 * Static, so these hold the views of the most recently created instance of this fragment.
	 */
	public static LinearLayout invitation_code_layout;
	public static TextView have_invitation_code;// 有邀请码
	private SharePreferenceUtils sharePreferenceUtils;
	private List<GoodChild> listChild = null;
	/**
	 * Starts at 1 and goes up on each failed merge. The first failure makes it 2, so the merge is
	 * retried; a second failure makes it 3, so the error is shown and the activity closes.
	 */
	private int count = 1;// 避免请求失败一直重复请求

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.register_layout, container, false);
		// Keeps the soft keyboard hidden when the screen first opens.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initview();
		// Must run after initview, because it wires listeners onto the views found there.
		setListener();
		return view;
	}

	private void initview() {
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(this);
		postMap = new HashMap<String, String>();
		sharePreferenceUtils = new SharePreferenceUtils(getActivity());
		et_regist_phone_number = (EditText) view
				.findViewById(R.id.et_regist_phone_number);
		et_regist_password = (EditText) view
				.findViewById(R.id.et_regist_password);
		et_regist_input_getVerificationCode = (EditText) view
				.findViewById(R.id.et_regist_input_getVerificationCode);
		bt_regist_get_verification_code = (Button) view
				.findViewById(R.id.bt_regist_get_verification_code);
		tv_regist_commit = (Button) view.findViewById(R.id.tv_regist_commit);
		have_invitation_code = (TextView) view
				.findViewById(R.id.have_invitation_code);
		invitation_code_layout = (LinearLayout) view
				.findViewById(R.id.invitation_code_layout);
		// The invitation-code row stays hidden until the "have invitation code" text is tapped.
		invitation_code_layout.setVisibility(View.GONE);
		have_invitation_code.setVisibility(View.VISIBLE);
		et_invitation_code = (EditText) view.findViewById(R.id.et_invitation_code);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void setListener() {
		// Counts down on the code button for 60000 ms in 1000 ms steps. It is only started when a
		// code request succeeds.
		timer = new TimeCountUtil(bt_regist_get_verification_code, 60000, 1000);
		bt_regist_get_verification_code.setClickable(true);
		bt_regist_get_verification_code.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Read again here because httpYanzhengCode sends this field as user_mobile.
				userName = et_regist_phone_number.getText().toString().trim();
				if (userName.length() == 0) {
					Toast.makeText(v.getContext(), "请输入手机号", Toast.LENGTH_SHORT)
							.show();
				} else {
					httpYanzhengCode();
				}
			}
		});
		tv_regist_commit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				userName = et_regist_phone_number.getText().toString().trim();
				password = et_regist_password.getText().toString().trim();
				code = et_regist_input_getVerificationCode.getText().toString()
						.trim();
				// Checked in order; only the first empty field's message is shown, and no request
				// is sent.
				if (userName.length() == 0) {
					Toast.makeText(v.getContext(), "请输入手机号", Toast.LENGTH_SHORT)
							.show();
				} else if (password.length() == 0) {
					Toast.makeText(v.getContext(), "请输入密码！", Toast.LENGTH_SHORT)
							.show();
				} else if (code.length() == 0) {
					Toast.makeText(v.getContext(), "请输入验证码！", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Only the MD5 hash is sent; the plain password never goes into the request.
					md5Password = MD5Utils.Md5(password);
					httpRegister();
				}
			}
		});

		have_invitation_code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				invitation_code_layout.setVisibility(View.VISIBLE);
				have_invitation_code.setVisibility(View.GONE);

			}
		});
	}

	private TimeCountUtil timer;// 倒计时
	private BaseBean baseBean;
	private LoginBeanObject loginBeanObject;
	private LoginBean loginBean;

	/**
	 * 功能：获取验证码
	 */

	private void httpYanzhengCode() {
		// With no network, only a toast is shown and nothing is posted.
		if (!Utils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			postMap.clear();
			// user_mobile 手机号
			// valid_code_value 验证码
			// valid_code_id 验证码ID
			postMap.put("user_mobile", userName);
			// Only the phone number carries a value; the two code fields are sent empty.
			postMap.put("valid_code_value", "");
			postMap.put("valid_code_id", "");
			mRequestManager
					.post("https://appapi.mall.example/rest/api/app/v1.2/getSmsCode?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
							postMap, Constants.RequestTag.getCodeTag, BaseBean.class);
		}
	}

	/**
	 * 功能： 注册个人信息
	 */
	private void httpRegister() {
		if (!Utils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			// Stays up until a registration failure, a merge answer, the offline branch of
			// setNoLoginCarGoodData, or errorResonse closes it.
			dialogUtil.showProgress(getActivity());
			postMap.clear();
			// user_mobile 手机号
			// user_password MD5加密
			// user_from 默认  1
			// user_code 验证码
			// valid_code_id 验证码ID
			// nick_name 昵称
			// valid_code_value 验证码
			// open_id
			// shareCode 分享码
			Gson gson = new Gson();
			// These fields are serialized by Gson into one JSON string and sent as the "data" form
			// field. The outer form carries only user_mobile, an empty appKey and data.
			Map<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("user_mobile", userName);
			dataMap.put("user_password", md5Password);
			dataMap.put("user_from", "1");
			dataMap.put("user_code", code);
			dataMap.put("valid_code_id", "");
			dataMap.put("nick_name", "");
			dataMap.put("valid_code_value", "");
			dataMap.put("open_id", "");
			// Read even while the invitation row is hidden, so it is an empty string unless the
			// user typed a code.
			dataMap.put("shareCode", et_invitation_code.getText().toString().trim());
			postMap.put("user_mobile", userName);
			postMap.put("appKey", "");
			postMap.put("data", gson.toJson(dataMap));
			mRequestManager.post("https://appapi.mall.example/rest/api/app/v1.2/user/register_user?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					postMap, Constants.RequestTag.registerTag, LoginBeanObject.class);
		}
	}

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		// The user may have left the screen before the answer came.
		if (getActivity() == null) {
			return;
		}
		if (tag == Constants.RequestTag.getCodeTag) {
			/** 成功返回数据，获取验证码 的回调 **/
			if (parsedGSON != null) {
				baseBean = (BaseBean) parsedGSON;
				if (baseBean.getSuccess()) {
					// The countdown starts only on success, so after a failure the button can be
					// pressed again at once.
					timer.start();
					Toast.makeText(getActivity(), baseBean.getMsg(),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), baseBean.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		if (tag == Constants.RequestTag.registerTag) {
			/** 注册信息成功，回调 **/
			if (parsedGSON != null) {
				loginBeanObject = (LoginBeanObject) parsedGSON;
				if (loginBeanObject.getSuccess()) {
					// 存用户信息
					loginBean = loginBeanObject.getData();
					// Must run before the merge, because setNoLoginCarGoodData reads user_mobile
					// and appKey back from these preferences.
					KeepUserDate(userName, loginBean.getUserKey(),
							loginBean.getAppKey());
					// 设置极光推送别名
					jpush(userName);
					// 把未登录时加入购物车的商品合并到服务器
					setNoLoginCarGoodData();
					Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT)
							.show();

				} else {
					dialogUtil.stopProgress();
					Toast.makeText(getActivity(), loginBeanObject.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		if (tag == Constants.RequestTag.tongBuCarDataTag) {
			// Closes the progress dialog opened in httpRegister, whatever the merge result is.
			dialogUtil.stopProgress();
			if (parsedGSON != null) {
				baseBean = (BaseBean) parsedGSON;
				if (baseBean.getSuccess()) {
					// 合并成功，清空本地保存的购物车商品
					GoodService goodService = new GoodService(getActivity());
					goodService.deleteAll();
					// Runs only after the local goods are deleted, so a successful merge leaves no
					// local cart behind.
					getActivity().finish();// 返回主页面，
				} else {
					// 合并失败时再重试一次
					count++;
					if (count <= 2) {
						setNoLoginCarGoodData();
					} else {
						Toast.makeText(getActivity(), baseBean.getMsg(),
								Toast.LENGTH_SHORT).show();
						getActivity().finish();
					}
				}
			}
		}
	}

	/** 保存用户信息 **/
	private void KeepUserDate(String userName, String userKey, String appKey) {
		// These keys are the same ones setNoLoginCarGoodData reads when it builds the merge
		// request.
		sharePreferenceUtils.put("user_mobile", userName);
		sharePreferenceUtils.put("user_key", userKey);
		sharePreferenceUtils.put("appKey", appKey);
	}

	/** 设置极光推送别名 **/
	private void jpush(String aliasReal) {
		JPushInterface.setAlias(getActivity().getApplicationContext(),
				aliasReal, mTagsCallback);
	}

	/**
	 * Codes 0 and 6002 take no action; any other code only builds a local message string.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			case 0:

				break;
			case 6002:
				break;
			default:
				String logs = "Failed with errorCode = " + code;
			}
		}

	};

	/**
	 * 使用场景：注册 登录后，直接调用一次 该方法
	 */
	private void setNoLoginCarGoodData() {
		// Reads every cart item stored on the device.
		GoodService goodService = new GoodService(getActivity());
		listChild = goodService.queryAll();
		// An empty local cart needs no merge, so the screen closes straight away.
		if (listChild.isEmpty()) {
			getActivity().finish();
		} else {
			if (!Utils.isNetworkAvailable(getActivity())) {
				dialogUtil.stopProgress();
				Toast.makeText(getActivity(), R.string.Wangluo,
						Toast.LENGTH_SHORT).show();
				getActivity().finish();
				return;
			} else {
				postMap.clear();
				postMap.put("user_mobile",
						sharePreferenceUtils.getString("user_mobile", ""));
				postMap.put("appKey",
						sharePreferenceUtils.getString("appKey", ""));
				Gson gson = new Gson();
				// Uses Object values because goods_list holds the GoodChild list itself, which
				// Gson serializes into a nested JSON array.
				Map<String, Object> dataMap = new HashMap<String, Object>();
				dataMap.put("goods_list", listChild);
				dataMap.put("goods_from", "android");
				postMap.put("data", gson.toJson(dataMap));
				mRequestManager.post("https://appapi.mall.example/rest/api/app/v1.2/car/merge?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
						postMap, Constants.RequestTag.tongBuCarDataTag, BaseBean.class);
			}
		}
	}

	@Override
	public void errorResonse(String retmeg, int tag) {
		if (getActivity() == null) {
			return;
		}
		// Runs for a failure of any of the three requests, so it also closes a progress dialog
		// that was never opened by a code request.
		dialogUtil.stopProgress();
		Toast.makeText(getActivity(), retmeg, Toast.LENGTH_SHORT).show();
	}
}
