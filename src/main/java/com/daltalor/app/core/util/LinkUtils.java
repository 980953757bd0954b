package com.daltalor.app.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.daltalor.app.core.qrshare.ShareUtil;

/**
 * Opens Pinduoduo links in the Pinduoduo app.
 */
public class LinkUtils {
    private static final String PDD_PACKAGE = "com.xunmeng.pinduoduo";

    public static boolean isPddInstalled(Context context) {
        return ShareUtil.isPackageInstalled(context, PDD_PACKAGE);
    }

    /** Opens a web link of Pinduoduo's in its app. */
    public static void openPddUrl(Context context, String url) {
        // Drops scheme and host, so ".../goods.html?goods_id=1" keeps "goods.html?goods_id=1" as
        // the app path.
        String page = url.replaceFirst("^https?://[^/]+/", "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pinduoduo://com.xunmeng.pinduoduo/" + page));
        // Bound to the app's package, so without the app startActivity throws
        // ActivityNotFoundException. Callers can check isPddInstalled first.
        intent.setPackage(PDD_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the goods page of the app, through its promotion link when there is one. */
    public static void openPddGoods(Context context, String goodsId, String link) {
        // A null or empty link falls back to the goods page built from the id.
        openPddUrl(context, link == null || link.isEmpty() ? "https://mobile.yangkeduo.com/goods.html?goods_id=" + goodsId : link);
    }
}
