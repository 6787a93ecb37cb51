/*
 * Holds one postal address record as plain mutable fields, with a getter and setter for each field
 * and no checks or derived values. It is Serializable, so a whole instance can be written and read
 * back with Java object serialization. No serialVersionUID is declared, so the JVM derives one
 * from the class shape, and adding, removing or retyping a field makes copies written earlier
 * unreadable.
 */
package com.zenridor.model;

import java.io.Serializable;

public class AddressBean implements Serializable {
    /**
     * All String fields start null and stay null until set, and the getters pass them through
     * without defaulting.
     */
    private String address_id;
    private String create_user_id;
    private String create_user_mobile;
    /**
     * Stored as an int flag, so an instance that was never set reports 0 rather than null, and
     * nothing here limits it to 0 or 1.
     */
    private int is_default_address;
    /**
     * Handled the same way as is_default_address: it defaults to 0 and accepts any int.
     */
    private int is_inuse;
    private String post_code;
    private String user_address_city;
    private String user_address_districe;
    private String user_address_info;
    private String user_address_province;
    /**
     * Held as a String separate from the province, city and district fields, and setting one never
     * updates the others.
     */
    private String user_address_sxq;
    private String user_card_id;
    private String user_mobile;
    private String user_name;

    public String getAddress_id() {
        return this.address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getCreate_user_id() {
        return this.create_user_id;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    public String getCreate_user_mobile() {
        return this.create_user_mobile;
    }

    public void setCreate_user_mobile(String create_user_mobile) {
        this.create_user_mobile = create_user_mobile;
    }

    public int getIs_default_address() {
        return this.is_default_address;
    }

    /**
     * Any int is accepted, including negatives, because no range check is made.
     */
    public void setIs_default_address(int is_default_address) {
        this.is_default_address = is_default_address;
    }

    public int getIs_inuse() {
        return this.is_inuse;
    }

    public void setIs_inuse(int is_inuse) {
        this.is_inuse = is_inuse;
    }

    public String getPost_code() {
        return this.post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public String getUser_address_city() {
        return this.user_address_city;
    }

    public void setUser_address_city(String user_address_city) {
        this.user_address_city = user_address_city;
    }

    public String getUser_address_districe() {
        return this.user_address_districe;
    }

    public void setUser_address_districe(String user_address_districe) {
        this.user_address_districe = user_address_districe;
    }

    public String getUser_address_info() {
        return this.user_address_info;
    }

    public void setUser_address_info(String user_address_info) {
        this.user_address_info = user_address_info;
    }

    public String getUser_address_province() {
        return this.user_address_province;
    }

    public void setUser_address_province(String user_address_province) {
        this.user_address_province = user_address_province;
    }

    public String getUser_address_sxq() {
        return this.user_address_sxq;
    }

    public void setUser_address_sxq(String user_address_sxq) {
        this.user_address_sxq = user_address_sxq;
    }

    public String getUser_card_id() {
        return this.user_card_id;
    }

    public void setUser_card_id(String user_card_id) {
        this.user_card_id = user_card_id;
    }

    public String getUser_mobile() {
        return this.user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_name() {
        return this.user_name;
    }

    /**
     * Like every other setter it overwrites the field, so passing null clears a name that was set
     * earlier.
     */
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
