package com.zenridor.stubserver;

/** Stands in for the backend's app download (the file the version answer's app_path names). */
public class UpdateApi {

    public static void register(ShopServer s) {
    }
}
