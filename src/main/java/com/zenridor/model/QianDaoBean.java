/*
 * Holds one text value, qianDaoDays, read and written unchanged, and null until set.
 */
package com.zenridor.model;

public class QianDaoBean {

    private String qianDaoDays;

    public String getQianDaoDays() {
        return qianDaoDays;
    }

    public void setQianDaoDays(String qianDaoDays) {
        this.qianDaoDays = qianDaoDays;
    }
}
