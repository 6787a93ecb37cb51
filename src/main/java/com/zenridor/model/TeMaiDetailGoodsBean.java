/*
 * Holds one goods entry as eleven text fields with plain accessors that store and return values
 * unchanged. It carries an active_id, the same field name TeMaiBean and TeMaiDetailBean use, and
 * nothing here enforces that those values match.
 */
package com.zenridor.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime computes one from the class
 * structure. Changing the field set breaks reading back instances serialized before the change.
 */
public class TeMaiDetailGoodsBean implements Serializable {

    private String goods_desc;
    private String goods_ck;
    private String active_id;
    private String goods_id;
    private String goods_kc;
    /**
     * Old and new price are separate text fields, so any discount must be computed by parsing
     * both. For example, "30.00" and "20.00" parse to a difference of 10.00, while a null or
     * non-numeric value makes that parse fail.
     */
    private String goods_new_price;
    private String goods_no;
    private String goods_old_price;
    private String goods_sl;
    private String goods_tb;
    private String goods_title;

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getGoods_ck() {
        return goods_ck;
    }

    public void setGoods_ck(String goods_ck) {
        this.goods_ck = goods_ck;
    }

    public String getActive_id() {
        return active_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_kc() {
        return goods_kc;
    }

    public void setGoods_kc(String goods_kc) {
        this.goods_kc = goods_kc;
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

    public String getGoods_old_price() {
        return goods_old_price;
    }

    public void setGoods_old_price(String goods_old_price) {
        this.goods_old_price = goods_old_price;
    }

    public String getGoods_sl() {
        return goods_sl;
    }

    public void setGoods_sl(String goods_sl) {
        this.goods_sl = goods_sl;
    }

    public String getGoods_tb() {
        return goods_tb;
    }

    public void setGoods_tb(String goods_tb) {
        this.goods_tb = goods_tb;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }
}
