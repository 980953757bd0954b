/* Part of the backend stand-in (see BackendServer): the goods of seed.json, looked up, searched, paged, and shown in the shapes each service answers with. */
package com.daltalor.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Goods {
    private Goods() {
    }

    static List<JSONObject> all(BackendServer s) {
        List<JSONObject> goods = new ArrayList<>();
        for (Object g : s.table("goods")) {
            goods.add((JSONObject) g);
        }
        return goods;
    }

    static JSONObject find(BackendServer s, String id) {
        for (JSONObject g : all(s)) {
            if (g.getString("id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** Goods of the platform group (0 Taobao and Tmall, 1 Pinduoduo) whose title has the keyword. */
    static List<JSONObject> search(BackendServer s, String keyword, int group, boolean couponOnly) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : all(s)) {
            boolean pdd = g.getIntValue("platform") == 2;
            if (pdd == (group == 1) && (keyword == null || keyword.isEmpty() || g.getString("title").contains(keyword))
                    && (!couponOnly || g.getFloatValue("coupon") > 0)) {
                found.add(g);
            }
        }
        return found;
    }

    /** Sorts by a field, e.g. "price_asc", "total_sales_des", "tk_rate_des" (commission over price); other names keep the order. */
    static void sort(List<JSONObject> goods, String sort) {
        Comparator<JSONObject> order = sort.startsWith("price") ? Comparator.comparingDouble(g -> g.getDoubleValue("price"))
                : sort.contains("sales") ? Comparator.comparingDouble(g -> g.getDoubleValue("sales"))
                : sort.startsWith("tk_rate") ? Comparator.comparingDouble(g -> g.getDoubleValue("fcode") / g.getDoubleValue("price")) : null;
        if (order != null) {
            goods.sort(sort.endsWith("_asc") ? order : order.reversed());
        }
    }

    static <T> List<T> page(List<T> rows, int page, int size) {
        List<T> slice = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) {
            slice.add(rows.get(i));
        }
        return slice;
    }

    static float afterCoupon(JSONObject g) {
        return Math.max(0, g.getFloatValue("price") - g.getFloatValue("coupon"));
    }

    static String link(JSONObject g, String kind) {
        return "https://s.click.taobao.com/" + kind + "/" + g.getString("id");
    }

    /** A result_list row of the Taobao search (SearchBean). */
    static JSONObject searchRow(JSONObject g) {
        JSONObject row = new JSONObject(true);
        row.put("item_id", g.getString("id"));
        row.put("title", g.getString("title"));
        row.put("pict_url", g.getString("pic"));
        row.put("white_image", g.getString("pic"));
        row.put("zk_final_price", g.get("price"));
        row.put("reserve_price", g.get("origin"));
        row.put("coupon", g.get("coupon"));
        row.put("fcode", g.get("fcode"));
        row.put("user_type", g.getIntValue("platform"));
        row.put("volume", g.get("sales"));
        row.put("shop_title", g.getString("shop"));
        row.put("coupon_share_url", link(g, "coupon"));
        row.put("url", link(g, "item"));
        return row;
    }

    /** A row of the category rank and video lists (HdkRankBean, GoodsData): prices as text. */
    static JSONObject hdkRow(JSONObject g) {
        JSONObject row = new JSONObject(true);
        row.put("itemid", g.getString("id"));
        row.put("itemtitle", g.getString("title"));
        row.put("itemshorttitle", g.getString("title"));
        row.put("itempic", g.getString("pic"));
        row.put("itemprice", g.getString("price"));
        row.put("itemendprice", String.valueOf(afterCoupon(g)));
        row.put("couponmoney", g.getString("coupon"));
        row.put("itemsale", g.get("sales"));
        row.put("shoptype", g.getIntValue("platform") == 1 ? "B" : "C");
        row.put("fcode", g.get("fcode"));
        return row;
    }

    /** A Pinduoduo list row (PinduoduoBean). */
    static JSONObject pddRow(JSONObject g) {
        JSONObject row = new JSONObject(true);
        row.put("goods_id", g.getString("id"));
        row.put("goods_name", g.getString("title"));
        row.put("goods_thumbnail_url", g.getString("pic"));
        row.put("min_group_price", g.get("price"));
        row.put("coupon_discount", g.get("coupon"));
        row.put("sales_tip", g.getString("sales"));
        row.put("fcode", g.get("fcode"));
        return row;
    }

    /** A goods as the app's WareBean. */
    static JSONObject wareRow(JSONObject g) {
        JSONObject row = new JSONObject(true);
        row.put("sid", g.getString("id"));
        row.put("sname", g.getString("title"));
        row.put("sicon", g.getString("pic"));
        row.put("sprice", afterCoupon(g));
        row.put("syprice", g.get("price"));
        row.put("coupon", g.get("coupon"));
        row.put("mtype", g.getIntValue("platform"));
        return row;
    }

    /** A recommended goods row (GuessLikeBean). */
    static JSONObject guessRow(JSONObject g) {
        JSONObject row = new JSONObject(true);
        row.put("tao_id", g.getString("id"));
        row.put("tao_title", g.getString("title"));
        row.put("pict_url", g.getString("pic"));
        row.put("size", g.get("price"));
        row.put("quanhou_jiage", afterCoupon(g));
        row.put("coupon_info_money", g.get("coupon"));
        row.put("fcode", g.get("fcode"));
        row.put("user_type", g.getIntValue("platform"));
        return row;
    }

    /** The shop-info detail of a Taobao or Tmall goods (DtkDetailBean). */
    static JSONObject detail(JSONObject g) {
        JSONObject d = new JSONObject(true);
        d.put("goodsId", g.getString("id"));
        d.put("title", g.getString("title"));
        d.put("mainPic", g.getString("pic"));
        d.put("originalPrice", g.get("price"));
        d.put("actualPrice", afterCoupon(g));
        d.put("couponPrice", g.get("coupon"));
        d.put("monthSales", g.get("sales"));
        d.put("shopType", g.getIntValue("platform"));
        d.put("shopName", g.getString("shop"));
        d.put("shopLevel", "5");
        d.put("dsrScore", "4.8");
        d.put("serviceScore", "4.9");
        d.put("shipScore", "4.8");
        d.put("imgs", String.join(",", g.getJSONArray("imgs").toJavaList(String.class)));
        JSONArray pics = new JSONArray();
        for (Object url : g.getJSONArray("detailPics")) {
            JSONObject pic = new JSONObject(true);
            pic.put("img", url);
            pic.put("width", 750);
            pic.put("height", 1000);
            pics.add(pic);
        }
        d.put("detailPics", pics);
        d.put("couponLink", link(g, "coupon"));
        d.put("itemLink", link(g, "item"));
        return d;
    }

    /** The detail of a Pinduoduo goods (PddDetailBean). */
    static JSONObject pddDetail(JSONObject g) {
        JSONObject d = pddRow(g);
        d.put("goods_gallery_urls", g.getJSONArray("imgs"));
        d.put("min_normal_price", g.get("origin"));
        d.put("mall_name", g.getString("shop"));
        d.put("opt_id", g.getString("opt_id"));
        d.put("opt_name", g.getString("category"));
        d.put("descTxt", "高");
        d.put("lgstTxt", "高");
        d.put("servTxt", "高");
        return d;
    }
}
