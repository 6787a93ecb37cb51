/*
 * Builds a home page from a list view whose header holds a carousel, a te hui gallery and a
 * one-row tui jian grid, with te mai rows and their countdowns below. initview starts a chain of
 * requests through RequestManager, and each success handled in successResponse fires the next one.
 * The responses fill list fields that the adapters and click handlers read later. The static
 * goodss list holds remaining milliseconds per te mai row, index-aligned with teMaiBeanList, and
 * TeMaiAndKQHandler ticks it down every 100 ms, removing expired rows from both lists.
 */
package com.zenridor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.zenridor.activity.GoodsDetailActivity;
import com.zenridor.activity.R;
import com.zenridor.activity.TeMaiDetailActivity;
import com.zenridor.adapter.TeHuiAdapter;
import com.zenridor.adapter.TeMaiAdapter;
import com.zenridor.adapter.TuiJianAdapter;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.model.CarouselBean;
import com.zenridor.model.CarouselListBean;
import com.zenridor.model.Goods;
import com.zenridor.model.ReMaiListBean;
import com.zenridor.model.TeMaiBean;
import com.zenridor.model.TeMaiDetailGoodsBean;
import com.zenridor.model.TeMaiDetailGoodsListBean;
import com.zenridor.model.TeMaiListBean;
import com.zenridor.model.TuiJianBean;
import com.zenridor.model.TuiJianListBean;
import com.zenridor.net.RequestManager;
import com.zenridor.testimageview.RollViewPagerShopInfo;
import com.zenridor.ui.HotStoreGridView;
import com.zenridor.util.utils.GalleryDemo;
import com.zenridor.util.utils.Utils;
import com.zenridor.util.utils.dialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomePageInsideFragment extends Fragment implements RequestManager.ResponseInterface {

    /**
     * Replaced on every initview call, and this fragment registers itself as the listener, so
     * every tagged response comes back to successResponse.
     */
    private RequestManager mRequestManager;
    private List<TeMaiBean> teMaiBeanList = null;
    /**
     * Passed to every post call; nothing in this class puts entries into it.
     */
    private Map<String, String> map = null;
    /**
     * Passed to every GET call and likewise never filled here.
     */
    private Map<String, Object> getMap;
    private ListView listView;
    private View view, topView;
    private RollViewPagerShopInfo mViewPager;
    private ImageView imageView;
    private LinearLayout mViewPagerLay;
    private LinearLayout top_title_bottom;
    private CarouselListBean carouselListBean;
    /**
     * Static, so it is shared by all instances of this fragment. Entry i holds the remaining
     * milliseconds for teMaiBeanList row i. The handler removes the same index from both lists, so
     * they must keep the same length and order.
     */
    public static List<Goods> goodss = new ArrayList<>();
    /**
     * Created once in initview and kept across reloads, so all countdown messages go to one
     * handler that onDestroy can clear.
     */
    public TeMaiAndKQHandler teMaiKQHandler;
    private TeMaiDetailGoodsListBean teMaiDetailGoodsListBean;
    private List<CarouselBean> carouselBeanList = null;
    /**
     * These six fields are written by a carousel click and read later by the
     * selectTeMaiDetailGoodTag response when it builds the TeMaiDetailActivity intent.
     */
    private String activeId;
    private String activeName;
    private String activeDesc;
    private String activeImage;
    private String uu;//第三方链接跳转标识
    private String vu;//第三方跳转链接
    /**
     * One indicator view per carousel image, handed to RollViewPagerShopInfo together with the
     * focus and blur drawables.
     */
    private ArrayList<View> dots = null;
    private ArrayList<String> uriList = null;
    private List<TeMaiDetailGoodsBean> teMaiDetailGoodsBeanList = null;
    public TeMaiAdapter teMaiAdapter;//特卖适配器
    private TextView teHuiTextView;
    private GalleryDemo gallery;
    private TeHuiAdapter adapter;
    /**
     * Holds the last difference computed in getTime, the only place it is written.
     */
    private long diff;
    private RelativeLayout relative_shopInfo;
    private TeMaiListBean teMaiListBean;
    private int teHuiIndex = 1;

    private ReMaiListBean reMaiListBean;

    public TuiJianAdapter tuiJianAdapter;//推荐适配器
    private TuiJianListBean tuiJianListBean;//推荐实体类


    private HotStoreGridView tuiJianGridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across onCreateView calls, so the layout is inflated and the
        // listener is set once; later calls reuse the same tree.
        if (view == null) {
            view = inflater.inflate(R.layout.home_page_homepage, container, false);
            initview();
            setListener();
        }
        // A reused view can still be attached to the container of an earlier call. Android throws
        // if a view that already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown ticks stop with the page.
        if (teMaiKQHandler != null) {
            teMaiKQHandler.removeMessages(1);
        }
    }


    /**
     * Rerunning initview creates a new request manager and maps and restarts the chain from the
     * carousel. topView and the handler survive because initview only creates them when null.
     */
    public void loadData() {
        initview();
    }


    /**
     * init view
     */
    private void initview() {
        // Because the listener is this fragment, a fresh manager per call still routes every
        // response to successResponse.
        mRequestManager = new RequestManager();
        mRequestManager.setResponseListener(this);
        map = new HashMap<>();
        getMap = new HashMap<>();
        carouselBeanList = new ArrayList<>();
        teMaiBeanList = new ArrayList<>();
        listView = (ListView) view.findViewById(R.id.teMaiListView);

        // addHeaderView appends on every call, so the guard keeps reloads from stacking duplicate
        // headers above the te mai rows.
        if (topView == null) {
            topView = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_top_item, null, true);
            listView.addHeaderView(topView);
        }

        mViewPagerLay = (LinearLayout) topView.findViewById(R.id.viewpager);
        top_title_bottom = (LinearLayout) topView.findViewById(R.id.top_title_bottom);
        /**
         * 轮播图
         */
        httpLunBo();
        if (teMaiKQHandler == null) {
            teMaiKQHandler = new TeMaiAndKQHandler();
        }
        teMaiDetailGoodsBeanList = new ArrayList<>();
        teHuiTextView = (TextView) topView.findViewById(R.id.teHuiTextView);

        tuiJianGridView = (HotStoreGridView) topView.findViewById(R.id.tuijian_griview);

        // Starts empty and is replaced by the response list when tui jian data arrives.
        tuiJianBeanList = new ArrayList<>();


        relative_shopInfo = (RelativeLayout) topView.findViewById(R.id.lb);
    }

    //设置特惠的轮番图
    private void setTeHui() {
        // Runs on each successful te hui response with a non-empty list, building a new adapter
        // over listTeHui. Selection tells the adapter which position to highlight.
        gallery = (GalleryDemo) topView.findViewById(R.id.gallery);
        adapter = new TeHuiAdapter(getActivity(), listTeHui);
        gallery.setAdapter(adapter);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), TeMaiDetailActivity.class);
                // Positions are reduced modulo the list size, so a position past the end maps back
                // into the list; for example, position 7 with 3 items reads item 1.
                intent.putExtra("activeId", listTeHui.get(position % listTeHui.size()).getActive_id());//活动id
                intent.putExtra("activeName", listTeHui.get(position % listTeHui.size()).getActive_name());
                intent.putExtra("activeDesc", listTeHui.get(position % listTeHui.size()).getActive_desc());
                intent.putExtra("activeImage", listTeHui.get(position % listTeHui.size()).getActive_tb());
                intent.putExtra("uu", listTeHui.get(position % listTeHui.size()).getUu());//第三方链接跳转标识
                intent.putExtra("vu", listTeHui.get(position % listTeHui.size()).getVu());//第三方跳转链接
                startActivity(intent);
            }
        });
    }

    private void setListener() {
        // The clicked bean is read back from the grid's adapter, so getItem must return a
        // TuiJianBean. Its goods id is turned into a String by concatenation before it goes into
        // the intent.
        tuiJianGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                TuiJianBean tuiJianBean = (TuiJianBean) parent.getAdapter().getItem(position);

                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goodId", "" + tuiJianBean.getGoods_id());
                startActivity(intent);

            }
        });
    }


    /**
     * 推荐gridView 适配器
     */
    private void setTuiJianGridView() {
        // Sizes the grid as a single row with one column per bean. For example, 5 beans at density
        // 2.0 give a width of 5 * 106 * 2 = 1060 px and columns of 200 px, leaving 6 dp per item
        // as spacing.
        tuiJianGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));   //设置GridView点击时的选中效果
        float density = 0;
        int size = tuiJianBeanList.size();
        int length = 100;     //每个图片的尺寸
        DisplayMetrics dm = null;
        if (density == 0) {
            dm = new DisplayMetrics();
        }
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        density = dm.density;  //密度
        int gridviewWidth = (int) (size * (length + 6) * density);  //计算GridView的宽度
        int itemWidth = (int) (length * density);  //计算每个子项的宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT); //计算控制GridView的参数
        tuiJianGridView.setLayoutParams(params); //对其重新设置参数

        tuiJianGridView.setColumnWidth(itemWidth); //设置子项的宽度

        tuiJianGridView.setStretchMode(GridView.NO_STRETCH);
        tuiJianGridView.setNumColumns(size);
        // The adapter receives the application context rather than the activity.
        tuiJianAdapter = new TuiJianAdapter(getActivity().getApplicationContext(), tuiJianBeanList);
        tuiJianGridView.setAdapter(tuiJianAdapter);
    }


    /**
     * 获取推荐数据
     */
    private void getTuiJianData() {
        // Each request method checks the network first. Without one it only shows a toast, and
        // since no response arrives, the steps after it in the chain never run.
        if (Utils.isNetworkAvailable(getActivity())) {
            // tuiJianTag routes the response to the tui jian branch of successResponse.
            mRequestManager.requestGet(Request.Method.GET,
                    "https://appapi.shop.example/rest/api/v1.3/index/goods/tj/index?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    Constants.RequestTag.tuiJianTag, getMap, TuiJianListBean.class);
        } else {
            Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取热卖数据
     */
    private void getReMaiData() {
        if (Utils.isNetworkAvailable(getActivity())) {
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/active/queryRxGoods?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    map, Constants.RequestTag.reMaiTag, ReMaiListBean.class);

        } else {
            Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取特惠数据列表
     */
    private void getTeHuiData() {
        if (Utils.isNetworkAvailable(getActivity())) {
            // teHuiDataTag routes the response to the te hui branch.
            mRequestManager.requestGet(Request.Method.GET,
                    "https://appapi.shop.example/active/new/index/index?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
                    Constants.RequestTag.teHuiDataTag, getMap, TeMaiListBean.class);

        } else {
            Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取轮播图数据
     */
    private void httpLunBo() {
        // The category id comes from the first entry of homePageFenLeiName, or "0" when that list
        // is empty. getGoodsData and getTeMaiData use the same rule, so all three requests name
        // the same category.
        String lunBOPosition = "0";
        if (BaseApplication.getInstance().homePageFenLeiName.size() > 0) {
            lunBOPosition = BaseApplication.getInstance().homePageFenLeiName.get(0).getFl_id();
        }
        if (Utils.isNetworkAvailable(getActivity())) {
            // lunBoTag routes the response to the carousel branch, which starts the request chain.
            mRequestManager.requestGet(Request.Method.GET,
                    "https://appapi.shop.example/rest/api/v1.3/active/lb/index/" + lunBOPosition
                    + "?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", Constants.RequestTag.lunBoTag, getMap, CarouselListBean.class);

        } else {
            Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取特卖商品数据的方法
     */
    private void getGoodsData() {
        // The last step of the chain; its response stops the progress dialog and fills the te mai
        // list.
        String flid = "0";
        if (BaseApplication.getInstance().homePageFenLeiName.size() > 0) {
            flid = BaseApplication.getInstance().homePageFenLeiName.get(0).getFl_id();
        }
        if (Utils.isNetworkAvailable(getActivity())) {
            mRequestManager.post("https://appapi.shop.example/rest/api/active/queryDispGoods/index/" + flid
                    + "?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", map, Constants.RequestTag.getSelectClassificationGoodsDataTag, TeMaiDetailGoodsListBean.class);
        } else {
            Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取特卖信息
     */
    private void getTeMaiData() {
        String teMaiPosition = "0";
        if (BaseApplication.getInstance().homePageFenLeiName.size() > 0) {
            teMaiPosition = BaseApplication.getInstance().homePageFenLeiName.get(0).getFl_id();
        }
        if (Utils.isNetworkAvailable(getActivity())) {
            // The te mai response is parsed into TeMaiListBean, the same class used for te hui
            // data.
            mRequestManager.requestGet(Request.Method.GET,
                    "https://appapi.shop.example/rest/api/v1.3/active/tm/index/" + teMaiPosition
                    + "?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", Constants.RequestTag.teMaiTag, getMap, TeMaiListBean.class);
        } else {
            Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Responses arrive here by tag, and each success starts the next request. The chain runs
     * lunBoTag (carousel), teHuiDataTag (te hui), tuiJianTag (tui jian), teMaiTag (te mai), then
     * getSelectClassificationGoodsDataTag (goods). selectTeMaiDetailGoodTag is separate and
     * starts on a carousel click. A false getSuccess(), a missing network or an error response
     * stops the chain at that step.
     */
    @Override
    public <T> void successResponse(T parsedGSON, int tag) {
        if (Constants.RequestTag.reMaiTag == tag && null != parsedGSON) {
            reMaiListBean = (ReMaiListBean) parsedGSON;
            if (reMaiListBean.getSuccess()) {
                if (reMaiListBean.getData() != null && reMaiListBean.getData().size() > 3) {
                }
            }
        }
        // Each branch matches only its own tag, so a single call runs at most one branch even
        // though the checks are separate ifs.
        if (Constants.RequestTag.tuiJianTag == tag && null != parsedGSON) {
            tuiJianListBean = (TuiJianListBean) parsedGSON;
            if (tuiJianListBean.getSuccess()) {
                if (tuiJianListBean.getData() != null) {
                    // An empty list leaves the grid unchanged but still continues the chain. Null
                    // data skips getTeMaiData, so the chain stops there.
                    if (tuiJianListBean.getData().size() > 0) {
                        tuiJianBeanList = tuiJianListBean.getData();
                        setTuiJianGridView();
                    }
                    //获取推荐数据后，获取限时特卖的数据
                    getTeMaiData();
                }
            } else {
                Toast.makeText(getActivity(), tuiJianListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        if (Constants.RequestTag.teMaiTag == tag && null != parsedGSON) {
            teMaiListBean = (TeMaiListBean) parsedGSON;
            if (teMaiListBean.getSuccess()) {
                // An empty list keeps the previous teMaiBeanList, which is the empty list from
                // initview on a first load, and goods are still requested.
                if (teMaiListBean.getData() != null && teMaiListBean.getData().size() > 0) {
                    teMaiBeanList = teMaiListBean.getData();
                }
                getGoodsData();
            } else {
                Toast.makeText(getActivity(), teMaiListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        //特惠数据获取之后
        if (Constants.RequestTag.teHuiDataTag == tag && null != parsedGSON) {
            // Te hui and te mai share the teMaiListBean field, so the te mai response later
            // overwrites this value.
            teMaiListBean = (TeMaiListBean) parsedGSON;
            if (teMaiListBean.getSuccess()) {
                if (teMaiListBean.getData() != null) {
                    if (teMaiListBean.getData().size() > 0) {
                        // An empty list hides the te hui title. In both cases, and even with null
                        // data, a successful response moves on to tui jian.
                        listTeHui = new ArrayList<>();
                        listTeHui = teMaiListBean.getData();
                        setTeHui();
                    } else {
                        teHuiTextView.setVisibility(View.GONE);
                    }
                }
                //获取特惠数据后去获取推荐数据
                getTuiJianData();
            } else {
                Toast.makeText(getActivity(), teMaiListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        if (Constants.RequestTag.lunBoTag == tag && null != parsedGSON) {
            carouselListBean = (CarouselListBean) parsedGSON;
            if (carouselListBean.getSuccess()) {
                // An empty carousel skips initLunBo but still moves on to te hui data.
                if (carouselListBean.getData() != null && carouselListBean.getData().size() > 0) {
                    carouselBeanList = carouselListBean.getData();
                    initLunBo();
                }
                //获取轮播图数据后，获取特惠数据
                getTeHuiData();
            } else {
                Toast.makeText(getActivity(), carouselListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        if (Constants.RequestTag.selectTeMaiDetailGoodTag == tag && null != parsedGSON) {
            teMaiDetailGoodsListBean = (TeMaiDetailGoodsListBean) parsedGSON;
            if (teMaiDetailGoodsListBean.getSuccess()) {
                if (teMaiDetailGoodsListBean.getData() != null && teMaiDetailGoodsListBean.getData().size() > 0) {
                    teMaiDetailGoodsBeanList = teMaiDetailGoodsListBean.getData();
                    // A single goods item opens its detail page directly. More than one opens the
                    // activity page with the fields stored by the click. An empty list opens
                    // nothing.
                    if (teMaiDetailGoodsBeanList.size() == 1) {
                        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                        intent.putExtra("goodId", teMaiDetailGoodsBeanList.get(0).getGoods_id());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), TeMaiDetailActivity.class);
                        intent.putExtra("activeId", activeId);//活动id
                        intent.putExtra("activeName", activeName);
                        intent.putExtra("activeDesc", activeDesc);
                        intent.putExtra("activeImage", activeImage);
                        intent.putExtra("uu", uu);//第三方链接跳转标识
                        intent.putExtra("vu", vu);//第三方跳转链接
                        startActivity(intent);
                    }
                }
            } else {
                Toast.makeText(getActivity(), teMaiDetailGoodsListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        if (Constants.RequestTag.getSelectClassificationGoodsDataTag == tag) {
            // The progress dialog is stopped for every such response, including a null one.
            dialogUtil.stopProgress();
            if (null != parsedGSON) {
                teMaiDetailGoodsListBean = (TeMaiDetailGoodsListBean) parsedGSON;
                if (teMaiDetailGoodsListBean.getSuccess()) {
                    if (teMaiDetailGoodsListBean.getData() != null) {
                        teMaiDetailGoodsBeanList = teMaiDetailGoodsListBean.getData();
                    }
                    // Each goods response builds the adapter over the lists it has just set.
                    teMaiAdapter = new TeMaiAdapter(getActivity(), teMaiBeanList, teMaiDetailGoodsBeanList);
                    listView.setAdapter(teMaiAdapter);
                    // Rebuilt in teMaiBeanList order, one entry per row: the milliseconds from now
                    // until the row's end time. ":000" is appended so the end time matches the
                    // millisecond pattern; an end 90 minutes away gives 5,400,000. If parsing
                    // fails, getTime returns 0 and the row is dropped on the first tick.
                    goodss.clear();
                    for (int i = 0; i < teMaiBeanList.size(); i++) {
                        goodss.add(new Goods(getTime(getNewTime(), teMaiBeanList.get(i).getActive_end_time() + ":000").longValue()));
                    }
                    if (teMaiAdapter != null) {
                        // Clearing any pending tick before sending a new one keeps a single tick
                        // loop running. Otherwise each goods response would add another loop, and
                        // every loop subtracts 100 ms per tick.
                        teMaiKQHandler.removeMessages(1);
                        teMaiKQHandler.sendEmptyMessage(1);
                    }
                } else {
                    Toast.makeText(getActivity(), teMaiDetailGoodsListBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    public void errorResonse(String retmeg, int tag) {
        // Every error shows the same toast whatever the tag, and the chain is not resumed.
        Toast.makeText(getActivity(), R.string.noWangluo, Toast.LENGTH_SHORT).show();
    }


    //处理轮播图的方法
    private void initLunBo() {

        // Rebuilt on each successful carousel response.
        dots = new ArrayList<>();
        uriList = new ArrayList<>();
        uriList.clear();

        // The carousel takes the screen width and half of it as height, for example 1080 px wide
        // gives 540 px high.
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = relative_shopInfo.getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenWidth / 2;// 设置轮播图的长宽比为2 : 1
        relative_shopInfo.setLayoutParams(lp);

        List<String> image = new ArrayList<>();

        // Image addresses come from carouselListBean, while clicks index carouselBeanList. Both
        // were set from the same response data, so their positions match.
        for (int i = 0; i < carouselListBean.getData().size(); i++) {//获取轮播图的图片地址
            image.add(carouselListBean.getData().get(i).getActive_tb() + "");
        }
        for (int i = 0; i < image.size(); i++) {//设置轮播图的连接地址
            uriList.add(image.get(i));
        }

        // Old dots are removed before new ones are added, so a reload does not duplicate the
        // indicator. The first dot starts focused.
        top_title_bottom.removeAllViews();
        for (int i = 0; i < uriList.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 10 px left margin separates the dots.
            layoutParams.setMargins(10, 0, 0, 0);
            imageView = new ImageView(getActivity());
            imageView.setLayoutParams(layoutParams);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.dot_focus);
            } else {
                imageView.setBackgroundResource(R.drawable.dot_blur);
            }
            top_title_bottom.addView(imageView);
            dots.add(imageView);

        }

        // Clicks that come too fast are ignored through isFastDoubleClick, and a click does
        // nothing when the carousel list is empty.
        mViewPager = new RollViewPagerShopInfo(getActivity(), dots, R.drawable.dot_focus, R.drawable.dot_blur, new RollViewPagerShopInfo.OnPagerClickCallback() {
            @Override
            public void onPagerClick(int position) {
                if (!Utils.isFastDoubleClick()) {//控制点击次数
                    if (carouselBeanList != null && carouselBeanList.size() > 0) {
                        // These fields are stored before getTeMaiGoodData runs because the
                        // selectTeMaiDetailGoodTag response reads them when it builds the TeMaiDetailActivity
                        // intent.
                        activeName = carouselBeanList.get(position).getActive_right_title();
                        activeDesc = carouselBeanList.get(position).getActive_desc();
                        activeId = carouselBeanList.get(position).getActive_id();//活动id
                        activeImage = carouselBeanList.get(position).getActive_tb();
                        uu = carouselBeanList.get(position).getUu();//第三方链接跳转标识
                        vu = carouselBeanList.get(position).getVu();//第三方跳转链接
                        getTeMaiGoodData(activeId);
                    }
                }
            }
        });
        mViewPager.setUriList(uriList);
        mViewPager.startRoll();
        // Any earlier pager is removed so only the newest one is shown.
        mViewPagerLay.removeAllViews();
        mViewPagerLay.addView(mViewPager);

    }

    /**
     * 获取特卖商品信息
     */
    private void getTeMaiGoodData(String activeId) {
        // The clicked activity id is appended to the request path, and the response arrives under
        // selectTeMaiDetailGoodTag.
        if (Utils.isNetworkAvailable(getActivity())) {
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/active/queryActiveGoods/" + activeId
                    + "?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", map, Constants.RequestTag.selectTeMaiDetailGoodTag, TeMaiDetailGoodsListBean.class);
        } else {
            Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each tick subtracts 100 ms from every row still counting. A row at or below 100 ms is set to
     * 0 and removed from goodss and teMaiBeanList at the same index. For example, a row with 250
     * ms goes to 150, then 50, then is removed on the third tick.
     */
    private class TeMaiAndKQHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    boolean needCountTime = false;// 是否还有未结束的倒计时
                    Goods goods;
                    for (int index = 0; index < goodss.size(); index++) {
                        goods = goodss.get(index);
                        long time = goods.getTime();
                        if (time > 100L) {
                            needCountTime = true;
                            goods.setTime(time - 100L);
                        } else {
                            goods.setTime(0L);
                            // Both lists lose the same index so the row-to-countdown pairing stays
                            // aligned.
                            goodss.remove(index);
                            teMaiBeanList.remove(index);
                            teMaiAdapter.notifyDataSetChanged();
                            // After a removal the next element has shifted down into this index,
                            // so stepping back keeps it from being skipped.
                            index--;
                            continue;
                        }
                        // Only rows that are still counting redraw their visible row.
                        updateView(index);
                    }
                    // When every row has expired, or the list is empty, no further tick is
                    // scheduled; the next goods response restarts the loop.
                    if (needCountTime) {
                        teMaiKQHandler.sendEmptyMessageDelayed(1, 100L);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps a data index to a child among the visible rows, and rows scrolled above the top are
     * skipped. For example, with the first visible position 2, index 5 updates getChildAt(4).
     */
    private void updateView(int index) {
        // 获取当前可见列表第一个位置
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        if (index - visibleFirstPosi >= 0) {
            // Get the view of the bit to be updated (+1 skips the header view)
            View view = listView.getChildAt(index - visibleFirstPosi + 1);
            // 更新界面上显示的位置
            teMaiAdapter.updateView(view, index);
        }
    }

    /**
     * Formats the current time in the same pattern, milliseconds included, that getTime parses.
     */
    private String getNewTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");//设置日期格式
        return df.format(new Date());// new Date()为获取当前系统时间
    }

    /**
     * 获取时间的差值，相差的毫秒数
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 毫秒数
     */
    private Long getTime(String startTime, String endTime) {
        // Returns the end time minus the start time in milliseconds. The result is negative once
        // the end has passed, and such a row is removed on the first tick. It is 0 if either
        // string fails to parse.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");//设置日期格式
        Date d1;
        Date d2;
        Long minus = 0L;
        try {
            d1 = df.parse(endTime);
            d2 = df.parse(startTime);
            //时间差的计算公式
            diff = d1.getTime() - d2.getTime();
            minus = diff;
        } catch (Exception e) {
        }
        return minus;// 毫秒为单位
    }

    /**
     * Set by the te hui response and read by the gallery adapter and its click handler.
     */
    private List<TeMaiBean> listTeHui = null;

    /**
     * Replaced by the response list when tui jian data arrives, then used to size the grid and
     * build its adapter.
     */
    private List<TuiJianBean> tuiJianBeanList = null;

}
