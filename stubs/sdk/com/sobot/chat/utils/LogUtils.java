package com.sobot.chat.utils;

import android.util.Log;

/**
 * Stand-in for the Sobot SDK's log helper.
 */
public class LogUtils {

    public static void i(String msg) {
        Log.i("sobot", msg);
    }
}
