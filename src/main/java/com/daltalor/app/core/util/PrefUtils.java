/*
 * Static typed getters and setters over one private SharedPreferences file, looked up again on
 * every call. Writes use apply(), so a read made right after a put already sees the new value
 * while the disk write happens in the background.
 */
package com.daltalor.app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, in one preferences file. A key never written reads as 0 or false.
 */
public class PrefUtils {
    private static final String NAME = "app_prefs";

    /**
     * The application context makes any Context argument reach the same file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException, as
     * SharedPreferences does.
     */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
