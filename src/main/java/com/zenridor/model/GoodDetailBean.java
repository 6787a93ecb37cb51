/*
 * Holds the full record for one item as twenty-three String fields with plain getters and setters
 * and no logic. Several names repeat those in GoodChild and ClassificationBean, such as goods_id,
 * goods_title and the two prices. No code here converts between these classes, so each one must be
 * filled on its own. It is not Serializable.
 */
package com.zenridor.model;

public class GoodDetailBean {
    /**
     * Activity times are Strings, so comparing them to the current time needs parsing in the
     * format they were set with.
     */
    private String active_end_time;
    private String active_start_time;
    private String goods_ck;
    /**
     * goods_desc and goods_xq are separate text fields, and setting one does not fill the other.
     */
    private String goods_desc;
    private String goods_fl;
    private String goods_from;
    private String goods_id;
    private String goods_jcnr;
    private String goods_kc;
    /**
     * goods_make_date and goods_zj_date are dates kept as text with no format check, so a
     * malformed value is stored as given.
     */
    private String goods_make_date;
    /**
     * Prices are Strings. Parsing "19.90" with Double.parseDouble yields 19.9, so the trailing
     * zero is lost if the number is printed back.
     */
    private String goods_new_price;
    private String goods_no;
    private String goods_old_price;
    /**
     * goods_sl sits beside goods_kc, but neither is derived from the other; both come straight
     * from their setters.
     */
    private String goods_sl;
    private String goods_tb;
    private String goods_title;
    private String goods_tm;
    private String goods_xq;
    private String goods_zj_date;
    private String goods_zjbg;
    private String goods_zt;
    private String uu;
    private String vu;

    /**
     * The uu and vu accessors come first, matching CarouselBean's layout, and return the field
     * unchanged, or null when unset.
     */
    public String getUu() {
        return this.uu;
    }

    public void setUu(String uu) {
        this.uu = uu;
    }

    public String getVu() {
        return this.vu;
    }

    public void setVu(String vu) {
        this.vu = vu;
    }

    /**
     * The getter order does not follow the field order, but each pair still reads and writes only
     * its own field.
     */
    public String getGoods_ck() {
        return this.goods_ck;
    }

    public void setGoods_ck(String goods_ck) {
        this.goods_ck = goods_ck;
    }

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

    public String getGoods_desc() {
        return this.goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getGoods_fl() {
        return this.goods_fl;
    }

    public void setGoods_fl(String goods_fl) {
        this.goods_fl = goods_fl;
    }

    public String getGoods_from() {
        return this.goods_from;
    }

    public void setGoods_from(String goods_from) {
        this.goods_from = goods_from;
    }

    public String getGoods_id() {
        return this.goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_jcnr() {
        return this.goods_jcnr;
    }

    public void setGoods_jcnr(String goods_jcnr) {
        this.goods_jcnr = goods_jcnr;
    }

    public String getGoods_kc() {
        return this.goods_kc;
    }

    public void setGoods_kc(String goods_kc) {
        this.goods_kc = goods_kc;
    }

    public String getGoods_make_date() {
        return this.goods_make_date;
    }

    public void setGoods_make_date(String goods_make_date) {
        this.goods_make_date = goods_make_date;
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

    public String getGoods_xq() {
        return this.goods_xq;
    }

    public void setGoods_xq(String goods_xq) {
        this.goods_xq = goods_xq;
    }

    public String getGoods_zj_date() {
        return this.goods_zj_date;
    }

    public void setGoods_zj_date(String goods_zj_date) {
        this.goods_zj_date = goods_zj_date;
    }

    public String getGoods_zjbg() {
        return this.goods_zjbg;
    }

    public void setGoods_zjbg(String goods_zjbg) {
        this.goods_zjbg = goods_zjbg;
    }

    public String getGoods_zt() {
        return this.goods_zt;
    }

    /**
     * Overwriting with null is allowed, and later reads then return null.
     */
    public void setGoods_zt(String goods_zt) {
        this.goods_zt = goods_zt;
    }
}
