package com.daltalor.app.core.api;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.UrlConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

/**
 * Requests to the app's own backend: form POSTs to UrlConfig's addresses, each answered through
 * the given callback. Every request also carries the device, channel and version.
 */
public class ApiClient {

    /** Posts the given name/value pairs to the url. */
    private static void post(String url, Callback<?> callback, String... params) {
        // The device, channel and version fields go first on every request, then the pairs in the
        // order given.
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("imei", AppUtils.getImei(BaseApplication.getContext()))
                .addParams("cid", AppUtils.getChannelId())
                .addParams("vscode", AppUtils.getVersionCode() + "");
        // params alternate name and value. An unpaired last name is dropped, so ("a", "1", "b")
        // sends only a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addParams(params[i], params[i + 1]);
        }
        // The request runs asynchronously; the result reaches only the callback, and this method
        // returns at once.
        builder.build().execute(callback);
    }

    /** A plain GET of the url, such as a feed template. */
    public static void get(String url, Callback<?> callback) {
        // Unlike post, this adds no device, channel or version fields.
        OkHttpUtils.get().url(url).build().execute(callback);
    }

    /** The home banners: data is the list of BannerBean. */
    public static void getBanners(StatusCallback callback) {
        post(UrlConfig.URL_BANNERS, callback);
    }

    /** The goods categories with their sub categories, answered as general_classify. */
    public static void getCategories(Callback<?> callback) {
        post(UrlConfig.URL_CATEGORIES, callback);
    }

    /** A page of a category's goods (cid), or of a keyword's: data is the list of HdkBean. */
    public static void requestHdkList(int page, String keyword, int cid, Callback<?> callback) {
        // Both keyword and cid are always sent, whichever one the caller means.
        post(UrlConfig.URL_HDK_LIST, callback, "pageNum", page + "", "keyword", keyword, "cid", cid + "");
    }

    /** The server answers with the code it sent by SMS. */
    public static void sendSmsCode(String phone, String appName, StatusCallback callback) {
        // The app name goes out as the sign field.
        post(UrlConfig.URL_SMS, callback, "phone", phone, "sign", appName);
    }

    /** psw is already hashed; the answer's data is the new user. */
    public static void register(String phone, String psw, String ucode, String cname, StatusCallback callback) {
        post(UrlConfig.URL_REGISTER, callback, "phone", phone, "psw", psw, "ucode", ucode, "cname", cname);
    }

    /** loginType 1: credential is the hashed password; 0: the SMS code. */
    public static void login(String phone, int loginType, String credential, String cname, StatusCallback callback) {
        post(UrlConfig.URL_LOGIN, callback, "phone", phone, "type", loginType + "", "credential", credential, "cname", cname);
    }

    public static void checkLogin(String pid, String utoken, String cname, StatusCallback callback) {
        // Sends the user's pid and utoken with the app name; post adds the device fields.
        post(UrlConfig.URL_CHECK_LOGIN, callback, "pid", pid, "utoken", utoken, "cname", cname);
    }

    public static void logoff(String phone, String pid, String utoken, StatusCallback callback) {
        // Identifies the user by phone as well as by pid and utoken.
        post(UrlConfig.URL_LOGOFF, callback, "phone", phone, "pid", pid, "utoken", utoken);
    }

    /** type 0 changes the (hashed) password, 1 the WeChat id. */
    public static void changeUserInfo(String phone, String sms, int type, String value, String pid, String utoken, StatusCallback callback) {
        // sms is sent with both types of change.
        post(UrlConfig.URL_CHANGE_USER, callback, "phone", phone, "sms", sms, "type", type + "", "value", value, "pid", pid, "utoken", utoken);
    }

    /**
     * Goods recommended for a goods (type 2, id its sid) or for the device (type 0, id the device
     * id); the answer's data is a list of GuessLikeBean.
     */
    public static void getGuessLike(int type, String id, int page, int size, StatusCallback callback) {
        post(UrlConfig.URL_GUESS_LIKE, callback, "type", type + "", "id", id, "pageNum", page + "", "pageSize", size + "");
    }

    /** The goods of a material (theme or category) id: data is the list of TbMaterielBean. */
    public static void getMaterialList(String mid, int page, int size, StatusCallback callback) {
        post(UrlConfig.URL_MATERIAL, callback, "mid", mid, "pageNum", page + "", "pageSize", size + "");
    }

    /** Today's sales rank (type 1): data is the list of RankBean. */
    public static void getRankList(int type, StatusCallback callback) {
        post(UrlConfig.URL_RANK, callback, "type", type + "");
    }

    /** A page of a category rank: data is the list of HdkRankBean. */
    public static void getHdkRankList(int type, int page, StatusCallback callback) {
        post(UrlConfig.URL_HDK_RANK, callback, "type", type + "", "pageNum", page + "");
    }

    /** A page of video goods; the whole answer is an HdkGoodsListDataBean. */
    public static void getVideoGoodsList(int page, int size, StatusCallback callback) {
        post(UrlConfig.URL_VIDEO_GOODS, callback, "pageNum", page + "", "pageSize", size + "");
    }

    /** Goods pushed to the users; the answer's data holds them in "list". */
    public static void getGoodsMessages(int page, int size, StatusCallback callback) {
        post(UrlConfig.URL_GOODS_MESSAGES, callback, "pageNum", page + "", "pageSize", size + "");
    }

    /** The user's orders in a state (10 all, 0 pending, 1 settled, -1 invalid): data holds them in "list". */
    public static void getOrders(int page, int rows, int state, String pid, String utoken, StatusCallback callback) {
        // rows is this request's page size; the other list calls name it pageSize.
        post(UrlConfig.URL_ORDERS, callback, "pageNum", page + "", "rows", rows + "", "state", state + "", "pid", pid, "utoken", utoken);
    }

    /** Claims an order by its number (type "0" Taobao, "1" PDD) for the user. */
    public static void commitOrder(String orderSn, String pid, String utoken, String type, StatusCallback callback) {
        // type is sent as a string, "0" or "1", not as an int like the other type fields.
        post(UrlConfig.URL_COMMIT_ORDER, callback, "orderSn", orderSn, "pid", pid, "utoken", utoken, "type", type);
    }

    /** The gifts points can be exchanged for: data is the list. */
    public static void getGifts(String pid, String utoken, StatusCallback callback) {
        post(UrlConfig.URL_GIFTS, callback, "pid", pid, "utoken", utoken);
    }

    /** Exchanges points for a gift, paid out to the WeChat id. */
    public static void exchangeGift(String pid, String utoken, String rid, String wechat, StatusCallback callback) {
        post(UrlConfig.URL_EXCHANGE_GIFT, callback, "pid", pid, "utoken", utoken, "rid", rid, "wechat", wechat);
    }

    /** The user's exchanges: data holds them in "list". */
    public static void getExchangeRecords(int page, int size, String pid, String utoken, StatusCallback callback) {
        post(UrlConfig.URL_EXCHANGE_RECORDS, callback, "pageNum", page + "", "pageSize", size + "", "pid", pid, "utoken", utoken);
    }

    /** type 0: the wheel's prizes and the spins left; type 1: a spin. */
    public static void requestRotary(int type, String pid, String utoken, StatusCallback callback) {
        // The same address serves both the query and the spin; only type tells them apart.
        post(UrlConfig.URL_ROTARY, callback, "type", type + "", "pid", pid, "utoken", utoken);
    }

    /** The answer's data is the ad mode: "0" or "1". */
    public static void getAppConfig(StatusCallback callback) {
        post(UrlConfig.URL_APP_CONFIG, callback);
    }

    /** The answer's data is "1" when the guide popup is to show. */
    public static void getPopupConfig(StatusCallback callback) {
        post(UrlConfig.URL_POPUP_CONFIG, callback);
    }

    /** Reports today's start of the app. */
    public static void reportActive(Callback<?> callback) {
        // The date uses the same pattern ActiveReporter stores. The stored day matches the
        // reported one unless midnight passes before the answer arrives.
        post(UrlConfig.URL_ACTIVE, callback, "imsi", AppUtils.getImsi(BaseApplication.getContext()),
                "utoken", AppUtils.getUserToken(), "date", AppUtils.getCurrentDate("yyyy-MM-dd"));
    }

    /** Sends a numbered error or stats event; nothing waits for the answer. */
    public static void send(String eventCode, String msg) {
        // A fresh StatusCallback takes the answer, so the caller never sees success or failure.
        // The date carries seconds, unlike reportActive's date.
        post(UrlConfig.URL_SEND_EVENT, new StatusCallback(), "code", eventCode, "msg", msg,
                "date", AppUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
    }

    /** Reports a user action on a goods item (0: its detail was opened, 1: its coupon link was asked for). */
    public static void report(int type, String sid) {
        // The user token comes from AppUtils here, not from the caller as in the order and gift
        // calls.
        post(UrlConfig.URL_REPORT, new StatusCallback(), "type", type + "", "sid", sid, "utoken", AppUtils.getUserToken());
    }
}
