/*
 * Holds one goods entry of eight text fields and, by extending BaseBean, also carries whatever
 * state that class defines. By contrast, ReMaiBean has no parent and no old price.
 */
package com.zenridor.model;

public class TuiJianBean extends BaseBean{

    private String goods_ck;
    private String goods_from;
    private String goods_id;
    private String goods_kc;
    private String goods_new_price;
    /**
     * The accessors for goods_old_price come first in the class, which has no effect on behaviour.
     * Both prices are text, so a difference needs parsing both; for example, "15.00" minus "12.00"
     * gives 3.00, and null fails the parse.
     */
    private String goods_old_price;
    private String goods_tb;
    private String goods_title;

    public String getGoods_old_price() {
        return goods_old_price;
    }

    public void setGoods_old_price(String goods_old_price) {
        this.goods_old_price = goods_old_price;
    }

    public String getGoods_ck() {
        return goods_ck;
    }

    public void setGoods_ck(String goods_ck) {
        this.goods_ck = goods_ck;
    }

    public String getGoods_from() {
        return goods_from;
    }

    public void setGoods_from(String goods_from) {
        this.goods_from = goods_from;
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
