/*
 * Search entry screen that forwards a typed product name to SearchResultActivity. Non-blank input
 * is trimmed and sent as the "searchName" extra, while blank input only shows a prompt toast. The
 * screen is registered in two application-level activity lists and removed from both when the back
 * icon is pressed.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.base.BaseApplication;
import com.zenridor.util.utils.SharePreferenceUtils;

/**
 * 搜索界面
 *
 */
public class SearchActivityCopy extends Activity {

	

	/** 搜索 */
	private TextView search = null;
	/** 搜索输入框 */
	private EditText et_search_content = null;
	/** 本地保存数据 */
	private SharePreferenceUtils sharePreferenceUtils = null;
	/** 返回 */
	private ImageView back = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_copy_layout);
		BaseApplication.getInstance().addActivity(this);
		BaseApplication.getInstance().addActivitThree(this);
		//初始化控件
		initView();
		//监听
		setListener();
	}
	/**监听*/
	private void setListener() {
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whitespace-only input counts as empty; for example, "  " shows the toast instead
				// of starting a search.
				if (et_search_content.getText().toString().trim() != null
						&&!"".equals(et_search_content.getText().toString().trim())) {
					Intent intent = new Intent(SearchActivityCopy.this, SearchResultActivity.class);
					intent.putExtra("searchName", et_search_content.getText().toString().trim());
					// This screen is not finished here, so it stays under the results screen.
					startActivity(intent);
				}else {
					Toast.makeText(SearchActivityCopy.this, "请输入要搜索的商品名称!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseApplication.getInstance().removeActivity(SearchActivityCopy.this);
				// Removed from both lists it joined in onCreate before finishing; this class has
				// no onDestroy that removes it.
				BaseApplication.getInstance().removeActivityThree(SearchActivityCopy.this);
				SearchActivityCopy.this.finish();
			}
		});
	}
	/** 初始化控件 */
	private void initView() {
		search = (TextView) findViewById(R.id.search);
		
		sharePreferenceUtils = new SharePreferenceUtils(this);
		//返回
		back = (ImageView) findViewById(R.id.back);
		et_search_content = (EditText) findViewById(R.id.et_search_content);
	}
}
