/*
 * Holds one order as a list of OrderGoodsListBean entries plus fourteen String fields such as
 * order_id, order_status and order_create_time, each with a plain getter and setter. It is
 * Serializable. Serializing it also serializes the goods list and each element, so those must be
 * Serializable too, or writing throws NotSerializableException.
 */
package com.zenridor.model;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {
    /**
     * Null until setGoods_list runs, because no empty list is created here, so callers that
     * iterate it must check for null.
     */
    private List<OrderGoodsListBean> goods_list;
    private String order_address_id;
    private String order_create_time;
    private String order_create_user;
    private String order_dk_jf;
    private String order_from;
    private String order_id;
    /**
     * order_je, order_kd_je and order_real_je are three independent Strings, and nothing here sums
     * them or checks them against each other.
     */
    private String order_je;
    private String order_kd_je;
    private String order_no;
    private String order_real_je;
    private String order_sj;
    /**
     * order_status is text with no list of allowed values here, so any String is stored.
     */
    private String order_status;
    private String order_type;
    private String pay_type;

    /**
     * The getters run in a different order from the fields, but each returns only its own field,
     * or null when unset.
     */
    public String getOrder_real_je() {
        return this.order_real_je;
    }

    public void setOrder_real_je(String order_real_je) {
        this.order_real_je = order_real_je;
    }

    public String getOrder_status() {
        return this.order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_no() {
        return this.order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_create_time() {
        return this.order_create_time;
    }

    public void setOrder_create_time(String order_create_time) {
        this.order_create_time = order_create_time;
    }

    public String getOrder_create_user() {
        return this.order_create_user;
    }

    public void setOrder_create_user(String order_create_user) {
        this.order_create_user = order_create_user;
    }

    public List<OrderGoodsListBean> getGoods_list() {
        return this.goods_list;
    }

    /**
     * Keeps the caller's list reference as it is, so later adds or removes on that list show up
     * through getGoods_list.
     */
    public void setGoods_list(List<OrderGoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public String getOrder_address_id() {
        return this.order_address_id;
    }

    public void setOrder_address_id(String order_address_id) {
        this.order_address_id = order_address_id;
    }

    public String getOrder_dk_jf() {
        return this.order_dk_jf;
    }

    public void setOrder_dk_jf(String order_dk_jf) {
        this.order_dk_jf = order_dk_jf;
    }

    public String getOrder_from() {
        return this.order_from;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public String getOrder_id() {
        return this.order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_je() {
        return this.order_je;
    }

    public void setOrder_je(String order_je) {
        this.order_je = order_je;
    }

    public String getOrder_kd_je() {
        return this.order_kd_je;
    }

    public void setOrder_kd_je(String order_kd_je) {
        this.order_kd_je = order_kd_je;
    }

    public String getOrder_sj() {
        return this.order_sj;
    }

    public void setOrder_sj(String order_sj) {
        this.order_sj = order_sj;
    }

    public String getOrder_type() {
        return this.order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPay_type() {
        return this.pay_type;
    }

    /**
     * Like the other setters it simply overwrites the field, so setting null clears the pay type.
     */
    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
