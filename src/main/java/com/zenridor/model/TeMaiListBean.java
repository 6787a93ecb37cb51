/*
 * Pairs BaseBean's inherited state with a list of TeMaiBean entries, null until set.
 */
package com.zenridor.model;

import java.util.List;

public class TeMaiListBean extends BaseBean {

    private List<TeMaiBean> data;

    public List<TeMaiBean> getData() {
        return data;
    }

    public void setData(List<TeMaiBean> data) {
        this.data = data;
    }
}
