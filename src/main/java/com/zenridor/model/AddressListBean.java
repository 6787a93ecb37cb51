/*
 * Response envelope whose data carries a list of AddressBean entries.
 */
package com.zenridor.model;

import java.util.List;

public class AddressListBean extends BaseBean {
    private List<AddressBean> data;

    public List<AddressBean> getData() {
        return data;
    }
}
