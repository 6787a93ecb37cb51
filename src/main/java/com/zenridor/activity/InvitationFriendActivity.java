/*
 * Shows the signed-in user's invitation code on a share button and opens a share sheet for it.
 * onCreate reads the code from stored preferences under "user_key", defaulting to empty, and
 * styles the button text as two lines: the code at 18 dip above a 14 dip prompt. Tapping the
 * button passes that same code to showShareFriend, which builds a OnekeyShare whose title ends in
 * the code and which uses one link for title, url and site. The back image removes the activity
 * from BaseApplication before finishing, and the rule text opens InvitationFriendRuleActivity.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.zenridor.base.BaseApplication;
import com.zenridor.onekeyshare.OnekeyShare;
import com.zenridor.util.utils.SharePreferenceUtils;

public class InvitationFriendActivity extends Activity {
	/**
	 * Read once in onCreate, so the share click shares the code that was stored when the screen
	 * was created.
	 */
	private String userKey;
	private Button share_friend;
	private SharePreferenceUtils sharePreferenceUtils;
	private TextView share_rule;
	private ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invitation_friend_layout);
		BaseApplication.getInstance().addActivity(this);
		share_rule = (TextView) this.findViewById(R.id.share_rule);
		share_friend = (Button) this.findViewById(R.id.share_friend);
		sharePreferenceUtils = new SharePreferenceUtils(this);
		userKey = sharePreferenceUtils.getString("user_key", "");
		SpannableString ss1 = new SpannableString(userKey + "\n" + "点击分享");
		// 邀请码部分的长度（去掉 "\n点击分享" 的 5 个字符）
		int keyLength = ss1.length() - 5;
		// Indices 0 to keyLength cover only the code: a code "AB12" gives a total length of 9 and
		// a keyLength of 4.
		ss1.setSpan(new AbsoluteSizeSpan(18, true), 0, keyLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小
																										// true表示前面的字体大小单位为dip
		ss1.setSpan(new AbsoluteSizeSpan(14, true), keyLength + 1, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		share_friend.setText(ss1);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseApplication.getInstance().removeActivity(InvitationFriendActivity.this);
				finish();
			}
		});
		// 分享
		share_friend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showShareFriend(userKey);
			}
		});
		share_rule.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(InvitationFriendActivity.this, InvitationFriendRuleActivity.class);
				startActivity(intent);
			}
		});

	}

	private void showShareFriend(String code) {
		// ShareSDK is initialised on every click, before the OnekeyShare is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(this.getString(R.string.firendTitle) + code + ")");
		// titleUrl是标题的网络链接
		String urlStr = "http://a.app.qq.com/o/simple.jsp?pkgname=com.zenridor.activity";
		oks.setTitleUrl(urlStr);

		oks.setText("吃美食赚零钱,使用邀请码可获1000积分(10元)");
		// imageUrl是图片的网络路径
		oks.setImageUrl("http://img.shop.example/logo.jpg");
		// url链接
		oks.setUrl(urlStr);
		// comment是我对这条分享的评论
		oks.setComment("快来评论吧!");
		// site是分享此内容的网站名称
		oks.setSite(this.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(urlStr);
		// 启动分享GUI
		oks.setSilent(true);
		oks.show(this);
	}

}
