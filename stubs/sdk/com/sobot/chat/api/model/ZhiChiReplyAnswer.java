package com.sobot.chat.api.model;

/**
 * Stand-in for the Sobot SDK's message content: text (or a local image path) and a rich picture URL.
 */
public class ZhiChiReplyAnswer {

    private String msg;
    private String richpricurl;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRichpricurl() {
        return richpricurl;
    }
}
