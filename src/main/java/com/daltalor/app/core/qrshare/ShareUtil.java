/*
 * Sends files to a few third-party apps by package name with explicit SEND intents, and can also
 * just launch two of them. Each share or open method checks isPackageInstalled for its target
 * first and shows a toast when it is absent. The share methods then name a specific activity in
 * that app, attach the file as EXTRA_STREAM when it is an existing regular file, and start the
 * intent through a chooser. The URI comes from this app's FileProvider on API 24 and later and is
 * a plain file URI below that.
 */
package com.daltalor.app.core.qrshare;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.daltalor.app.core.util.AppUtils;

import java.io.File;
import java.util.List;

public class ShareUtil {

    /**
     * Needs an Activity because the chooser starts with startActivityForResult and request code
     * 101, so any result returns to that Activity's onActivityResult; without a valid file the
     * target opens with nothing attached.
     */
    public static void shareToWeChatTimeline(Activity context, File file) {
        try {
            if (isPackageInstalled(context, "com.tencent.mm")) {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                intent.setComponent(comp);
                intent.setAction("android.intent.action.SEND");
                intent.setType("image/*");
                if (file != null && file.isFile() && file.exists()) {
                    Uri imgUri = Build.VERSION.SDK_INT >= 24 ?
                            FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", file) :
                            Uri.fromFile(file);
                    intent.putExtra(Intent.EXTRA_STREAM, imgUri);
                }
                context.startActivityForResult(Intent.createChooser(intent, "Share"),101);
            } else {
                AppUtils.showToast("请先安装微信");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareToWeChat(Context context, File file, boolean isImage) {
        if (isPackageInstalled(context, "com.tencent.mm")) {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.SEND");
            if (isImage) {
                intent.setType("image/*");
            } else {
                intent.setType("*/*");
            }
            if (file != null && file.isFile() && file.exists()) {

                Uri imgUri = Build.VERSION.SDK_INT >= 24 ?
                        FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", file) :
                        Uri.fromFile(file);
                intent.putExtra(
                        Intent.EXTRA_STREAM, imgUri);
            }

            // Required on the chooser that is started when context is not an Activity, or
            // startActivity throws.
            Intent chooser = Intent.createChooser(intent, "Share");
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } else {
            AppUtils.showToast("请先安装微信");
        }
    }

    public static void openWeChat(Context context) {
        try {
            if (isPackageInstalled(context, "com.tencent.mm")) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                // getLaunchIntentForPackage can return null; whatever the lookup or launch throws
                // is caught and logged.
                context.startActivity(intent);
            } else {
                AppUtils.showToast("请先安装微信");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享到手机QQ
     *
     */
    public static void shareToQq(Context context, File file, boolean isImage) {
        try {
            // Same checks, MIME choice and URI handling as shareToWeChat, but inside a try block
            // that logs any failure.
            if (isPackageInstalled(context, "com.tencent.mobileqq")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType(isImage ? "image/*" : "*/*");
                ComponentName comp = new ComponentName("com.tencent.mobileqq",
                        "com.tencent.mobileqq.activity.JumpActivity");
                intent.setComponent(comp);
                if (file != null && file.isFile() && file.exists()) {
                    Uri imgUri = Build.VERSION.SDK_INT >= 24 ?
                            FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", file) :
                            Uri.fromFile(file);
                    intent.putExtra(Intent.EXTRA_STREAM, imgUri);
                }
                context.startActivity(Intent.createChooser(intent, "Share"));
            }else{
                AppUtils.showToast("请先安装手机QQ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void  openQq(Context context) {
        try {
            if (isPackageInstalled(context, "com.tencent.mobileqq")) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                context.startActivity(intent);
            } else {
                AppUtils.showToast("请先安装手机QQ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测QQ空间是否已安装
     *
     * @param context
     * @return true为已安装，false为未安装
     */
    public static boolean isQzoneInstalled(Context context) {
        if (isPackageInstalled(context, "com.qzone")) {
            return true;
        }
        return false;
    }

    /**
     * 分享到QQ空间
     *
     */
    public static void shareToQzone(Context context, File file, String text) {
        try {
            if (isPackageInstalled(context, "com.qzone")) {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.qzone",
                        "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                intent.setComponent(comp);
                intent.setAction("android.intent.action.SEND");
                intent.setType("image/*");
                // Text is sent as EXTRA_TEXT alongside any attached image.
                intent.putExtra(Intent.EXTRA_TEXT, text);
                if (file.isFile() && file.exists()) {

                    Uri imgUri = Build.VERSION.SDK_INT >= 24 ?
                            FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", file) :
                            Uri.fromFile(file);
                    intent.putExtra(Intent.EXTRA_STREAM, imgUri);
                }

                context.startActivity(Intent.createChooser(intent, "Share"));
            } else {
                AppUtils.showToast("请先安装手机QQ空间");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断指定包名的应用程序是否在系统中已安装
     *
     * @param context     上下文
     * @param packageName 指定应用程序的包名
     * @return true - 已经安装 ; false - 未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                // Throwing sends an empty name into the catch below, so it ends as false with a
                // logged stack trace.
                throw new Exception("请传入指定包名！");
            }
            // Flags 0 fetches only basic package info and names are compared exactly; from Android
            // 11 the list holds only packages this app is allowed to see, so an invisible target
            // reads as not installed.
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); ++i) {
                    String installedName = packageInfos.get(i).packageName;
                    if (packageName.equals(installedName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
