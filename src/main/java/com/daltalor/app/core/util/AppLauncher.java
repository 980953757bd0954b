package com.daltalor.app.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens another installed app by its package name, with an optional link for it to open.
 */
public class AppLauncher {

    /** Says so in a toast when the app is not installed. */
    public static void launchApp(Context context, String packageName, String link) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // The intent is null when the package is not installed or has no launcher activity.
        if (intent == null) {
            AppUtils.showToast("应用未安装");
            return;
        }
        if (!TextUtils.isEmpty(link)) {
            intent.setData(Uri.parse(link));
        }
        // NEW_TASK lets a context that is not an activity start the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
