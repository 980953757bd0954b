/*
 * Endpoint constants are API_HOST plus a path, and H5 page addresses are H5_HOST plus a hash
 * route. buildPageUrl turns a page address and a list of parameter names into a URL: value()
 * resolves each name from the user or the device, and the pairs are appended in the order given.
 * getFreeChouUrl and buildUserUrl are fixed calls to it with pid, utoken and imei.
 */
package com.daltalor.app.core.util;

import android.content.Context;
import android.net.Uri;

import com.daltalor.app.core.bean.user.UserBean;

/**
 * Addresses of the app's own backend (ApiClient) and of its H5 pages.
 */
public class UrlConfig {
    /**
     * Both hosts end in "/", so every path below is joined without adding a slash.
     */
    public static final String H5_HOST = "https://h5.mall.example/";
    public static final String API_HOST = "https://app.daltalor.example/api/v1/";

    public static final String URL_CITY = API_HOST + "city";
    public static final String URL_SMS = API_HOST + "user/sms";
    public static final String URL_REGISTER = API_HOST + "user/register";
    public static final String URL_LOGIN = API_HOST + "user/login";
    public static final String URL_CHECK_LOGIN = API_HOST + "user/check";
    public static final String URL_LOGOFF = API_HOST + "user/logoff";
    public static final String URL_CHANGE_USER = API_HOST + "user/change";
    public static final String URL_GUESS_LIKE = API_HOST + "goods/guess";
    public static final String URL_MATERIAL = API_HOST + "goods/material";
    public static final String URL_RANK = API_HOST + "goods/rank";
    public static final String URL_HDK_RANK = API_HOST + "goods/hdk/rank";
    public static final String URL_VIDEO_GOODS = API_HOST + "goods/video";
    public static final String URL_GOODS_MESSAGES = API_HOST + "goods/messages";
    public static final String URL_BANNERS = API_HOST + "goods/banners";
    public static final String URL_CATEGORIES = API_HOST + "goods/categories";
    public static final String URL_HDK_LIST = API_HOST + "goods/hdk/list";
    public static final String URL_ORDERS = API_HOST + "orders";
    public static final String URL_COMMIT_ORDER = API_HOST + "orders/commit";
    public static final String URL_GIFTS = API_HOST + "gifts";
    public static final String URL_EXCHANGE_GIFT = API_HOST + "gifts/exchange";
    public static final String URL_EXCHANGE_RECORDS = API_HOST + "gifts/records";
    public static final String URL_ROTARY = API_HOST + "rotary";
    public static final String URL_APP_CONFIG = API_HOST + "config/app";
    public static final String URL_POPUP_CONFIG = API_HOST + "config/popup";
    public static final String URL_ACTIVE = API_HOST + "stats/active";
    public static final String URL_SEND_EVENT = API_HOST + "stats/event";
    public static final String URL_REPORT = API_HOST + "stats/report";

    public static String getPddUrl() {
        return H5_HOST + "pdd/#/";
    }

    public static String getCategoryUrl() {
        return H5_HOST + "mfc/#/mall/category/category";
    }

    public static String getMiaoshaUrl() {
        return H5_HOST + "miaosha/#/";
    }

    /** The free-draw mall for this user. */
    public static String getFreeChouUrl(Context context, UserBean user) {
        return buildPageUrl(context, H5_HOST + "mfc/#/", new String[]{"pid", "utoken", "imei"}, user);
    }

    /** The Pinduoduo page for this user. */
    public static String buildUserUrl(Context context, UserBean user) {
        return buildPageUrl(context, getPddUrl(), new String[]{"pid", "utoken", "imei"}, user);
    }

    /**
     * The page with the named values appended as query parameters: pid, utoken, phone (the
     * user's; empty when nobody is logged in), imei, cid, vscode.
     */
    public static String buildPageUrl(Context context, String pageUrl, String[] params, UserBean user) {
        // Uri.Builder keeps the page's existing path, query and fragment and adds to the query.
        Uri.Builder url = Uri.parse(pageUrl).buildUpon();
        // With null params, the page URL is only parsed and rebuilt.
        if (params != null) {
            for (String name : params) {
                // appendQueryParameter encodes each value, so characters such as "&" or spaces in
                // a token cannot split the query.
                url.appendQueryParameter(name, value(context, name, user));
            }
        }
        return url.build().toString();
    }

    /**
     * pid, utoken and phone are "" when no user is given; imei, cid and vscode come from the
     * device and build no matter who is logged in; an unknown name still adds its key with an
     * empty value.
     */
    private static String value(Context context, String name, UserBean user) {
        switch (name) {
            case "pid":
                return user == null ? "" : user.getPid();
            case "utoken":
                return user == null ? "" : user.getUtoken();
            case "phone":
                return user == null ? "" : user.getPhone();
            case "imei":
                return AppUtils.getImei(context);
            case "cid":
                return AppUtils.getChannelId();
            case "vscode":
                // The version code is turned into text by concatenation.
                return AppUtils.getVersionCode() + "";
            default:
                return "";
        }
    }
}
