/*
 * Collects share fields into one map keyed by ShareSDK parameter names. show then passes that map
 * and the SSO flag to OnekeyShareThemeImpl, which opens the platform picker. The map is passed by
 * reference and read only when a platform is tapped, so setters still take effect until then.
 */
package com.zenridor.onekeyshare;

import android.content.Context;

import java.util.HashMap;

/** 快捷分享入口：收集分享内容，show 时弹出平台选择页面，选中的平台直接分享 */
public class OnekeyShare {
	/**
	 * Setting a field twice keeps only the last value.
	 */
	private final HashMap<String, Object> shareParamsMap = new HashMap<String, Object>();
	private boolean disableSSO;

	/** 授权时不用客户端单点登录 */
	public void disableSSOWhenAuthorize() {
		// Read only when show builds the theme, so it must be called before show.
		disableSSO = true;
	}

	public void setTitle(String title) {
		shareParamsMap.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		shareParamsMap.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		shareParamsMap.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		shareParamsMap.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		shareParamsMap.put("url", url);
	}

	public void setComment(String comment) {
		shareParamsMap.put("comment", comment);
	}

	public void setSite(String site) {
		shareParamsMap.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		shareParamsMap.put("siteUrl", siteUrl);
	}

	/** 本模块不带编辑页，选中平台后总是直接分享，即 silent 的行为 */
	public void setSilent(boolean silent) {
	}

	/** 弹出平台选择页面 */
	public void show(Context context) {
		new OnekeyShareThemeImpl(shareParamsMap, disableSSO).show(context);
	}
}
