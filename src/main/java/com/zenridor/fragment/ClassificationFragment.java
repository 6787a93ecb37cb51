/*
 * Shows one category page of the home screen: a list whose header holds an image carousel with dot
 * indicators, followed by specials and goods rows from ClassificationActiveAdapter. onCreateView
 * inflates the layout once, and initView starts a chained load. The carousel response triggers the
 * specials request, that response triggers the goods request, and each step runs only on a success
 * flag. The final step builds the adapter from both lists. Tapping a carousel image fetches that
 * activity's goods and opens a goods or activity detail screen, while TeMaiAndKQHandler counts
 * offer timers down in 100 ms steps.
 */
package com.zenridor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.zenridor.activity.GoodsDetailActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.TeMaiDetailActivity;
import com.zenridor.adapter.ClassificationActiveAdapter;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.model.CarouselBean;
import com.zenridor.model.CarouselListBean;
import com.zenridor.model.TeMaiBean;
import com.zenridor.model.TeMaiDetailGoodsBean;
import com.zenridor.model.TeMaiDetailGoodsListBean;
import com.zenridor.model.TeMaiListBean;
import com.zenridor.net.RequestManager;
import com.zenridor.testimageview.RollViewPagerShopInfo;
import com.zenridor.util.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 轮播图分类品牌专区
 */
