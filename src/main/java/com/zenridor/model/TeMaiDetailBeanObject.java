/*
 * Pairs BaseBean's inherited state with one TeMaiDetailBean in data, null until set.
 */
package com.zenridor.model;

public class TeMaiDetailBeanObject extends BaseBean {

    private TeMaiDetailBean data;

    public TeMaiDetailBean getData() {
        return data;
    }

    public void setData(TeMaiDetailBean data) {
        this.data = data;
    }
}
