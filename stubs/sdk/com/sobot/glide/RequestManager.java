package com.sobot.glide;

/**
 * Stand-in for the Sobot SDK's bundled Glide request manager, handing on to Glide 3.7.0's.
 */
public class RequestManager {

    private final com.bumptech.glide.RequestManager glide;

    RequestManager(com.bumptech.glide.RequestManager glide) {
        this.glide = glide;
    }

    public DrawableRequestBuilder load(String url) {
        return new DrawableRequestBuilder(glide.load(url));
    }

    public DrawableRequestBuilder load(Integer resourceId) {
        return new DrawableRequestBuilder(glide.load(resourceId));
    }
}