public class ClassificationFragment extends Fragment implements
		RequestManager.ResponseInterface {

	/**
	 * Bundle key under which newInstance stores the tab index that onCreateView reads back.
	 */
	private static final String ARG_POSITION = "position";

	/**
	 * Tab index. It selects the entry in BaseApplication.homePageFenLeiName whose fl_id goes into
	 * the request URLs, and it serves as the id itself when no entry exists at that index.
	 */
	private int position;
	private ImageView imageView;
	private View view;

	private RequestManager mRequestManager = null;
	private Map<String, String> postMap = null;
	private Map<String, Object> getMap = null;

	private TeMaiListBean teMaiListBean;
	/**
	 * Specials rows for the adapter. getTeMaiData replaces it with an empty list before each
	 * request, so it stays empty when the response carries no data. The countdown handler removes
	 * expired entries from it in place.
	 */
	private List<TeMaiBean> teMaiBeanList = null;
	// 轮播图
	private LinearLayout top_title_bottom;
	private CarouselListBean carouselListBean;
	/**
	 * Carousel entries whose indexes match the page positions passed to the click callback.
	 * httpLunBo empties it before each load.
	 */
	private List<CarouselBean> carouselBeanList = null;
	private RollViewPagerShopInfo mViewPager;

	private LinearLayout mViewPagerLay;
	// 存放点的容器
	private ArrayList<View> dots = null;
	/**
	 * Image URIs handed to the carousel, one per carousel entry, in the same order as the dots.
	 */
	private ArrayList<String> uriList = null;

	public ListView listView = null;
	public TeMaiAndKQHandler teMaiKQHandler = null;

	private ClassificationActiveAdapter classificationActiveAdapter;
	private TeMaiDetailGoodsListBean teMaiDetailGoodsListBean;
	/**
	 * Goods rows for the adapter. initView resets it to an empty list, and a carousel click
	 * overwrites it with that activity's goods.
	 */
	private List<TeMaiDetailGoodsBean> teMaiDetailGoodsBeanList = null;

	/**
	 * Details of the last tapped carousel entry, kept so the selectTeMaiDetailGoodTag response can
	 * pass them to TeMaiDetailActivity.
	 */
	private String activeId, activeName, activeDesc, activeImage, uu, vu;

	/**
	 * List header holding the carousel and dot row. It is created and added once, so repeated
	 * initView calls reuse it instead of stacking headers.
	 */
	private View topView = null;

	/**
	 * Creates a page for a tab index. The index travels in the arguments Bundle, so it survives
	 * the pager recreating the fragment.
	 */
	public static ClassificationFragment newInstance(int position) {
		ClassificationFragment f = new ClassificationFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Reload entry used by HomePageFragment.loadData. It stores the index and reruns the whole
	 * request chain against the existing view, so onCreateView must have run first.
	 */
	public void loadData(int position) {
		this.position = position;
		initView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so later calls return the same view and its loaded data
		// without sending new requests.
		if (view == null) {
			view = inflater.inflate(R.layout.home_page_classification,
					container, false);
			position = getArguments().getInt(ARG_POSITION);
			// 执行初始化
			initView();
		}
		// A cached view may still be attached to its previous container, and a view can have only
		// one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	private void initView() {
		// Each call makes a fresh RequestManager bound to this fragment, so the new chain's
		// responses arrive at successResponse.
		postMap = new HashMap<String, String>();
		getMap = new HashMap<String, Object>();
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(this);
		// The handler is created once, on the thread running initView, and its messages are
		// handled on that thread.
		if (teMaiKQHandler == null)
			teMaiKQHandler = new TeMaiAndKQHandler();
		listView = (ListView) view.findViewById(R.id.classifitionListView);
		if (topView == null) {
			topView = LayoutInflater.from(getActivity()).inflate(R.layout.classification_top_item, null, true);
			listView.addHeaderView(topView);
		}
		top_title_bottom = (LinearLayout) topView.findViewById(R.id.top_title_bottom);
		mViewPagerLay = (LinearLayout) topView.findViewById(R.id.viewpager);
		// Starts the chain: carousel (lunBoTag), then specials (teMaiTag), then goods
		// (getSelectClassificationGoodsDataTag).
		httpLunBo();

		// Reset here, so a getSelectClassificationGoodsDataTag response with empty data builds the
		// adapter with an empty goods list.
		teMaiDetailGoodsBeanList = new ArrayList<TeMaiDetailGoodsBean>();
	}

	private void httpLunBo() {
		// The default id is the index as text, e.g. 3 becomes "3". A category entry at that index
		// replaces it with its fl_id.
		String flId = position + "";
		if (BaseApplication.getInstance().homePageFenLeiName.size() > 0
				&& position < BaseApplication.getInstance().homePageFenLeiName.size()) {
			flId = BaseApplication.getInstance().homePageFenLeiName.get(position).getFl_id();
		}
		carouselBeanList = new ArrayList<CarouselBean>();
		// Without a network the toast is shown and the chain ends here, so no later request is
		// sent.
		if (Utils.isNetworkAvailable(getActivity())) {
			mRequestManager.requestGet(Request.Method.GET,
					"https://appapi.shop.example/rest/api/v1.3/active/lb/index/" + flId
							+ "?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					Constants.RequestTag.lunBoTag, getMap, CarouselListBean.class);
		} else {
			Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Fetches the goods of one carousel activity. The response is handled under
	 * selectTeMaiDetailGoodTag, where the item count decides which screen opens.
	 */
	private void getTeMaiGoodData(String activeId) {
		if (Utils.isNetworkAvailable(getActivity())) {
			mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/active/queryActiveGoods/" + activeId
					+ "?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", postMap, Constants.RequestTag.selectTeMaiDetailGoodTag,
					TeMaiDetailGoodsListBean.class);
		} else {
			Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	private void getTeMaiData() {
		// Unlike the other two chain requests, the fallback id here is "0" rather than the tab
		// index.
		String teMaiPosition = "0";
		if (BaseApplication.getInstance().homePageFenLeiName.size() > 0
				&& position < BaseApplication.getInstance().homePageFenLeiName.size()) {
			teMaiPosition = BaseApplication.getInstance().homePageFenLeiName.get(position).getFl_id();
		}
		teMaiBeanList = new ArrayList<TeMaiBean>();
		if (Utils.isNetworkAvailable(getActivity())) {
			mRequestManager.requestGet(Request.Method.GET,
					"https://appapi.shop.example/rest/api/v1.3/active/tm/index/" + teMaiPosition
							+ "?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					Constants.RequestTag.teMaiTag, getMap, TeMaiListBean.class);
		} else {
			Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Last step of the chain. Its response builds the list adapter.
	 */
	private void getGoodsData() {
		String flId = position + "";
		if (BaseApplication.getInstance().homePageFenLeiName.size() > 0
				&& position < BaseApplication.getInstance().homePageFenLeiName.size()) {
			flId = BaseApplication.getInstance().homePageFenLeiName.get(position).getFl_id();
		}
		if (Utils.isNetworkAvailable(getActivity())) {
			mRequestManager.post("https://appapi.shop.example/rest/api/active/queryDispGoods/index/" + flId
					+ "?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", postMap, Constants.RequestTag.getSelectClassificationGoodsDataTag,
					TeMaiDetailGoodsListBean.class);
		} else {
			Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}

	}


	/**
	 * lunBoTag → teMaiTag → getSelectClassificationGoodsDataTag run one after another. Each later
	 * request is sent only when the one before reports success. selectTeMaiDetailGoodTag is sent
	 * only by a carousel click.
	 */
	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		// A null result or a false success flag ends the chain at the carousel or specials step
		// without any message.
		if (tag == Constants.RequestTag.teMaiTag) {
			if (parsedGSON != null) {
				teMaiListBean = (TeMaiListBean) parsedGSON;
				if (teMaiListBean.getSuccess()) {
					if (teMaiListBean.getData() != null && teMaiListBean.getData().size() > 0) {
						this.teMaiBeanList = teMaiListBean.getData();
					}
					// The goods request follows any successful specials response, even one with no
					// data.
					getGoodsData();
				}
			}
		}
		if (tag == Constants.RequestTag.lunBoTag) {
			if (parsedGSON != null) {
				carouselListBean = (CarouselListBean) parsedGSON;
				if (carouselListBean.getSuccess()) {
					if (carouselListBean.getData() != null && carouselListBean.getData().size() > 0) {
						this.carouselBeanList = carouselListBean.getData();
						// The carousel is built only when there is at least one entry. Otherwise
						// the carousel area is left as it was.
						initLunBo();
					}
					// This runs for an empty carousel too, so the page still loads its specials
					// and goods.
					getTeMaiData();
				}
			}
		}
		if (tag == Constants.RequestTag.selectTeMaiDetailGoodTag) {
			if (parsedGSON != null) {
				teMaiDetailGoodsListBean = (TeMaiDetailGoodsListBean) parsedGSON;
				if (teMaiDetailGoodsListBean.getSuccess()) {
					if (teMaiDetailGoodsListBean.getData() != null && teMaiDetailGoodsListBean.getData().size() > 0) {
						teMaiDetailGoodsBeanList = teMaiDetailGoodsListBean
								.getData();
						// Exactly one item opens its goods detail directly, while two or more open
						// the activity screen with the stored carousel details. Null or empty data
						// opens nothing.
						if (teMaiDetailGoodsBeanList.size() == 1) {
							// 跳转到GoodsDetailActivity
							Intent intent = new Intent(getActivity(),
									GoodsDetailActivity.class);
							intent.putExtra("goodId",
									teMaiDetailGoodsBeanList.get(0)
											.getGoods_id());
							startActivity(intent);
						} else {
							// 跳转到TeMaiDetailActivity
							Intent intent = new Intent(getActivity(),
									TeMaiDetailActivity.class);
							intent.putExtra("activeId" ,activeId);
							intent.putExtra("activeName",activeName);
							intent.putExtra("activeDesc",activeDesc);
							intent.putExtra("activeImage",activeImage);
							intent.putExtra("uu" ,uu);
							intent.putExtra("vu",vu);
							startActivity(intent);
						}
					}
				} else {
					// A failed selection response shows the server's own message.
					Toast.makeText(getActivity(),
							teMaiDetailGoodsListBean.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		if (tag == Constants.RequestTag.getSelectClassificationGoodsDataTag) {
			if (parsedGSON != null) {
				teMaiDetailGoodsListBean = (TeMaiDetailGoodsListBean) parsedGSON;
				if (teMaiDetailGoodsListBean.getSuccess()) {
					// With empty data, the list keeps whatever initView reset it to or a carousel
					// click filled it with.
					if (teMaiDetailGoodsListBean.getData() != null && teMaiDetailGoodsListBean.getData().size() > 0) {
						teMaiDetailGoodsBeanList = teMaiDetailGoodsListBean
								.getData();
					}
					// The adapter is rebuilt on every getSelectClassificationGoodsDataTag response, using
					// whatever specials and goods lists are current.
					classificationActiveAdapter = new ClassificationActiveAdapter(
							getActivity(), teMaiBeanList,
							teMaiDetailGoodsBeanList);
					listView.setAdapter(classificationActiveAdapter);
				} else {
					Toast.makeText(getActivity(),
							teMaiDetailGoodsListBean.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	}
	

	/**
	 * 异常回调
	 */
	@Override
	public void errorResonse(String retmeg, int tag) {
		// Every failure shows the same network message, whatever the tag, and the chain stops at
		// that step.
		Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT)
				.show();

	}

	// 轮播图
	private void initLunBo() {
		// Fresh dot and URI lists are made on each build, because the new carousel pager receives
		// these list objects.
		dots = new ArrayList<View>();
		uriList = new ArrayList<String>();
		uriList.clear();
		RelativeLayout relative_shopInfo = (RelativeLayout) topView.findViewById(R.id.lb);
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		android.view.ViewGroup.LayoutParams lp = relative_shopInfo
				.getLayoutParams();
		lp.width = screenWidth;
		// The carousel area spans the screen width at a 2:1 ratio, e.g. 1080 px wide gives 540 px
		// tall.
		lp.height = screenWidth / 2;
		relative_shopInfo.setLayoutParams(lp);
		List<String> image = new ArrayList<String>();
		for (int i = 0; i < carouselListBean.getData().size(); i++) {
			image.add(carouselListBean.getData().get(i).getActive_tb() + "");
		}
		for (int i = 0; i < image.size(); i++) {
			uriList.add(image.get(i));
		}
		// Old dots are cleared so a reload does not append a second row.
		top_title_bottom.removeAllViews();
		for (int i = 0; i < uriList.size(); i++) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(10, 0, 0, 0);
			imageView = new ImageView(getActivity());
			imageView.setLayoutParams(layoutParams);

			// The first dot starts focused, matching the carousel's first page.
			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.dot_focus);
			} else {
				imageView.setBackgroundResource(R.drawable.dot_blur);
			}
			top_title_bottom.addView(imageView);
			dots.add(imageView);

		}
		// The pager receives the dot views and the focus and blur drawables. It reports a tap
		// through the callback with the tapped page index.
		mViewPager = new RollViewPagerShopInfo(getActivity(), dots,
				R.drawable.dot_focus, R.drawable.dot_blur,
				new RollViewPagerShopInfo.OnPagerClickCallback() {
					@Override
					public void onPagerClick(int position) {
						// Taps for which Utils.isFastDoubleClick returns true are ignored.
						if (!Utils.isFastDoubleClick()){
							if (carouselBeanList != null && carouselBeanList.size() > 0) {
								// The page index is used directly as an index into
								// carouselBeanList, whose order matches uriList.
								activeName = carouselBeanList.get(position).getActive_right_title();
								activeDesc = carouselBeanList.get(position).getActive_desc();
								// Stored before the request because the selectTeMaiDetailGoodTag
								// response reads these fields.
								activeId = carouselBeanList.get(position).getActive_id();
								activeImage = carouselBeanList.get(position).getActive_tb();
								uu = carouselBeanList.get(position).getUu();
								vu = carouselBeanList.get(position).getVu();
								getTeMaiGoodData(carouselBeanList.get(position)
										.getActive_id());
							}
						}
						
					}
				});
		mViewPager.setUriList(uriList);// 设置要显示的viewPager的uri集合
		mViewPager.startRoll();
		// The previous pager is removed before the new one is added, so a reload leaves exactly
		// one carousel.
		mViewPagerLay.removeAllViews();
		mViewPagerLay.addView(mViewPager);
	}


	/**
	 * Counts down special-offer timers in 100 ms ticks while any remain.
	 */
	private class TeMaiAndKQHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			boolean isNeedCountTime = false;
			long time = 0;
			switch (msg.what) {
			case 1: {
				isNeedCountTime = false;
				// Each tick subtracts 100 from every remaining time. For example, 250 becomes 150,
				// then 50, and the entry is removed on the third tick.
				for (int i = 0; i < teMaiBeanList.size(); i++) {
					TeMaiBean newPriceBean = teMaiBeanList.get(i);
					time = newPriceBean.getTime();
					if (time > 100) {
						isNeedCountTime = true;
						newPriceBean.setTime(time - 100);
					} else {
						if (time <= 100) {
							newPriceBean.setTime(0);
							// Removal shifts later entries down, so i is stepped back to visit the
							// entry that moved into slot i. The adapter is told after each
							// removal.
							teMaiBeanList.remove(i);
							classificationActiveAdapter.notifyDataSetChanged();
							i--;
						}
					}
				}
				// 仍有未结束的倒计时则继续
				if (isNeedCountTime) {
					// The handler reschedules itself only while some entry had more than 100 left.
					// Once all entries have expired, the loop stops until it is restarted.
					teMaiKQHandler.sendEmptyMessageDelayed(1, 100);
				}
				break;
			}
			default:
				break;
			}
		}

	}

	/**
	 * 重新开始特卖倒计时
	 */
	class UpdateTextTask extends AsyncTask<Void, Integer, Integer> {
		private Context context;

		UpdateTextTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// Any pending tick is cleared before a new one is sent, so a restart never leaves two
			// loops running that each subtract 100 per tick.
			teMaiKQHandler.removeMessages(1);
			teMaiKQHandler.sendEmptyMessage(1);
			return null;
		}

		protected void onPostExecute(Integer integer) {
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

	}

	/**
	 * 更新列表中指定项的视图
	 */
	private void updateView(int itemIndex) {
		// Converts an adapter position into a child index among the rows on screen. For example,
		// itemIndex 7 with first visible position 4 gives child 3. Items above the first visible
		// row are skipped.
		int visiblePosition = listView.getFirstVisiblePosition();
		if (itemIndex - visiblePosition >= 0) {
			// 得到要更新的item的view

			View view = listView.getChildAt(itemIndex - visiblePosition);
			classificationActiveAdapter.updateView(view, itemIndex);
		}
	}
}
