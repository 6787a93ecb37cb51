package com.zenridor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the backend's account endpoints: users, SMS codes, login, real-name data, addresses.
 * A user: user_mobile, user_password (MD5 hex), appKey (issued at the first login or at register),
 * user_key (invite code), inviter (mobile of the user whose code was given), real_info (once verified)
 * and addresses (AddressBean's fields, one with is_default_address 1). The SMS gateway is out of reach:
 * a code is printed to System.out as "SMS code for MOBILE: CODE" and kept until it is used.
 */
public class AccountApi {

    private static final String BASE = "rest/api/app/v1.2/";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(ShopServer s) {
        Store st = s.store;
        for (JsonElement e : Store.seed("seed-users.json").getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            st.users.put(Store.str(u, "user_mobile"), u);
        }
        Map<String, String> codes = new HashMap<>();
        s.route(BASE + "getSmsCode", (p, rest) -> {
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            codes.put(p.get("user_mobile"), code);
            System.out.println("SMS code for " + p.get("user_mobile") + ": " + code);
            return ShopServer.ok(null, "验证码已发送");
        });
        s.route(BASE + "user/dologin", (p, rest) -> {
            JsonObject u = st.users.get(p.get("user_mobile"));
            if (u == null || !Store.str(u, "user_password").equalsIgnoreCase(p.get("user_password"))) {
                throw new ShopServer.Fail("用户名或密码错误");
            }
            return ShopServer.ok(login(u), "登录成功");
        });
        s.route(BASE + "user/register_user", (p, rest) -> {
            JsonObject d = ShopServer.data(p);
            String mobile = Store.str(d, "user_mobile");
            if (st.users.containsKey(mobile)) {
                throw new ShopServer.Fail("该手机号已注册");
            }
            useCode(codes, mobile, d);
            JsonObject u = newUser(st, mobile, Store.str(d, "user_password"));
            invite(st, u, Store.str(d, "shareCode"));
            return ShopServer.ok(login(u), "注册成功");
        });
        s.route(BASE + "user/reset_pass", (p, rest) -> {
            JsonObject d = ShopServer.data(p);
            JsonObject u = st.users.get(Store.str(d, "user_mobile"));
            if (u == null) {
                throw new ShopServer.Fail("该手机号未注册");
            }
            useCode(codes, Store.str(u, "user_mobile"), d);
            u.addProperty("user_password", Store.str(d, "user_password"));
            return ShopServer.ok(null, "修改密码成功");
        });
        s.route(BASE + "user/is_real_valid", (p, rest) -> {
            boolean verified = s.user(p).has("real_info");
            return ShopServer.answer(verified, verified ? "已认证" : "未认证");
        });
        // The code must be the one sent to the phone being bound (data.user_mobile).
        s.route(BASE + "user/do_real_user_valid", (p, rest) -> {
            JsonObject u = s.user(p);
            JsonObject d = ShopServer.data(p);
            useCode(codes, Store.str(d, "user_mobile"), d);
            JsonObject info = new JsonObject();
            for (String k : new String[] {"user_mobile", "user_name", "user_card_id", "user_ac_type", "user_ac_account"}) {
                info.add(k, d.get(k));
            }
            u.add("real_info", info);
            invite(st, u, Store.str(d, "user_key"));
            return ShopServer.ok(null, "认证成功");
        });
        s.route(BASE + "user/get_real_user_info", (p, rest) -> {
            JsonElement info = s.user(p).get("real_info");
            if (info == null) {
                throw new ShopServer.Fail("未认证");
            }
            return ShopServer.ok(info);
        });
        s.route(BASE + "user/query_address", (p, rest) -> ShopServer.ok(addresses(s.user(p))));
        s.route(BASE + "user/add_address", (p, rest) -> {
            JsonObject u = s.user(p);
            JsonArray list = addresses(u);
            JsonObject a = ShopServer.data(p);
            a.addProperty("address_id", String.valueOf(lastAddressId(st) + 1));
            a.addProperty("create_user_mobile", Store.str(u, "user_mobile"));
            a.addProperty("is_default_address", list.size() == 0 ? 1 : 0);
            a.addProperty("is_inuse", 1);
            list.add(a);
            return ShopServer.ok(null, "添加成功");
        });
        s.route(BASE + "user/query_address_info", (p, rest) -> ShopServer.ok(address(s, p)));
        s.route(BASE + "user/set_default_address", (p, rest) -> {
            JsonObject a = address(s, p);
            for (JsonElement e : addresses(s.user(p))) {
                e.getAsJsonObject().addProperty("is_default_address", e == a ? 1 : 0);
            }
            return ShopServer.ok(null, "设置成功");
        });
        s.route(BASE + "user/del_address", (p, rest) -> {
            JsonObject a = address(s, p);
            JsonArray list = addresses(s.user(p));
            list.remove(a);
            if (a.get("is_default_address").getAsInt() == 1 && list.size() > 0) {
                list.get(0).getAsJsonObject().addProperty("is_default_address", 1);
            }
            return ShopServer.ok(null, "删除成功");
        });
        // With no address the answer has an empty address_id (the list screen leaves only on an id).
        s.route(BASE + "user/query_default_address_info", (p, rest) -> {
            for (JsonElement e : addresses(s.user(p))) {
                if (e.getAsJsonObject().get("is_default_address").getAsInt() == 1) {
                    return ShopServer.ok(e);
                }
            }
            JsonObject none = new JsonObject();
            none.addProperty("address_id", "");
            return ShopServer.ok(none);
        });
    }

    /** A new user with this mobile and MD5 password, a fresh invite code, no appKey yet. */
    public static JsonObject newUser(Store st, String mobile, String md5Password) {
        String key;
        do {
            key = token("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (userByKey(st, key) != null);
        JsonObject u = new JsonObject();
        u.addProperty("user_mobile", mobile);
        u.addProperty("user_password", md5Password);
        u.addProperty("user_key", key);
        st.users.put(mobile, u);
        return u;
    }

    /** LoginBean's fields; issues the user's appKey if it has none. */
    private static Map<String, String> login(JsonObject u) {
        if (Store.str(u, "appKey") == null) {
            u.addProperty("appKey", token("0123456789abcdef", 32));
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("userKey", Store.str(u, "user_key"));
        m.put("appKey", Store.str(u, "appKey"));
        return m;
    }

    /** Takes the code last sent to mobile if data.user_code matches it; else throws. */
    private static void useCode(Map<String, String> codes, String mobile, JsonObject d) {
        String code = codes.get(mobile);
        if (code == null || !code.equals(Store.str(d, "user_code"))) {
            throw new ShopServer.Fail("验证码错误");
        }
        codes.remove(mobile);
    }

    /** Records whose invite code the user gave, the first time a valid one (not the user's own) comes. */
    private static void invite(Store st, JsonObject u, String code) {
        JsonObject by = code == null || code.isEmpty() ? null : userByKey(st, code.toUpperCase());
        if (by != null && by != u && !u.has("inviter")) {
            u.addProperty("inviter", Store.str(by, "user_mobile"));
        }
    }

    private static JsonObject userByKey(Store st, String key) {
        for (JsonObject u : st.users.values()) {
            if (key.equals(Store.str(u, "user_key"))) {
                return u;
            }
        }
        return null;
    }

    private static JsonArray addresses(JsonObject u) {
        if (!u.has("addresses")) {
            u.add("addresses", new JsonArray());
        }
        return u.getAsJsonArray("addresses");
    }

    /** The caller's address named by address_id; else throws. */
    private static JsonObject address(ShopServer s, Map<String, String> p) {
        for (JsonElement e : addresses(s.user(p))) {
            if (Store.str(e.getAsJsonObject(), "address_id").equals(p.get("address_id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ShopServer.Fail("地址不存在");
    }

    private static int lastAddressId(Store st) {
        int last = 0;
        for (JsonObject u : st.users.values()) {
            if (u.has("addresses")) {
                for (JsonElement e : u.getAsJsonArray("addresses")) {
                    last = Math.max(last, e.getAsJsonObject().get("address_id").getAsInt());
                }
            }
        }
        return last;
    }

    private static String token(String chars, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
