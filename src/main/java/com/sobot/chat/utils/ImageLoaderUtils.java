/*
 * Thin wrappers over the bundled Glide that load a URL or drawable resource into an ImageView;
 * each caches source data on disk, and they differ only in which drawables they hand to the
 * request.
 */
package com.sobot.chat.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sobot.glide.Glide;
import com.sobot.glide.load.engine.DiskCacheStrategy;

public class ImageLoaderUtils {

    /**
     * 默认显示方式
     */
    public static void displayImage(Context context, String url, ImageView targetView,Drawable defaultView,Drawable errorView) {
        // defaultView goes to a(...) and errorView goes to c(...).
        Glide.with(context)
                .load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).a(defaultView).c(errorView)
                .into(targetView);
    }

    /**
     * 默认显示方式使用默认显示图片
     */
    public static void displayImageWithDefault(Context context, String url, ImageView targetView) {
        // Both drawables are resolved by resource name on every call and passed to a(...) and
        // c(...) in that order.
        Drawable loading = context.getResources().getDrawable(ResourceUtils.getIdByName(context, "drawable", "sobot_default_pic"));
        Drawable error = context.getResources().getDrawable(ResourceUtils.getIdByName(context, "drawable", "sobot_default_pic_err"));
        Glide.with(context)
                .load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).a(loading) .c(error)
                .into(targetView);

    }

    /**
     * 带图片大小的显示方式
     */
    public static void displayImageSized(Context context, String url, ImageView targetView, int layoutWidth, int layoutHeight) {
        // Loads the URL with no drawable passed to the request.
        Glide.with(context)
                .load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(targetView);

    }

    public static void displayResourceImage(Context context, int resourceId, ImageView targetView) {
        // The id is boxed as an Integer so load receives a resource id rather than a string.
        Glide.with(context)
                .load(Integer.valueOf(resourceId)).diskCacheStrategy(DiskCacheStrategy.SOURCE).g()
                .into(targetView);
    }

    /**
     * 使用占位图
     */
    public static void displayImageWithPlaceholder(Context context, String url, ImageView targetView, int defaultPlaceholder) {
        // One drawable is passed to both a(...) and c(...).
        Drawable placeholder = context.getResources().getDrawable(defaultPlaceholder);
        Glide.with(context)
                .load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).a(placeholder) .c(placeholder)
                .into(targetView);

    }
}
