package com.daltalor.app.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.net.SimpleCallback;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.qrshare.ShareUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Device, app, user, date, screen and link helpers shared by every screen.
 */
public class AppUtils {
    /** Schema version of the app's Realm file. */
    private static final long DB_VERSION = 1;
    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";
    private static final boolean REBATE_ENABLED = true;

    public static long getDbVersion() {
        return DB_VERSION;
    }

    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always found, so this path is turned into an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    /** The distribution channel, from the manifest's UMENG_CHANNEL meta-data. */
    public static String getChannelId() {
        Context context = BaseApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // With no meta-data the result is "". A missing key in present meta-data gives the
            // text "null", because String.valueOf of a null Object returns "null".
            return info.metaData == null ? "" : String.valueOf(info.metaData.get("UMENG_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device id: Android keeps the IMEI from apps, so this is the device's ANDROID_ID. */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes "", so callers never get null.
        return id == null ? "" : id;
    }

    /** The SIM's subscriber id, or "" when the system withholds it. */
    public static String getImsi(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = manager.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static UserBean currentUser(Realm realm) {
        return realm.where(UserBean.class).findFirst();
    }

    /** The logged-in user's token, or "" when nobody is logged in. */
    public static String getUserToken() {
        Realm realm = BaseApplication.getRealm();
        try {
            UserBean user = currentUser(realm);
            return user == null || user.getUtoken() == null ? "" : user.getUtoken();
        } finally {
            // The Realm is closed before returning, so only plain strings leave here, never the
            // managed user.
            realm.close();
        }
    }

    /** The logged-in user's id, or the device id when nobody is logged in. */
    public static String getUserId(Context context) {
        Realm realm = BaseApplication.getRealm();
        try {
            UserBean user = currentUser(realm);
            // getPid is read before finally closes the Realm, while the object is still valid.
            return user == null ? getImei(context) : user.getPid();
        } finally {
            realm.close();
        }
    }

    /** Now, in the given SimpleDateFormat pattern. */
    public static String getCurrentDate(String pattern) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe.
        // Locale.CHINA fixes the digits and names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Lower-case hex MD5 of the text. */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // %032x keeps leading zeros, so the result is always 32 characters. Signum 1 makes
            // BigInteger read the hash as positive.
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 1 when the app runs with ads (from the app config), else 0. */
    public static int getAdMode(Context context) {
        return PrefUtils.getInt(context, "ad_mode");
    }

    public static void setAdMode(Context context, int mode) {
        PrefUtils.put(context, "ad_mode", mode);
    }

    /** 1 when a goods in a list opens the go-to-Taobao dialog, 0 (the default) its detail page. */
    public static int getDetailOpenMode(Context context) {
        return PrefUtils.getInt(context, "open_mode");
    }

    /** An amount in fen as yuan text, e.g. 150 gives "1.5". */
    public static String formatAmount(long fen) {
        // Dividing by 100.0 keeps the fraction: 150 becomes 1.5 before PriceFormatter formats it.
        return PriceFormatter.format(fen / 100.0);
    }

    /** Whether the text is a goods link of Taobao, Tmall, JD or Pinduoduo. */
    public static boolean isGoodsLink(String text) {
        // (?s) lets . cross line breaks, so a link inside multi-line shared text still matches.
        // The host must follow http(s):// with no space between.
        return text != null && text.matches("(?s).*https?://\\S*(taobao\\.com|tmall\\.com|tb\\.cn|jd\\.com|yangkeduo\\.com|pinduoduo\\.com)\\S*.*");
    }

    /** Opens the app's page in the app market; without a market, says so. */
    public static void openMarket(Context context, String appName, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            showToast("未找到应用市场，请搜索" + appName);
        }
    }

    /** A count in ten thousands with one decimal, e.g. 12500 gives "1.3". */
    public static String formatTenThousands(int count) {
        // Locale.US keeps the decimal point a dot. 12500 / 10000f is 1.25, which %.1f rounds
        // half-up to 1.3.
        return String.format(java.util.Locale.US, "%.1f", count / 10000f);
    }

    /** The bytes of a file in assets; none when it can't be read. */
    public static byte[] readAsset(Context context, String name) {
        try (java.io.InputStream in = context.getAssets().open(name)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (java.io.IOException e) {
            // A missing or unreadable asset gives an empty array, never null.
            return new byte[0];
        }
    }

    /** The rebate (fcode, in fen) as yuan text. */
    public static String formatRebate(float fcode) {
        // The cast drops any fraction of a fen first: 150.9 becomes 150, shown as 1.5.
        return formatAmount((long) fcode);
    }

    /** A random number from min to max, both included. */
    public static int randomInt(int min, int max) {
        // The +1 makes max inclusive; for example, 3..5 gives 3 + nextInt(3). min must not exceed
        // max and the span must fit in an int, or nextInt throws.
        return min + new java.util.Random().nextInt(max - min + 1);
    }

    public static String getSaveMoneyGuideUrl() {
        // The guide paths are appended straight to UrlConfig.H5_HOST, so that value has to end in
        // a slash.
        return UrlConfig.H5_HOST + "guide/save.html";
    }

    public static String getEarnMoneyGuideUrl() {
        return UrlConfig.H5_HOST + "guide/earn.html";
    }

    public static String getWithdrawGuideUrl() {
        return UrlConfig.H5_HOST + "guide/withdraw.html";
    }

    public static String getOrderNumberGuideUrl() {
        return UrlConfig.H5_HOST + "guide/order.html";
    }

    /** Opens a web page in the given H5 screen; refresh shows its reload button. */
    public static void openWebPage(android.app.Activity activity, Class<?> screen, String title, String url, boolean refresh) {
        // The H5 screen reads the extras "title", "link" and "refresh", so these keys must match
        // it.
        Intent intent = new Intent(activity, screen);
        intent.putExtra("title", title);
        intent.putExtra("link", url);
        intent.putExtra("refresh", refresh);
        activity.startActivity(intent);
    }

    /** Opens a taobao:// link in the Taobao app, or says it is missing. */
    public static void openTaobao(Context context, String scheme) {
        // The package is checked first, so a missing Taobao gives a toast instead of
        // ActivityNotFoundException.
        if (!ShareUtil.isPackageInstalled(context, TAOBAO_PACKAGE)) {
            showToast("请先安装淘宝");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        intent.setPackage(TAOBAO_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideKeyboard(android.app.Activity activity) {
        android.view.View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Null, empty or only spaces. */
    public static boolean isEmpty(String text) {
        // trim removes only characters up to ' ', so a text of full-width spaces is not empty.
        return text == null || text.trim().isEmpty();
    }

    /** Whether this build shows rebates (返利) and the earning guides. */
    public static boolean isRebateEnabled() {
        return REBATE_ENABLED;
    }

    /** Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE. */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /** An alpha of 0..255 as the 0..1 fraction animations take. */
    public static float toAlpha(int alpha) {
        // Values are clamped first: 300 gives 1, -5 gives 0, and 128 gives about 0.502.
        return Math.max(0, Math.min(255, alpha)) / 255f;
    }

    public static boolean matches(String regex, String text) {
        return text != null && Pattern.matches(regex, text);
    }

    /**
     * Counts down on the main thread once subscribed: onSuccess gets the seconds left each
     * second (seconds, ..., 0), onStart runs when the count is over, onEnd when it is disposed.
     */
    public static Observable<Long> countDown(int seconds, SimpleCallback<Long> callback) {
        // take(seconds + 1) covers both ends: 3 emits 3, 2, 1, 0 over three seconds, the first one
        // at once.
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(seconds + 1)
                .map(tick -> seconds - tick)
                .doOnNext(callback::onSuccess)
                .doOnComplete(callback::onStart)
                .doOnDispose(callback::onEnd);
    }

    /** Width and height of the screen in pixels. */
    public static float[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new float[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The layout unit: a ninth of the screen width (120 px on a 1080 px screen). */
    public static int getUnitSize(Context context) {
        // Integer division truncates: 1080 gives 120 and 1000 gives 111.
        return context.getResources().getDisplayMetrics().widthPixels / 9;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, giving 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(String text) {
        // The application context lets this run without an activity, but it must be called on a
        // thread with a Looper.
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** A Taobao link opens in the Taobao app when it is installed, anything else in the browser. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // url must not be null. contains matches taobao.com anywhere in the link, not only in the
        // host.
        if (url.contains("taobao.com") && ShareUtil.isPackageInstalled(context, TAOBAO_PACKAGE)) {
            // Only the scheme changes; the host, path and query stay the same.
            intent.setData(Uri.parse(url.replaceFirst("^https?://", "taobao://")));
            intent.setPackage(TAOBAO_PACKAGE);
        } else {
            intent.setData(Uri.parse(url));
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            showToast("无法打开链接");
        }
    }
}
