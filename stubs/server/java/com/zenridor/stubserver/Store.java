package com.zenridor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's database: state in memory, loaded from the seed-*.json files at the
 * class path's root (stubs/server/data). Records are JsonObjects keyed as the app's models name
 * their fields.
 */
public class Store {

    public final List<JsonObject> categories = new ArrayList<>();
    public final Map<String, JsonObject> goods = new LinkedHashMap<>();
    public final Map<String, JsonObject> activities = new LinkedHashMap<>();
    /** Lists of ids: category_goods, activity_goods, carousel, te_mai (by fl_id), recommend (by slot), te_hui. */
    public final JsonObject catalog;
    public final JsonObject payKeys;
    public String appVer = "1";
    /** mobile → user record (user_mobile, appKey, ...), filled by the account area. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** order_no → order record: model/OrderBean's fields plus user_mobile (owner); made by the cart area, served by the order area. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Points earned, oldest first: {user_mobile, point, time (ms)}; the weekly ranking sums them. */
    public final List<JsonObject> pointLog = new ArrayList<>();

    public Store() {
        catalog = seed("seed-catalog.json");
        payKeys = catalog.getAsJsonObject("pay_keys");
        for (JsonElement e : catalog.getAsJsonArray("categories")) {
            categories.add(e.getAsJsonObject());
        }
        for (JsonElement e : catalog.getAsJsonArray("goods")) {
            goods.put(str(e.getAsJsonObject(), "goods_id"), e.getAsJsonObject());
        }
        // Activities started yesterday and end the given hours from now, so countdowns run.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        JsonObject hours = catalog.getAsJsonObject("activity_hours");
        for (JsonElement e : catalog.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            String id = str(a, "active_id");
            a.addProperty("active_start_time", f.format(new Date(now - 24 * 3600_000L)));
            a.addProperty("active_end_time", f.format(new Date(now + hours.get(id).getAsLong() * 3600_000L)));
            a.addProperty("goods_count", String.valueOf(ids("activity_goods", id).size()));
            activities.put(id, a);
        }
    }

    /** The good with this id; else throws "商品不存在". */
    public JsonObject good(String id) {
        JsonObject g = id == null ? null : goods.get(id);
        if (g == null) {
            throw new ShopServer.Fail("商品不存在");
        }
        return g;
    }

    public static JsonObject seed(String name) {
        try (InputStreamReader r = new InputStreamReader(Store.class.getResourceAsStream("/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The ids listed in catalog.list[key] (or catalog.list itself when key is null); empty if none. */
    public List<String> ids(String list, String key) {
        JsonElement e = catalog.get(list);
        if (key != null) {
            e = e.getAsJsonObject().get(key);
        }
        List<String> out = new ArrayList<>();
        if (e != null) {
            for (JsonElement id : (JsonArray) e) {
                out.add(id.getAsString());
            }
        }
        return out;
    }

    public void addPoints(String mobile, int point) {
        JsonObject p = new JsonObject();
        p.addProperty("user_mobile", mobile);
        p.addProperty("point", point);
        p.addProperty("time", System.currentTimeMillis());
        pointLog.add(p);
    }

    /** mobile → points earned in the week weeksAgo weeks before this one (weeks start on Monday). */
    public Map<String, Integer> weekPoints(int weeksAgo) {
        LocalDateTime monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(weeksAgo).atStartOfDay();
        long from = monday.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long to = monday.plusWeeks(1).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (JsonObject p : pointLog) {
            long t = p.get("time").getAsLong();
            if (t >= from && t < to) {
                sums.merge(str(p, "user_mobile"), p.get("point").getAsInt(), Integer::sum);
            }
        }
        return sums;
    }
}
