/*
 * Hosts the login and registration forms as two pages of a NoScrollViewPager, switched by two
 * radio buttons or by a horizontal swipe. onCreate builds the static fragmentList first, since the
 * adapter reads that list in both getItem and getCount, then wires up the pager, the radios, the
 * back button and the touch handler. Both ways of switching go through changeView, and the swipe
 * path also sets the radios to match the new page. The activity registers itself as the
 * RequestManager listener, and only network errors have a visible effect, a short toast.
 */
package com.zenridor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.zenridor.base.BaseApplication;
import com.zenridor.fragment.LoginFragment;
import com.zenridor.fragment.RegisterFragment;
import com.zenridor.net.RequestManager;
import com.zenridor.net.RequestManager.ResponseInterface;
import com.zenridor.ui.NoScrollViewPager;
import com.zenridor.util.utils.dialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginAndRegisterActivity extends FragmentActivity implements ResponseInterface {
	/**
	 * Serves pages straight from the outer fragmentList, so the page count is the list size, two
	 * after initFragment.
	 */
	class StoreViewPagerAdapter extends FragmentStatePagerAdapter {
		private FragmentManager manger = null;

		public StoreViewPagerAdapter(FragmentManager fm) {
			super(fm);
			manger = fm;
		}

		@Override
		public Fragment getItem(int index) {
			return fragmentList.get(index);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as changed when the adapter is
			// notified, so pages are rebuilt rather than reused.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}
	}

	private NoScrollViewPager viewPager;
	private StoreViewPagerAdapter adapter;
	private RadioButton login_radio, register_radio;
	/**
	 * Static, so each new onCreate replaces it and all instances of this activity share it.
	 */
	private static List<Fragment> fragmentList;
	private static Boolean isExit = false;
	private RequestManager mRequestManager;
	private Map<String, Object> map = null;
	private Map<String, String> postMap = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_register);
		BaseApplication.getInstance().addActivity(this);
		initFragment();
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(this);
		map = new HashMap<String, Object>();
		postMap = new HashMap<String, String>();
		viewPager = (NoScrollViewPager) findViewById(R.id.sotre_pager);
		// A limit of 2 keeps both pages, index 0 and index 1, attached while the other one is
		// shown.
		viewPager.setOffscreenPageLimit(2);
		adapter = new StoreViewPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		login_radio = (RadioButton) findViewById(R.id.login_radio);
		register_radio = (RadioButton) findViewById(R.id.register_radio);
		NavigationBarOnclickListener navbarOnclickListener = new NavigationBarOnclickListener();
		login_radio.setOnClickListener(navbarOnclickListener);
		register_radio.setOnClickListener(navbarOnclickListener);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseApplication.getInstance().removeActivity(LoginAndRegisterActivity.this);
				finish();
			}
		});
		// 触摸切换页面
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// 手指按下屏幕
				case MotionEvent.ACTION_DOWN:
					// 开始位置
					startX = (int) event.getX();
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				// 手指离开屏幕
				case MotionEvent.ACTION_UP:
					// 结束位置
					endX = (int) event.getX();
					// A positive deltaX means the finger moved left. Over 120 px means next page, under
					// -120 means previous. For example, going from 400 to 250 gives 150, so the
					// next page.
					int deltaX = startX - endX;
					// 从右到左
					if (deltaX > 120) {
						// Wraps forward across the two pages: from page 1 the result 2 is reset to
						// 0, the login page.
						int nowItem = viewPager.getCurrentItem() + 1;
						if (nowItem > 1) {
							nowItem = 0;
						}
						changeView(nowItem);
						if (nowItem == 0) {
							login_radio.setChecked(true);
							register_radio.setChecked(false);
						} else {
							login_radio.setChecked(false);
							register_radio.setChecked(true);
						}
					} else if (deltaX < -120) {
						// Wraps backward: from page 0 the result -1 becomes 1, the register page.
						int nowItem = viewPager.getCurrentItem() - 1;
						if (nowItem < 0) {
							nowItem = 1;
						}
						changeView(nowItem);
						if (nowItem == 0) {
							login_radio.setChecked(true);
							register_radio.setChecked(false);
						} else {
							login_radio.setChecked(false);
							register_radio.setChecked(true);
						}
					}
					break;
				default:
					break;
				}
				return true;
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void changeView(int desTab) {
		viewPager.setCurrentItem(desTab, true);
	}

	private void initFragment() {
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(0, new LoginFragment());
		fragmentList.add(1, new RegisterFragment());

	}

	class NavigationBarOnclickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.login_radio:
				changeView(0);
				break;
			case R.id.register_radio:
				changeView(1);
				// Reaches into static view fields of RegisterFragment, so each visit through the
				// radio starts with invitation_code_layout hidden and have_invitation_code shown.
				RegisterFragment.invitation_code_layout.setVisibility(View.GONE);
				RegisterFragment.have_invitation_code.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Touch positions in pixels, stored as ints. Both are written by the touch handler, on
	 * ACTION_DOWN and ACTION_UP.
	 */
	int startX = 0;
	int endX = 0;
	private ImageView back;

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
	}

	@Override
	public void errorResonse(String retmeg, int tag) {
		// Every request error, whatever its tag or message, shows the same network string.
		Toast.makeText(LoginAndRegisterActivity.this, R.string.noWangluo, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any progress dialog the shared dialogUtil may still be showing when the screen is
		// destroyed.
		dialogUtil.stopProgress();
	}

}
