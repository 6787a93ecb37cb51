package com.sobot.glide.load.engine;

/**
 * Stand-in for the Sobot SDK's bundled Glide cache strategy, mapped onto Glide 3.7.0's.
 */
public enum DiskCacheStrategy {
    SOURCE(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);

    public final com.bumptech.glide.load.engine.DiskCacheStrategy glide;

    DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy glide) {
        this.glide = glide;
    }
}
