package com.letv.simple.utils;

import android.os.Bundle;

/**
 * Stand-in for the LeCloud parameter helper: the parameters of an on-demand video.
 */
public class LetvParamsUtils {

    /** Play mode of on-demand video. */
    public static final int PLAY_MODE_VOD = 4100;

    public static Bundle setVodParams(String uu, String vu, String p3, String p4, String p5) {
        Bundle bundle = new Bundle();
        bundle.putInt("playMode", PLAY_MODE_VOD);
        bundle.putString("uu", uu);
        bundle.putString("vu", vu);
        return bundle;
    }
}
