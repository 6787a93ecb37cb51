/*
 * Portrait form of the platform selection page, reusing the shared page and swapping in a portrait
 * cell adapter.
 */
package com.zenridor.onekeyshare.themes.classic.port;

import com.zenridor.onekeyshare.OnekeyShareThemeImpl;
import com.zenridor.onekeyshare.themes.classic.PlatformPage;
import com.zenridor.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 平台选择页面
 */
public class PlatformPagePort extends PlatformPage {
	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// Requested ahead of the shared setup in super.onCreate.
		requestPortraitOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(
			ArrayList<Object> platformsOnCells) {
		return new PlatformPageAdapterPort(this, platformsOnCells);
	}

}
