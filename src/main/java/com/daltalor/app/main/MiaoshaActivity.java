/*
 * Web page screen built on BaseH5Activity. After the base class configures the WebView, it loads
 * the URL from UrlConfig.getMiaoshaUrl with caching off and no URL interception. A detail request
 * from the page opens DetailActivity with the URL passed as the "sid" extra. The remaining hooks
 * do nothing.
 */
package com.daltalor.app.main;

import android.content.Intent;
import android.webkit.WebView;

import com.daltalor.app.cmp.DetailActivity;
import com.daltalor.app.core.base.BaseH5Activity;
import com.daltalor.app.core.util.UrlConfig;

public class MiaoshaActivity extends BaseH5Activity {

    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_miaosha;
    }

    @Override
    protected WebView getWebView() {
        return webview;
    }

    @Override
    protected boolean shouldOverrideUrl(String url) {
        // Returning false leaves URL handling to the WebView.
        return false;
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected void onDetailRequested(String url) {
        // The requested URL goes to DetailActivity as "sid", not as "data" as the material screens
        // send it.
        super.onDetailRequested(url);
        Intent i = new Intent(this, DetailActivity.class);
        i.putExtra("sid", url);
        startActivity(i);
    }

    @Override
    protected void onTitleReceived(String title) {

    }

    @Override
    protected void onProgress(int progress) {

    }

    @Override
    protected void onPageLoaded(String url) {

    }

    @Override
    protected void onLoadError(int errorCode) {

    }

    @Override
    protected void onHttpError(int errorType) {

    }

    @Override
    protected void onSslErrorType(int type) {

    }

    @Override
    protected void configWebView() {
        super.configWebView();
        // Loads only after the base configuration, so its settings apply to this first request.
        webview.loadUrl(UrlConfig.getMiaoshaUrl());
    }

    @Override
    protected void onPlayFinished() {

    }
}
