/*
 * Holds one goods line of an order as plain mutable fields. Each getter and setter stores or
 * returns its value unchanged, with no checks.
 */
package com.zenridor.model;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the runtime derives one from
 * the class shape. Adding, removing or retyping a field changes that value, and copies serialized
 * before the change will no longer read back.
 */
public class OrderGoodsListBean implements Serializable {

    private String goods_ck;
    private String goods_id;
    private String goods_tb;
    /**
     * The price and count are kept as text rather than numbers. Any arithmetic needs the caller to
     * parse them and to handle null or non-numeric text first.
     */
    private String goods_new_price;
    private String goods_no;
    private String goods_title;
    private String goods_count;
    /**
     * og_id is the only primitive field here, so it reads 0 until set, while every String field
     * reads null.
     */
    private int og_id;
    private String order_no;

    public String getGoods_ck() {
        return goods_ck;
    }

    public void setGoods_ck(String goods_ck) {
        this.goods_ck = goods_ck;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_tb() {
        return goods_tb;
    }

    public void setGoods_tb(String goods_tb) {
        this.goods_tb = goods_tb;
    }

    public String getGoods_new_price() {
        return goods_new_price;
    }

    public void setGoods_new_price(String goods_new_price) {
        this.goods_new_price = goods_new_price;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public int getOg_id() {
        return og_id;
    }

    public void setOg_id(int og_id) {
        this.og_id = og_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
