/*
 * Adds a List of CarouselBean under data to BaseBean's members, and the setter keeps the caller's
 * list reference.
 */
package com.zenridor.model;

import java.util.List;

public class CarouselListBean extends BaseBean {
    private List<CarouselBean> data;

    public List<CarouselBean> getData() {
        return this.data;
    }

    public void setData(List<CarouselBean> data) {
        this.data = data;
    }
}
