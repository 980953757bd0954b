/*
 * Sends signed form POST requests through OkHttpUtils for goods conversion, searches, shop
 * information, shop goods lists, and the Pdd shop list, conversion and authorization. Each method
 * gathers values from AppUtils, such as the user token, a request id, device identifiers and
 * today's date as yyyy-MM-dd. It passes a chosen subset in a fixed order to sign and posts the
 * resulting digest as the token parameter. Because sign joins its arguments in order, the
 * receiving side must rebuild the same list in the same order. Responses go straight to the
 * caller's callback.
 */
package com.daltalor.app.core.http.api;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.net.TextCallback;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.util.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

public class ShopApi {

    public static final String URL_CONVERT_HELP = "https://api.shop-service.example/svc/api/v2/helps/convert";
    public static final String URL_GET_SHOP_INFO = "https://api.shop-service.example/svc/api/v1/dtk/shop/info";
    public static final String URL_CONVERT_PDD_SHOP = "https://api.shop-service.example/svc/api/v1/pdd/shops/convert";
    /**
     * URL_SEARCH_HELPS serves both searchHelps and searchHelpsSorted.
     */
    public static final String URL_SEARCH_HELPS = "https://api.shop-service.example/svc/api/v2/helps/search";
    public static final String URL_GET_PDD_SHOP_LIST = "https://api.shop-service.example/svc/api/v1/pdd/shops/list";
    public static final String URL_AUTH_PDD_SHOP = "https://api.shop-service.example/svc/api/v1/pdd/shops/auth";
    public static final String URL_GET_WL_GOODS = "https://api.shop-service.example/svc/api/v2/shops/wl/goods";
    public static final String URL_GET_PDD_SHOP_INFO = "https://api.shop-service.example/svc/api/v1/pdd/shops/shop/info";
    public static final String URL_QUERY_HDK_INFO = "https://api.shop-service.example/svc/api/v1/hdk/info";

    /*
     * 通用商品转链
     * */
    public static void convertHelp(String sid, TextCallback callback) {
        // A fresh request id is fetched on every call and sent as rid, so it also enters the
        // signature.
        String requestId = AppUtils.getRequestId();
        String channelId = AppUtils.getChannelId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String versionCode = AppUtils.getVersionCode() + "";
        String today = AppUtils.getCurrentDate("yyyy-MM-dd");
        String utoken = AppUtils.getUserToken();
        // Signed in this order: version code, channel id, imei, imsi, sid, two literal "0" values,
        // request id and today. utoken and atype are sent but not signed.
        String token = sign(versionCode, channelId, imei, imsi, sid, "0", "0", requestId, today);
        //请求通用商品转链
        OkHttpUtils.post().url(URL_CONVERT_HELP)
                .addParams("cid", channelId)
                .addParams("ctype", "0")
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("rid", requestId)
                .addParams("sid", sid)
                .addParams("stype", "0")
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("vscode", versionCode)
                .addParams("atype", "0")
                .build()
                .execute(callback);
    }

    /*
     * 查询店铺信息
     * */
    public static void getShopInfo(String shopId, Callback<String> callback) {
        String utoken = AppUtils.getUserToken();
        String today = AppUtils.getCurrentDate("yyyy-MM-dd");
        // The signature is utoken, "0", utoken again and today; shopId is sent as goodid but is
        // not signed.
        String token = sign(utoken, "0", utoken, today);
        OkHttpUtils.post().url(URL_GET_SHOP_INFO)
                .addParams("goodid", shopId)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("ctype", "0")
                .build()
                .execute(callback);
    }

    /*
     * 查询拼多多店铺信息
     * */
    public static void getPddShopInfo(String shopId, Callback<String> callback) {
        String sc = "1";
        String uuid = AppUtils.getUserToken();
        String today = AppUtils.getCurrentDate("yyyy-MM-dd");
        // Signs rtype and shopId twice each, then the user token sent as uuid, then today; for
        // shop 42 the joined string begins 1_42_1_42_ and continues with the token and the date.
        String token = sign(sc, shopId, sc, shopId, uuid, today);
        OkHttpUtils.post().url(URL_GET_PDD_SHOP_INFO)
                .addParams("rtype", sc)
                .addParams("uuid", uuid)
                .addParams("sid", shopId)
                .addParams("token", token)
                .build()
                .execute(callback);
    }

