/*
 * Groups GoodChild items under a title, with a checked flag and three more String values. The
 * constructor starts an empty ArrayList so children can be added right away.
 */
package com.zenridor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodGroup extends BaseBean implements Serializable {
    private List<GoodChild> data;
    private String heJiPrice;
    private boolean isChecked;
    private String shuiFei;
    private String title;
    private String yunFei;

    public String getYunFei() {
        // A null or empty yunFei reads as "0", while "12.5" comes back unchanged.
        return (this.yunFei == null || "".equals(this.yunFei)) ? "0" : this.yunFei;
    }

    public void setYunFei(String yunFei) {
        this.yunFei = yunFei;
    }

    /**
     * Uses the same default as getYunFei. The empty-string test comes first, but equals on a
     * literal handles null, so the order of the two tests does not matter.
     */
    public String getShuiFei() {
        return ("".equals(this.shuiFei) || this.shuiFei == null) ? "0" : this.shuiFei;
    }

    public void setShuiFei(String shuiFei) {
        this.shuiFei = shuiFei;
    }

    /**
     * Unlike yunFei and shuiFei, this value is not defaulted, so an unset value returns null.
     */
    public String getHeJiPrice() {
        return this.heJiPrice;
    }

    public void setHeJiPrice(String heJiPrice) {
        this.heJiPrice = heJiPrice;
    }

    public GoodGroup(String title, boolean isChecked) {
        this.title = title;
        this.data = new ArrayList<>();
        this.isChecked = isChecked;
    }

    public List<GoodChild> getData() {
        return this.data;
    }

    public void setData(List<GoodChild> data) {
        // Replaces the list reference. Passing null makes addChildrenItem, getChildrenCount and
        // getChildItem throw NullPointerException.
        this.data = data;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void toggle() {
        this.isChecked = !this.isChecked;
    }

    public boolean getChecked() {
        return this.isChecked;
    }

    public String getTitle() {
        return this.title;
    }

    public void addChildrenItem(GoodChild child) {
        this.data.add(child);
    }

    public int getChildrenCount() {
        return this.data.size();
    }

    /**
     * An index outside 0 to count minus one throws IndexOutOfBoundsException.
     */
    public GoodChild getChildItem(int index) {
        return this.data.get(index);
    }
}
