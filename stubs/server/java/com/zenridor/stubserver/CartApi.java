package com.zenridor.stubserver;

/** Stands in for the backend's cart and order-creation endpoints (a cart per user). */
public class CartApi {

    public static void register(ShopServer s) {
    }
}