    /*
     * 拼多多店铺转链
     * */
    public static void convertPddShop(String sid, Callback<String> callback) {
        String rtype = "1";
        int dtype = 0;
        int stype = 10;
        String rid = AppUtils.getRequestId();
        String uuid = AppUtils.getUserToken();
        String today = AppUtils.getCurrentDate("yyyy-MM-dd");
        // Sign order is rtype, rid, sid, dtype, uuid, rtype again, stype and today. rid is sent
        // under the name param, and dtype and stype go out as the text "0" and "10".
        String token = sign(rtype, rid, sid, dtype + "", uuid, rtype, stype + "", today);
        OkHttpUtils.post().url(URL_CONVERT_PDD_SHOP)
                .addParams("dtype", dtype + "")
                .addParams("rtype", rtype)
                .addParams("param", rid)
                .addParams("sid", sid)
                .addParams("token", token)
                .addParams("uuid", uuid)
                .addParams("stype", stype + "")
                .build()
                .execute(callback);
    }

    /*
     * 根据商品id查询
     * */
    public static void getHdkInfo(String id, Callback<String> callback) {
        String utoken = AppUtils.getUserToken();
        String today = AppUtils.getCurrentDate("yyyy-MM-dd");
        // Unlike getShopInfo, the id itself is signed, between "0" and the repeated utoken.
        String token = sign(utoken, "0", id, utoken, today);
        OkHttpUtils.post().url(URL_QUERY_HDK_INFO)
                .addParams("goodid", id)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("ctype", "0")
                .build()
                .execute(callback);
    }

    /*
     * 通用搜索
     * */
    public static void searchHelps(String keyword, boolean recommend, TextCallback callback) {
        String requestId = AppUtils.getRequestId();
        String channelId = AppUtils.getChannelId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String versionCode = AppUtils.getVersionCode() + "";
        String sort = "total_sales_des";
        String utoken = AppUtils.getUserToken();
        String today = AppUtils.getCurrentDate("yyyy-MM-dd");
        // Only keyword, request id, the fixed sort and today are signed. Device fields, utoken and
        // the similar flag are sent unsigned, and recommend maps to similar "1", otherwise "0".
        String token = sign(keyword, requestId, sort, today);
        OkHttpUtils.post().url(URL_SEARCH_HELPS)
                .addParams("cid", channelId)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("vscode", versionCode)
                .addParams("atype", "0")
                .addParams("utoken", utoken)
                .addParams("token", token)
                .addParams("para", keyword)
                .addParams("rid", requestId)
                .addParams("sort", sort)
                .addParams("similar", recommend ? "1" : "0")
                .addParams("onlysearch", "0")
                .build()
                .execute(callback);
    }

    /*
     * 搜索宝贝
     * */
    public static void searchHelpsSorted(String keyword, int page, int size, int sort, boolean hasCoupon, TextCallback callback) {
        // Maps the numeric sort code to a sort key: 0 to tk_rate_des, 10 and 11 to total sales
        // descending and ascending, 20 and 21 to price, 40 and 41 to tk_total_sales. For example,
        // 21 gives "price_asc". Any other code leaves an empty sort, which is both signed and
        // sent.
        String sort0 = "";
        switch (sort) {
            case 0:
                sort0 = "tk_rate_des";
                break;
            case 10:
                sort0 = "total_sales_des";
                break;
            case 11:
                sort0 = "total_sales_asc";
                break;
            case 20:
                sort0 = "price_des";
                break;
            case 21:
                sort0 = "price_asc";
                break;
            case 40:
                sort0 = "tk_total_sales_des";
                break;
            case 41:
                sort0 = "tk_total_sales_asc";
                break;
        }

        String requestId = AppUtils.getRequestId();
        String channelId = AppUtils.getChannelId();
        String imei = AppUtils.getImei(BaseApplication.getContext());
        String imsi = AppUtils.getImsi(BaseApplication.getContext());
        String versionCode = AppUtils.getVersionCode() + "";
        String utoken = AppUtils.getUserToken();
        String today = AppUtils.getCurrentDate("yyyy-MM-dd");
        // Same signature shape as searchHelps but with the mapped sort. Page, size and hasCoupon
        // are sent unsigned, and similar is always "1" here.
        String token = sign(keyword, requestId, sort0, today);
        OkHttpUtils.post().url(URL_SEARCH_HELPS)
                .addParams("cid", channelId)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("vscode", versionCode)
                .addParams("atype", "0")
                .addParams("pageNum", page + "")
                .addParams("pageSize", size + "")
                .addParams("para", keyword)
                .addParams("rid", requestId)
                .addParams("utoken", utoken)
                .addParams("token", token)
                .addParams("hasCoupon", hasCoupon ? "1" : "0")
                .addParams("sort", sort0)
                .addParams("onlysearch", "0")
                .addParams("similar", "1")
                .build()
                .execute(callback);

    }

