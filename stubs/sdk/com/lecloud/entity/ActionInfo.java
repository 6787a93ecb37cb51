package com.lecloud.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LeCloud SDK's live action info: the live streams of an action (none for on-demand video).
 */
public class ActionInfo {

    final List<LiveInfo> liveInfos = new ArrayList<LiveInfo>();

    public LiveInfo getFirstCanPlayLiveInfo() {
        return liveInfos.isEmpty() ? null : liveInfos.get(0);
    }
}
