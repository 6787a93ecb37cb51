/*
 * Registers the cart routes and addOrder on the ShopServer. Each route looks up the caller's user
 * record and edits that user's "cart" array in place; cart() creates the array on first use. Cart
 * lines are joined with the catalog through st.good when served, and checked lines are grouped by
 * goods_ck with BigDecimal sums. addOrder builds an order from a single good or from the checked
 * lines and stores it in st.orders under a timestamp number, raising a three-digit counter until
 * the number is unused. It takes lines out of the cart only when the order was built from the
 * checked lines.
 */
package com.zenridor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's cart and order-creation endpoints. A user's cart is the JsonArray
 * "cart" in the user record: lines {goods_id, goods_count, goods_status ("1" checked)}, joined with
 * the catalog when served. Orders go to store.orders, status "1" (待支付); the stand-in charges no
 * tax or postage.
 */
public class CartApi {

    private static final String CAR = "rest/api/app/v1.2/car/";
    private static final String ORDER = "rest/api/app/v1.2/order/";

    public static void register(ShopServer s) {
        Store st = s.store;
        s.route(CAR + "addGoodsToCar", (p, rest) -> {
            JsonObject d = ShopServer.data(p);
            add(st, cart(s.user(p)), Store.str(d, "goods_id"), Integer.parseInt(Store.str(d, "goods_count")), "1");
            return ShopServer.ok(null, "加入购物车成功");
        });
        s.route(CAR + "merge", (p, rest) -> {
            JsonArray cart = cart(s.user(p));
            for (JsonElement e : ShopServer.data(p).getAsJsonArray("goods_list")) {
                JsonObject g = e.getAsJsonObject();
                add(st, cart, Store.str(g, "goods_id"), Integer.parseInt(Store.str(g, "goods_count")),
                        Store.str(g, "goods_status"));
            }
            return ShopServer.ok(null);
        });
        s.route(CAR + "queryCarGoodsCount", (p, rest) -> {
            int n = 0;
            for (JsonElement l : cart(s.user(p))) {
                n += count(l.getAsJsonObject());
            }
            return ShopServer.ok(String.valueOf(n));
        });
        s.route(CAR + "queryCarGoods", (p, rest) -> {
            JsonObject u = s.user(p);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement l : cart(u)) {
                out.add(child(st, u, l.getAsJsonObject()));
            }
            return ShopServer.ok(out);
        });
        s.route(CAR + "queryCheckedCarGoods", (p, rest) -> {
            JsonObject u = s.user(p);
            List<JsonObject> checked = new ArrayList<>();
            for (JsonElement l : cart(u)) {
                if ("1".equals(Store.str(l.getAsJsonObject(), "goods_status"))) {
                    checked.add(child(st, u, l.getAsJsonObject()));
                }
            }
            return ShopServer.ok(groups(checked));
        });
        s.route(CAR + "updateCarGoodsCount", (p, rest) -> {
            JsonObject d = ShopServer.data(p);
            JsonObject line = line(cart(s.user(p)), Store.str(d, "goods_id"));
            int n = count(line) + Integer.parseInt(Store.str(d, "goods_count"));
            line.addProperty("goods_count", String.valueOf(Math.max(1, n)));
            return ShopServer.ok(null);
        });
        s.route(CAR + "removeGoodsFromCar", (p, rest) -> {
            JsonArray cart = cart(s.user(p));
            cart.remove(line(cart, Store.str(ShopServer.data(p), "goods_id")));
            return ShopServer.ok(null, "删除成功");
        });
        s.route(CAR + "removeCheckGoods", (p, rest) -> {
            JsonArray cart = cart(s.user(p));
            for (String id : p.getOrDefault("goods_ids", "").split(",")) {
                if (!id.isEmpty()) {
                    cart.remove(line(cart, id));
                }
            }
            return ShopServer.ok(null, "删除成功");
        });
        s.route(CAR + "removeAllCarGoods", (p, rest) -> {
            s.user(p).add("cart", new JsonArray());
            return ShopServer.ok(null, "删除成功");
        });
        s.route(CAR + "setCarGoodsChecked", (p, rest) -> {
            JsonObject d = ShopServer.data(p);
            line(cart(s.user(p)), Store.str(d, "goods_id")).addProperty("goods_status", Store.str(d, "goods_status"));
            return ShopServer.ok(null);
        });
        s.route(CAR + "checkedGoodsByCk", (p, rest) -> {
            JsonObject d = ShopServer.data(p);
            for (JsonElement l : cart(s.user(p))) {
                if (Store.str(d, "goods_ck").equals(ck(st, l.getAsJsonObject()))) {
                    l.getAsJsonObject().addProperty("goods_status", Store.str(d, "goods_status"));
                }
            }
            return ShopServer.ok(null);
        });
        s.route(CAR + "checkAllGoods", (p, rest) -> checkAll(cart(s.user(p)), "1"));
        s.route(CAR + "unCheckAllGoods", (p, rest) -> checkAll(cart(s.user(p)), "0"));
        s.route(ORDER + "addOrder", (p, rest) -> createOrder(st, s.user(p), ShopServer.data(p)));
    }

    private static JsonArray cart(JsonObject user) {
        if (!user.has("cart")) {
            user.add("cart", new JsonArray());
        }
        return user.getAsJsonArray("cart");
    }

    private static int count(JsonObject line) {
        return Integer.parseInt(Store.str(line, "goods_count"));
    }

    private static JsonObject line(JsonArray cart, String goodsId) {
        for (JsonElement l : cart) {
            if (l.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                return l.getAsJsonObject();
            }
        }
        throw new ShopServer.Fail("购物车中没有该商品");
    }

    private static String ck(Store st, JsonObject line) {
        return Store.str(st.good(Store.str(line, "goods_id")), "goods_ck");
    }

    /** Adds n of the good: a line already in the cart grows, a new line gets the given status. */
    private static void add(Store st, JsonArray cart, String goodsId, int n, String status) {
        st.good(goodsId);
        for (JsonElement l : cart) {
            if (l.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                l.getAsJsonObject().addProperty("goods_count", String.valueOf(count(l.getAsJsonObject()) + n));
                return;
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("goods_id", goodsId);
        line.addProperty("goods_count", String.valueOf(n));
        line.addProperty("goods_status", status);
        cart.add(line);
    }

    private static Map<String, Object> checkAll(JsonArray cart, String status) {
        for (JsonElement l : cart) {
            l.getAsJsonObject().addProperty("goods_status", status);
        }
        return ShopServer.ok(null);
    }

    /** A cart line as model/GoodChild: the catalog's fields plus count, status and owner. */
    private static JsonObject child(Store st, JsonObject user, JsonObject line) {
        JsonObject c = st.good(Store.str(line, "goods_id")).deepCopy();
        c.addProperty("goods_count", Store.str(line, "goods_count"));
        c.addProperty("goods_status", Store.str(line, "goods_status"));
        c.addProperty("user_mobile", Store.str(user, "user_mobile"));
        return c;
    }

    private static BigDecimal amount(JsonObject child) {
        return new BigDecimal(Store.str(child, "goods_new_price")).multiply(new BigDecimal(Store.str(child, "goods_count")));
    }

    /** Goods grouped by warehouse as model/GoodGroup: title = goods_ck, heJiPrice = the group's sum. */
    private static List<JsonObject> groups(List<JsonObject> children) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject c : children) {
            JsonObject g = groups.computeIfAbsent(Store.str(c, "goods_ck"), ck -> {
                JsonObject n = new JsonObject();
                n.addProperty("title", ck);
                n.addProperty("isChecked", true);
                n.addProperty("heJiPrice", "0.00");
                n.add("data", new JsonArray());
                return n;
            });
            g.getAsJsonArray("data").add(c);
            g.addProperty("heJiPrice", new BigDecimal(Store.str(g, "heJiPrice")).add(amount(c)).setScale(2).toPlainString());
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * An order of one good (data.goods_id, goods_count) or else of the checked cart lines, which
     * then leave the cart. Answers the order as model/OrderBean.
     */
    private static Map<String, Object> createOrder(Store st, JsonObject user, JsonObject d) {
        String mobile = Store.str(user, "user_mobile");
        List<JsonObject> children = new ArrayList<>();
        JsonArray cart = cart(user);
        if (d.has("goods_id")) {
            JsonObject line = new JsonObject();
            line.addProperty("goods_id", Store.str(d, "goods_id"));
            line.addProperty("goods_count", Store.str(d, "goods_count"));
            line.addProperty("goods_status", "1");
            children.add(child(st, user, line));
        } else {
            for (JsonElement l : cart) {
                if ("1".equals(Store.str(l.getAsJsonObject(), "goods_status"))) {
                    children.add(child(st, user, l.getAsJsonObject()));
                }
            }
        }
        if (children.isEmpty()) {
            throw new ShopServer.Fail("请选择要购买的商品!");
        }
        Date now = new Date();
        int seq = st.orders.size() + 1;
        String no;
        do {
            no = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%03d", seq++);
        } while (st.orders.containsKey(no));
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        JsonArray goodsList = new JsonArray();
        for (JsonObject c : children) {
            total = total.add(amount(c)).setScale(2);
            JsonObject og = new JsonObject();
            og.addProperty("og_id", goodsList.size() + 1);
            og.addProperty("order_no", no);
            for (String k : new String[] {"goods_id", "goods_no", "goods_title", "goods_new_price", "goods_count",
                    "goods_tb", "goods_ck"}) {
                og.addProperty(k, Store.str(c, k));
            }
            goodsList.add(og);
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_id", String.valueOf(seq - 1));
        o.addProperty("order_no", no);
        o.addProperty("order_create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        o.addProperty("order_create_user", mobile);
        o.addProperty("order_address_id", Store.str(d, "address_id"));
        o.addProperty("order_je", total.toPlainString());
        o.addProperty("order_kd_je", "0.00");
        o.addProperty("order_sj", "0.00");
        o.addProperty("order_dk_jf", "0");
        o.addProperty("order_real_je", total.toPlainString());
        o.addProperty("order_status", "1");
        o.addProperty("order_type", "1");
        o.addProperty("order_from", Store.str(d, "order_from"));
        o.addProperty("pay_type", Store.str(d, "pay_type"));
        o.add("goods_list", goodsList);
        o.addProperty("user_mobile", mobile);
        st.orders.put(no, o);
        if (!d.has("goods_id")) {
            for (JsonObject c : children) {
                cart.remove(line(cart, Store.str(c, "goods_id")));
            }
        }
        return ShopServer.ok(o, "订单提交成功");
    }
}
