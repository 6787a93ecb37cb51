/*
 * Adds one IntegralBean under data to BaseBean's members, with plain accessors.
 */
package com.zenridor.model;

public class IntegralBeanObject extends BaseBean {
    private IntegralBean data;

    public IntegralBean getData() {
        return this.data;
    }

    public void setData(IntegralBean data) {
        this.data = data;
    }
}
