/*
 * Startup screen that immediately opens StoreActivity and closes itself. It tells StoreActivity
 * whether this is the first launch.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.zenridor.util.utils.SharePreferenceUtils;

/**
 * 欢迎页:应用的入口。首次启动时首页弹出新人红包,以后的启动不再弹出
 */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome_layout);
		SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(this);
		Intent intent = new Intent(this, StoreActivity.class);
		// An empty "launched" value means it was never set. Storing "1" makes every later launch
		// pass "welcome" instead of "first".
		if ("".equals(sharePreferenceUtils.getString("launched", ""))) {
			sharePreferenceUtils.put("launched", "1");
			intent.putExtra("formTag", "first");
		} else {
			intent.putExtra("formTag", "welcome");
		}
		startActivity(intent);
		finish();
	}
}
