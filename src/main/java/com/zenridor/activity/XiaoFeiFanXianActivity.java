/*
 * Shows a static information screen and registers itself in two BaseApplication lists. The back
 * button removes it from both lists and finishes. The shopping button switches StoreActivity to
 * its home tab through the static changeViewCopy, then calls guanBiActivitys after a short pause.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.zenridor.base.BaseApplication;

public class XiaoFeiFanXianActivity extends Activity {
	
	private ImageView back;
	private Button goShoping;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.xiao_fei_fan_xian);
		BaseApplication.getInstance().addActivity(this);
		// Also added to the second list, which removeActivityThree removes it from on back.
		BaseApplication.getInstance().addActivitThree(this);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseApplication.getInstance().removeActivity(XiaoFeiFanXianActivity.this);
				BaseApplication.getInstance().removeActivityThree(XiaoFeiFanXianActivity.this);
				finish();
			}
		});
		goShoping = (Button) findViewById(R.id.goShoping);
		goShoping.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				// Static call, so StoreActivity must already have run init.
				StoreActivity.changeViewCopy(0);
				try {
					// Sleeps 150 ms on the UI thread between the tab switch and guanBiActivitys.
					Thread.sleep(150);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				BaseApplication.getInstance().guanBiActivitys();
			}
		});
	}
}
