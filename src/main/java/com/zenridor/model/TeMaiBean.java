/*
 * Holds one activity entry: the same fourteen active_ text fields as TeMaiDetailBean, plus
 * goods_count, uu, vu and a long time, each with a plain getter and setter. The two classes share
 * no code. A field added to one must be added to the other by hand if both are to carry it.
 */
package com.zenridor.model;

public class TeMaiBean {

    private String active_desc;
    private String active_end_time;
    private String active_id;
    private String active_left_title;
    private String active_name;
    private String active_no;
    private String active_right_title;
    /**
     * Start and end times are text rather than date types. Any comparison or countdown must parse
     * them, and nothing here checks their format or that start comes before end.
     */
    private String active_start_time;
    private String active_status;
    /**
     * active_tb and active_tb_text are stored independently, so setting one never updates the
     * other.
     */
    private String active_tb;
    private String active_tb_text;
    private String active_type;
    private String active_zt;
    private String active_zt_text;
    /**
     * goods_count is named like a count but stored as text. Parse it before doing arithmetic, and
     * expect null if it was never set.
     */
    private String goods_count;
    private String uu;
    private String vu;

    public String getUu() {
        return uu;
    }

    public void setUu(String uu) {
        this.uu = uu;
    }

    public String getVu() {
        return vu;
    }

    public void setVu(String vu) {
        this.vu = vu;
    }

    /**
     * time is declared after some accessors, which has no effect since member order in Java does
     * not matter. It is the only numeric field, reading 0 until setTime is called.
     */
    private long time;

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public long getTime() {
        return time;
    }

    /**
     * Stores the value as given, so zero or negative values are accepted without checks.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public String getActive_desc() {
        return active_desc;
    }

    public void setActive_desc(String active_desc) {
        this.active_desc = active_desc;
    }

    public String getActive_end_time() {
        return active_end_time;
    }

    public void setActive_end_time(String active_end_time) {
        this.active_end_time = active_end_time;
    }

    public String getActive_id() {
        return active_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    public String getActive_left_title() {
        return active_left_title;
    }

    public void setActive_left_title(String active_left_title) {
        this.active_left_title = active_left_title;
    }

    public String getActive_name() {
        return active_name;
    }

    public void setActive_name(String active_name) {
        this.active_name = active_name;
    }

    public String getActive_no() {
        return active_no;
    }

    public void setActive_no(String active_no) {
        this.active_no = active_no;
    }

    public String getActive_right_title() {
        return active_right_title;
    }

    public void setActive_right_title(String active_right_title) {
        this.active_right_title = active_right_title;
    }

    public String getActive_start_time() {
        return active_start_time;
    }

    public void setActive_start_time(String active_start_time) {
        this.active_start_time = active_start_time;
    }

    public String getActive_status() {
        return active_status;
    }

    public void setActive_status(String active_status) {
        this.active_status = active_status;
    }

    public String getActive_tb() {
        return active_tb;
    }

    public void setActive_tb(String active_tb) {
        this.active_tb = active_tb;
    }

    public String getActive_tb_text() {
        return active_tb_text;
    }

    public void setActive_tb_text(String active_tb_text) {
        this.active_tb_text = active_tb_text;
    }

    public String getActive_type() {
        return active_type;
    }

    public void setActive_type(String active_type) {
        this.active_type = active_type;
    }

    public String getActive_zt() {
        return active_zt;
    }

    public void setActive_zt(String active_zt) {
        this.active_zt = active_zt;
    }

    public String getActive_zt_text() {
        return active_zt_text;
    }

    public void setActive_zt_text(String active_zt_text) {
        this.active_zt_text = active_zt_text;
    }

}
