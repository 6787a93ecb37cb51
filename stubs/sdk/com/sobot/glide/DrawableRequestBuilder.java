package com.sobot.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sobot.glide.load.engine.DiskCacheStrategy;

/**
 * Stand-in for the Sobot SDK's bundled Glide request builder (short member names as the SDK's), handing on to
 * Glide 3.7.0's.
 */
public class DrawableRequestBuilder {

    private final com.bumptech.glide.DrawableRequestBuilder<?> glide;

    DrawableRequestBuilder(com.bumptech.glide.DrawableRequestBuilder<?> glide) {
        this.glide = glide;
    }

    public DrawableRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return new DrawableRequestBuilder(glide.diskCacheStrategy(strategy.glide));
    }

    /** Placeholder while loading. */
    public DrawableRequestBuilder a(Drawable placeholder) {
        return new DrawableRequestBuilder(glide.placeholder(placeholder));
    }

    /** Image shown when loading fails. */
    public DrawableRequestBuilder c(Drawable error) {
        return new DrawableRequestBuilder(glide.error(error));
    }

    /** Shows the image at once, without the fade-in. */
    public DrawableRequestBuilder g() {
        return new DrawableRequestBuilder(glide.dontAnimate());
    }

    public void into(ImageView view) {
        glide.into(view);
    }
}
