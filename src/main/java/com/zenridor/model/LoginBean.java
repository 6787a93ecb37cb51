package com.zenridor.model;

/**
 * userKey is the user's invitation code, appKey the session key sent with later requests.
 */
public class LoginBean {
    private String userKey;
    private String appKey;

    public String getUserKey() {
        return userKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
