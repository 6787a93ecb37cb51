/*
 * Shows the user's invite code, read from shared preferences under "user_key", on a button with a
 * two-size label, and opens a one-key share panel carrying that code when the button is tapped.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;

import com.zenridor.base.BaseApplication;
import com.zenridor.onekeyshare.OnekeyShare;
import com.zenridor.util.utils.SharePreferenceUtils;

public class FriendXiaoFeiTiChengActivity extends Activity {

	private ImageView back;
	private SharePreferenceUtils sharePreferenceUtils = null;
	/** 显示邀请码，点击后分享 */
	private Button share_friend = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.friend_xiao_fei_ti_cheng);
		BaseApplication.getInstance().addActivity(this);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseApplication.getInstance().removeActivity(
						FriendXiaoFeiTiChengActivity.this);
				FriendXiaoFeiTiChengActivity.this.finish();
			}
		});
		sharePreferenceUtils = new SharePreferenceUtils(this);
		share_friend = (Button) findViewById(R.id.share_friend);
		
		
		
		// The label is the code, a newline and a five-character suffix, so the last six characters
		// are the newline plus suffix.
		SpannableString ss1 = new SpannableString(sharePreferenceUtils.getString("user_key", "")+"\n邀请小伙伴");

        //设置字体大小 true表示单位为dip
        ss1.setSpan(new AbsoluteSizeSpan(18,true), 0, ss1.length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new AbsoluteSizeSpan(14,true), ss1.length() - 5, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        share_friend.setText(ss1);
		
		
		sharePreferenceUtils = new SharePreferenceUtils(this);
		share_friend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The code is read again at click time, not taken from the label text.
				showShareFriend(sharePreferenceUtils.getString("user_key", ""));
			}
		});
	}

	/**
	 * 利用第三方分享
	 */
	private void showShareFriend(String code) {

		/** 初始化分享 */
		ShareSDK.initSDK(this);
		// A new OnekeyShare is set up on each tap.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(getString(R.string.firendTitle) + code + ")");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.zenridor.activity");
		// text是分享文本
		oks.setText("吃美食赚零钱,使用邀请码可获1000积分(10元)");
		oks.setImageUrl("http://img.shop.example/logo.jpg");
		oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.zenridor.activity");

		// comment是我对这条分享的评论
		oks.setComment("快来评论吧!");

		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.zenridor.activity");
		// 是否直接分享
		oks.setSilent(true);
		// 启动分享GUI
		oks.show(FriendXiaoFeiTiChengActivity.this);
	}
}
