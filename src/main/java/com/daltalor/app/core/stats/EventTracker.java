/*
 * Sends analytics events through MobclickAgent.onEvent, each as an event id plus a map of string
 * parameters. Most methods start from buildBaseParams (device id, yyyyMMdd date, channel, version)
 * and add one event-specific value, often chosen by an int action through a switch. The convert,
 * nine-fun and ad methods build their maps by hand instead. Only trackSearch and trackDetail catch
 * exceptions; elsewhere a failure in AppUtils or onEvent reaches the caller.
 */
package com.daltalor.app.core.stats;

import android.content.Context;

import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.PrefUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    /**
     * A new map is created on each call, so callers can add keys without touching other events.
     */
    private static Map<String, String> buildBaseParams(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("imei", AppUtils.getImei(context));
        map.put("date", AppUtils.getCurrentDate("yyyyMMdd"));
        map.put("channel", AppUtils.getChannelId());
        map.put("version", AppUtils.getVersionName());
        return map;
    }

    public static void trackAppLifecycle(Context context, int action) {
        Map<String, String> params = buildBaseParams(context);
        // An action outside 0 to 2 still sends the appstart event, just without the "app" key.
        switch (action) {
            case 0:
                params.put("app", "App启动");
                break;
            case 1:
                params.put("app", "App退出");
                break;
            case 2:
                params.put("app", "日活");
                break;
        }
        MobclickAgent.onEvent(context, "appstart", params);
    }

    public static void trackRetention(Context context) {
        long firstTime = PrefUtils.getLong(context, "firstapp");
        // Counts whole days since the stored first-launch time by integer division of milliseconds
        // by 86,400,000; 36 hours gives day 1 and "1日留存". Only days 1 to 30 are sent, so the
        // launch day and anything past a month send nothing.
        int day = (int) ((System.currentTimeMillis() - firstTime) / (1000 * 60 * 60 * 24));
        if (day > 0 && day <= 30) {
            Map<String, String> params = buildBaseParams(context);
            params.put("preserve", day + "日留存");
            MobclickAgent.onEvent(context, "preserve", params);
        }
    }

    public static void trackCouponFetch(Context context, String sid) {
        Map<String, String> params = buildBaseParams(context);
        params.put("sid", sid);
        // "time" repeats the date in dashed yyyy-MM-dd form next to the compact "date" from the
        // base params.
        params.put("time", AppUtils.getCurrentDate("yyyy-MM-dd"));
        MobclickAgent.onEvent(context, "getcoupon", params);
    }

    public static void trackSearch(Context context, String keyword) {
        try {
            Map<String, String> params = buildBaseParams(context);
            params.put("keyword", keyword);
            MobclickAgent.onEvent(context, "search", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackConvert(Context context, String sid, String link) {
        // Builds the same four keys as buildBaseParams inline, then adds sid and link.
        Map<String, String> params = new HashMap<>();
        params.put("date", AppUtils.getCurrentDate("yyyyMMdd"));
        params.put("imei", AppUtils.getImei(context));
        params.put("channel", AppUtils.getChannelId());
        params.put("version", AppUtils.getVersionName());
        params.put("sid", sid);
        params.put("link", link);
        MobclickAgent.onEvent(context, "convert", params);
    }

    public static void trackConvertPdd(Context context, String sid, String link) {
        // Only date, sid and link are sent here, with no device, channel or version keys;
        // trackConvertTaobao sends the same set under its own event id.
        Map<String, String> params = new HashMap<>();
        params.put("date", AppUtils.getCurrentDate("yyyyMMdd"));
        params.put("sid", sid);
        params.put("link", link);
        MobclickAgent.onEvent(context, "convert_pdd", params);
    }

    public static void trackDetail(Context context, String sid) {
        try {
            Map<String, String> params = buildBaseParams(context);
            params.put("sid", sid);
            MobclickAgent.onEvent(context, "detail", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackCategory(Context context, String pid) {
        Map<String, String> params = buildBaseParams(context);
        params.put("pid", pid);
        MobclickAgent.onEvent(context, "category", params);
    }

    public static void trackConvertTaobao(Context context, String sid, String link) {
        Map<String, String> params = new HashMap<>();
        params.put("date", AppUtils.getCurrentDate("yyyyMMdd"));
        params.put("sid", sid);
        params.put("link", link);
        MobclickAgent.onEvent(context, "convert_taobao", params);
    }

    public static void trackCategoryItem(Context context, String categoryName) {
        Map<String, String> params = buildBaseParams(context);
        params.put("categoryName", categoryName);
        MobclickAgent.onEvent(context, "category_item", params);
    }

    public static void trackNineFun(Context context, int action) {
        // Carries appid and a dashed time instead of the base params' date and version. An action
        // outside 0 to 2 sends no "oper" key.
        Map<String, String> params = new HashMap<>();
        params.put("imei", AppUtils.getImei(context));
        params.put("appid", "YOUR_APP_ID");
        params.put("channel", AppUtils.getChannelId());
        params.put("time", AppUtils.getCurrentDate("yyyy-MM-dd"));
        switch (action) {
            case 0:
                params.put("oper", "首页展示");
                break;
            case 1:
                params.put("oper", "首页点击");
                break;
            case 2:
                params.put("oper", "我的点击");
                break;
        }
        String eventId = "ninefun";
        MobclickAgent.onEvent(context, eventId, params);
    }

    /**
     * adType selects the ad event id, action selects "show" (0) or "click" (1).
     */
    public static void trackAdEvent(Context context, int adType, int action) {
        Map<String, String> params = new HashMap<>();
        params.put("imei", AppUtils.getImei(context));
        params.put("appid", "YOUR_APP_ID");
        params.put("channel", AppUtils.getChannelId());
        params.put("time", AppUtils.getCurrentDate("yyyy-MM-dd"));
        switch (action) {
            case 0:
                params.put("type", "show");
                break;
            case 1:
                params.put("type", "click");
                break;
        }
        // adType 0 to 2 and 10 to 12 pick the event id; any other value leaves it empty, and the
        // event is still sent with that id. An action other than 0 or 1 leaves out "type".
        String eventId = "";
        switch (adType) {
            case 0:
                eventId = "csj_splash";
                break;
            case 1:
                eventId = "csj_express";
                break;
            case 2:
                eventId = "csj_video";
                break;
            case 10:
                eventId = "tx_splash";
                break;
            case 11:
                eventId = "tx_express";
                break;
            case 12:
                eventId = "tx_video";
                break;
        }
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void trackSmartSearch(Context context, int action) {
        Map<String, String> params = buildBaseParams(context);
        // The parameter key depends on the action: 0 and 1 set "show", 2 and 3 set "click", and 4
        // and 5 set "close". Each event therefore carries at most one of these three keys.
        switch (action) {
            case 0:
                params.put("show", "0:精确查询有券");
                break;
            case 1:
                params.put("show", "1:模糊查询无券");
                break;
            case 2:
                params.put("click", "有券时点击");
                break;
            case 3:
                params.put("click", "无券时点击");
                break;
            case 4:
                params.put("close", "有券时关闭");
                break;
            case 5:
                params.put("close", "无券时关闭");
                break;
        }
        MobclickAgent.onEvent(context, "smartsearch", params);
    }
}
