// Stand-in for the app's server (https://app.backend.example/api/v1/ and https://app.service.example/api/v1/psy-list),
// which can't be had here. Compiled with the tests, which start it on a free port of 127.0.0.1 and point the app at it
// through the yc.server setting. Its answers come from data.json beside it; sms prints the code instead of sending it;
// no payment is ever confirmed, so nobody becomes VIP through it.
package com.yc.lovetest.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppServer {
    private static final int PAGE_SIZE = 10;
    private final JSONObject data;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final JSONArray orders = new JSONArray();
    private final Random random = new Random();

    private AppServer(JSONObject data) {
        this.data = data;
    }

    /** Starts a server on a free port and points yc.server at it. */
    public static AppServer start() throws IOException, JSONException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/com/yc/lovetest/server/data.json")), StandardCharsets.UTF_8);
        AppServer app = new AppServer(new JSONObject(json));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/", app::handle);
        server.start();
        System.setProperty("yc.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return app;
    }

    /** The code that sms printed for this number, as the phone's owner would read it. */
    public synchronized String smsCode(String mobile) {
        return codes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        JSONObject answer = new JSONObject();
        try {
            try {
                answer.put("code", 1).put("msg", "").put("data", answer(path, form));
            } catch (IllegalArgumentException e) {
                answer.put("code", 0).put("msg", e.getMessage());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized JSONObject answer(String path, Map<String, String> form) throws JSONException {
        switch (path) {
            case "psy-list":
                return new JSONObject().put("hot", new JSONObject().put("data", tests(1))).put("new", new JSONObject().put("data", tests(0)));
            case "psy-detail":
                return new JSONObject().put("list", test(form).getJSONArray("questions"));
            case "psy-answer":
                return new JSONObject().put("info", test(form).getJSONArray("answers"));
            case "answer-list": {
                int page = Integer.parseInt(field(form, "pageIndex", "\\d+"));
                JSONArray articles = data.getJSONArray("articles");
                JSONArray list = new JSONArray();
                for (int i = Math.max(page - 1, 0) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, articles.length()); i++) {
                    list.put(articles.get(i));
                }
                return new JSONObject().put("info", new JSONObject().put("data", list));
            }
            case "sms": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(field(form, "mobile", "1\\d{10}"), code);
                System.out.println("sms code for " + form.get("mobile") + ": " + code);
                return new JSONObject();
            }
            case "mobile-login": {
                String mobile = field(form, "mobile", "1\\d{10}");
                if (!field(form, "code", "\\d{6}").equals(codes.get(mobile))) {
                    throw new IllegalArgumentException("验证码错误");
                }
                codes.remove(mobile);
                return login("mobile:" + mobile);
            }
            case "qq-login":
                field(form, "access_token", ".+");
                return login("qq:" + field(form, "openid", ".+"));
            case "wx-login":
                return login("wx:" + field(form, "code", ".+"));
            case "user-info":
                return new JSONObject().put("client", user(form));
            case "vip-list":
                return new JSONObject().put("list", data.getJSONArray("plans")).put("pay", new JSONObject().put("wx", 1).put("zfb", 1));
            case "vip-order": {
                JSONObject user = user(form);
                JSONObject plan = find(data.getJSONArray("plans"), field(form, "id", ".+"), "会员套餐不存在");
                String type = field(form, "type", "wx|zfb");
                String orderNo = UUID.randomUUID().toString().replace("-", "");
                orders.put(new JSONObject().put("order_no", orderNo).put("client", user.get("id")).put("plan", plan.get("id")).put("type", type).put("paid", 0));
                String money = plan.getString(type + "_money");
                if (type.equals("zfb")) {
                    return new JSONObject().put("order", "app_id=lovetest&out_trade_no=" + orderNo + "&total_amount=" + money + "&subject=" + plan.getString("name"));
                }
                return new JSONObject().put("appid", "wx_lovetest").put("partnerid", "lovetest").put("prepayid", orderNo).put("package", "Sign=WXPay")
                        .put("noncestr", UUID.randomUUID().toString().substring(0, 8)).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                        .put("sign", Integer.toHexString((orderNo + money).hashCode()));
            }
            default:
                throw new IllegalArgumentException("接口不存在");
        }
    }

    private static String field(Map<String, String> form, String name, String pattern) {
        String value = form.get(name);
        if (value == null || !value.matches(pattern)) {
            throw new IllegalArgumentException("参数 " + name + " 不正确");
        }
        return value;
    }

    private static JSONObject find(JSONArray array, String id, String missing) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString("id").equals(id)) {
                return array.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException(missing);
    }

    private JSONObject test(Map<String, String> form) throws JSONException {
        return find(data.getJSONArray("tests"), field(form, "id", ".+"), "测试不存在");
    }

    private JSONArray tests(int hot) throws JSONException {
        JSONArray all = data.getJSONArray("tests");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject test = all.getJSONObject(i);
            if (test.getInt("hot") == hot) {
                list.put(new JSONObject().put("id", test.get("id")).put("title", test.get("title")).put("image", test.get("image")).put("content", test.get("content")));
            }
        }
        return list;
    }

    private JSONObject login(String account) throws JSONException {
        JSONObject client = users.get(account);
        if (client == null) {
            client = new JSONObject().put("id", String.valueOf(users.size() + 1)).put("username", "用户" + (users.size() + 1)).put("avatar", "")
                    .put("is_vip", 0).put("level_id", "").put("vip_due_time_text", "").put("vip_due_time", 0);
            users.put(account, client);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, client);
        return new JSONObject().put("access_token", token).put("client", client);
    }

    private JSONObject user(Map<String, String> form) {
        JSONObject client = tokens.get(form.get("token"));
        if (client == null) {
            throw new IllegalArgumentException("请先登录");
        }
        return client;
    }
}
