package com.lecloud.entity;

/**
 * Stand-in for the LeCloud SDK's live stream entry.
 */
public class LiveInfo {

    private final String liveId;

    public LiveInfo(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveId() {
        return liveId;
    }
}
