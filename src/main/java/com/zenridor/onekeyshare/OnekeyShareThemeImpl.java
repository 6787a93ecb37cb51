/*
 * Picks a landscape or portrait platform page from the orientation the context reports right now.
 * When that page reports the platform the user chose, it shares through that platform. ShareParams
 * is built from the shared map only at that moment, not when the page opens.
 */
package com.zenridor.onekeyshare;

import android.content.Context;
import android.content.res.Configuration;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zenridor.onekeyshare.themes.classic.PlatformPage;
import com.zenridor.onekeyshare.themes.classic.land.PlatformPageLand;
import com.zenridor.onekeyshare.themes.classic.port.PlatformPagePort;

import java.util.HashMap;

/** 分享界面：按屏幕方向选用横屏或竖屏的平台页面，并把选中平台的分享交给 ShareSDK */
public class OnekeyShareThemeImpl {
	private final HashMap<String, Object> shareParamsMap;
	private final boolean disableSSO;

	OnekeyShareThemeImpl(HashMap<String, Object> shareParamsMap, boolean disableSSO) {
		this.shareParamsMap = shareParamsMap;
		this.disableSSO = disableSSO;
	}

	void show(Context context) {
		PlatformPage page;
		// Any orientation other than landscape, including undefined, gets the portrait page.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			page = new PlatformPageLand(this);
		} else {
			page = new PlatformPagePort(this);
		}
		page.show(context);
	}

	/** 用选中的平台分享，结果回调给 listener */
	public void share(Platform platform, PlatformActionListener listener) {
		// Passes disableSSO on, so true here turns off client single sign-on during authorisation.
		platform.SSOSetting(disableSSO);
		// The listener is set before share so the page receives the result callbacks.
		platform.setPlatformActionListener(listener);
		platform.share(new Platform.ShareParams(shareParamsMap));
	}
}
