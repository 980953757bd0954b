/*
 * Hosts a WebView supplied by a subclass, configures it when the view is created, and forwards
 * WebView events to abstract hooks the subclass implements. onCreateView inflates the subclass
 * layout, binds views, reads sizes and then calls setupWebView, so getWebView must return a usable
 * view by that point. Page script reaches the app through a bridge object registered as base,
 * which opens app screens or starts a video activity whose result returns through
 * onActivityResult. callJs is the path back into the page: it runs a named JavaScript function on
 * the UI thread with an optional argument.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daltalor.app.core.adv.csj.CVideoActivity;
import com.daltalor.app.core.adv.tencent.NVideoActivity;
import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.util.PrefUtils;
import com.daltalor.app.core.util.AppUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.io.File;
import java.lang.reflect.Field;

public abstract class BaseH5Fragment extends RxFragment {

    /**
     * Layout inflated in onCreateView; it is the root ButterKnife binds against.
     */
    private View rootView;

    /**
     * Created in onCreateView and released in onDestroy; stays null if the view was never created.
     */
    public Unbinder unbinder;
    /**
     * Filled by initDimens before setupWebView runs, so both values are ready while the WebView is
     * configured.
     */
    public int unitSize;
    public int statusBarHeight;

    /**
     * Runs the default handling first, then passes progress and the page title to the subclass
     * hooks.
     */
    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            onProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            onTitleReceived(title);
        }
    };

    /**
     * Turns page events into the abstract hooks; the SSL and URL-override callbacks skip super and
     * decide entirely through the subclass.
     */
    protected WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            final WebView webView = getWebView();
            if (webView != null) {
                // Switches to a hardware layer only after a page has finished; skipped when
                // getWebView returns null.
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            onPageLoaded(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // getErrorCode exists only from API 23, so below that the subclass is not told about
            // the error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) onLoadError(error.getErrorCode());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // getStatusCode exists only from API 21; below that HTTP errors are not reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                onHttpError(errorResponse.getStatusCode());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError errors) {
            // Cancelling refuses the certificate, so the page does not load; the subclass receives
            // only the primary SslError code.
            handler.cancel();
            onSslError(errors.getPrimaryError());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL itself; the decision comes
            // from the subclass.
            return shouldOverrideUrl(url);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Request-based overload; it sends the Uri to shouldOverrideUri rather than
            // shouldOverrideUrl, so subclasses must handle both hooks.
            return shouldOverrideUri(request.getUrl());
        }
    };

    protected abstract void onSslError(int errorCode);

    protected abstract boolean shouldOverrideUri(Uri uri);

    protected abstract boolean shouldOverrideUrl(String url);

    protected abstract void onProgress(int progress);

    protected abstract void onTitleReceived(String title);

    protected abstract void onLoadError(int errorCode);

    protected abstract void onHttpError(int errorCode);

    /**
     * Called inside configureWebView after the base bridge is added and before the clients are
     * set, so a subclass can add settings or interfaces at that point.
     */
    protected void onWebViewPrepared() {

    }

    protected abstract void onPageLoaded(String url);

    protected abstract WebView getWebView();

    protected String getCachePath() {
        // Needs an attached activity; with a cache directory of /x/cache the result is
        // /x/cache/webpage.
        String path = getActivity().getExternalCacheDir().getAbsolutePath();
        return path + File.separator + "webpage";
    }

    protected void initDimens() {
        BaseApplication.getInstance();
        BaseApplication.getContext();
        // Uses getContext, so it must run while the fragment is attached, as it does from
        // onCreateView.
        unitSize = AppUtils.getUnitSize(getContext());
        statusBarHeight = AppUtils.getStatusBarHeight(getContext());
    }

    protected void setupWebView() {
        // Override point around configuration; the default only runs configureWebView.
        configureWebView();
    }

    protected void configureWebView() {
        WebView webView = getWebView();
        // Done first, before settings are read; any reflection failure is absorbed inside
        // disableZoomControls.
        disableZoomControls(webView);
        WebSettings settings = webView.getSettings();
        boolean cacheEnabled = isCacheEnabled();
        // With isCacheEnabled true the mode is LOAD_DEFAULT, database and app cache are on, and
        // files go under getCachePath; with false the mode is LOAD_NO_CACHE, both are off and no
        // path is set.
        settings.setCacheMode(cacheEnabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(cacheEnabled);
        settings.setAppCacheEnabled(cacheEnabled);
        if (cacheEnabled) {
            settings.setAppCachePath(getCachePath());
        }
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setSavePassword(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDefaultTextEncodingName("utf-8");
        String source = settings.getUserAgentString();
        // Appends a fixed marker to the platform default agent, letting pages and servers detect
        // that they run inside this fragment.
        settings.setUserAgentString(source + ";AndroidFragment");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setFadingEdgeLength(0);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Exposes JsBridge to page script as the global base; only its @JavascriptInterface
        // methods can be called.
        webView.addJavascriptInterface(new JsBridge(), "base");
        onWebViewPrepared();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // Color 0 is fully transparent, so the fragment background shows behind the page.
        webView.setBackgroundColor(0);
        webView.setBackgroundResource(com.daltalor.app.core.R.color.transparent);
        // Static setting, so it applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    protected abstract boolean isCacheEnabled();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of the video activity started with request code 4001 in playVideoAd;
        // resultCode is not checked, only the presence of a callback extra.
        if (requestCode == 4001 && data != null && data.hasExtra("callback")) {
            callJs(data.getStringExtra("callback"), data.getStringExtra("obj"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initDimens();
        // Runs after binding and initDimens, so bound views and sizes are available to
        // configuration.
        setupWebView();
        return rootView;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected void refreshOnResume() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView ran.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume; the default hook does nothing.
        refreshOnResume();
    }

    private void playVideoAd(String callback, String obj) {
        // A video activity is considered only when the ad mode is 1: CVideoActivity when the
        // stored flag is below 2, otherwise NVideoActivity, each subject to its own condition.
        if (AppUtils.getAdMode(getContext()) == 1) {
            int flag = PrefUtils.getInt(getActivity(), "insp_video_flag");
            Intent intent = null;
            if (flag < 2 && !TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
                intent = new Intent(getActivity(), CVideoActivity.class);
            } else if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
                intent = new Intent(getActivity(), NVideoActivity.class);
            }
            // When an activity starts, the page callback is deferred until onActivityResult;
            // otherwise the callback runs at once with obj and the subclass is told through
            // onVideoFallback.
            if (intent != null) {
                intent.putExtra("callback", callback);
                // obj is added only when non-empty; without it onActivityResult reads null and the
                // page gets cb(null).
                if (!TextUtils.isEmpty(obj)) intent.putExtra("obj", obj);
                startActivityForResult(intent, 4001);
                return;
            }
        }
        callJs(callback, obj);
        onVideoFallback();
    }

    protected abstract void onVideoFallback();

    protected void disableZoomControls(View webView) {
        // Replaces a private WebView field by reflection with a controller whose zoom buttons are
        // removed; if the field is absent getDeclaredField throws and the exception is ignored so
        // configuration continues.
        try {
            // Hides the built-in zoom controls.
            Field field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
            ((ZoomControls) mZoomButtonsController.getZoomControls()).removeAllViews();
            field.set(webView, mZoomButtonsController);
        } catch (Exception ignored) {

        }
    }

    protected void callJs(String callback, String object) {
        // Builds javascript:cb(obj) from raw text, so object must be a valid script expression:
        // callback onDone with {"a":1} gives onDone({"a":1}), an empty object gives onDone(), and
        // null gives onDone(null).
        if (TextUtils.isEmpty(callback)) return;
        if (getWebView() != null)
            getActivity().runOnUiThread(() -> getWebView().evaluateJavascript("javascript:" + callback + "(" + object + ")", value -> {

            }));
    }

    protected void callJs(String callback) {
        // Calls the function with no arguments, for example onDone().
        if (getWebView() != null)
            getActivity().runOnUiThread(() -> getWebView().evaluateJavascript("javascript:" + callback + "()", value -> {

            }));
    }

    /**
     * Methods are called from page script as base.name on a WebView thread; overloads are chosen
     * by argument count.
     */
    private class JsBridge {

        @JavascriptInterface
        public int getStatusBarHeight() {
            return AppUtils.getStatusBarHeight(getContext());
        }

        @JavascriptInterface
        public int getVcode() {
            return AppUtils.getVersionCode();
        }

        @JavascriptInterface
        public void openTaoBao(String taoBaoScheme) {
            getActivity().runOnUiThread(() -> {
                AppUtils.openTaobao(getContext(), taoBaoScheme);
            });
        }

        @JavascriptInterface
        public void open(String link, String title, int hideActionBar) {
            // An empty link opens nothing.
            if (!AppUtils.isEmpty(link)) {
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("link", link);
                // hideActionBar 0 passes the title; any other value sends fullScreen true and
                // drops the title, so open(link, "T", 1) gives a full-screen page.
                if (hideActionBar == 0) {
                    intent.putExtra("title", title);
                } else {
                    intent.putExtra("fullScreen", true);
                }
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openCategoryItem(int marketingId, String categoryName) {
            Intent intent = new Intent(getActivity(), SearchResultActivity.class);
            intent.putExtra("materialId", marketingId);
            intent.putExtra("materialName", categoryName);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openCategoryItem(int marketingId, String categoryName, int platformIndex) {
            Intent intent = new Intent(getActivity(), SearchResultActivity.class);
            intent.putExtra("materialId", marketingId);
            intent.putExtra("materialName", categoryName);
            // Same as the two-argument form, plus the platform index sent as platformType.
            intent.putExtra("platformType",platformIndex);
            startActivity(intent);
        }

        @JavascriptInterface
        public void detail(String id, int source) {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("sid", id);
            intent.putExtra("shop_type", source);
            startActivity(intent);
        }

        /**
         * Three-argument form also sends fcode; both forms send the item id as sid.
         */
        @JavascriptInterface
        public void detail(String id, int fcode, int shopType) {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("sid", id);
            intent.putExtra("fcode", fcode);
            intent.putExtra("shop_type", shopType);
            startActivity(intent);
        }

        @JavascriptInterface
        public void search(String keyword, int shopType) {
            // Posted to the UI thread before starting the activity, unlike the other openers.
            getActivity().runOnUiThread(() -> {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("keyword", keyword);
                intent.putExtra("platformType", shopType);
                getActivity().startActivity(intent);
            });
        }

        @JavascriptInterface
        public void videoAd(String callback) {
            // Passes an empty obj, so no obj extra is stored and the immediate fallback produces
            // cb().
            playVideoAd(callback, "");
        }

        @JavascriptInterface
        public void videoAd(String obj,String callback) {
            playVideoAd(callback, obj);

        }
    }


}
