package com.daltalor.app.core.api;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.UrlConfig;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Requests to the app's own backend: form POSTs to UrlConfig's addresses, each answered through
 * the given callback.
 */
public class ApiClient {

    /** Sends a numbered error or stats event; nothing waits for the answer. */
    public static void send(String eventCode, String msg) {
        OkHttpUtils.post().url(UrlConfig.URL_SEND_EVENT)
                .addParams("code", eventCode)
                .addParams("msg", msg)
                .addParams("imei", AppUtils.getImei(BaseApplication.getContext()))
                .addParams("cid", AppUtils.getChannelId())
                .addParams("vscode", AppUtils.getVersionCode() + "")
                .addParams("date", AppUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"))
                .build()
                .execute(new StatusCallback());
    }

    /** Reports a user action on a goods item (type 1: its coupon link was asked for). */
    public static void report(int type, String sid) {
        OkHttpUtils.post().url(UrlConfig.URL_REPORT)
                .addParams("type", type + "")
                .addParams("sid", sid)
                .addParams("imei", AppUtils.getImei(BaseApplication.getContext()))
                .addParams("utoken", AppUtils.getUserToken())
                .build()
                .execute(new StatusCallback());
    }
}
