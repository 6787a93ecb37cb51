/*
 * Pairs an item id and title with a store count, all as Strings, and can be written with Java
 * object serialization.
 */
package com.zenridor.model;

import java.io.Serializable;

public class KuCunBean implements Serializable {
    private String goods_id;
    private String goods_title;
    /**
     * store_counts is text that starts null, so parsing it needs a null check first.
     */
    private String store_counts;

    public String getGoods_id() {
        return this.goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getStore_counts() {
        return this.store_counts;
    }

    public void setStore_counts(String store_counts) {
        this.store_counts = store_counts;
    }

    public String getGoods_title() {
        return this.goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }
}
