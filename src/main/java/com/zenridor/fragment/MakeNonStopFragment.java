/*
 * Shows five reward entries, each a TextView with a larger dark title line above a description,
 * and sends taps on them to other activities. onCreateView builds the view once and reuses it
 * afterward. initView, setData and setListener therefore run a single time per fragment instance,
 * in that order, because the last two need the views that initView finds. onResume caches the
 * stored mobile and appKey, and the click handlers test those cached values through isLogin. Every
 * handler does nothing while MakeMoneyFragment.isHuaDong is true.
 */
package com.zenridor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.activity.FriendXiaoFeiTiChengActivity;
import com.zenridor.activity.InvitationFriendActivity;
import com.zenridor.activity.LoginAndRegisterActivity;
import com.zenridor.activity.QianDaoActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.XiaoFeiFanXianActivity;
import com.zenridor.net.RequestManager;
import com.zenridor.util.utils.SharePreferenceUtils;

public class MakeNonStopFragment extends Fragment implements RequestManager.ResponseInterface {

	/**
	 * Root view kept across onCreateView calls, so the layout is inflated and wired only once per
	 * fragment instance.
	 */
	private View view;
	private TextView newUserHongBao;
	private TextView qian_dao;
	private TextView xiao_fei_fan_xian;
	private TextView yao_qing_friend;
	private TextView friend_xiao_fei_ti_cheng;

	private SharePreferenceUtils sharePreferenceUtils;
	private String userMobile;
	private String appKey;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.zhuan_bu_ting_fragment, container, false);
			initView();
			setData();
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

	private void initView() {
		newUserHongBao = (TextView) view.findViewById(R.id.newUserHongBao);
		qian_dao = (TextView) view.findViewById(R.id.qian_dao);
		xiao_fei_fan_xian = (TextView) view.findViewById(R.id.xiao_fei_fan_xian);
		yao_qing_friend = (TextView) view.findViewById(R.id.yao_qing_friend);
		friend_xiao_fei_ti_cheng = (TextView) view.findViewById(R.id.friend_xiao_fei_ti_cheng);
		// Created here so it exists before onResume reads from it, since a fragment's onCreateView
		// runs before its onResume.
		sharePreferenceUtils = new SharePreferenceUtils(getActivity());
	}

	private void setData() {

		// 新人红包赚不停
		SpannableString newUserHongBaoSpan = new SpannableString("新人红包\n新人注册并填写邀请码即可获得20元");
		// Each entry gets the same two spans over its title only. The end index is the title's
		// character count before the newline, here 4, so the title is drawn at 16dp by
		// AbsoluteSizeSpan(16, true) while the description keeps the layout's size.
		newUserHongBaoSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		newUserHongBaoSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), 0, 4,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		newUserHongBao.setText(newUserHongBaoSpan);

		// 签到奖励
		SpannableString qianDaoSpan = new SpannableString("签到奖励\n每天签到可获得积分奖励，连续签到更可获得拆红包的机会");
		qianDaoSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		qianDaoSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), 0, 4,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		qian_dao.setText(qianDaoSpan);

		// 消费返现
		SpannableString xiaoFeiFanXianSpan = new SpannableString("消费返现\n订单付款成功后，获得与订单金额相等的积分数量");
		xiaoFeiFanXianSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		xiaoFeiFanXianSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), 0, 4,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		xiao_fei_fan_xian.setText(xiaoFeiFanXianSpan);

		// 邀请小伙伴
		SpannableString yaoQingFriendSpan = new SpannableString("邀请小伙伴\n将您的邀请码分享给小伙伴，注册并填写，您与您的小伙伴都将获得1000积分");
		// This title has 5 characters, so both spans end at 5. If a title's text changes, its end
		// index must change with it, or the styling covers too few or too many characters.
		yaoQingFriendSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, 5, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		yaoQingFriendSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), 0, 5,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		yao_qing_friend.setText(yaoQingFriendSpan);

		// 好友消费提成
		SpannableString friendXiaoFeiTiChengSpan = new SpannableString("好友消费提成\n邀请过的好友成功消费，您将获取消费金额的10%作为奖励，" + "此奖励可提现至微信或支付宝");
		// This title is 6 characters long, so the spans run from 0 to 6.
		friendXiaoFeiTiChengSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, 6, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		friendXiaoFeiTiChengSpan
				.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), 0, 6, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		friend_xiao_fei_ti_cheng.setText(friendXiaoFeiTiChengSpan);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Missing keys come back as the empty string. Refreshing here means a login finished in
		// another activity is seen when this page resumes, before any click reads the fields.
		userMobile = sharePreferenceUtils.getString("user_mobile", "");
		appKey = sharePreferenceUtils.getString("appKey", "");
	}
	
	/**
	 * 验证登录的方法
	 */
	private boolean isLogin() {
		// Login counts only when both cached values are non-null and non-empty. A stored mobile
		// with an empty appKey is treated as logged out.
		if ((userMobile != null && !"".equals(userMobile)) && (appKey != null && !"".equals(appKey))) {
			return true;
		}
		return false;
	}

	private void setListener() {
		newUserHongBao.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A logged-in user gets only a toast here, while anyone else is sent to
				// LoginAndRegisterActivity.
				if(!MakeMoneyFragment.isHuaDong){
					if(isLogin()){
						Toast.makeText(getActivity(), "您已领取新人红包", Toast.LENGTH_SHORT).show();
					} else {
						Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
						startActivity(intent);
					}
				}
			}
		});
		qian_dao.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!MakeMoneyFragment.isHuaDong) {
					if (isLogin()) {
						Intent intent = new Intent(getActivity(), QianDaoActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
						startActivity(intent);
					}
				}
			}
		});
		xiao_fei_fan_xian.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the other four entries, this one opens its activity without a login
				// check.
				if (!MakeMoneyFragment.isHuaDong) {
					Intent intent = new Intent(getActivity(), XiaoFeiFanXianActivity.class);
					startActivity(intent);
				}
			}
		});
		yao_qing_friend.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!MakeMoneyFragment.isHuaDong) {
					if(isLogin()){
						Intent intent = new Intent(getActivity(), InvitationFriendActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
						startActivity(intent);
					}
				}
			}
		});
		friend_xiao_fei_ti_cheng.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!MakeMoneyFragment.isHuaDong) {
					if (isLogin()) {
						Intent intent = new Intent(getActivity(), FriendXiaoFeiTiChengActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
						startActivity(intent);
					}
				}
			}
		});
	}
	/**
	 * succeed to get data
	 */
	@Override
	public<T> void successResponse(T parsedGSON, int tag) {

	}
	/**
	 * error response get data
	 */
	@Override
	public void errorResonse(String retmeg, int tag) {
		// Shows the server's message text as given. The tag is not used to choose a message.
		Toast.makeText(getActivity(), retmeg, Toast.LENGTH_SHORT).show();
	}
}
