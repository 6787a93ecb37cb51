package com.zenridor.stubserver;

/** Stands in for the backend's order list and order action endpoints. */
public class OrderApi {

    public static void register(ShopServer s) {
    }
}
