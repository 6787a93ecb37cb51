/*
 * Response envelope whose data carries a single GoodDetailBean.
 */
package com.zenridor.model;

/**
 * 商品详情(商品详情和扫一扫的返回)
 */
public class GoodDetailBeanObject extends BaseBean {

    private GoodDetailBean data;

    public GoodDetailBean getData() {
        return data;
    }
}
