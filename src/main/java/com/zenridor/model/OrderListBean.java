/*
 * Response envelope whose data carries a list of OrderBean entries.
 */
package com.zenridor.model;

import java.util.List;

public class OrderListBean extends BaseBean {
    private List<OrderBean> data;

    public List<OrderBean> getData() {
        return data;
    }
}
