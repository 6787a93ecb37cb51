/*
 * Shows one sale event's detail screen: a header with the event's title, banner and description
 * taken from the launching intent, a two-column grid of the event's goods fetched from the server,
 * cart-count badges, and an optional on-demand video inside the header. Network replies arrive
 * through successResponse and errorResponse and are told apart by request tag, while player
 * callbacks arrive through videoState, which hands each state code to the ad, video-info, player
 * and live handlers. The video path runs in order: onCreate builds the parameter bundle and play
 * context and creates the player with no surface; a later player event builds the surface view,
 * whose callback attaches the surface or recreates the player; another event delivers the duration
 * and enables the thumbnail's play button. While the video plays, one MyThread loop at a time
 * posts a message every second, and the handler redraws the elapsed time and seek bar from the
 * player's position.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.activity.R;
import com.zenridor.adapter.TeMaiDetailAdapter;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.model.CarGoodNumberBean;
import com.zenridor.model.TeMaiDetailBean;
import com.zenridor.model.TeMaiDetailBeanObject;
import com.zenridor.model.TeMaiDetailGoodsBean;
import com.zenridor.model.TeMaiDetailGoodsListBean;
import com.zenridor.net.RequestManager;
import com.zenridor.service.GoodService;
import com.zenridor.util.utils.HeaderGridView;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;
import com.zenridor.util.utils.dialogUtil;
import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.LiveInfo;
import com.letv.controller.PlayContext;
import com.letv.simple.utils.GetDeviceInfo;
import com.letv.simple.utils.LetvParamsUtils;
import com.letv.simple.utils.PlayerFactory;
import com.letv.universal.iplay.ISplayer;
import com.letv.universal.iplay.OnPlayStateListener;
import com.letv.universal.play.util.PlayerParamsHelper;
import com.letv.universal.widget.ReSurfaceView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 特卖详情
 */
public class TeMaiDetailActivity extends Activity implements RequestManager.ResponseInterface,OnPlayStateListener{

    /**
     * Login credentials read from shared preferences; both must be non-empty for the cart count to
     * be asked of the server instead of the local store.
     */
    private String appKey;
    private String userMobile;

    private ImageView back,car,te_mai_image;
    private TextView te_mai_title,te_mai_desc;
    private HeaderGridView teMaiGridview;
    private Map<String,String> map = null;
    private RequestManager mRequestManager;
    private List<TeMaiDetailGoodsBean> teMaiDetailGoodsBeanList = null;
    private TeMaiDetailAdapter teMaiDetailAdapter = null;
    /**
     * All six come from intent extras in initView; a non-empty vu is what turns the video feature
     * on in onCreate, and uu and vu together build the player's parameter bundle.
     */
    private String activeId,activeName=null,activeDesc=null,activeImage=null,uu,vu;
    private View activeTopView;
    private TeMaiDetailBeanObject teMaiDetailBeanObject;
    private TeMaiDetailGoodsListBean teMaiDetailGoodsListBean;
    private TeMaiDetailBean teMaiDetailBean;
    private ImageView startImage;
    private TextView time;
    private SeekBar mSeekBarDef;
    private LinearLayout boFangLayout,videoLayout;
    private ImageView start,da_video_start;
    private FrameLayout startFramLayout;
    //动态显示数据
    private volatile boolean isRunThread =true;
    /** The one tick loop that runs; an older loop ends when a newer one is started. */
    private volatile MyThread ticker;
    private String timeStr;
    /**
     * Video duration in milliseconds, set when the player reports it; until then it stays null, so
     * the handler skips moving the seek bar.
     */
    private Long timeLong=null;
    /**
     * Becomes true once the duration has arrived; the thumbnail's play button does nothing before
     * that.
     */
    private boolean isLoadVideoData = false;
    /**
     * Tracks whether the surface registered through surfaceCallbackCopy exists, so a play tap can
     * start at once or leave the start to that callback.
     */
    private Boolean surfaceCreated = false;

