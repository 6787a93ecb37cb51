/*
 * Pairs BaseBean's inherited state with one RenZhengUserInfoBean in data, null until set.
 */
package com.zenridor.model;

public class RenZhengUserInfoBeanObject extends BaseBean{

    private RenZhengUserInfoBean data;

    public RenZhengUserInfoBean getData() {
        return data;
    }

    public void setData(RenZhengUserInfoBean data) {
        this.data = data;
    }
}
