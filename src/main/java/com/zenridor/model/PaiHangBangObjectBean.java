/*
 * Pairs BaseBean's inherited state with a single PaiHangBangBean in data, null until set.
 */
package com.zenridor.model;

public class PaiHangBangObjectBean extends BaseBean {

    private PaiHangBangBean data;

    public PaiHangBangBean getData() {
        return data;
    }

    public void setData(PaiHangBangBean data) {
        this.data = data;
    }
}
