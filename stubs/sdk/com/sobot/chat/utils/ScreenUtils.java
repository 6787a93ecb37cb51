package com.sobot.chat.utils;

import android.content.Context;

/**
 * Stand-in for the Sobot SDK's screen helper.
 */
public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
