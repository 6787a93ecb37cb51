/*
 * A ViewPager that auto-advances every 3.5 seconds through either local drawable resources or
 * remote image paths, keeps an optional title and dot indicators in step with the page, and
 * reports short taps. startRoll sets the adapter and page listener once, then posts ViewPagerTask
 * after the delay. The task computes the next index and messages the handler, whose handleMessage
 * shows that page and calls startRoll again, so the loop keeps itself going. A touch on an item
 * clears the handler's queue, and release or cancel restarts it. Callers must pick an image source
 * with setUriList or setResImageIds before startRoll.
 */
package com.zenridor.testimageview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenridor.activity.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 
 * 自定义轮播banner
 * 
 * 
 */
public class RollViewPagerShopInfo extends ViewPager {
	
	/**
	 * The index the roll moves from; both onPageSelected and ViewPagerTask write it, so a page the
	 * user swiped to becomes the base for the next automatic step.
	 */
	private  int currentItem;
	private  String[] titles;
	private  TextView title;
	
	private int[] resImageIds;
	private ArrayList<String> uriList;
	private  ArrayList<View> dots;
	private int dot_focus_resId;
	private int dot_normal_resId;
	
	private Context context;
	
	/**
	 * Decides which source getCount, instantiateItem and ViewPagerTask read; whichever setter ran
	 * last wins, and the chosen array or list must be non-null.
	 */
	private boolean isShowResImage = false; 
	
	/*
	 * 点击事件判断
	 */
	private OnPagerClickCallback onPagerClickCallback;
	
	
	MyOnTouchListener myOnTouchListener;

	/**
	 * Timestamp of the last ACTION_DOWN on an item, compared on ACTION_UP to tell a tap from a
	 * hold.
	 */
	private long start =  0;
	/*
	 * 进行循环播放
	 */
	ViewPagerTask viewPagerTask;
	
	/**
	 * @param context
	 * @param dots
	 * @param dot_focus_resId
	 * @param dot_normal_resId
	 * @param onPagerClickCallback
	 */
	public RollViewPagerShopInfo(Context context, ArrayList<View> dots,
			int dot_focus_resId, int dot_normal_resId,
			OnPagerClickCallback onPagerClickCallback) {
		super(context);
		this.context = context;
		this.dots = dots;
		this.dot_focus_resId = dot_focus_resId;
		this.dot_normal_resId = dot_normal_resId;
		this.onPagerClickCallback = onPagerClickCallback;
		// The adapter is not attached here; nothing shows or rolls until startRoll is called.
		viewPagerTask = new ViewPagerTask();
		myOnTouchListener = new MyOnTouchListener();
	}
	
	/**
	 * 加载远程图片
	 * @param uriList
	 */
	public void setUriList(ArrayList<String> uriList){
		this.isShowResImage = false;
		this.uriList = uriList;
		
	}
	

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While a finger moves, the parent is told not to intercept, so swipes stay with the pager
		// inside a scrolling container; up or cancel hands interception back.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	
	
	/**
	 * 加载本地图片
	 * @param resImageIds
	 */
	public void setResImageIds(int[] resImageIds){
		this.isShowResImage = true;
		this.resImageIds = resImageIds;
		
	}
	

	public void setTitle(TextView title, String[] titles){
		this. title = title;
		this.titles = titles;
		// Only the first title is shown here; later titles come from onPageSelected, which indexes
		// titles by page, so it needs an entry for every page.
		if (title != null && titles != null && titles.length > 0) {
			title.setText(titles[0]);
		}
		
	}
	
	/**
	 * 必须手动调用初始化，否则无法初始化轮播图
	 */
	public void startRoll(){
		
		// The flag only keeps the adapter and listener from being set twice; every call still
		// posts one more delayed task.
		if (!this.hasSetAdapter) {
			hasSetAdapter = true;
			this.setOnPageChangeListener(new MyOnPageChangeListener());
			this.setAdapter(new ViewPagerAdapter());
			
		} 
		handler.postDelayed(viewPagerTask, SWITCH_DURATION);
		
	}
	
