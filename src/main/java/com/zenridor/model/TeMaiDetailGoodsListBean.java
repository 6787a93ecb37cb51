/*
 * Pairs BaseBean's inherited state with a list of TeMaiDetailGoodsBean entries in data. getData
 * returns the stored list itself, not a copy.
 */
package com.zenridor.model;

import java.util.List;

public class TeMaiDetailGoodsListBean extends BaseBean{

    private List<TeMaiDetailGoodsBean> data;

    public List<TeMaiDetailGoodsBean> getData() {
        return data;
    }

    public void setData(List<TeMaiDetailGoodsBean> data) {
        this.data = data;
    }
}
