/*
 * Response envelope whose data carries a single OrderBean.
 */
package com.zenridor.model;

/**
 * 创建订单的返回:新订单
 */
public class OrderBeanObject extends BaseBean {
    private OrderBean data;

    public OrderBean getData() {
        return data;
    }
}