	class ViewPagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			// Counts pages from the same source ViewPagerTask uses for its modulo, so the two
			// agree on the wrap point.
			return isShowResImage ? resImageIds.length : uriList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		/**
		 * 实例化轮播图的item
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			
			// A fresh item view is inflated for each position and removed again in destroyItem.
			View view = View.inflate(context, R.layout.viewpager_item, null);
			
			((ViewPager)container).addView(view);
			
			// 通过触摸事件的起始与结束相减得出点击事件
			view.setOnTouchListener(myOnTouchListener);
			ImageView img = (ImageView) view.findViewById(R.id.image);
			
			if (isShowResImage) {
				img.setImageResource(resImageIds[position]);
			} else {
				// Remote entries are relative paths appended to a fixed host prefix.
				ImageLoader.getInstance().displayImage("http://img.shop.example/" + uriList.get(position), img);
			}
			
			return view;
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			
			((ViewPager)container).removeView((View)object);
			
		}

	}
	
	class MyOnPageChangeListener implements OnPageChangeListener{
		
		int oldPosition = 0;
		
		boolean isAutoPlay = false;

		@Override
		public void onPageScrollStateChanged(int state) {

			switch (state) {
			/*
			 * 手指做出拖动动作
			 */
			case ViewPager.SCROLL_STATE_DRAGGING:
				isAutoPlay = false;
				break;
			/*
			 * 用户手指松开
			 */
			case ViewPager.SCROLL_STATE_SETTLING:
				isAutoPlay = true;
				break;
			/*
			 * 滑动结束
			 */
			case ViewPager.SCROLL_STATE_IDLE:
				// Idle without a settle phase means a drag ended without moving to a new page,
				// e.g. pulling past the edge: with 4 pages, dragging on index 3 jumps to 0, and
				// dragging on index 0 jumps to 3. Automatic or released scrolls pass through
				// SETTLING, set isAutoPlay, and skip this wrap.
				if (RollViewPagerShopInfo.this.getCurrentItem() == RollViewPagerShopInfo.this.getAdapter().getCount() - 1 && !isAutoPlay) {
					RollViewPagerShopInfo.this.setCurrentItem(0);
				
				} else if(RollViewPagerShopInfo.this.getCurrentItem() == 0 && !isAutoPlay){
				
					RollViewPagerShopInfo.this.setCurrentItem(RollViewPagerShopInfo.this.getAdapter().getCount() - 1);
				
				}
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int position) {
			
			currentItem = position;
			if (title != null) {
				title.setText(titles[position]);
			}
			/*
			 * 设置轮播图下面的小圆圈
			 */
			if (dots != null && dots.size() > 0) {
				// oldPosition starts at 0, and the dots list needs one entry per page, since both
				// old and new positions index it directly.
				dots.get(oldPosition).setBackgroundResource(dot_normal_resId);
						dots.get(position).setBackgroundResource(dot_focus_resId);
			}
			
			oldPosition = position;
		} 
	}
	
	
	/**
	 * 控制轮播图切换的时间，单位为毫秒
	 */
	private final int SWITCH_DURATION = 3500;
	
	
	/**
	 * 切换到当前页并继续轮播
	 */
	private Handler handler = new Handler(){

		// Runs on the looper of the thread that built the view; it moves to the already advanced
		// index and posts the next tick.
		public void handleMessage(android.os.Message msg) {
			
			RollViewPagerShopInfo.this.setCurrentItem(currentItem);
			startRoll();
			
		};
	};
	

	
	public class ViewPagerTask implements Runnable{

		/**
		 * Only advances the index; with 3 pages, currentItem 2 becomes (2 + 1) % 3 = 0, and the
		 * page itself changes in handleMessage.
		 */
		@Override
		public void run() {
			
			//- 为了可以循环播放
			currentItem = (currentItem + 1) % (isShowResImage ? resImageIds.length : uriList.size());
			
			handler.obtainMessage().sendToTarget();
		}
		
	}
	
	public class MyOnTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				//当触摸到轮播图时，停止循环，将起始时间保存起来
				start = System.currentTimeMillis();
				// Clears both pending tasks and queued messages, so a tick already sent cannot
				// move the page under the finger.
				handler.removeCallbacksAndMessages(null);
				break;
			case MotionEvent.ACTION_MOVE:
				//当移动轮播图时
				handler.removeCallbacks(viewPagerTask);
				break;
			// A release within 400 ms of the press counts as a click and reports currentItem;
			// either way the roll restarts.
			case MotionEvent.ACTION_UP:
				
				//计算触摸到抬起来的时间，判断条件
				if(System.currentTimeMillis() - start <= 400 && onPagerClickCallback != null){
					//发送点击的回调
					onPagerClickCallback.onPagerClick(currentItem);
				}
				startRoll();
				break;
			case MotionEvent.ACTION_CANCEL:
				//当按下又被取消时
				startRoll();
				break;
			}
			// Consuming every event keeps the whole down, move and up sequence coming to this
			// listener.
			return true;
		}

	}
	
	/*
	 * PagerAdapter的setAdapter方法可以重复性的添加Adapter，因此设置一个flag
	 */
	private boolean hasSetAdapter = false;;
	
	/**
	 * Receives the index of the page that was tapped.
	 */
	public interface OnPagerClickCallback{
		public void onPagerClick(int position);
	}
	
	
	/**
	 * Clearing the handler's queue stops the self-reposting loop once the view leaves the window.
	 */
	@Override
	protected void onDetachedFromWindow() {
		/*
		 * 所有发送的消息 队列 全部移除
		 */
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}
	
	
}
