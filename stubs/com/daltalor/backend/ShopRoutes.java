/* Part of the backend stand-in (see BackendServer): the endpoints of ShopApi's host. Each checks the request's token, signed over its fields in ShopApi's order with today's date last. */
package com.daltalor.backend;

import static com.daltalor.backend.BackendServer.fail;
import static com.daltalor.backend.BackendServer.ok;
import static com.daltalor.backend.BackendServer.sign;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ShopRoutes {
    static final String API = "/svc/api/";

    private ShopRoutes() {
    }

    /** An answer in the search and convert services' shape: error 0 is success. */
    static JSONObject answer(int error, String msg) {
        JSONObject reply = new JSONObject(true);
        reply.put("error", error);
        reply.put("msg", msg);
        return reply;
    }

    /** Runs the handler when the token matches the fields named, in order (today's date is added). */
    static Function<Map<String, String>, Object> signed(Function<Map<String, String>, Object> handler, String... fields) {
        return p -> {
            String[] values = new String[fields.length + 1];
            for (int i = 0; i < fields.length; i++) {
                values[i] = fields[i].startsWith("=") ? fields[i].substring(1) : p.getOrDefault(fields[i], "");
            }
            values[fields.length] = BackendServer.today("yyyy-MM-dd");
            if (!sign(values).equals(p.get("token"))) {
                JSONObject reply = answer(403, "token error");
                reply.put("code", -403);
                return reply;
            }
            return handler.apply(p);
        };
    }

    static void install(BackendServer s) {
        s.route(API + "v1/dtk/shop/info", signed(p -> {
            JSONObject g = Goods.find(s, p.get("goodid"));
            JSONObject reply = answer(g == null ? 1 : 0, g == null ? "商品不存在" : "ok");
            reply.put("data", g == null ? null : Goods.detail(g));
            return reply;
        }, "utoken", "=0", "utoken"));
        s.route(API + "v1/pdd/shops/shop/info", signed(p -> {
            JSONObject g = Goods.find(s, p.get("sid"));
            return g == null ? fail(-1, "商品不存在") : ok(Goods.pddDetail(g));
        }, "rtype", "sid", "rtype", "sid", "uuid"));
        s.route(API + "v2/helps/convert", signed(p -> convert(s, p.get("sid")), "vscode", "cid", "imei", "imsi", "sid", "=0", "=0", "rid"));
        s.route(API + "v1/pdd/shops/convert", signed(p -> convert(s, p.get("sid")), "rtype", "param", "sid", "dtype", "uuid", "rtype", "stype"));
        s.route(API + "v1/hdk/info", signed(p -> {
            JSONObject g = Goods.find(s, p.get("goodid"));
            if (g == null) {
                return fail(-1, "商品不存在");
            }
            JSONObject detail = Goods.hdkRow(g);
            detail.put("itemdesc", g.getString("title") + "，" + g.getString("shop") + "出品");
            detail.put("smallImageList", g.getJSONArray("imgs"));
            JSONArray rows = new JSONArray();
            rows.add(detail);
            return ok(rows);
        }, "utoken", "=0", "goodid", "utoken"));
        s.route(API + "v2/helps/search", p -> search(s, p));
        s.route(API + "v1/pdd/shops/list", signed(p -> {
            List<JSONObject> found = Goods.search(s, p.get("query"), 1, "1".equals(p.get("withCoupon")));
            // optid 0 is every category
            found.removeIf(g -> !"0".equals(p.get("optid")) && !g.getString("opt_id").equals(p.get("optid")));
            // sorttype 3/4 price ascending/descending, 5/6 sales ascending/descending
            int sortType = parse(p.get("sorttype"), 0);
            Goods.sort(found, sortType >= 3 && sortType <= 6 ? new String[]{"price_asc", "price_des", "sales_asc", "sales_des"}[sortType - 3] : "");
            JSONArray list = new JSONArray();
            for (JSONObject g : Goods.page(found, parse(p.get("pageNum"), 1), parse(p.get("pageSize"), 30))) {
                list.add(Goods.pddRow(g));
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            data.put("total", found.size());
            return ok(data);
        }, "rtype", "optid", "sorttype", "optid", "uuid", "rtype", "withCoupon"));
        s.route(API + "v1/pdd/shops/auth", signed(p -> {
            JSONObject user = Routes.user(s, "pid", p.get("param"));
            if (user != null && user.getBooleanValue("pddAuth")) {
                return ok("");
            }
            JSONObject links = new JSONObject(true);
            links.put("mobile_url", "https://mobile.yangkeduo.com/auth.html?pid=" + p.get("param"));
            links.put("url", "https://mobile.yangkeduo.com/auth.html?pid=" + p.get("param"));
            return BackendServer.result(0, links.toJSONString(), "需要授权");
        }, "rtype", "param", "uuid", "rtype"));
        s.route(API + "v2/shops/wl/goods", signed(p -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject g : Goods.all(s)) {
                if (g.getString("opt_id").equals(p.get("mid"))) {
                    found.add(g);
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject g : Goods.page(found, parse(p.get("pageNum"), 1), parse(p.get("pageSize"), 30))) {
                JSONObject row = Goods.searchRow(g);
                row.put("coupon_amount", g.get("coupon"));
                list.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            return ok(data);
        }, "rtype", "mid", "utoken", "utype"));
    }

    static int parse(String number, int fallback) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The converted links of a goods, in both the Taobao (tbk_pwd, coupon_*) and PDD (url, shortUrl) names. */
    static JSONObject convert(BackendServer s, String sid) {
        JSONObject g = Goods.find(s, sid);
        if (g == null) {
            JSONObject reply = answer(1, "商品不存在");
            reply.put("code", -1);
            return reply;
        }
        JSONObject links = new JSONObject(true);
        links.put("tbk_pwd", "￥" + Integer.toString(Math.abs(sid.hashCode()), 36) + "￥");
        links.put("coupon_short_url", Goods.link(g, "s"));
        links.put("coupon_click_url", Goods.link(g, "coupon"));
        links.put("url", Goods.link(g, "coupon"));
        links.put("shortUrl", Goods.link(g, "s"));
        links.put("mobileUrl", Goods.link(g, "m"));
        links.put("mobileShortUrl", Goods.link(g, "ms"));
        JSONObject reply = answer(0, "ok");
        reply.put("code", 1);
        reply.put("result", g.getFloatValue("coupon") > 0 ? 1 : 0);
        reply.put("data", links);
        return reply;
    }

    private static final Pattern ITEM_ID = Pattern.compile("(?:id=|/)((?:tb|pdd)\\d+)");

    /**
     * A keyword search; without a page number (the smart search) and with a link to a known goods
     * as the keyword, the goods itself (search_type 2).
     */
    static Object search(BackendServer s, Map<String, String> p) {
        String keyword = p.getOrDefault("para", "");
        boolean sorted = p.containsKey("pageNum");
        if (!sign(keyword, p.get("rid"), p.get("sort"), BackendServer.today("yyyy-MM-dd")).equals(p.get("token"))) {
            return answer(403, "token error");
        }
        Matcher link = ITEM_ID.matcher(keyword);
        if (!sorted && link.find() && Goods.find(s, link.group(1)) != null) {
            JSONObject reply = answer(0, "ok");
            reply.put("search_type", 2);
            reply.put("result", 1);
            reply.put("data", Goods.searchRow(Goods.find(s, link.group(1))));
            return reply;
        }
        List<JSONObject> found = Goods.search(s, keyword, 0, "1".equals(p.get("hasCoupon")));
        Goods.sort(found, p.getOrDefault("sort", ""));
        JSONArray rows = new JSONArray();
        for (JSONObject g : Goods.page(found, parse(p.get("pageNum"), 1), parse(p.get("pageSize"), 30))) {
            rows.add(Goods.searchRow(g));
        }
        JSONObject reply = answer(0, "ok");
        reply.put("search_type", 1);
        reply.put("total_results", found.size());
        reply.put("result_list", rows);
        return reply;
    }
}
