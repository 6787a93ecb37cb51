/*
 * Response envelope whose data carries a list of GoodGroup entries.
 */
package com.zenridor.model;

import java.util.List;

/**
 * 按仓库分组的已选购物车商品
 */
public class GoodGroupListBean extends BaseBean {
    private List<GoodGroup> data;

    public List<GoodGroup> getData() {
        return data;
    }
}
