/* Part of the backend stand-in (see BackendServer): the endpoints of ApiClient's host. */
package com.daltalor.backend;

import static com.daltalor.backend.BackendServer.fail;
import static com.daltalor.backend.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Routes {
    static final String API = "/api/v1/";

    private Routes() {
    }

    static void install(BackendServer s) {
        JSONObject smsCodes = new JSONObject();
        // Users ever registered: a new user's pid number, never reused after a logoff.
        int[] registered = {s.table("users").size()};
        s.route(API + "city", p -> {
            JSONObject reply = ok("");
            reply.put("cname", s.data().getString("city"));
            return reply;
        });
        s.route(API + "user/sms", p -> {
            String phone = p.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return fail(-1, "手机号不正确");
            }
            String code = s.newCode(6);
            smsCodes.put(phone, code);
            // The code goes to the phone by SMS, never in the answer.
            s.sentSms.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return ok("");
        });
        s.route(API + "user/register", p -> {
            String phone = p.get("phone");
            if (!p.getOrDefault("ucode", "").equals(smsCodes.getString(phone))) {
                return fail(-3, "验证码错误");
            }
            if (user(s, "phone", phone) != null) {
                return fail(-4, "用户已存在");
            }
            JSONObject user = new JSONObject(true);
            user.put("pid", "u" + ++registered[0]);
            user.put("phone", phone);
            user.put("psw", p.get("psw"));
            user.put("utoken", UUID.randomUUID().toString());
            user.put("wechat", "");
            user.put("zwechat", "");
            user.put("points", 0);
            user.put("cname", p.get("cname"));
            s.table("users").add(user);
            smsCodes.remove(phone);
            return ok(publicUser(user));
        });
        s.route(API + "user/login", p -> {
            JSONObject user = user(s, "phone", p.get("phone"));
            if (user == null) {
                return fail(-2, "用户不存在");
            }
            String credential = p.getOrDefault("credential", "");
            boolean byPassword = "1".equals(p.get("type"));
            if (byPassword ? !credential.equals(user.getString("psw")) : !credential.equals(smsCodes.getString(user.getString("phone")))) {
                return fail(-2, byPassword ? "密码错误" : "验证码错误");
            }
            return ok(publicUser(user));
        });
        s.route(API + "user/check", p -> {
            JSONObject user = signedIn(s, p);
            return user == null ? fail(-1, "请重新登录") : ok(publicUser(user));
        });
        s.route(API + "user/logoff", p -> {
            JSONObject user = signedIn(s, p);
            if (user == null) {
                return fail(-1, "请重新登录");
            }
            s.table("users").remove(user);
            return ok("");
        });
        s.route(API + "user/change", p -> {
            JSONObject user = signedIn(s, p);
            if (user == null) {
                return fail(-1, "请重新登录");
            }
            if (!p.getOrDefault("sms", "").equals(smsCodes.getString(p.get("phone")))) {
                return fail(-3, "验证码错误");
            }
            user.put("0".equals(p.get("type")) ? "psw" : "wechat", p.get("value"));
            return ok(publicUser(user));
        });
        s.route(API + "goods/guess", p -> {
            JSONObject self = Goods.find(s, p.get("id"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject g : Goods.all(s)) {
                if (g != self && g.getIntValue("platform") != 2) {
                    found.add(g);
                }
            }
            JSONArray rows = new JSONArray();
            for (JSONObject g : Goods.page(found, ShopRoutes.parse(p.get("pageNum"), 1), ShopRoutes.parse(p.get("pageSize"), 30))) {
                rows.add(Goods.guessRow(g));
            }
            return ok(rows);
        });
        s.route(API + "goods/material", p -> {
            String category = s.data().getJSONObject("materials").getString(p.get("mid"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject g : Goods.all(s)) {
                if (g.getString("category").equals(category) && g.getIntValue("platform") != 2) {
                    found.add(g);
                }
            }
            JSONArray rows = new JSONArray();
            for (JSONObject g : Goods.page(found, ShopRoutes.parse(p.get("pageNum"), 1), ShopRoutes.parse(p.get("pageSize"), 30))) {
                JSONObject row = new JSONObject(true);
                row.put("itemId", g.getString("id"));
                row.put("title", g.getString("title"));
                row.put("pictUrl", g.getString("pic"));
                row.put("zkFinalPrice", g.getString("price"));
                row.put("couponAmount", g.get("coupon"));
                row.put("userType", g.getIntValue("platform"));
                row.put("volume", g.get("sales"));
                row.put("fcode", g.get("fcode"));
                rows.add(row);
            }
            return ok(rows);
        });
        s.route(API + "goods/rank", p -> {
            List<JSONObject> found = Goods.search(s, "", 0, false);
            Goods.sort(found, "total_sales_des");
            JSONArray rows = new JSONArray();
            for (JSONObject g : found) {
                JSONObject row = Goods.detail(g);
                row.remove("detailPics");
                row.put("fcode", g.get("fcode"));
                row.put("dtitle", g.getString("title"));
                row.put("discounts", String.format(java.util.Locale.US, "%.1f折", Goods.afterCoupon(g) * 10 / g.getFloatValue("price")));
                row.put("couponTotalNum", g.getIntValue("couponTotal"));
                rows.add(row);
            }
            return ok(rows);
        });
        s.route(API + "goods/hdk/rank", p -> {
            // each rank type's goods ids, in rank order
            JSONArray ranked = s.data().getJSONObject("ranks").getJSONArray(p.get("type"));
            List<JSONObject> found = new ArrayList<>();
            for (Object id : ranked == null ? new JSONArray() : ranked) {
                found.add(Goods.find(s, (String) id));
            }
            JSONArray rows = new JSONArray();
            for (JSONObject g : Goods.page(found, ShopRoutes.parse(p.get("pageNum"), 1), 20)) {
                rows.add(Goods.hdkRow(g));
            }
            return ok(rows);
        });
        s.route(API + "goods/banners", p -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.table("banners")) {
                JSONObject banner = (JSONObject) ((JSONObject) o).clone();
                if (banner.containsKey("shops")) {
                    banner.put("shops", Goods.wareRow(Goods.find(s, banner.getString("shops"))).toJSONString());
                }
                rows.add(banner);
            }
            return ok(rows);
        });
        s.route(API + "goods/categories", p -> {
            JSONArray cats = new JSONArray();
            for (Object o : s.table("categories")) {
                JSONObject cat = (JSONObject) o;
                JSONArray info = new JSONArray();
                for (Object sub : cat.getJSONArray("subs")) {
                    JSONObject son = new JSONObject(true);
                    son.put("son_name", ((JSONArray) sub).getString(0));
                    son.put("imgurl", ((JSONArray) sub).getString(1));
                    info.add(son);
                }
                JSONObject group = new JSONObject();
                group.put("info", info);
                JSONObject row = new JSONObject(true);
                row.put("cid", cat.getString("cid"));
                row.put("main_name", cat.getString("main_name"));
                row.put("data", new JSONArray(java.util.Collections.singletonList(group)));
                cats.add(row);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("code", 1);
            answer.put("msg", "");
            answer.put("general_classify", cats);
            return answer;
        });
        s.route(API + "goods/hdk/list", p -> {
            String category = "";
            for (Object o : s.table("categories")) {
                if (((JSONObject) o).getString("cid").equals(p.get("cid"))) {
                    category = ((JSONObject) o).getString("main_name");
                }
            }
            String keyword = p.getOrDefault("keyword", "");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject g : Goods.all(s)) {
                // a category's list by its cid; a sub category's by its name in the title
                if (g.getIntValue("platform") != 2 && (category.isEmpty() ? g.getString("title").contains(keyword) : g.getString("category").equals(category))) {
                    found.add(g);
                }
            }
            JSONArray rows = new JSONArray();
            for (JSONObject g : Goods.page(found, ShopRoutes.parse(p.get("pageNum"), 1), 20)) {
                JSONObject row = Goods.hdkRow(g);
                row.put("tkmoney", g.getString("fcode"));
                rows.add(row);
            }
            return ok(rows);
        });
        // The feed templates: /app/template/net_<key>_<version>.json
        s.route("/app/template/", p -> {
            String file = p.get("file");
            String key = file.substring("net_".length(), file.lastIndexOf('_'));
            JSONObject template = s.data().getJSONObject("templates").getJSONObject(key);
            return template == null ? "" : template;
        });
        s.route(API + "goods/video", p -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject g : Goods.all(s)) {
                if (g.containsKey("video")) {
                    found.add(g);
                }
            }
            JSONArray rows = new JSONArray();
            for (JSONObject g : Goods.page(found, ShopRoutes.parse(p.get("pageNum"), 1), ShopRoutes.parse(p.get("pageSize"), 20))) {
                JSONObject row = Goods.hdkRow(g);
                row.put("videoid", g.getString("video"));
                rows.add(row);
            }
            return ok(rows);
        });
        s.route(API + "goods/messages", p -> {
            List<JSONObject> pushed = new ArrayList<>();
            for (JSONObject g : Goods.all(s)) {
                if (g.getBooleanValue("push")) {
                    pushed.add(g);
                }
            }
            JSONArray rows = new JSONArray();
            for (JSONObject g : Goods.page(pushed, ShopRoutes.parse(p.get("pageNum"), 1), ShopRoutes.parse(p.get("pageSize"), 30))) {
                JSONObject row = new JSONObject(true);
                row.put("numIid", g.getString("id"));
                row.put("title", g.getString("title"));
                row.put("pictUrl", g.getString("pic"));
                row.put("zkFinalPrice", g.get("price"));
                row.put("couponAmount", g.get("coupon"));
                row.put("fcode", g.get("fcode"));
                rows.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", rows);
            return ok(data);
        });
        s.route(API + "config/app", p -> ok(s.data().getJSONObject("config").getString("admode")));
        s.route(API + "config/popup", p -> ok(s.data().getJSONObject("config").getString("popup")));
        s.route(API + "stats/active", p -> {
            s.table("actives").add(new JSONObject(new java.util.HashMap<>(p)));
            return ok("");
        });
        s.route(API + "stats/event", p -> {
            s.events.add(new JSONObject(new java.util.HashMap<>(p)));
            return ok("");
        });
        s.route(API + "stats/report", p -> {
            s.events.add(new JSONObject(new java.util.HashMap<>(p)));
            return ok("");
        });
    }

    static JSONObject user(BackendServer s, String field, String value) {
        for (Object row : s.table("users")) {
            JSONObject user = (JSONObject) row;
            if (value != null && value.equals(user.getString(field))) {
                return user;
            }
        }
        return null;
    }

    /** The user whose pid and token the request carries, or null. */
    static JSONObject signedIn(BackendServer s, Map<String, String> p) {
        JSONObject user = user(s, "pid", p.get("pid"));
        String token = p.containsKey("utoken") ? p.get("utoken") : p.get("token");
        return user != null && user.getString("utoken").equals(token) ? user : null;
    }

    static JSONObject publicUser(JSONObject user) {
        JSONObject copy = new JSONObject(true);
        for (String key : new String[]{"pid", "phone", "utoken", "wechat", "zwechat", "points"}) {
            copy.put(key, user.get(key));
        }
        return copy;
    }
}
