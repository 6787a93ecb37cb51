/*
 * Holds one category's fl_id and fl_name as strings, readable only through getters.
 */
package com.zenridor.model;

/**
 * One home page category.
 */
public class FenLeiBean {
    private String fl_id;
    private String fl_name;

    public String getFl_id() {
        return fl_id;
    }

    public String getFl_name() {
        return fl_name;
    }
}
