/*
 * Pairs BaseBean's inherited state with a list of ReMaiBean entries in data.
 */
package com.zenridor.model;

import java.util.List;

public class ReMaiListBean extends BaseBean{

    private List<ReMaiBean> data;

    public List<ReMaiBean> getData() {
        return data;
    }

    public void setData(List<ReMaiBean> data) {
        this.data = data;
    }
}
