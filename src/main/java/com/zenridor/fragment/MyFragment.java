/*
 * Builds the account page: a header that switches between the stored mobile number and a login
 * button, plus buttons for orders, sign-in, address, points, verification, invitation, support and
 * settings. onCreateView inflates and wires the view once. onResume redraws the header from
 * preferences and, when the user is logged in, asks the server for the verification status. Most
 * handlers pass a fast-double-click filter and then call isLogin. The two request methods post
 * userMobile and appKey as they stood after the last isLogin call, and replies come back through
 * the single RequestManager to successResponse or errorResonse.
 */
package com.zenridor.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.activity.AddressMangeActivity;
import com.zenridor.activity.IntegralActivity;
import com.zenridor.activity.InvitationFriendActivity;
import com.zenridor.activity.LoginAndRegisterActivity;
import com.zenridor.activity.OrderActivity;
import com.zenridor.activity.QianDaoActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.RenZhengActivity;
import com.zenridor.activity.RenZhengWanChengActivity;
import com.zenridor.activity.SettingActivity;
import com.zenridor.commont.Constants;
import com.zenridor.model.BaseBean;
import com.zenridor.model.CarGoodNumberBean;
import com.zenridor.net.RequestManager;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Account page. Login state is re-read from preferences on each isLogin call. Two requests to the
 * same endpoint are told apart by tag: isCheckRenZhengTag sets the status label and
 * isCheckRenZhengTwoTag navigates.
 */
public class MyFragment extends Fragment implements RequestManager.ResponseInterface {

	/**
	 * Root view kept across onCreateView calls, so the layout is inflated and its listeners set
	 * only once per fragment instance.
	 */
	private View view;
	private Button userName;
	private Button login_register_btn;
	private Button dai_fu_kuan;
	private Button dai_fa_huo;
	private Button dai_shou_huo;
	private Button yi_wan_cheng;
	private Button all_order;
	private Button address;
	private Button qian_dao;
	private Button jifen;
	private Button inviteFriends;
	private Button shi_ming_ren_zheng;
	private Button ke_fu;

	/**
	 * Set by isLogin rather than directly by onResume. Both request methods send whatever these
	 * held after the most recent isLogin call.
	 */
	private String userMobile;
	private String appKey;
	private SharePreferenceUtils sharePreferenceUtils;
	private LinearLayout yao_qing_ma_add_ren_zheng_layout;
	private TextView my_yao_qing_ma;
	private TextView my_ren_zheng;
	private RequestManager mRequestManager;
	/**
	 * Shared request body. Each sender clears it and refills it with user_mobile and appKey just
	 * before posting, so it holds only the latest request's values.
	 */
	private Map<String, String> postMap = null;
	/**
	 * Most recent reply cast in successResponse. Every non-null reply overwrites it.
	 */
	private BaseBean baseBean;
	private ImageView set;

