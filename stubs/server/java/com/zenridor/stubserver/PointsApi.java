package com.zenridor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the backend's points and daily sign-in endpoints. A user record holds "points" (the
 * figures by source, as model/IntegralBean names them) and "qd" (this month's sign-ins: month, days,
 * date of the last one). Earned points also go to Store.pointLog, which the weekly ranking sums.
 */
public class PointsApi {

    private static final String[] FIELDS = {"total_point", "available_point", "cash_point", "has_cash_point",
            "has_exchanged_point", "cost_point", "qd_point", "friend_point", "fx_point", "active_point", "login_point",
            "other_friend_point", "play_point"};
    private static final Random RANDOM = new Random();

    public static void register(ShopServer s) {
        Store st = s.store;
        JsonObject seed = Store.seed("seed-points.json");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("points").entrySet()) {
            st.users.get(e.getKey()).add("points", e.getValue().deepCopy());
        }
        // Ledger entries are dated weeks_ago weeks before now, so this week and last week have a ranking.
        for (JsonElement e : seed.getAsJsonArray("ledger")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("time", System.currentTimeMillis() - p.remove("weeks_ago").getAsLong() * 7 * 24 * 3600_000L);
            st.pointLog.add(p);
        }
        s.route("rest/api/app/v1.2/user/query_user_point", (p, rest) -> ShopServer.ok(points(s.user(p))));
        s.route("rest/api/v1.3/user/qd/info", (p, rest) -> {
            JsonObject u = st.users.get(p.get("user_mobile"));
            if (u == null) {
                throw new ShopServer.Fail("请先登录");
            }
            JsonObject qd = signIns(u);
            Map<String, String> m = new LinkedHashMap<>();
            m.put("qd_month_day", qd.get("days").getAsString());
            m.put("qd_date", qd.get("date").getAsString());
            return ShopServer.ok(m);
        });
        s.route("rest/api/v1.3/user/qd/remark", (p, rest) -> {
            JsonObject u = s.user(p);
            JsonObject qd = signIns(u);
            String today = LocalDate.now().toString();
            if (today.equals(qd.get("date").getAsString())) {
                throw new ShopServer.Fail("今日已签到");
            }
            // The day's tile in QianDaoAdapter: from the 31st 200, every sixth a red packet of 50-200, every third 40, else 20.
            int before = qd.get("days").getAsInt();
            int n = before >= 30 ? 200 : before % 6 == 5 ? 50 + RANDOM.nextInt(151) : before % 3 == 2 ? 40 : 20;
            qd.addProperty("days", before + 1);
            qd.addProperty("date", today);
            earn(st, Store.str(u, "user_mobile"), "qd_point", n);
            return ShopServer.ok(String.valueOf(n), "签到成功");
        });
    }

    /** Adds n earned points to the user's figure source (e.g. qd_point), the available and total figures, and the ledger. */
    public static void earn(Store st, String mobile, String source, int n) {
        JsonObject pts = points(st.users.get(mobile));
        for (String k : new String[] {source, "available_point", "total_point"}) {
            pts.addProperty(k, String.valueOf(pts.get(k).getAsInt() + n));
        }
        st.addPoints(mobile, n);
    }

    /** The user's figures, all "0" at first. */
    private static JsonObject points(JsonObject u) {
        JsonObject pts = u.getAsJsonObject("points");
        if (pts == null) {
            pts = new JsonObject();
            for (String k : FIELDS) {
                pts.addProperty(k, "0");
            }
            u.add("points", pts);
        }
        pts.addProperty("user_mobile", Store.str(u, "user_mobile"));
        return pts;
    }

    /** The user's sign-ins this month; a new month starts at 0 days and keeps the last date. */
    private static JsonObject signIns(JsonObject u) {
        String month = YearMonth.now().toString();
        JsonObject qd = u.getAsJsonObject("qd");
        if (qd == null) {
            qd = new JsonObject();
            qd.addProperty("date", "");
            u.add("qd", qd);
        }
        if (!month.equals(Store.str(qd, "month"))) {
            qd.addProperty("month", month);
            qd.addProperty("days", 0);
        }
        return qd;
    }
}
