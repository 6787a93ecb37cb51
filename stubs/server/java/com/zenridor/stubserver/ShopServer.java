package com.zenridor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Stands in for the shop's backend (every API host the app names, and the image hosts).
 * Routes by path only, whatever the host. An area is a class with a static register(ShopServer),
 * called from the constructor below, that calls route(path, handler) for each path it answers.
 * A handler gets the query and form fields in one map plus the path after the route ("" if none),
 * and returns the whole JSON answer, mostly ok(data) / ok(data, msg) / fail(msg), or a byte[] served
 * as a file; throwing Fail answers fail(its message). user(p) is the identity check (appKey, and user_mobile when sent).
 * State lives in store, loaded from the seed-*.json files on the class path. Handlers run one at a
 * time (one server thread). GET img/NAME.png answers a placeholder; seed images are "img/NAME.png".
 */
public class ShopServer {

    public interface Handler {
        Object handle(Map<String, String> p, String rest);
    }

    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    private String baseUrl;

    public ShopServer() {
        CatalogApi.register(this);
        AccountApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        PointsApi.register(this);
        UpdateApi.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public String baseUrl() {
        return baseUrl;
    }

    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return baseUrl;
    }

    public static Map<String, Object> ok(Object data) {
        return ok(data, "操作成功");
    }

    public static Map<String, Object> ok(Object data, String msg) {
        Map<String, Object> m = answer(true, msg);
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String msg) {
        return answer(false, msg);
    }

    public static Map<String, Object> answer(boolean success, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("msg", msg);
        return m;
    }

    /** The JSON object the app sends in the form field "data". */
    public static JsonObject data(Map<String, String> p) {
        return JsonParser.parseString(p.get("data")).getAsJsonObject();
    }

    /** The user the request's appKey (and user_mobile, when sent) names; else throws "请先登录". */
    public JsonObject user(Map<String, String> p) {
        String key = p.get("appKey");
        String mobile = p.get("user_mobile");
        if (key != null && !key.isEmpty()) {
            for (JsonObject u : store.users.values()) {
                if (key.equals(Store.str(u, "appKey")) && (mobile == null || mobile.equals(Store.str(u, "user_mobile")))) {
                    return u;
                }
            }
        }
        throw new Fail("请先登录");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("img/")) {
            body = image(path);
            type = "image/png";
        } else {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            Object answer;
            try {
                answer = dispatch(path, p);
            } catch (Fail f) {
                answer = fail(f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = fail("服务器错误: " + e);
            }
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "application/octet-stream";
            } else {
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The longest route that is the path or a prefix of it ending at a "/"; the rest goes to the handler. */
    private Object dispatch(String path, Map<String, String> p) {
        for (String route = path; ; route = route.substring(0, route.lastIndexOf('/'))) {
            Handler h = routes.get(route);
            if (h != null) {
                return h.handle(p, path.substring(Math.min(path.length(), route.length() + 1)));
            }
            if (route.indexOf('/') < 0) {
                return fail("无此接口: " + path);
            }
        }
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** A square in a colour taken from the name, on a light ground. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 120, 120);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xFF) / 255f, 0.5f, 0.85f));
        g.fillRect(15, 15, 90, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new ShopServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
