package com.daltalor.app.core.util;

import android.text.TextUtils;

/**
 * Asks the goods image CDN (alicdn) for a thumbnail of the given size; other URLs stay as they
 * are. Protocol-relative URLs get https.
 */
public class ImageUrlUtil {

    public static String getResizedUrl(String url, int size) {
        // Null or empty input is returned as given.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        // Only alicdn URLs get a size suffix, and only once. With size 200, a.jpg becomes
        // a.jpg_200x200.jpg.
        if (url.contains("alicdn.com") && !url.matches(".*_\\d+x\\d+\\.jpg$")) {
            url = url + "_" + size + "x" + size + ".jpg";
        }
        return url;
    }
}
