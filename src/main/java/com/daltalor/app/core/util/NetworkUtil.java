package com.daltalor.app.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daltalor.app.core.callback.StatusCallback;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * The network state, and the city the device is in as the backend sees it.
 */
public class NetworkUtil {

    /**
     * Returns false when there is no connectivity service or no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The raw answer carries the city name in "cname". */
    public static void queryCityName(StatusCallback callback) {
        // Returns at once. The answer, or the failure, arrives through the callback.
        OkHttpUtils.get().url(UrlConfig.URL_CITY).build().execute(callback);
    }
}
