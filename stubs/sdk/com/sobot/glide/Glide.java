package com.sobot.glide;

import android.content.Context;

/**
 * Stand-in for the Sobot SDK's bundled Glide, handing on to Glide 3.7.0.
 */
public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(com.bumptech.glide.Glide.with(context));
    }
}
