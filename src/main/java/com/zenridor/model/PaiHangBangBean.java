/*
 * Plain holder of four text values for one entry, with getters and setters that pass values
 * through untouched.
 */
package com.zenridor.model;

public class PaiHangBangBean {

    private String jl;
    private String user_mobile;
    private String point;
    /**
     * rownum is stored as a String like the rest, so any numeric use or ordering needs parsing
     * first.
     */
    private String rownum;

    public String getJl() {
        return jl;
    }

    public void setJl(String jl) {
        this.jl = jl;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getRownum() {
        return rownum;
    }

    public void setRownum(String rownum) {
        this.rownum = rownum;
    }
}
