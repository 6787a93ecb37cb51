package com.sobot.chat.utils;

import android.content.Context;

/**
 * Stand-in for the Sobot SDK's resource lookup: the id of a resource of the app by type and name (0 if absent).
 */
public class ResourceUtils {

    public static int getIdByName(Context context, String defType, String name) {
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }
}
