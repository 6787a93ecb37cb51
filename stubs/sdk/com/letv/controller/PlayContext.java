package com.letv.controller;

import android.content.Context;
import android.view.View;

import com.lecloud.entity.ActionInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the LeCloud play context: holds what its player reports and releases the player on destory.
 */
public class PlayContext {

    final Map<Integer, String> definations = new LinkedHashMap<Integer, String>();
    final ActionInfo actionInfo = new ActionInfo();
    VodPlayer player;
    private View videoContentView;
    private String liveId;

    public PlayContext(Context context) {
    }

    public void destory() {
        if (player != null) {
            player.release();
        }
        videoContentView = null;
    }

    public Map<Integer, String> getDefinationsMap() {
        return definations;
    }

    public void setVideoContentView(View view) {
        videoContentView = view;
    }

    View getVideoContentView() {
        return videoContentView;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
