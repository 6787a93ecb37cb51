/*
 * Landscape form of the platform selection page, reusing the shared page and swapping in a
 * landscape cell adapter.
 */
package com.zenridor.onekeyshare.themes.classic.land;

import com.zenridor.onekeyshare.OnekeyShareThemeImpl;
import com.zenridor.onekeyshare.themes.classic.PlatformPage;
import com.zenridor.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 平台选择页面
 */
public class PlatformPageLand extends PlatformPage {
	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// Requested ahead of the shared setup in super.onCreate.
		requestLandscapeOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(
			ArrayList<Object> platformsOnCells) {
		return new PlatformPageAdapterLand(this, platformsOnCells);
	}

}