    /**
     * Static so the cart badges can be reached without a reference to this activity; each new
     * instance overwrites them in initView.
     */
    public static TextView te_mai_car_number,xuan_fu_car_number;
    private RelativeLayout gocar;
    public static ImageView shopCart;
    private CarGoodNumberBean carGoodNumberBean;
    private SharePreferenceUtils sharePreferenceUtils;
    //乐视云直播
    private long lastPosition;
    /**
     * Parameter bundle for the player, built from uu and vu; createOnePlayer reads its playMode
     * entry.
     */
    private Bundle mBundle;
    private ISplayer player;// 播放器对象
    private PlayContext playContext;
    private SurfaceView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.te_mai_detail_layout);
        BaseApplication.getInstance().addActivity(this);
        BaseApplication.getInstance().addActivitThree(this);
        // initView must run before the vu check below, because vu is only read from the intent
        // there.
        initView();

        // The order matters: createOnePlayer needs mBundle from loadDataFromIntent and playContext
        // from initPlayContext, and is given no surface because the view for it is only built once
        // the player asks for it.
        if (vu!=null && !"".equals(vu)) {
                start.setVisibility(View.VISIBLE);
                // 获取数据
                loadDataFromIntent();
                // 初始化构建playContext对象
                initPlayContext();
            // 创建播放器
            createOnePlayer(null);
        }else {
            start.setVisibility(View.GONE);
        }
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reads the intent extras, inflates the grid header and finds every view; te_mai_image and
     * te_mai_desc must be found before getTeMaiDetailData runs, because setData writes into them
     * straight away.
     */
    private void initView(){
        mRequestManager = new RequestManager();
        mRequestManager.setResponseListener(this);
        map = new HashMap<String,String>();
        activeId = getIntent().getStringExtra("activeId");
        activeName = getIntent().getStringExtra("activeName");
        activeDesc = getIntent().getStringExtra("activeDesc");
        activeImage = getIntent().getStringExtra("activeImage");
        uu = getIntent().getStringExtra("uu");
        vu= getIntent().getStringExtra("vu");

        back = (ImageView) findViewById(R.id.back);
        car = (ImageView) findViewById(R.id.car);
        te_mai_title = (TextView) findViewById(R.id.te_mai_title);
        teMaiGridview = (HeaderGridView) findViewById(R.id.teMaiGridview);
        // The header is inflated only once and added to the grid before setAdapter, so it scrolls
        // with the goods and its child views can be looked up below.
        if (activeTopView == null) {
            activeTopView = LayoutInflater.from(this).inflate(R.layout.active_top_item, null, true);
        }
        teMaiGridview.addHeaderView(activeTopView);
        teMaiGridview.setNumColumns(2);
        // The adapter starts on an empty list; successResponse later hands it the server's list
        // through setList.
        teMaiDetailGoodsBeanList = new ArrayList<>();
        teMaiDetailAdapter = new TeMaiDetailAdapter(TeMaiDetailActivity.this,teMaiDetailGoodsBeanList);
        teMaiGridview.setAdapter(teMaiDetailAdapter);

        te_mai_image = (ImageView) activeTopView.findViewById(R.id.te_mai_image);
        te_mai_desc = (TextView) activeTopView.findViewById(R.id.te_mai_desc);
        getTeMaiDetailData();

        //购物车
        te_mai_car_number = (TextView) findViewById(R.id.te_mai_car_number);
        // The credentials read here are read again in onResume, so a login made on another screen
        // shows up when this one returns.
        sharePreferenceUtils = new SharePreferenceUtils(TeMaiDetailActivity.this);
        userMobile = sharePreferenceUtils.getString("user_mobile", "");
        appKey = sharePreferenceUtils.getString("appKey", "");
        xuan_fu_car_number = (TextView) findViewById(R.id.xuan_fu_car_number);
        gocar = (RelativeLayout) findViewById(R.id.shopping_cart);
        shopCart = (ImageView) findViewById(R.id.shopping_img_cart);
        //播放/暂停按钮
        startImage = (ImageView) activeTopView.findViewById(R.id.startImage);
        //视频播放过程中的时间
        time = (TextView)activeTopView.findViewById(R.id.time);
        //视频播放过程中的播放进度条
        mSeekBarDef = (SeekBar)activeTopView.findViewById(R.id.seekbar_def);
        boFangLayout = (LinearLayout)activeTopView.findViewById(R.id.boFangLayout);
        videoLayout = (LinearLayout)activeTopView.findViewById(R.id.videoLayout);
        //视频播放前缩略图的点击事件
        start = (ImageView)activeTopView.findViewById(R.id.start);
        startFramLayout =(FrameLayout)activeTopView.findViewById(R.id.startFramLayout);
        da_video_start = (ImageView)activeTopView.findViewById(R.id.da_video_start);
    }

    /**
     * Logged in means both credentials are non-empty: then the count comes back asynchronously
     * through successResponse; otherwise it is read from the local GoodService store and applied
     * here at once.
     */
    private void getCarGoodNumber(){
            if (userMobile != null && !"".equals(userMobile) && appKey != null && !"".equals(appKey)) {
                selectCarGoodNumber();
            }else {
                GoodService goodService = new GoodService(TeMaiDetailActivity.this);
                Long goodNumber = goodService.getGoodAllCount();
                // Both badges move together: a count of 3 shows "3" on each, and a count of 0
                // hides both and clears their text.
                if (goodNumber != 0) {
                    te_mai_car_number.setVisibility(View.VISIBLE);
                    te_mai_car_number.setText(goodNumber+"");
                    xuan_fu_car_number.setVisibility(View.VISIBLE);
                    xuan_fu_car_number.setText(goodNumber+"");
                }else {
                    te_mai_car_number.setVisibility(View.GONE);
                    te_mai_car_number.setText("");
                    xuan_fu_car_number.setVisibility(View.GONE);
                    xuan_fu_car_number.setText("");
                }
            }
    }

    /**
     * Adds the credentials to the shared map, which the goods request also posts, and checks the
     * network first; without a connection only a toast is shown.
     */
    private void selectCarGoodNumber() {
        if (Utils.isNetworkAvailable(TeMaiDetailActivity.this)) {
            map.put("user_mobile",userMobile);
            map.put("appKey",appKey);
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/car/queryCarGoodsCount?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", map, Constants.RequestTag.selectCarNumberTag, CarGoodNumberBean.class);
        } else {
            Toast.makeText(TeMaiDetailActivity.this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refreshes the credentials and cart count every time the screen comes back, and hides the
     * large play button.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userMobile = sharePreferenceUtils.getString("user_mobile", "");
        appKey = sharePreferenceUtils.getString("appKey", "");
        getCarGoodNumber();
        da_video_start.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Shows a progress dialog that is closed in successResponse for this tag or in errorResponse;
     * the event id is part of the request path.
     */
    private void getTeMaiGoodData(){
        if (Utils.isNetworkAvailable(TeMaiDetailActivity.this)) {
            dialogUtil.showProgress(TeMaiDetailActivity.this);
            mRequestManager.post("https://appapi.shop.example/rest/api/app/v1.2/active/queryActiveGoods/"+activeId+"?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", map,Constants.RequestTag.selectTeMaiDetailGoodTag, TeMaiDetailGoodsListBean.class);
        } else {
            Toast.makeText(TeMaiDetailActivity.this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
        }
    }

    private void getTeMaiDetailData(){
        // All four extras must be present; otherwise neither the header nor the goods are loaded
        // and the grid stays empty.
        if (activeId != null && activeName != null && activeImage != null && activeDesc != null){
            teMaiDetailBean = new TeMaiDetailBean();
            teMaiDetailBean.setActive_desc(activeDesc);
            teMaiDetailBean.setActive_id(activeId);
            teMaiDetailBean.setActive_right_title(activeName);
            teMaiDetailBean.setActive_tb(activeImage);
            if (teMaiDetailBean != null){
                setData();
            }
            getTeMaiGoodData();
        }
    }

    /**
     * Fills the header from the bean built out of the intent extras.
     */
    private void setData(){
        te_mai_title.setText(teMaiDetailBean.getActive_right_title());
        //获取当前屏幕的大小
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // The banner is as wide as the screen and half as tall, e.g. a 1080-pixel-wide screen
        // gives a 1080 by 540 image.
        ViewGroup.LayoutParams lp = te_mai_image.getLayoutParams();
        lp.width = width;
        lp.height = width / 2;
        te_mai_image.setLayoutParams(lp);
        // The bean holds only a path, which is appended to the image host before ImageLoader loads
        // it asynchronously.
        ImageLoader.getInstance().displayImage("http://img.shop.example/" + teMaiDetailBean.getActive_tb(), te_mai_image);
        te_mai_desc.setText(teMaiDetailBean.getActive_desc());
    }

    private void setListener(){
        // Drops this activity from both of the application's activity lists before finishing, so
        // neither list keeps it.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getInstance().removeActivity(TeMaiDetailActivity.this);
                BaseApplication.getInstance().removeActivityThree(TeMaiDetailActivity.this);
                TeMaiDetailActivity.this.finish();
            }
        });

        // The car icon and the floating cart both switch the store screen to its cart view with
        // changeViewCopy(1), finish this screen and then close the activities tracked by the
        // application.
        car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreActivity.changeViewCopy(1);
                TeMaiDetailActivity.this.finish();
                BaseApplication.getInstance().guanBiActivitys();
            }
        });

        gocar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreActivity.changeViewCopy(1);
                TeMaiDetailActivity.this.finish();
                BaseApplication.getInstance().guanBiActivitys();
            }
        });

        // The small play/pause toggle and the large play button below behave the same: they pause
        // and show the large button, or start playing, start a new tick loop and hide it.
        startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player!=null){
                    if (player.isPlaying()){
                        startImage.setBackgroundResource(R.drawable.video_start);
                        player.pause();
                        da_video_start.setVisibility(View.VISIBLE);
                    }else {
                        startImage.setBackgroundResource(R.drawable.video_stop);
                        player.start();
                        // Assigning ticker before starting the thread makes any older loop see it
                        // is no longer current and end after its next sleep.
                        new Thread(ticker = new MyThread()).start();
                        da_video_start.setVisibility(View.GONE);
                    }
                }
            }
        });

        da_video_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player!=null){
                    if (player.isPlaying()){
                        startImage.setBackgroundResource(R.drawable.video_start);
                        player.pause();
                        da_video_start.setVisibility(View.VISIBLE);
                    }else {
                        startImage.setBackgroundResource(R.drawable.video_stop);
                        player.start();
                        new Thread(ticker = new MyThread()).start();
                        da_video_start.setVisibility(View.GONE);
                    }
                }
            }
        });

        mSeekBarDef.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player!=null){
                    // Progress runs from 0 to 100, so it is scaled by the duration: progress 40 on
                    // a 200,000 ms video seeks to 40 * 200000 / 100 = 80,000 ms.
                    int seekbarData = seekBar.getProgress();
                    Long seekPosition = (seekbarData*timeLong) / 100;
                    player.seekTo(seekPosition);
                    startImage.setBackgroundResource(R.drawable.video_stop);
                    player.start();
                    new Thread(ticker = new MyThread()).start();
                }
            }
        });

        // Tapping the thumbnail swaps it for the video area; this only works once the duration has
        // arrived.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoadVideoData){
                    videoLayout.setVisibility(View.VISIBLE);
                    startFramLayout.setVisibility(View.GONE);
                    // The surface callback is added here rather than earlier, so playback starts
                    // as soon as the surface exists if it does not exist yet.
                    videoView.getHolder().addCallback(surfaceCallbackCopy);
                    // If the surface already exists, its created callback will not fire again, so
                    // playback is started here directly.
                    if (surfaceCreated){
                        startImage.setBackgroundResource(R.drawable.video_stop);
                        player.start();
                        new Thread(ticker = new MyThread()).start();
                        da_video_start.setVisibility(View.GONE);
                        teMaiDetailAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Posts a tick every second until isRunThread is cleared in onDestroy. Each start, resume or
     * seek launches another instance of this loop, which ends the one before.
     */
    public class MyThread implements Runnable{
        /**
         * Each pass sleeps a second and then posts message 1 to the handler; the condition is
         * checked only between passes, so a loop that has been replaced or stopped can still post
         * one last tick.
         */
        public void run() {
            while (isRunThread && ticker == this){
                try {
                    //每隔一秒发送一次消息
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    // An interrupt only prints the stack trace; the loop then checks its condition
                    // again and keeps going.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Created when the activity is constructed, so it is bound to the main thread's looper and its
     * UI updates run there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //以消息的发送时间为基准动态显示视频的播放进度
            if (player!=null) {
                // Splits the position in milliseconds into days, hours, minutes and seconds; only
                // minutes and seconds are shown, without zero padding, e.g. 65,000 ms gives "1:5".
                Long days = player.getCurrentPosition() / (1000 * 60 * 60 * 24);
                Long hours = (player.getCurrentPosition() - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                Long minutes = (player.getCurrentPosition() - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                Long seconds = (player.getCurrentPosition() - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                // With a duration string of "2:5", the label reads "1:5/2:5".
                time.setText(minutes + ":" + seconds +"/" +timeStr);
                if (timeLong!=null) {
                    // Percentage of the duration played, e.g. 65,000 * 100 / 125,000 = 52; it goes
                    // through a string to become the int that the seek bar takes.
                    Long schedule = player.getCurrentPosition() * 100 / timeLong;
                    mSeekBarDef.setProgress(Integer.parseInt(schedule+""));
                }
            }
        }
    };

    /**
     * Both tag checks run on every reply, one after the other; each branch does nothing when the
     * parsed object is null.
     */
    @Override
    public <T> void successResponse(T parsedGSON, int tag) {
        if (tag == Constants.RequestTag.selectTeMaiDetailGoodTag){
            dialogUtil.stopProgress();
            if (parsedGSON != null){
                teMaiDetailGoodsListBean = (TeMaiDetailGoodsListBean) parsedGSON;
                if (teMaiDetailGoodsListBean.getSuccess()) {
                    // The grid is updated only when the reply succeeds and holds at least one
                    // item; an empty list leaves what was shown before.
                    if (teMaiDetailGoodsListBean.getData().size() > 0 ){
                        //商品模块
                        teMaiDetailGoodsBeanList = teMaiDetailGoodsListBean.getData();
                        teMaiDetailAdapter.setList(teMaiDetailGoodsBeanList);
                        teMaiDetailAdapter.notifyDataSetChanged();
                    }
                }else {
                    // On failure, the message from the server is shown as a toast.
                    Toast
                            .makeText(TeMaiDetailActivity.this,teMaiDetailGoodsListBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        } if (tag == Constants.RequestTag.selectCarNumberTag){
            if (parsedGSON != null){
                carGoodNumberBean = (CarGoodNumberBean) parsedGSON;
                if (carGoodNumberBean.getSuccess()) {
                    // The count arrives as a string and is parsed; zero, or a failed reply, hides
                    // and clears both badges.
                    if (Integer.parseInt(carGoodNumberBean.getData()) != 0) {
                        te_mai_car_number.setVisibility(View.VISIBLE);
                        te_mai_car_number.setText(carGoodNumberBean.getData());
                        xuan_fu_car_number.setVisibility(View.VISIBLE);
                        xuan_fu_car_number.setText(carGoodNumberBean.getData());
                    }else {
                        te_mai_car_number.setVisibility(View.GONE);
                        te_mai_car_number.setText("");
                        xuan_fu_car_number.setVisibility(View.GONE);
                        xuan_fu_car_number.setText("");
                    }
                }else {
                    te_mai_car_number.setVisibility(View.GONE);
                    te_mai_car_number.setText("");
                    xuan_fu_car_number.setVisibility(View.GONE);
                    xuan_fu_car_number.setText("");
                }
            }
        }
    }

    /**
     * Closes the progress dialog whatever request failed, even though only the goods request opens
     * it.
     */
    @Override
    public void errorResonse(String retmeg, int tag) {
        dialogUtil.stopProgress();
        Toast
                .makeText(TeMaiDetailActivity.this,retmeg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Setting isRunThread to false ends every tick loop after its current sleep; the play context
     * is destroyed only if the video path created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoader.getInstance().clearMemoryCache();
        dialogUtil.stopProgress();
        System.gc();
        map.clear();
        teMaiDetailGoodsBeanList.clear();
        isRunThread = false;
        if (playContext != null){
            playContext.destory();
        }
    }

    /**
     * Builds the on-demand parameter bundle from uu and vu, with the remaining arguments passed as
     * empty strings.
     */
    private void loadDataFromIntent() {
        mBundle = LetvParamsUtils.setVodParams(uu, vu, "", "","");
    }

    private void initPlayContext() {
        playContext = new PlayContext(this);
    }

    /**
     * 获取视图
     */
    private void initNormalVideoView() {
        // Builds the surface view only if none exists yet or the current one is not a
        // ReSurfaceView, then puts it into the layout.
        if (videoView == null || !(videoView instanceof ReSurfaceView)) {
            ReSurfaceView normalVideoView = new ReSurfaceView(this);

            normalVideoView.setVideoContainer(null);
            videoView = normalVideoView;
            addVideoView();
        }
    }

    private void addVideoView() {
        // surfaceCallback attaches the surface to the player, or recreates the player when it was
        // released.
        videoView.getHolder().addCallback(surfaceCallback);

        // 根据播放器返回的视频宽高适配
         int width = GetDeviceInfo.getScreenWidth(this);
         int height = width * 9 / 16;
         RelativeLayout.LayoutParams params =
         new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         // The player must already exist here; if it reports a size, the view is scaled to fit
         // inside the container while keeping the video's shape, otherwise it fills the container.
         if (player.getVideoWidth() != 0 && player.getVideoHeight() != 0) {
         // The smaller scale decides: a 480 by 480 video in a 720 by 405 box gives min(1.5,
         // 0.84375) = 0.84375 and a 405 by 405 view.
         double ratio =
         Math.min((double) width / player.getVideoWidth(),
         (double) height / player.getVideoHeight());
         params =
         new RelativeLayout.LayoutParams((int) (ratio * player.getVideoWidth()),
         (int) (ratio * player.getVideoHeight()));
         }
         // Centres the view in the container; it is added at index 0 so it sits below the
         // container's other children.
         params.addRule(RelativeLayout.CENTER_IN_PARENT);
         LinearLayout videoContainer = (LinearLayout) findViewById(R.id.videoContainer);
         videoContainer.getLayoutParams().width =width;
         videoContainer.getLayoutParams().height =height;
         videoContainer.addView(videoView, 0, params);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change the surface view is told to lay itself out again, if one
        // has been built.
        if (videoView != null && videoView instanceof ReSurfaceView) {
            ((ReSurfaceView) videoView).setVideoLayout(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
    }

    private SurfaceHolder.Callback surfaceCallbackCopy = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
        // Fires when the surface appears after a thumbnail tap, starting playback and a new tick
        // loop if the player exists.
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceCreated = true;
            if (player != null) {
                startImage.setBackgroundResource(R.drawable.video_stop);
                player.start();
                new Thread(ticker = new MyThread()).start();
                teMaiDetailAdapter.notifyDataSetChanged();
            }
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceCreated = false;
        }

    };

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        // Passes every size change of the surface on to the player.
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (player != null) {
                PlayerParamsHelper.setViewSizeChange(player, width, height);
            }
        }

        // A new surface is handed to the existing player; if the player was released when an
        // earlier surface went away, a new player is created on this surface.
        public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(holder.getSurface());
                } else {
                    createOnePlayer(holder.getSurface());
                }
        }

        // Losing the surface releases the player, keeping its position so the next surfaceCreated
        // can resume.
        public void surfaceDestroyed(SurfaceHolder holder) {
            stopAndRelease();
        }

    };

    private void stopAndRelease() {
        if (player != null) {
            // The position must be read before the player is stopped and released.
            lastPosition = player.getCurrentPosition();
            player.stop();
            player.reset();
            player.release();
            // Clearing the field is what makes the next surfaceCreated build a new player instead
            // of reusing this one.
            player = null;
        }
    }

    /**
     * Creates the player from playContext and mBundle, both of which must be set first, with this
     * activity listening to its state; it can be called with a null surface.
     */
    private void createOnePlayer(Surface surface) {
        player = PlayerFactory.createOnePlayer(playContext, mBundle, this, surface);
        // 点播模式下恢复到上次的播放位置
        if ((lastPosition > 0) && (mBundle.getInt("playMode") == 4100)) {
            player.seekTo(lastPosition);
        }
        player.prepareAsync();
    }

    /**
     * 播放器事件回调,包括广告、视频信息、播放器和直播事件
     */
    @Override
    public void videoState(int state, Bundle bundle) {
        // ad event
        handleADEvent(state, bundle);
         // VideoInfo
        handleVideoInfoEvent(state, bundle);
        // player event
        handlePlayerEvent(state, bundle);
        // live event
        handleLiveEvent(state, bundle);
    }

    private void handleVideoInfoEvent(int state, Bundle bundle) {
        switch (state) {
            case 400:
                int errorCode = bundle.getInt("errorCode");
                String errorMsg = bundle.getString("errorMsg");
                break;
            case 4000:
                if (playContext != null) {
                    Map<Integer, String> definationsMap = playContext.getDefinationsMap();
                    if (definationsMap != null && definationsMap.entrySet() != null) {
                        Iterator<Map.Entry<Integer, String>> iterator =
                                definationsMap.entrySet().iterator();
                        while (iterator != null && iterator.hasNext()) {
                            Map.Entry<Integer, String> next = iterator.next();
                            Integer key = next.getKey();
                            String value = next.getValue();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reacts to the player's own state codes: resetting to the thumbnail, taking the duration,
     * resizing the view, or building the surface view.
     */
    private void handlePlayerEvent(int state, Bundle bundle) {
        switch (state) {
            case 400:
                int errorCode = bundle.getInt("errorCode");
                String errorMsg = bundle.getString("errorMsg");
                break;
            // Resets the player and shows the thumbnail and start icon again in place of the video
            // area.
            case 1:
                player.resetPlay("s");
                startImage.setBackgroundResource(R.drawable.video_start);
                startFramLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                teMaiDetailAdapter.notifyDataSetChanged();
                break;
            case 6:
                Log.e("缓冲","缓冲结束");
                break;
            case 4:
                // The duration is split the same way as in the handler: 125,000 ms gives 2 minutes
                // and 5 seconds, so timeStr is "2:5" and the label starts as "0:0/2:5".
                timeLong = player.getDuration();
                Long days = timeLong / (1000 * 60 * 60 * 24);
                Long hours = (timeLong - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                Long minutes = (timeLong - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                Long seconds = (timeLong - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                timeStr = minutes + ":" + seconds;
                time.setText("0:0/" + timeStr);
                boFangLayout.setVisibility(View.VISIBLE);
                // From here on, tapping the thumbnail can start playback.
                isLoadVideoData = true;
                break;
            case 0:
                // Passes the player's reported video size on to the surface view.
                if (videoView != null && player != null) {
                    if (videoView instanceof ReSurfaceView) {
                        ((ReSurfaceView) videoView).onVideoSizeChange(player.getVideoWidth(),
                                player.getVideoHeight());
                    }
                    int width = bundle.getInt("width");
                    int height = bundle.getInt("height");
                }
                break;
            case 252:
                // The surface view must exist before it is handed to the play context.
                initNormalVideoView();
                // 设置播放视图
                playContext.setVideoContentView(videoView);
                break;
            default:
                break;
        }
    }

    private void handleLiveEvent(int state, Bundle bundle) {
        switch (state) {
            case 4001:
                // Takes the first playable live entry from the action info, if there is one, and
                // sets its id on the play context.
                ActionInfo actionInfo = playContext.getActionInfo();
                LiveInfo liveInfo = actionInfo.getFirstCanPlayLiveInfo();
                if (liveInfo != null) {
                    String liveId = liveInfo.getLiveId();
                    playContext.setLiveId(liveId);
                }
                break;
            case 4209:
                String liveId = bundle.getString("liveId");
                break;
            default:
                break;
        }
    }

    private void handleADEvent(int state, Bundle bundle) {
        switch (state) {
            case 4213:
                bundle.getInt(String.valueOf(4213));
                break;

            default:
                break;
        }
    }

}
