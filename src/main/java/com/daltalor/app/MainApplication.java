/*
 * Sets up the app's shared libraries through BaseApplication hooks: the OkHttp client handed to
 * OkHttpUtils, the default Realm configuration and the ad SDK. The client runs two interceptors in
 * the order they are added. The first adds JSON and client headers to each request, and the second
 * sends requests for .example hosts to a configured backend.
 */
package com.daltalor.app;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.dao.DbMigration;
import com.daltalor.app.core.util.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MainApplication extends BaseApplication {

    @Override
    protected void initLibsA() {
    }

    @Override
    protected void initLibsB() {
    }

    @Override
    protected void initLibsC() {
    }

    @Override
    protected void initOkHttp() {
        //Okhttp
        Interceptor interceptor = chain -> {
            Request request = chain.request();
            // Keeps the original method and body. addHeader appends, so a request that already
            // carries one of these headers ends up with two values.
            Request.Builder requestBuilder = request.newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .method(request.method(), request.body());
            requestBuilder.addHeader("User-Type", "MOBILE");
            return chain.proceed(requestBuilder.build());
        };
        // With the system property daltalor.backend set (a base URL), the app's hosts (*.example)
        // are sent there instead.
        String backend = System.getProperty("daltalor.backend");
        Interceptor backendInterceptor = chain -> {
            HttpUrl url = chain.request().url();
            // backend is read once, when the client is built. Only scheme, host and port are
            // replaced, while path, query and headers stay. HttpUrl.get throws on a malformed
            // backend value, and it is parsed again for each matching request.
            if (backend == null || !url.host().endsWith(".example")) return chain.proceed(chain.request());
            HttpUrl base = HttpUrl.get(backend);
            url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        };
        // Connect and read timeouts are both 5 seconds; the header interceptor runs before the
        // host rewrite.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5L, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(backendInterceptor)
                .readTimeout(5L, TimeUnit.SECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    @Override
    protected void initRealm() {
        Realm.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // The database file is named after the package, and the schema version comes from
        // AppUtils.getDbVersion; setDefaultConfiguration makes this the configuration that
        // Realm.getDefaultInstance uses.
        builder.name(getPackageName() + ".realm");
        builder.schemaVersion(AppUtils.getDbVersion());
        builder.deleteRealmIfMigrationNeeded();
        //免清数据库
        builder.migration(new DbMigration());
        Realm.setDefaultConfiguration(builder.build());
    }

    @Override
    protected void initAdSdk() {

        String appid = "";
        // TTAdSdk.init runs only with a non-empty appid; otherwise the ad SDK is left
        // uninitialized.
        if (TextUtils.isEmpty(appid)) return;

        //穿山甲
        TTAdConfig adConfig = new TTAdConfig.Builder()
                .appId(appid)
                .appName(getPackageName())
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .titleBarTheme(1)  //落地页主题
                .allowShowNotify(true)  //是否允许sdk展示通知栏提示,若设置为false则会导致通知栏不显示下载进度
                .allowShowPageWhenScreenLock(true)  //是否在锁屏场景支持展示广告落地页,默认不展示
                .debug(false)  //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 3, 5, 1) //允许直接下载的网络状态集合
                .supportMultiProcess(true)  //是否支持多进程
                .build();

        TTAdSdk.init(this, adConfig);
    }
}
