package com.zenridor.stubserver;

/** Stands in for the backend's points, daily sign-in and weekly ranking ledger endpoints. */
public class PointsApi {

    public static void register(ShopServer s) {
    }
}
