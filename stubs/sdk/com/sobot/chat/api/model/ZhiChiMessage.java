package com.sobot.chat.api.model;

/**
 * Stand-in for the Sobot SDK's server reply; code "1" is success.
 */
public class ZhiChiMessage {

    private final String code;

    public ZhiChiMessage(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
