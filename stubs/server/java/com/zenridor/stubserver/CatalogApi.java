/*
 * Registers routes that answer from the Store. Activity and goods lists are looked up by the id
 * lists from st.ids, and goods are returned as deep copies that may carry an active_id. Search
 * matches titles without regard to case, and the scan route matches goods_tm. The weekly ranking
 * sorts st.weekPoints by points, most first, and gives up to ten rows with their rewards.
 */
package com.zenridor.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's start-up, catalog, activity, search, goods detail, stock, scan and weekly
 * ranking endpoints (what a guest sees).
 */
public class CatalogApi {

    public static void register(ShopServer s) {
        Store st = s.store;
        s.route("rest/api/v1.3/index/goods/fl", (p, rest) -> ShopServer.ok(st.categories));
        s.route("rest/api/admin/app/version", (p, rest) -> {
            Map<String, Object> m = ShopServer.answer(true, "");
            m.put("app_ver", st.appVer);
            m.put("app_path", s.baseUrl() + "download/app.apk");
            return m;
        });
        s.route("alipay/key", (p, rest) -> ShopServer.ok(st.payKeys.get("alipay")));
        s.route("wxpay/key", (p, rest) -> ShopServer.ok(st.payKeys.get("wxpay")));
        s.route("rest/api/v1.3/active/lb/index", (p, rest) -> ShopServer.ok(activities(st, st.ids("carousel", rest))));
        s.route("active/new/index/index", (p, rest) -> ShopServer.ok(activities(st, st.ids("te_hui", null))));
        s.route("rest/api/v1.3/active/tm/index", (p, rest) -> ShopServer.ok(activities(st, st.ids("te_mai", rest))));
        s.route("rest/api/v1.3/index/goods/tj", (p, rest) -> ShopServer.ok(goods(st, st.ids("recommend", rest), null)));
        // A category with no goods list answers success without data.
        s.route("rest/api/active/queryDispGoods/index", (p, rest) -> ShopServer.ok(
                st.catalog.getAsJsonObject("category_goods").has(rest) ? goods(st, st.ids("category_goods", rest), "") : null));
        s.route("rest/api/app/v1.2/active/queryActiveGoods",
                (p, rest) -> ShopServer.ok(goods(st, st.ids("activity_goods", rest), rest)));
        s.route("rest/api/v1.3/search/goods", (p, rest) -> {
            String title = p.getOrDefault("goods_title", "").toLowerCase();
            List<String> ids = new ArrayList<>();
            for (JsonObject g : st.goods.values()) {
                if (Store.str(g, "goods_title").toLowerCase().contains(title)) {
                    ids.add(Store.str(g, "goods_id"));
                }
            }
            return ShopServer.ok(goods(st, ids, null));
        });
        s.route("rest/api/app/v1.2/goods/queryGoodsInfo", (p, rest) -> ShopServer.ok(st.good(p.get("goods_id"))));
        s.route("rest/api/app/v1.2/goods/queryGoodStoreCount", (p, rest) -> {
            JsonObject g = st.good(p.get("goods_id"));
            Map<String, String> stock = new LinkedHashMap<>();
            stock.put("goods_id", Store.str(g, "goods_id"));
            stock.put("goods_title", Store.str(g, "goods_title"));
            stock.put("store_counts", Store.str(g, "goods_kc"));
            return ShopServer.ok(stock);
        });
        // A scanned code is a goods bar code (goods_tm).
        s.route("rest/api/v1.3/index/goods/info", (p, rest) -> {
            for (JsonObject g : st.goods.values()) {
                if (rest.equals(Store.str(g, "goods_tm"))) {
                    return ShopServer.ok(g);
                }
            }
            return ShopServer.fail("未找到该商品");
        });
        s.route("zq/lastweek", (p, rest) -> ShopServer.ok(ranking(st.weekPoints(1))));
        s.route("zq/cureentweek", (p, rest) -> ShopServer.ok(ranking(st.weekPoints(0))));
        s.route("zq/userorder", (p, rest) -> {
            Map<String, Integer> week = st.weekPoints(0);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("user_mobile", rest);
            row.put("point", String.valueOf(week.getOrDefault(rest, 0)));
            int rank = new ArrayList<>(sorted(week).keySet()).indexOf(rest);
            if (rank >= 0) {
                row.put("rownum", String.valueOf(rank + 1));
                row.put("jl", reward(rank + 1));
            }
            return ShopServer.ok(row);
        });
    }

    private static List<JsonObject> activities(Store st, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            out.add(st.activities.get(id));
        }
        return out;
    }

    /** Copies of the goods; activeId, when not null, is set as their active_id. */
    private static List<JsonObject> goods(Store st, List<String> ids, String activeId) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject g = st.goods.get(id).deepCopy();
            if (activeId != null) {
                g.addProperty("active_id", activeId);
            }
            out.add(g);
        }
        return out;
    }

    private static Map<String, Integer> sorted(Map<String, Integer> week) {
        Map<String, Integer> out = new LinkedHashMap<>();
        week.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(e -> out.put(e.getKey(), e.getValue()));
        return out;
    }

    /** What a place earns by the ranking's rules: 1000, 800, 600, 400, 200 points for places 1-5, 100 for 6-10. */
    private static String reward(int place) {
        return place > 10 ? "" : (place > 5 ? 100 : 1200 - 200 * place) + "积分";
    }

    /** The top ten of the week, most points first. */
    private static List<Map<String, String>> ranking(Map<String, Integer> week) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sorted(week).entrySet()) {
            if (out.size() == 10) {
                break;
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("rownum", String.valueOf(out.size() + 1));
            row.put("user_mobile", e.getKey());
            row.put("point", String.valueOf(e.getValue()));
            row.put("jl", reward(out.size() + 1));
            out.add(row);
        }
        return out;
    }
}
