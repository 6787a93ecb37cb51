/*
 * Pairs whatever BaseBean carries with a list of PaiHangBangBean entries held in data.
 */
package com.zenridor.model;

import java.util.List;

public class PaiHangBangListBean extends BaseBean{

    private List<PaiHangBangBean> data;

    public List<PaiHangBangBean> getData() {
        return data;
    }

    public void setData(List<PaiHangBangBean> data) {
        this.data = data;
    }
}
