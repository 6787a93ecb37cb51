/*
 * A TextView that renders an HTML string with Html.fromHtml and loads img sources through the
 * ImageGetter it is given. When that getter is a LocalImageGetter, the view first hands it its own
 * Context. The getter then resolves each img src as a drawable resource name of this app.
 */
package com.zenridor.util.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示html文字的TextView
 */
public class HtmlTextView extends TextView {

	public HtmlTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 把html解析后显示，img标签的图片由imageGetter取得
	 */
	@SuppressWarnings("deprecation")
	public void setHtmlFromString(String html, Html.ImageGetter imageGetter) {
		// This must happen before fromHtml, which calls getDrawable while it parses.
		if (imageGetter instanceof LocalImageGetter) {
			((LocalImageGetter) imageGetter).context = getContext();
		}
		setText(Html.fromHtml(html, imageGetter, null));
	}

	/**
	 * 取本地图片：img的src是应用里drawable的名字
	 */
	public static class LocalImageGetter implements Html.ImageGetter {

		/**
		 * Set only by setHtmlFromString; getDrawable needs it, so this getter works only when
		 * passed through that method.
		 */
		private Context context;

		@Override
		@SuppressWarnings("deprecation")
		public Drawable getDrawable(String source) {
			int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
			// getIdentifier returns 0 when no drawable has that name; null is then returned for
			// that img tag.
			if (id == 0) {
				return null;
			}
			Drawable drawable = context.getResources().getDrawable(id);
			// Without bounds a drawable has no size; here it takes its intrinsic width and height.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			return drawable;
		}
	}
}
