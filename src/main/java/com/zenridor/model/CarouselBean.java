/*
 * Carries one carousel entry as seventeen String fields with matching getters and setters and no
 * logic, so every value, including times, counts and statuses, reaches callers as unparsed text or
 * null. Unlike AddressBean it does not implement Serializable, so it cannot be written with Java
 * object serialization on its own.
 */
package com.zenridor.model;

public class CarouselBean {
    private String active_desc;
    /**
     * Start and end times are plain Strings. Nothing here parses them or checks that the start
     * comes before the end, so any comparison must parse both first.
     */
    private String active_end_time;
    private String active_id;
    private String active_left_title;
    private String active_name;
    private String active_no;
    private String active_right_title;
    private String active_start_time;
    private String active_status;
    /**
     * active_tb and active_tb_text are independent fields, and setting one leaves the other
     * unchanged, so the two can disagree unless both are set.
     */
    private String active_tb;
    private String active_tb_text;
    private String active_type;
    /**
     * active_zt and active_zt_text follow the same rule as the tb pair: they are two separate
     * Strings with no link between them.
     */
    private String active_zt;
    private String active_zt_text;
    /**
     * A count kept as a String, so arithmetic needs Integer.parseInt or similar, which throws
     * NumberFormatException on null, empty or non-numeric text.
     */
    private String goods_count;
    private String uu;
    private String vu;

    /**
     * The accessors for uu and vu come before the others but behave the same way, returning the
     * stored reference unchanged.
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

    public String getActive_desc() {
        return this.active_desc;
    }

    public void setActive_desc(String active_desc) {
        this.active_desc = active_desc;
    }

    public String getActive_end_time() {
        return this.active_end_time;
    }

    public void setActive_end_time(String active_end_time) {
        this.active_end_time = active_end_time;
    }

    public String getActive_id() {
        return this.active_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    public String getActive_left_title() {
        return this.active_left_title;
    }

    public void setActive_left_title(String active_left_title) {
        this.active_left_title = active_left_title;
    }

    public String getActive_name() {
        return this.active_name;
    }

    public void setActive_name(String active_name) {
        this.active_name = active_name;
    }

    public String getActive_no() {
        return this.active_no;
    }

    public void setActive_no(String active_no) {
        this.active_no = active_no;
    }

    public String getActive_right_title() {
        return this.active_right_title;
    }

    public void setActive_right_title(String active_right_title) {
        this.active_right_title = active_right_title;
    }

    public String getActive_start_time() {
        return this.active_start_time;
    }

    public void setActive_start_time(String active_start_time) {
        this.active_start_time = active_start_time;
    }

    public String getActive_status() {
        return this.active_status;
    }

    public void setActive_status(String active_status) {
        this.active_status = active_status;
    }

    public String getActive_tb() {
        return this.active_tb;
    }

    public void setActive_tb(String active_tb) {
        this.active_tb = active_tb;
    }

    public String getActive_tb_text() {
        return this.active_tb_text;
    }

    public void setActive_tb_text(String active_tb_text) {
        this.active_tb_text = active_tb_text;
    }

    public String getActive_type() {
        return this.active_type;
    }

    public void setActive_type(String active_type) {
        this.active_type = active_type;
    }

    public String getActive_zt() {
        return this.active_zt;
    }

    public void setActive_zt(String active_zt) {
        this.active_zt = active_zt;
    }

    public String getActive_zt_text() {
        return this.active_zt_text;
    }

    public void setActive_zt_text(String active_zt_text) {
        this.active_zt_text = active_zt_text;
    }

    public String getGoods_count() {
        return this.goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }
}
