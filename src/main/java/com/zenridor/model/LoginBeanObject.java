/*
 * Response envelope whose data carries the LoginBean with userKey and appKey.
 */
package com.zenridor.model;

public class LoginBeanObject extends BaseBean {
    private LoginBean data;

    public LoginBean getData() {
        return data;
    }
}
