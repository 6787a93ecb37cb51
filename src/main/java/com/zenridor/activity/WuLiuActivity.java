/*
 * Shows a bundled HTML page in a WebView and, once it loads, calls its getWuLiuInFo script
 * function with a query URL built from the orderNo intent extra. WebView timers are paused and
 * resumed with the activity, and the WebView is destroyed when the activity ends.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.zenridor.util.utils.SharePreferenceUtils;

public class WuLiuActivity extends Activity {

	private WebView mWebView;

	private ImageView back;
	
	private SharePreferenceUtils share;
	
	private String orderNo="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.wuliu_web_layout);

		initView();
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WuLiuActivity.this.finish();
			}
		});
	}

	private void initView() {
		// Null when the extra is missing; String.valueOf below then turns it into "null".
		orderNo=getIntent().getStringExtra("orderNo");
		back = (ImageView) findViewById(R.id.back);
		
		share=new SharePreferenceUtils(this);
		
		mWebView = (WebView) findViewById(R.id.base_webview);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setBlockNetworkImage(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		// Exposes an object with no methods to page scripts under the name dhw_web.
		mWebView.addJavascriptInterface(new DemoJavaScriptInterface(), "dhw_web");
		mWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
		// Loads a blank document first; the bundled asset is loaded next.
		mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		mWebView.loadUrl("file:///android_asset/wuliu.html");
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// 转义订单号，防止其内容破坏JS字符串
				String safeOrderNo = String.valueOf(orderNo).replace("\\", "\\\\").replace("'", "\\'");
				mWebView.loadUrl("javascript:getWuLiuInFo('https://appapi.shop.example/rest/api/app/v1.2/order/query_kd/"
						+ safeOrderNo
						+ "?APIKEY=YOUR_API_KEY&&APP=ANDRIOD')");
				
				super.onPageFinished(view, url);
			}
		});
	
	}

	final class DemoJavaScriptInterface {
		

	}

	@Override
	public void onPause() {
		super.onPause();
		// pauseTimers pauses layout, parsing and JavaScript timers for all WebViews in the
		// process, not only this one.
		mWebView.pauseTimers();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		mWebView.resumeTimers();
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy.
		mWebView.destroy();
		super.onDestroy();
	}
}
