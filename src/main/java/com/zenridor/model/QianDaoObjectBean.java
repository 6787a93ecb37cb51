package com.zenridor.model;

/**
 * Sign-in result: data is the number of points this sign-in gave.
 */
public class QianDaoObjectBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
