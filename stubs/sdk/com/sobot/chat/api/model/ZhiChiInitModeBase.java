package com.sobot.chat.api.model;

/**
 * Stand-in for the Sobot SDK's chat session (conversation id and user id).
 */
public class ZhiChiInitModeBase {

    private final String cid;
    private final String uid;

    public ZhiChiInitModeBase(String cid, String uid) {
        this.cid = cid;
        this.uid = uid;
    }

    public String getCid() {
        return cid;
    }

    public String getUid() {
        return uid;
    }
}
