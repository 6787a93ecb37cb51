/*
 * Portrait grid adapter, the same as PlatformPageAdapter with four columns per row.
 */
package com.zenridor.onekeyshare.themes.classic.port;

import com.zenridor.onekeyshare.themes.classic.PlatformPage;
import com.zenridor.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 竖屏平台宫格，每行 4 格 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells, 4);
	}
}
