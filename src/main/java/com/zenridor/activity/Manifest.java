/*
 * Holds the app's custom push message permission name as a constant.
 */
package com.zenridor.activity;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zenridor.activity.permission.JPUSH_MESSAGE";
    }
}
