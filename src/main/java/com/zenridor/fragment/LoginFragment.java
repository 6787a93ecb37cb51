/*
 * Logs a user in by phone number and password, then sends any cart kept locally before login to
 * the server and closes the host activity. A login click checks that both fields are non-empty,
 * hashes the password with MD5Utils and posts it, and the answer arrives in successResponse under
 * loginTag. On success the returned keys are saved, a JPush alias is set to the user name, and
 * setNoLoginCarGoodData posts the rows from GoodService, whose answer arrives under
 * tongBuCarDataTag. initview creates mRequestManager, postMap and share, and every request reuses
 * them, so it must run before any listener fires.
 */
package com.zenridor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.zenridor.activity.ForgetPasswordActivity;
import com.zenridor.activity.R;
import com.zenridor.commont.Constants;
import com.zenridor.model.BaseBean;
import com.zenridor.model.GoodChild;
import com.zenridor.model.LoginBean;
import com.zenridor.model.LoginBeanObject;
import com.zenridor.net.RequestManager;
import com.zenridor.service.GoodService;
import com.zenridor.util.utils.MD5Utils;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;
import com.zenridor.util.utils.dialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoginFragment extends Fragment implements RequestManager.ResponseInterface {
	private View view;
	private TextView btn_findpass;
	private Button btn_login;
	private EditText et_login_username, et_password;
	private LoginBeanObject loginBeanObject;
	private LoginBean loginBean;
	private BaseBean baseBean;
	private RequestManager mRequestManager;
	private Map<String, String> postMap = null;
	private List<GoodChild> listChild = null;
	/**
	 * userName is kept from the click so successResponse can save it and use it as the push alias
	 * when the login answer arrives.
	 */
	private String userName, password, md5Password, userMobile,appKey;
	private SharePreferenceUtils share;
	/**
	 * Counts merge attempts, starting at 1: the first failed answer raises it to 2 and resends,
	 * and a second failed answer raises it to 3, which shows the server message and closes the
	 * activity.
	 */
	private int count = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (view == null) {
			view = inflater.inflate(R.layout.login_layout, container, false);
			// Keeps the soft keyboard hidden when the screen first appears; this runs only on the
			// first inflate.
			getActivity().getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			initview();
			setListener();
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	private void initview() {
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(this);
		postMap = new HashMap<String, String>();
		share = new SharePreferenceUtils(getActivity());
		et_login_username = (EditText) view
				.findViewById(R.id.et_login_username);
		et_password = (EditText) view.findViewById(R.id.et_password);
		btn_findpass = (TextView) view.findViewById(R.id.btn_findpass);
		btn_login = (Button) view.findViewById(R.id.btn_login);
	}

	private void setListener() {
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userName = et_login_username.getText().toString();
				password = et_password.getText().toString();
				// The user name is checked first, so with both fields empty only the user-name
				// toast appears.
				if (userName == null || "".equals(userName)) {
					Toast.makeText(getActivity(), "请输入用户名", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (password == null || "".equals(password)) {
					Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// Only the result of MD5Utils.Md5 is sent; the plain text stays in the password
				// field.
				md5Password = MD5Utils.Md5(password);
				checkUserNamePassword(userName, md5Password);
			}
		});
		btn_findpass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ForgetPasswordActivity.class);
				startActivity(intent);
			}
		});
	}

	// 提交未登录购物车数据
	private void setNoLoginCarGoodData() {
		GoodService goodService = new GoodService(getActivity());
		listChild = goodService.queryAll();
		// With no local cart the activity closes at once; otherwise it closes when the merge cannot
		// be sent, or after it succeeds or fails twice under tongBuCarDataTag.
		if (!listChild.isEmpty()) {
			if (Utils.isNetworkAvailable(getActivity())) {
				postMap.clear();
				// The merge identifies the user by the values KeepUserDate has just stored, so it
				// must run after KeepUserDate in successResponse.
				postMap.put("user_mobile",
						share.getString("user_mobile", ""));
				postMap.put("appKey", share.getString("appKey",""));
				Gson gson = new Gson();
				Map<String, Object> dataMap = new HashMap<String, Object>();
				// Gson turns the map into one JSON object with the keys goods_list and goods_from,
				// and that string is sent as the single form field data.
				dataMap.put("goods_list", listChild);
				dataMap.put("goods_from", "android");
				postMap.put("data", gson.toJson(dataMap));
				String url = "https://appapi.shop.example/rest/api/app/v1.2/car/merge?APIKEY=YOUR_API_KEY&&APP=ANDRIOD";
				mRequestManager.post(url, postMap, Constants.RequestTag.tongBuCarDataTag,
						BaseBean.class);
			} else {
				// The progress dialog from checkUserNamePassword is still showing here, so it is
				// closed before the activity finishes.
				dialogUtil.stopProgress();
				Toast.makeText(getActivity(), R.string.Wangluo,
						Toast.LENGTH_SHORT).show();
				getActivity().finish();
			}
		}else{
			getActivity().finish();
		}
	
	}

	private void checkUserNamePassword(String userName, String passWord) {
		if (Utils.isNetworkAvailable(getActivity())) {
			dialogUtil.showProgress(getActivity());
			// postMap is shared by both requests; clearing drops keys such as data or appKey that
			// an earlier merge left behind.
			postMap.clear();
			postMap.put("user_mobile", userName);
			postMap.put("user_password", passWord);
			String url = "https://appapi.shop.example/rest/api/app/v1.2/user/dologin?APIKEY=YOUR_API_KEY&&APP=ANDRIOD";
			// The class passed here is what successResponse receives under loginTag and casts to
			// LoginBeanObject.
			mRequestManager.post(url, postMap, Constants.RequestTag.loginTag, LoginBeanObject.class);
		} else {
			Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		// The user may have left the screen before the answer came.
		if (getActivity() == null) {
			return;
		}
		// Tags must match those passed to post: loginTag is the login request, tongBuCarDataTag is
		// the cart merge.
		if (tag == Constants.RequestTag.loginTag) {// 登录
			if (parsedGSON != null) {
				loginBeanObject = (LoginBeanObject) parsedGSON;
				if (loginBeanObject.getSuccess()) {
					loginBean = loginBeanObject.getData();
					Toast.makeText(getActivity(), "登录成功", Toast.LENGTH_SHORT)
							.show();
					KeepUserDate(userName, loginBean.getUserKey(),loginBean.getAppKey());
					//设置别名
					jpush(userName);
					//调用未登录购物车数据接口
					setNoLoginCarGoodData();
				} else {
					// After a successful login the progress dialog stays up through the merge and
					// is closed on the tongBuCarDataTag response.
					dialogUtil.stopProgress();
					Toast.makeText(getActivity(),
							loginBeanObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
		if (tag == Constants.RequestTag.tongBuCarDataTag) {
			dialogUtil.stopProgress();
			if (parsedGSON != null) {
				baseBean = (BaseBean) parsedGSON;
				if (baseBean.getSuccess()) {
					GoodService goodService = new GoodService(
							getActivity());
					// Local cart rows are deleted only after the server confirms the merge, so a
					// retry re-reads the same rows through queryAll.
					goodService.deleteAll();
					getActivity().finish();
				} else {
					//提交数据失败后重试一次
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

	// 保存用户资料
	private void KeepUserDate(String userName, String user_key,String appKey) {
		share.put("user_mobile", userName);
		share.put("user_key", user_key);
		share.put("appKey", appKey);
	}

	// 设置别名
	private void jpush(String userName) {
		// The result code of the alias call is delivered to mTagsCallback.
		JPushInterface.setAlias(getActivity().getApplicationContext(), userName, mTagsCallback);
	}

	// 设置别名回调
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				break;

			case 6002:
				break;

			default:
				logs = "Failed with errorCode = " + code;
				break;
			}
		}

	};

	@Override
	public void errorResonse(String retmeg, int tag) {
		// The same guard as in successResponse, then the dialog is closed for a failure of either
		// request.
		if (getActivity() == null) {
			return;
		}
		dialogUtil.stopProgress();
		Toast.makeText(getActivity(), retmeg, Toast.LENGTH_SHORT).show();
	}

}
