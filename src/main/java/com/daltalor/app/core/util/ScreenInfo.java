package com.daltalor.app.core.util;

import android.content.Context;

import com.daltalor.app.core.base.BaseApplication;

/**
 * The screen's width and the layout unit (AppUtils.getUnitSize), in px, read once for the feed's
 * cell views.
 */
public class ScreenInfo {
    private static ScreenInfo instance;

    public int screenWidth;
    public int baseUnit;

    /**
     * Synchronized so only one instance is built. Width and unit are read on the first call only
     * and not refreshed after a screen change.
     */
    public static synchronized ScreenInfo getInstance() {
        if (instance == null) {
            Context context = BaseApplication.getContext();
            instance = new ScreenInfo();
            instance.screenWidth = BaseApplication.getScreenWidth();
            instance.baseUnit = AppUtils.getUnitSize(context);
        }
        return instance;
    }
}
