/*
 * Pairs BaseBean's inherited state with a list of TuiJianBean entries, each itself a BaseBean.
 */
package com.zenridor.model;

import java.util.List;

public class TuiJianListBean extends BaseBean {

    private List<TuiJianBean> data;

    public List<TuiJianBean> getData() {
        return data;
    }

    public void setData(List<TuiJianBean> data) {
        this.data = data;
    }
}
