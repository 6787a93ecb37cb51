/*
 * Adds a List of FenLeiBean under data to BaseBean's members and stores the caller's list as
 * given.
 */
package com.zenridor.model;

import java.util.List;

public class FenLeiListBean extends BaseBean {
    private List<FenLeiBean> data;

    public List<FenLeiBean> getData() {
        return this.data;
    }

    public void setData(List<FenLeiBean> data) {
        this.data = data;
    }
}
