package com.letv.universal.play.util;

import com.letv.universal.iplay.ISplayer;

/**
 * Stand-in for the LeCloud player parameter helper.
 */
public class PlayerParamsHelper {

    public static void setViewSizeChange(ISplayer player, int width, int height) {
        // The stand-in player draws nothing, so it has no picture to scale to the view.
    }
}
