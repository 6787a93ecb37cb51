/*
 * Holds a user's point values as fifteen Strings with getters and setters. Three getters, for
 * active, login and other_friend points, turn null or empty into "0". Every other getter returns
 * the raw field, which may be null. It is not Serializable.
 */
package com.zenridor.model;

public class IntegralBean {
    private String active_point;
    private String available_point;
    private String cash_point;
    private String cost_point;
    private String friend_point;
    private String fx_point;
    private String has_cash_point;
    private String has_exchanged_point;
    private String login_point;
    private String other_friend_point;
    private String play_point;
    private String qd_point;
    private String total_point;
    private String user_id;
    private String user_mobile;

    public String getActive_point() {
        // Checks null first, then empty: unset gives "0", "" gives "0", and "35" gives "35".
        // Whitespace such as " " is returned as it is.
        return (this.active_point == null || "".equals(this.active_point)) ? "0" : this.active_point;
    }

    public void setActive_point(String active_point) {
        this.active_point = active_point;
    }

    /**
     * Returns null when unset, so unlike getActive_point, callers that parse it need their own
     * null check.
     */
    public String getAvailable_point() {
        return this.available_point;
    }

    public void setAvailable_point(String available_point) {
        this.available_point = available_point;
    }

    public String getCash_point() {
        return this.cash_point;
    }

    public void setCash_point(String cash_point) {
        this.cash_point = cash_point;
    }

    public String getCost_point() {
        return this.cost_point;
    }

    public void setCost_point(String cost_point) {
        this.cost_point = cost_point;
    }

    /**
     * friend_point and other_friend_point are separate fields, and only the latter is defaulted to
     * "0" on read.
     */
    public String getFriend_point() {
        return this.friend_point;
    }

    public void setFriend_point(String friend_point) {
        this.friend_point = friend_point;
    }

    public String getFx_point() {
        return this.fx_point;
    }

    public void setFx_point(String fx_point) {
        this.fx_point = fx_point;
    }

    public String getHas_cash_point() {
        return this.has_cash_point;
    }

    public void setHas_cash_point(String has_cash_point) {
        this.has_cash_point = has_cash_point;
    }

    public String getHas_exchanged_point() {
        return this.has_exchanged_point;
    }

    public void setHas_exchanged_point(String has_exchanged_point) {
        this.has_exchanged_point = has_exchanged_point;
    }

    public String getLogin_point() {
        // Applies the same null-or-empty to "0" rule as getActive_point.
        return (this.login_point == null || "".equals(this.login_point)) ? "0" : this.login_point;
    }

    public void setLogin_point(String login_point) {
        this.login_point = login_point;
    }

    public String getOther_friend_point() {
        // This is the third and last defaulted getter. Setting "" here reads back as "0", so an
        // empty value cannot be told apart from zero.
        return (this.other_friend_point == null || "".equals(this.other_friend_point)) ? "0" : this.other_friend_point;
    }

    public void setOther_friend_point(String other_friend_point) {
        this.other_friend_point = other_friend_point;
    }

    public String getPlay_point() {
        return this.play_point;
    }

    public void setPlay_point(String play_point) {
        this.play_point = play_point;
    }

    public String getQd_point() {
        return this.qd_point;
    }

    public void setQd_point(String qd_point) {
        this.qd_point = qd_point;
    }

    /**
     * total_point is stored, not computed, and nothing here checks it against the other point
     * fields.
     */
    public String getTotal_point() {
        return this.total_point;
    }

    public void setTotal_point(String total_point) {
        this.total_point = total_point;
    }

    /**
     * user_id and user_mobile are plain Strings and can be null along with all the point values.
     */
    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_mobile() {
        return this.user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }
}
