package com.letv.simple.utils;

import android.content.Context;

/**
 * Stand-in for the LeCloud device info helper.
 */
public class GetDeviceInfo {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
