/*
 * Reuses one static Toast for every message: the first call creates it with the given context, and
 * later calls only replace its text before showing it.
 */
package com.sobot.chat.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 描述：Toast统一管理类
 */
public class ToastUtils {

    private static Toast toast;

    /**
     * 短时间显示Toast
     */
    public static void show(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

}
