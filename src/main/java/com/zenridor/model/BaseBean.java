package com.zenridor.model;

import java.io.Serializable;

/**
 * Envelope of every response: success, msg, and for the version check app_ver and app_path.
 * Subclasses declare their own data field, so none is declared here.
 */
public class BaseBean implements Serializable {
    private boolean success;
    private String msg;
    private String app_ver;
    private String app_path;

    public boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public String getApp_path() {
        return app_path;
    }
}
