package com.zenridor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Stands in for the backend's account endpoints: users, SMS codes, login, real-name data, addresses. */
public class AccountApi {

    public static void register(ShopServer s) {
        for (JsonElement e : Store.seed("seed-users.json").getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            s.store.users.put(Store.str(u, "user_mobile"), u);
        }
    }
}
