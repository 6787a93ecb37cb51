/*
 * Landscape grid adapter, the same as PlatformPageAdapter with six columns per row.
 */
package com.zenridor.onekeyshare.themes.classic.land;

import com.zenridor.onekeyshare.themes.classic.PlatformPage;
import com.zenridor.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 横屏平台宫格，每行 6 格 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells, 6);
	}
}
