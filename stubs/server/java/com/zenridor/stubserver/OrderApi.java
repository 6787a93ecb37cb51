/*
 * Loads the seed orders into the store when registered, then adds routes that list the caller's
 * orders by status. Other routes change one order through own() and move(), which throw
 * ShopServer.Fail when the order is missing, belongs to another user or is in the wrong status.
 * Claiming points moves an order from 4 to 5 and credits the order's real amount through
 * PointsApi.earn.
 */
package com.zenridor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's order list and order action endpoints. Order status: 1 待支付,
 * 2 待发货, 3 待收货, 4 received with points to claim, 5 已完成, 7 已取消. A shipped order's
 * tracking steps are its kd_list ({time, context}).
 */
public class OrderApi {

    private static final String BASE = "rest/api/app/v1.2/order/";

    public static void register(ShopServer s) {
        seed(s.store);
        list(s, "queryWaitPayOrder", "1");
        list(s, "queryWaitSendOrder", "2");
        list(s, "queryWaitRecOrder", "3");
        list(s, "queryFinishOrder", "4", "5", "7");
        list(s, "queryAllOrder", "1", "2", "3", "4", "5", "7");
        s.route(BASE + "cancelOrder", (p, rest) -> {
            move(own(s, p, p.get("order_no")), "1", "7", "只能取消待支付的订单");
            return ShopServer.ok(null, "取消成功");
        });
        s.route(BASE + "recOrder", (p, rest) -> {
            move(own(s, p, p.get("order_no")), "3", "4", "订单未发货或已收货");
            return ShopServer.ok(null, "确认收货成功");
        });
        s.route(BASE + "getPoint", (p, rest) -> {
            JsonObject o = own(s, p, rest);
            move(o, "4", "5", "5".equals(Store.str(o, "order_status")) ? "积分已领取" : "确认收货后才能领取积分");
            PointsApi.earn(s.store, Store.str(o, "user_mobile"), "cost_point", (int) Double.parseDouble(Store.str(o, "order_real_je")));
            return ShopServer.ok(null, "领取积分成功");
        });
        s.route(BASE + "delOrder", (p, rest) -> {
            JsonObject o = own(s, p, p.get("order_no"));
            String status = Store.str(o, "order_status");
            if (!"5".equals(status) && !"7".equals(status)) {
                throw new ShopServer.Fail("只能删除已完成或已取消的订单");
            }
            s.store.orders.remove(Store.str(o, "order_no"));
            return ShopServer.ok(null, "删除成功");
        });
        // Asked by the tracking page (wuliu.html), which sends no identity.
        s.route(BASE + "query_kd", (p, rest) -> {
            JsonObject o = s.store.orders.get(rest);
            if (o == null) {
                throw new ShopServer.Fail("订单不存在");
            }
            JsonArray steps = o.getAsJsonArray("kd_list");
            return ShopServer.ok(steps == null ? new JsonArray() : steps);
        });
        s.route(BASE + "updateOrder", (p, rest) -> {
            JsonObject o = own(s, p, p.get("order_no"));
            if (!"1".equals(Store.str(o, "order_status"))) {
                throw new ShopServer.Fail("订单不是待支付状态");
            }
            o.addProperty("pay_type", p.get("pay_type"));
            return ShopServer.ok(null);
        });
    }

    /** Puts the seed orders (seed-orders.json) into the store, replacing those with the same number. */
    public static void seed(Store store) {
        for (JsonElement e : Store.seed("seed-orders.json").getAsJsonArray("orders")) {
            store.orders.put(Store.str(e.getAsJsonObject(), "order_no"), e.getAsJsonObject());
        }
    }

    /** op answers the caller's orders in the given states, newest first. */
    private static void list(ShopServer s, String op, String... states) {
        List<String> wanted = Arrays.asList(states);
        s.route(BASE + op, (p, rest) -> {
            String mobile = Store.str(s.user(p), "user_mobile");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.store.orders.values()) {
                if (mobile.equals(Store.str(o, "user_mobile")) && wanted.contains(Store.str(o, "order_status"))) {
                    out.add(o);
                }
            }
            out.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "order_create_time")).reversed());
            return ShopServer.ok(out);
        });
    }

    /** The caller's order with this number; else throws. */
    private static JsonObject own(ShopServer s, Map<String, String> p, String orderNo) {
        String mobile = Store.str(s.user(p), "user_mobile");
        JsonObject o = orderNo == null ? null : s.store.orders.get(orderNo);
        if (o == null || !mobile.equals(Store.str(o, "user_mobile"))) {
            throw new ShopServer.Fail("订单不存在");
        }
        return o;
    }

    private static void move(JsonObject o, String from, String to, String refusal) {
        if (!from.equals(Store.str(o, "order_status"))) {
            throw new ShopServer.Fail(refusal);
        }
        o.addProperty("order_status", to);
    }
}