	private CarGoodNumberBean carGoodNumberBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.my_fragment, container, false);
			initview();
			setListener();
		}
		
		// A View can have only one parent. A cached view still attached to an earlier container
		// would make the new container throw IllegalStateException when it adds the view, so it is
		// detached first.
		ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
		return view;
	}

	private void initview() {
		// Request setup comes first, so the listener is registered before onResume or a click can
		// send anything.
		postMap = new HashMap<String, String>();
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(this);
		
		dai_fu_kuan = (Button) view.findViewById(R.id.dai_fu_kuan);
		dai_fa_huo = (Button) view.findViewById(R.id.dai_fa_huo);
		dai_shou_huo = (Button) view.findViewById(R.id.dai_shou_huo);
		yi_wan_cheng = (Button) view.findViewById(R.id.yi_wan_cheng);
		all_order = (Button) view.findViewById(R.id.all_order);
		qian_dao = (Button) view.findViewById(R.id.qian_dao);
		address = (Button) view.findViewById(R.id.address);
		jifen = (Button) view.findViewById(R.id.jifen);
		inviteFriends = (Button) view.findViewById(R.id.inviteFriends);
		shi_ming_ren_zheng = (Button) view.findViewById(R.id.shi_ming_ren_zheng);
		ke_fu = (Button) view.findViewById(R.id.ke_fu);
		login_register_btn = (Button) view.findViewById(R.id.login_register_btn);
		// Created before onResume or any click calls isLogin, which reads from it.
		sharePreferenceUtils = new SharePreferenceUtils(getActivity());
		userName = (Button) view.findViewById(R.id.userName);
		yao_qing_ma_add_ren_zheng_layout = (LinearLayout) view.findViewById(R.id.yao_qing_ma_add_ren_zheng_layout);
		my_yao_qing_ma = (TextView) view.findViewById(R.id.my_yao_qing_ma);
		my_ren_zheng = (TextView) view.findViewById(R.id.my_ren_zheng);
		set = (ImageView) view.findViewById(R.id.set);
	}
	
	/**
	 * 验证登录的方法
	 */
	private boolean isLogin() {
		// Both keys are re-read on every call, so a logout done elsewhere is noticed at the next
		// check. Missing keys come back as empty strings, which makes the method return false.
		userMobile = sharePreferenceUtils.getString("user_mobile", "");
		appKey = sharePreferenceUtils.getString("appKey", "");
		if ((userMobile != null && !"".equals(userMobile)) && (appKey != null && !"".equals(appKey))) {
			return true;
		}
		return false;
	}

	/**
	 * 判断用户是否认证的接口
	 */
	private void isCheckRenZheng() {
		// Without a network nothing is posted, and the status label keeps its previous text.
		if (Utils.isNetworkAvailable(getActivity())) {
			postMap.clear();
			postMap.put("user_mobile", userMobile);
			postMap.put("appKey", appKey);
			// isCheckRenZhengTag means the reply only updates the my_ren_zheng label.
			mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/user/is_real_valid?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					postMap, Constants.RequestTag.isCheckRenZhengTag, BaseBean.class);
		} else {
			Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 判断用户是否认证的接口（到认证界面的）
	 */
	private void isCheckRenZhengCopy() {
		if (Utils.isNetworkAvailable(getActivity())) {
			postMap.clear();
			postMap.put("user_mobile", userMobile);
			postMap.put("appKey", appKey);
			// Same endpoint as isCheckRenZheng. isCheckRenZhengTwoTag makes the reply open one of
			// two activities instead of updating the label.
			mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/user/is_real_valid?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					postMap, Constants.RequestTag.isCheckRenZhengTwoTag, BaseBean.class);
		} else {
			Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// isLogin runs first and fills userMobile and appKey, which the header text and
		// isCheckRenZheng then use.
		if (isLogin()) {
			userName.setVisibility(View.VISIBLE);
			userName.setText(userMobile);
			login_register_btn.setVisibility(View.GONE);
			yao_qing_ma_add_ren_zheng_layout.setVisibility(View.VISIBLE);
			// The invitation code is read from user_key and shown as stored, so an absent key
			// leaves the label empty.
			my_yao_qing_ma.setText(sharePreferenceUtils.getString("user_key", ""));
			// Sent on every resume while logged in, so the status label is refreshed each time the
			// page returns to the front.
			isCheckRenZheng();
		} else {
			userName.setVisibility(View.GONE);
			login_register_btn.setVisibility(View.VISIBLE);
			yao_qing_ma_add_ren_zheng_layout.setVisibility(View.GONE);
		}
	}

	private void setListener() {
		/**
		 * 2.签到
		 */
		qian_dao.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Utils.isFastDoubleClick filters rapid repeat taps, so one quick double tap does
				// not open the same screen twice.
				if (!Utils.isFastDoubleClick()) {
					if(isLogin()){
						Intent intent = new Intent(getActivity(), QianDaoActivity.class);
						startActivity(intent);
					} else {
						Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		/**
		 * 3.收货地址
		 */
		address.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					if(isLogin()){
						Intent intent = new Intent(getActivity(), AddressMangeActivity.class);
						startActivity(intent);
					}else {
						Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		/**
		 * 4.积分记录
		 */
		jifen.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					if(isLogin()){
						Intent intent = new Intent(getActivity(), IntegralActivity.class);
						startActivity(intent);
					}else {
						Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		/**
		 * 5.实名认证
		 */
		shi_ming_ren_zheng.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					if(isLogin()){
						// Navigation happens later, in successResponse under
						// isCheckRenZhengTwoTag. Without a network, only a toast is shown.
						isCheckRenZhengCopy();
					}else {
						Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		/**
		 * 6.邀请好友
		 */
		inviteFriends.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!Utils.isFastDoubleClick()) {
					if(isLogin()){
						Intent intent = new Intent(getActivity(), InvitationFriendActivity.class);
						startActivity(intent);
					}else {
						Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		/**
		 * 7.客服中心
		 */
		ke_fu.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This handler and the settings one skip both the double-click filter and the
				// login check. ACTION_CALL places the call directly, which Android allows only
				// when the app holds the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0000-00000000"));
				startActivity(intent);
			}
		});
		/**
		 * 9.登录注册
		 */
		login_register_btn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
					startActivity(intent);
				}
			}
		});
		/**
		 * 10.-1待付款
		 */
		dai_fu_kuan.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					if(isLogin()){
						Intent intent = new Intent(getActivity(), OrderActivity.class);
						// The order type is sent as a String extra, so the receiving activity must
						// read it with getStringExtra. This page sends 0 to 3 for the four status
						// buttons and 4 for all orders.
						intent.putExtra("currentOrderType", "0");
						startActivity(intent);
					}else {
						Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		/**
		 * 10.-2待发货
		 */
		dai_fa_huo.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					if(isLogin()){
						Intent intent = new Intent(getActivity(), OrderActivity.class);
						intent.putExtra("currentOrderType", "1");
						startActivity(intent);
					}else {
						Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		/**
		 * 10.-3待收货
		 */
		dai_shou_huo.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					if(isLogin()){
						Intent intent = new Intent(getActivity(), OrderActivity.class);
						intent.putExtra("currentOrderType", "2");
						startActivity(intent);
					} else {
						Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		/**
		 * 10.-4已完成
		 */
		yi_wan_cheng.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					if(isLogin()){
						Intent intent = new Intent(getActivity(), OrderActivity.class);
						intent.putExtra("currentOrderType", "3");
						startActivity(intent);
					} else {
						Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		all_order.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					if(isLogin()){
						Intent intent = new Intent(getActivity(), OrderActivity.class);
						intent.putExtra("currentOrderType", "4");
						startActivity(intent);
					}else {
						Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		/**
		 * 我的个人设置
		 */
		set.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SettingActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * succeed to get data
	 */
	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		// For every tag a null reply is ignored, so the label or the screen simply does not
		// change.
		if (tag == Constants.RequestTag.isCheckRenZhengTag) {
			if (parsedGSON != null) {
				// The cast expects a BaseBean, which matches the class both verification requests
				// pass to post.
				baseBean = (BaseBean) parsedGSON;
				if (baseBean.getSuccess()) {

					my_ren_zheng.setText("已认证");
				} else {

					my_ren_zheng.setText("未认证");
				}
			}
		}
		// This tag comes from the shi_ming_ren_zheng tap. A verified user is taken to
		// RenZhengWanChengActivity, and anyone else to RenZhengActivity.
		if (tag == Constants.RequestTag.isCheckRenZhengTwoTag) {
			if (parsedGSON != null) {
				baseBean = (BaseBean) parsedGSON;
				if (baseBean.getSuccess()) {
					Intent intent = new Intent(getActivity(), RenZhengWanChengActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(), RenZhengActivity.class);
					startActivity(intent);
				}
			}
		}
		// Success and failure are handled alike, each showing the reply's message in a toast.
		if (tag == Constants.RequestTag.qianDaoTag) {
			if (parsedGSON != null) {
				baseBean = (BaseBean) parsedGSON;
				if (baseBean.getSuccess()) {
					Toast.makeText(getActivity(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * error response get data
	 */
	@Override
	public void errorResonse(String retmeg, int tag) {
		// The message and tag are ignored. Every failure shows the same string, and for
		// isCheckRenZhengTwoTag no screen is opened.
		Toast.makeText(getActivity(), R.string.noWangluo, Toast.LENGTH_SHORT).show();
	}
}
