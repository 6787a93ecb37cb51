/*
 * Settings screen whose only action besides going back is logging out. Logging out deletes the
 * stored login values and closes the screen.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenridor.base.BaseApplication;
import com.zenridor.util.utils.SharePreferenceUtils;

/**
 * 设置:退出登录
 */
public class SettingActivity extends Activity {

	private ImageView back;
	private Button exitLogin;
	private SharePreferenceUtils sharePreferenceUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		BaseApplication.getInstance().addActivity(this);
		sharePreferenceUtils = new SharePreferenceUtils(this);
		back = (ImageView) findViewById(R.id.back);
		exitLogin = (Button) findViewById(R.id.exitLogin);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseApplication.getInstance().removeActivity(SettingActivity.this);
				finish();
			}
		});
		// 退出登录:删掉登录信息,各界面据此按未登录显示
		exitLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Other screens check user_mobile and appKey to decide whether the user is logged
				// in, so removing them makes those screens treat the user as logged out.
				sharePreferenceUtils.remove("user_mobile");
				sharePreferenceUtils.remove("user_key");
				sharePreferenceUtils.remove("appKey");
				Toast.makeText(SettingActivity.this, "已退出登录", Toast.LENGTH_SHORT).show();
				// Removed from the app's screen list before finishing, the same as the back button
				// does.
				BaseApplication.getInstance().removeActivity(SettingActivity.this);
				finish();
			}
		});
	}
}
