package com.letv.simple.utils;

import android.os.Bundle;
import android.view.Surface;

import com.letv.controller.PlayContext;
import com.letv.controller.VodPlayer;
import com.letv.universal.iplay.ISplayer;
import com.letv.universal.iplay.OnPlayStateListener;

/**
 * Stand-in for the LeCloud player factory: makes the stand-in on-demand player.
 */
public class PlayerFactory {

    public static ISplayer createOnePlayer(PlayContext playContext, Bundle params, OnPlayStateListener listener,
                                           Surface surface) {
        return new VodPlayer(playContext, listener, surface);
    }
}
