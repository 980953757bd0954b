/* Part of the backend stand-in (see BackendServer): a signed-in user's orders, gifts and points, and the lucky wheel. */
package com.daltalor.backend;

import static com.daltalor.backend.BackendServer.fail;
import static com.daltalor.backend.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

final class UserRoutes {
    private UserRoutes() {
    }

    /** Runs the handler for the user the request signs in as, or refuses. */
    static Function<Map<String, String>, Object> user(BackendServer s, BiFunction<JSONObject, Map<String, String>, Object> handler) {
        return p -> {
            JSONObject user = Routes.signedIn(s, p);
            return user == null ? fail(-1, "请重新登录") : handler.apply(user, p);
        };
    }

    static JSONObject list(JSONArray rows) {
        JSONObject data = new JSONObject(true);
        data.put("list", rows);
        return data;
    }

    /** The page the request asks for by pageNum and the size parameter named. */
    static JSONArray page(JSONArray rows, Map<String, String> p, String size) {
        return new JSONArray(Goods.page(rows, ShopRoutes.parse(p.get("pageNum"), 1), ShopRoutes.parse(p.get(size), 30)));
    }

    static void install(BackendServer s) {
        String api = Routes.API;
        s.route(api + "orders", user(s, (u, p) -> {
            int state = ShopRoutes.parse(p.get("state"), 10);
            JSONArray rows = new JSONArray();
            for (Object o : s.table("shopOrders")) {
                JSONObject order = (JSONObject) o;
                if (u.getString("pid").equals(order.getString("pid")) && (state == 10 || order.getIntValue("state") == state)) {
                    JSONObject g = Goods.find(s, order.getString("goods"));
                    JSONObject row = new JSONObject(true);
                    row.put("orderSn", order.getString("orderSn"));
                    row.put("title", g.getString("title"));
                    row.put("pic", g.getString("pic"));
                    row.put("price", Goods.afterCoupon(g));
                    row.put("rebate", g.getFloatValue("fcode") / 100);
                    row.put("state", order.getIntValue("state"));
                    row.put("type", order.getString("type"));
                    row.put("date", order.getString("date"));
                    rows.add(row);
                }
            }
            return ok(list(page(rows, p, "rows")));
        }));
        s.route(api + "orders/commit", user(s, (u, p) -> {
            for (Object o : s.table("shopOrders")) {
                JSONObject order = (JSONObject) o;
                if (order.getString("orderSn").equals(p.get("orderSn")) && order.getString("type").equals(p.get("type"))
                        && order.getString("pid") == null) {
                    order.put("pid", u.getString("pid"));
                    return ok(order.getString("orderSn"));
                }
            }
            return fail(-2, "未找到此订单或订单已提交");
        }));
        s.route(api + "gifts", user(s, (u, p) -> ok(s.table("gifts"))));
        s.route(api + "gifts/exchange", user(s, (u, p) -> {
            for (Object o : s.table("gifts")) {
                JSONObject gift = (JSONObject) o;
                if (gift.getString("rid").equals(p.get("rid"))) {
                    int cost = gift.getIntValue("rcode");
                    if (u.getIntValue("points") < cost) {
                        return fail(-5, "积分不足");
                    }
                    u.put("points", u.getIntValue("points") - cost);
                    JSONObject record = new JSONObject(true);
                    record.put("pid", u.getString("pid"));
                    record.put("rid", gift.getString("rid"));
                    record.put("name", gift.getString("name"));
                    record.put("qcode", "Q" + s.newCode(8));
                    record.put("points", cost);
                    record.put("wechat", p.get("wechat"));
                    record.put("date", BackendServer.today("yyyy-MM-dd HH:mm"));
                    s.table("exchanges").add(record);
                    return ok(record);
                }
            }
            return fail(-4, "礼品不存在");
        }));
        s.route(api + "gifts/records", user(s, (u, p) -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.table("exchanges")) {
                if (u.getString("pid").equals(((JSONObject) o).getString("pid"))) {
                    rows.add(o);
                }
            }
            return ok(list(page(rows, p, "pageSize")));
        }));
        s.route(api + "rotary", user(s, (u, p) -> "1".equals(p.get("type")) ? spin(s, u) : prizes(s, u)));
    }

    /** The wheel: the user's spins left, the cash amounts and the coupons. */
    static JSONObject prizes(BackendServer s, JSONObject u) {
        JSONObject rotary = s.data().getJSONObject("rotary");
        JSONArray coupons = new JSONArray();
        for (Object id : rotary.getJSONArray("coupons")) {
            JSONObject g = Goods.find(s, (String) id);
            JSONObject prize = new JSONObject(true);
            prize.put("sid", g.getString("id"));
            prize.put("sname", g.getString("title"));
            prize.put("sicon", g.getString("pic"));
            prize.put("zk", g.get("price"));
            prize.put("coupon", g.get("coupon"));
            prize.put("curl", Goods.link(g, "coupon"));
            prize.put("etime", "2026-12-31");
            coupons.add(prize);
        }
        JSONObject data = new JSONObject(true);
        data.put("uid", u.getString("pid"));
        data.put("times", u.getIntValue("spins"));
        data.put("ctype", 0);
        data.put("ltype", 0);
        data.put("bagData", rotary.getJSONArray("bags"));
        data.put("couponData", coupons);
        return ok(data);
    }

    /** A spin: one in cashOdds wins a cash red packet (ctype 1), the rest a coupon. */
    static JSONObject spin(BackendServer s, JSONObject u) {
        int left = u.getIntValue("spins");
        if (left <= 0) {
            return fail(-6, "抽奖次数已用完");
        }
        u.put("spins", left - 1);
        JSONObject rotary = s.data().getJSONObject("rotary");
        boolean cash = s.nextInt(rotary.getIntValue("cashOdds")) == 0;
        JSONObject data = new JSONObject(true);
        data.put("times", left - 1);
        data.put("ctype", cash ? 1 : 0);
        data.put("ltype", 0);
        JSONArray bags = rotary.getJSONArray("bags");
        data.put("zmoney", cash ? Float.parseFloat(bags.getString(s.nextInt(bags.size()))) : 0);
        return ok(data);
    }
}
