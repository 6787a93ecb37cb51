/*
 * Click listener that dismisses the PopupWindow passed to its constructor, whichever view was
 * clicked.
 */
package com.zenridor.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 点击关闭PopWindow的监听事件
 *
 */

public class ClickDimsPopWindowListener implements View.OnClickListener{
	
	private PopupWindow window;
	
	public ClickDimsPopWindowListener(PopupWindow window){
		
		this.window = window;
		
	}

	@Override
	public void onClick(View v) {
		
		window.dismiss();
		
	}

}
