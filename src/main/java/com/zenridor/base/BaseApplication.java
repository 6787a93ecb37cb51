/*
 * Process-wide singleton holding state shared by the screens. It sets up the image loader, keeps a
 * Volley queue that is created lazily, and both send their network requests through the same URL
 * rewriter. It also stores warehouse names and keeps three screen lists that can be closed as
 * groups. instance is set at the start of onCreate, and everything that calls getInstance relies
 * on that.
 */
package com.zenridor.base;

import android.app.Activity;
import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.zenridor.model.FenLeiBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口:请求队列、图片加载、仓库名和打开的界面列表
 */
public class BaseApplication extends Application {

	/**
	 * Null until onCreate runs.
	 */
	private static BaseApplication instance;

	/**
	 * Created on the first call to getRequestQueuemanager, which needs instance to be set already.
	 */
	private static RequestQueue requestQueue;

	/**
	 * 首页分类,StoreActivity取到分类后替换
	 */
	public static List<FenLeiBean> homePageFenLeiName = new ArrayList<FenLeiBean>();

	/**
	 * 仓库代码(goods_ck)对应的仓库名
	 */
	public Map<String, String> cangKuName = new HashMap<String, String>();

	/**
	 * 启动时检查新版本
	 */
	public boolean isUpdate = true;

	/**
	 * The first list is managed by add and remove by activity; the second is removed from the end
	 * or finished as a whole; the third is finished as a whole by guanBiActivitys.
	 */
	private List<Activity> activityList = new ArrayList<Activity>();
	private List<Activity> activityListTwo = new ArrayList<Activity>();
	private List<Activity> activityListThree = new ArrayList<Activity>();

	/**
	 * 设置了系统属性zenridor.server(如http://127.0.0.1:8080/)时,请求改发到该地址,路径和参数不变
	 */
	public static final HurlStack.UrlRewriter urlRewriter = new HurlStack.UrlRewriter() {
		@Override
		public String rewriteUrl(String url) {
			String server = System.getProperty("zenridor.server");
			if (server == null || "".equals(server)) {
				return url;
			}
			// Finds the first slash after the scheme. A URL whose path is /rest/a?b=1 keeps that
			// path on the server with trailing slashes stripped. A URL with no slash after the
			// host becomes the server followed by "/", which drops any query.
			int path = url.indexOf('/', url.indexOf("://") + 3);
			return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, before anything else in the app can call getInstance.
		instance = this;
		cangKuName.put("bsq", "保税仓");
		cangKuName.put("ca", "海外直邮");
		cangKuName.put("dhw", "国内仓");
		// 图片也按urlRewriter改发
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).imageDownloader(new BaseImageDownloader(this) {
			@Override
			protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
				return super.getStreamFromNetwork(urlRewriter.rewriteUrl(imageUri), extra);
			}
		}).build());
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public static RequestQueue getRequestQueuemanager() {
		if (requestQueue == null) {
			// The queue is built with the rewriter, so every Volley request from the app is
			// redirected when zenridor.server is set.
			requestQueue = Volley.newRequestQueue(instance, new HurlStack(urlRewriter));
		}
		return requestQueue;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	public void addActivitytwo(Activity activity) {
		activityListTwo.add(activity);
	}

	/**
	 * 移除最后加入第二个列表的界面
	 */
	public void removeActivitytwo() {
		// The guard keeps an empty list from throwing on index -1.
		if (!activityListTwo.isEmpty()) {
			activityListTwo.remove(activityListTwo.size() - 1);
		}
	}

	/**
	 * 关闭第二个列表的界面
	 */
	public void finishActivitys() {
		// Each screen is finished and the list is then cleared, so no finished screens stay
		// referenced.
		for (Activity activity : activityListTwo) {
			activity.finish();
		}
		activityListTwo.clear();
	}

	public void addActivitThree(Activity activity) {
		activityListThree.add(activity);
	}

	public void removeActivityThree(Activity activity) {
		activityListThree.remove(activity);
	}

	/**
	 * 关闭第三个列表的界面(跳到首页或购物车时)
	 */
	public void guanBiActivitys() {
		for (Activity activity : activityListThree) {
			activity.finish();
		}
		activityListThree.clear();
	}
}
