package com.zenridor.model;

/**
 * data is the number of goods in the cart, as an integer string.
 */
public class CarGoodNumberBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
