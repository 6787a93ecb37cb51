/*
 * Combines whatever BaseBean carries with one AddressBean under data, and the whole object can be
 * serialized.
 */
package com.zenridor.model;

import java.io.Serializable;

public class AddressBeanObject extends com.zenridor.model.BaseBean implements Serializable{
	private AddressBean data;

	public AddressBean getData() {
		return data;
	}

	public void setData(AddressBean data) {
		this.data = data;
	}
	
}