    /*
     * 拼多多店铺列表
     * */
    public static void getPddShopList(String keyword, int page, int size, int sort, int type,
                                      boolean coupon, StatusCallback callback) {
        // The new UserDao fetches its Realm in its constructor and reads the first user
        // synchronously on the calling thread.
        UserBean user = new UserDao().queryUser();
        String pid = user != null ? user.getPid() : "";
        String withCoupon = coupon ? "1" : "0";
        String uuid = AppUtils.getUserToken();
        String today = AppUtils.getCurrentDate("yyyy-MM-dd");
        String rtype = "1";
        // Signs rtype, type, sort, type again, uuid, rtype, the coupon flag and today. For type 3,
        // sort 0 and coupon true the string is 1_3_0_3_ plus the uuid, then _1_1_ plus today.
        // Keyword, page, size and pid are sent but not signed.
        String token = sign(rtype, type + "", sort + "", type + "", uuid, rtype, withCoupon, today);
        OkHttpUtils.post().url(URL_GET_PDD_SHOP_LIST)
                .addParams("optid", type + "")
                .addParams("pageNum", page + "")
                .addParams("pageSize", size + "")
                .addParams("param", pid)
                .addParams("query", keyword)
                .addParams("rtype", rtype)
                .addParams("sorttype", sort + "")
                .addParams("token", token)
                .addParams("uuid", uuid)
                .addParams("withCoupon", withCoupon)
                .build()
                .execute(callback);
    }

    /*
     * 拼多多授权
     * */
    public static void authPddShop(Callback<String> callback) {
        // As in getPddShopList, with no stored user the pid is "" and is still sent as "param".
        UserBean user = new UserDao().queryUser();
        String pid = user != null ? user.getPid() : "";
        String uuid = AppUtils.getUserToken();
        String today = AppUtils.getCurrentDate("yyyy-MM-dd");
        String rtype = "1";
        // pid is signed between rtype and uuid, so an empty pid still takes its slot: with pid ""
        // the joined string starts "1__".
        String token = sign(rtype, pid, uuid, rtype, today);
        OkHttpUtils.post().url(URL_AUTH_PDD_SHOP)
                .addParams("rtype", rtype)
                .addParams("token", token)
                .addParams("uuid", uuid)
                .addParams("param", pid)
                .build()
                .execute(callback);
    }

    /**
     * Example: arguments "a", "b", "c" build "_a_b_c" in the loop, and substring(1) leaves "a_b_c"
     * for the digest. A null argument joins as "null", and with no arguments substring(1) on ""
     * throws; every caller passes at least one.
     */
    private static String sign(String... args) {
        String temp = "";
        for (String arg : args) {
            temp += "_" + arg;
        }
        temp = temp.substring(1);
        return AppUtils.digest(temp);
    }

    /*
     * 获取店铺商品列表
     * */
    public static void getWlGoods(int page, int size, String shopId, Callback<String> callback) {
        String rtype = "0";
        String utype = "0";
        String utoken = AppUtils.getUserToken();
        String today = AppUtils.getCurrentDate("yyyy-MM-dd");
        // Signs rtype, shopId, utoken, utype and today. shopId is sent as mid, and page and size
        // are unsigned.
        String token = sign(rtype, shopId, utoken, utype, today);
        OkHttpUtils.post().url(URL_GET_WL_GOODS)
                .addParams("pageNum", page + "")
                .addParams("pageSize", size + "")
                .addParams("rtype", rtype)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("utype", utype)
                .addParams("mid", shopId)
                .build()
                .execute(callback);
    }

}
