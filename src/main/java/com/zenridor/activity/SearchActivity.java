/*
 * Search screen that shows fixed keyword chips and up to four past search terms, each as a
 * red-text TextView with a rounded background, in two XCFlowLayout containers. History is stored
 * under the "searchHistory" preference as one string of terms joined by colons. getHistoryData
 * splits that string into mArrayList before initChildViews builds the chips, so their order in
 * onCreate matters. Pressing search appends the current input unless it is already stored, and
 * clearing removes the key and hides the history area.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenridor.base.BaseApplication;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 * 
 */
public class SearchActivity extends Activity {

	/** 搜索 */
	private TextView search = null;
	/**
	 * Holds the fixed chips built from mNames.
	 */
	private XCFlowLayout mFlowLayout;
	/**
	 * Holds the history chips built from mArrayList.
	 */
	private XCFlowLayout historyLayout;

	private String[] mNames = { "welcome", "android", "TextView" };
	/** 搜索输入框 */
	private EditText et_search_content = null;
	/** 本地保存数据 */
	private SharePreferenceUtils sharePreferenceUtils = null;
	/** 获取历史保存数据 */
	private String historyStr;
	/** 历史记录清空 */
	private TextView clearHistory = null;
	/**
	 * Filled once in onCreate from the stored history; new searches go to preferences but are not
	 * added here.
	 */
	private List<String> mArrayList = new ArrayList<String>();
	/** 返回 */
	private ImageView back = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_layout);
		BaseApplication.getInstance().addActivity(this);
		search = (TextView) findViewById(R.id.search);
		mFlowLayout = (XCFlowLayout) findViewById(R.id.flowlayout);
		historyLayout = (XCFlowLayout) findViewById(R.id.historyLayout);
		et_search_content = (EditText) findViewById(R.id.et_search_content);
		sharePreferenceUtils = new SharePreferenceUtils(this);
		clearHistory = (TextView) findViewById(R.id.clearHistory);
		//返回
		back = (ImageView) findViewById(R.id.back);
		//搜索记录
		getHistoryData();
		//初始化子view
		initChildViews();
		//监听
		setListener();
	}
	/**监听*/
	private void setListener() {
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//获取搜索历史
				historyStr = sharePreferenceUtils.getString("searchHistory", "");
				if (!TextUtils.isEmpty(historyStr)) {
					// Split on the colon separator, and each stored term is compared with the
					// input exactly, case and spaces included.
					String[] historys = historyStr.split("\\:");
					//假如存在，return
					for (int i = 0; i < historys.length; i++) {
						if (historys[i].equals(et_search_content.getText()
								.toString())) {
							// A term already stored is not saved again. Otherwise it is appended
							// after a colon; for example, "a:b" plus "c" becomes "a:b:c".
							return;
						}
					}
					//不存在：保存新的记录
					sharePreferenceUtils.put("searchHistory", historyStr + ":"
							+ et_search_content.getText().toString());
				} else {
					//不存在，保存新的记录
					sharePreferenceUtils.put("searchHistory", et_search_content
							.getText().toString());
				}
			}
		});
		//清空历史搜索
		clearHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes the key, clears the list and hides the layout; the chips already added
				// stay inside the hidden layout.
				sharePreferenceUtils.remove("searchHistory");
				mArrayList.clear();
				historyLayout.setVisibility(View.GONE);

			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseApplication.getInstance().removeActivity(SearchActivity.this);
				SearchActivity.this.finish();
			}
		});
	}
	/** 获取搜索历史 */
	private void getHistoryData() {
		//获取搜索历史记录
		historyStr = sharePreferenceUtils.getString("searchHistory", "");
		//假如有记录
		if (!TextUtils.isEmpty(historyStr)) {
			String[] historys = historyStr.split("\\:");
			//假如历史记录大于4条，倒序取最近的记录
			if (historys.length > 4) {
				// Walks backwards from the newest (last) entry and stops once five are collected.
				// For example, six entries yield indices 5 down to 1, and initChildViews then
				// shows only the first four of those, newest first.
				for (int i = historys.length - 1; i >= 0
						&& mArrayList.size() <= 4; i--) {
					mArrayList.add(historys[i]);
				}
			} else {
				//记录不超过四条
				for (int i = 0; i < historys.length; i++) {
					// With four or fewer entries, they keep their stored order, oldest first.
					mArrayList.add(historys[i]);
				}
			}
			historyLayout.setVisibility(View.VISIBLE);
		} else {
			//不存在
			historyLayout.setVisibility(View.GONE);
		}
	}

	/** 初始化子View */
	private void initChildViews() {
		// 实例化子View的layoutParams实例
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置子View左边界和右边界的间距
		lp.leftMargin = 5;
		// Margins are in pixels, and the same lp object is shared by every chip in both layouts.
		lp.rightMargin = 5;
		// 设置子View上边界和下边界的间距
		lp.topMargin = 5;
		lp.bottomMargin = 5;

		// 添加数据
		for (int i = 0; i < mNames.length; i++) {
			// 实例化一个子View
			TextView mTextView = new TextView(this);
			// 设置子View的取值
			mTextView.setText(mNames[i]);
			// 设置子View的文字颜色属性
			mTextView.setTextColor(Color.RED);
			mTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_yuan_jiao_order));
			// 将子View添加至容器中
			mFlowLayout.addView(mTextView, lp);
		}

		// 添加数据
		if (mArrayList.size() > 0) {
			// The i < 4 bound caps the visible history at four chips even when mArrayList holds
			// five.
			for (int i = 0; i < mArrayList.size() && i < 4; i++) {
				// 实例化一个子View
				TextView mTextView = new TextView(this);

				// 设置子View的取值
				mTextView.setText(mArrayList.get(i));
				// 设置子View的文字颜色属性
				mTextView.setTextColor(Color.RED);
				mTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_yuan_jiao_order));
				// 将子View添加至容器中
				historyLayout.addView(mTextView, lp);
			}
		}
	}
}
