/*
 * Holds nine String fields for one listed item, each with a plain getter and setter, with no
 * defaults and no parsing. It is not Serializable.
 */
package com.zenridor.model;

public class ClassificationBean {
    /**
     * Activity start and end times arrive as text, and their format is whatever the setter was
     * given.
     */
    private String active_end_time;
    private String active_start_time;
    private String goods_from;
    private String goods_id;
    /**
     * goods_kc is text like every other field, so numeric use needs a null check and parsing
     * first.
     */
    private String goods_kc;
    /**
     * New and old prices are separate Strings. Nothing here compares them or derives a difference,
     * and either one may be null.
     */
    private String goods_new_price;
    private String goods_old_price;
    private String goods_tb;
    private String goods_title;

    public String getActive_end_time() {
        return this.active_end_time;
    }

    public void setActive_end_time(String active_end_time) {
        this.active_end_time = active_end_time;
    }

    public String getActive_start_time() {
        return this.active_start_time;
    }

    public void setActive_start_time(String active_start_time) {
        this.active_start_time = active_start_time;
    }

    public String getGoods_from() {
        return this.goods_from;
    }

    public void setGoods_from(String goods_from) {
        this.goods_from = goods_from;
    }

    /**
     * goods_id has no uniqueness or non-null rule here, so two instances can share the same id.
     */
    public String getGoods_id() {
        return this.goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_kc() {
        return this.goods_kc;
    }

    public void setGoods_kc(String goods_kc) {
        this.goods_kc = goods_kc;
    }

    public String getGoods_new_price() {
        return this.goods_new_price;
    }

    public void setGoods_new_price(String goods_new_price) {
        this.goods_new_price = goods_new_price;
    }

    public String getGoods_old_price() {
        return this.goods_old_price;
    }

    public void setGoods_old_price(String goods_old_price) {
        this.goods_old_price = goods_old_price;
    }

    public String getGoods_tb() {
        return this.goods_tb;
    }

    public void setGoods_tb(String goods_tb) {
        this.goods_tb = goods_tb;
    }

    public String getGoods_title() {
        return this.goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }
}
