/*
 * Represents one item inside a GoodGroup as fourteen String fields with plain accessors. Its only
 * constructor takes an id and a title, so there is no no-argument way to build one, and every
 * other field stays null until its setter runs. It is Serializable with no declared
 * serialVersionUID, so changing its fields changes the derived id and breaks reading copies stored
 * earlier.
 */
package com.zenridor.model;

import java.io.Serializable;

public class GoodChild implements Serializable {
    private String goods_ck;
    /**
     * goods_count, goods_sl and goods_xsje are all Strings. Any sum or product over them needs
     * parsing, and nothing here links their values.
     */
    private String goods_count;
    private String goods_kc;
    private String goods_new_price;
    private String goods_no;
    private String goods_old_price;
    private String goods_sl;
    private String goods_status;
    private String goods_tb;
    private String goods_tm;
    private String goods_xsje;
    private String user_mobile;
    /**
     * goods_id and goods_title are the only fields the constructor fills.
     */
    private String goods_id;
    private String goods_title;

    /**
     * The getters are ordered differently from the fields, but each returns its own field with no
     * defaulting, so null comes back for anything never set.
     */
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

    public String getGoods_no() {
        return this.goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public String getGoods_old_price() {
        return this.goods_old_price;
    }

    public void setGoods_old_price(String goods_old_price) {
        this.goods_old_price = goods_old_price;
    }

    public String getGoods_sl() {
        return this.goods_sl;
    }

    public void setGoods_sl(String goods_sl) {
        this.goods_sl = goods_sl;
    }

    public String getGoods_status() {
        return this.goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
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

    public String getGoods_tm() {
        return this.goods_tm;
    }

    public void setGoods_tm(String goods_tm) {
        this.goods_tm = goods_tm;
    }

    public String getGoods_xsje() {
        return this.goods_xsje;
    }

    public void setGoods_xsje(String goods_xsje) {
        this.goods_xsje = goods_xsje;
    }

    public String getUser_mobile() {
        return this.user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getGoods_id() {
        return this.goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_count() {
        return this.goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public String getGoods_ck() {
        return this.goods_ck;
    }

    public void setGoods_ck(String goods_ck) {
        this.goods_ck = goods_ck;
    }

    /**
     * Takes goodId and goodName in that order; swapping the arguments stores the title as the id.
     */
    public GoodChild(String goodId, String goodName) {
        this.goods_id = goodId;
        this.goods_title = goodName;
    }
}
