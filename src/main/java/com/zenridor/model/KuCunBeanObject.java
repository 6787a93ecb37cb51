/*
 * Response envelope whose data carries a single KuCunBean.
 */
package com.zenridor.model;

/**
 * 商品库存的返回
 */
public class KuCunBeanObject extends BaseBean {

    private KuCunBean data;

    public KuCunBean getData() {
        return data;
    }
}
