/*
 * Backs the platform grid: each position holds a Platform from the page's list. Each cell is drawn
 * as a TextView with an icon above its label. Both are found by resource name from the platform
 * name in lower case.
 */
package com.zenridor.onekeyshare.themes.classic;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;

/** 平台宫格的适配器：每格是平台图标和名称（按平台名取 ssdk_ 资源），每行 lineSize 格 */
public class PlatformPageAdapter extends BaseAdapter {
	final int lineSize;
	private final PlatformPage page;
	private final ArrayList<Object> cells;

	protected PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells, int lineSize) {
		this.page = page;
		this.cells = cells;
		this.lineSize = lineSize;
	}

	@Override
	public int getCount() {
		return cells.size();
	}

	@Override
	public Object getItem(int position) {
		return cells.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps its gravity and padding; only the label and icon are set again for
		// the new position.
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(page.activity);
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(0, 20, 0, 20);
		}
		// Example: a platform named QZone gives ssdk_qzone for the label and
		// ssdk_oks_classic_qzone for the icon.
		String name = ((Platform) cells.get(position)).getName().toLowerCase();
		Resources res = page.activity.getResources();
		String pkg = page.activity.getPackageName();
		cell.setText(res.getIdentifier("ssdk_" + name, "string", pkg));
		// getIdentifier returns 0 when no resource has that name; for the drawable slot, 0 means
		// no icon is drawn.
		cell.setCompoundDrawablesWithIntrinsicBounds(0, res.getIdentifier("ssdk_oks_classic_" + name, "drawable", pkg), 0, 0);
		return cell;
	}
}
