package com.zenridor.model;

/**
 * Real-name info. user_ac_type "1" is an Alipay account, any other value WeChat.
 */
public class RenZhengUserInfoBean {
    private String user_mobile;
    private String user_name;
    private String user_ac_type;
    private String user_ac_account;

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_ac_type() {
        return user_ac_type;
    }

    public String getUser_ac_account() {
        return user_ac_account;
    }
}
