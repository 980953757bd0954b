/*
 * Connects a WebView's settings and both of its client callbacks to abstract hooks, so a subclass
 * only supplies the view and reacts to events. initViews calls configWebView after the base
 * set-up, and the link, back and result handlers all reach the same view through getWebView.
 */
package com.daltalor.app.core.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

/**
 * A screen showing one web page: configWebView sets the page's WebView up once the views are
 * bound, and the page's events reach the hooks. A link to detail://ID is a goods click and goes to
 * onDetailRequested with the goods id.
 */
public abstract class BaseH5Activity extends BaseActivity {
    private static final String DETAIL_SCHEME = "detail://";

    protected abstract WebView getWebView();

    /** True when the screen handles this link itself. */
    protected abstract boolean shouldOverrideUrl(String url);

    protected abstract boolean isCacheEnabled();

    protected void onDetailRequested(String url) {
    }

    protected abstract void onTitleReceived(String title);

    protected abstract void onProgress(int progress);

    protected abstract void onPageLoaded(String url);

    protected abstract void onLoadError(int errorCode);

    /**
     * Receives the HTTP status code of a failed response, for example 404.
     */
    protected abstract void onHttpError(int errorType);

    /**
     * Receives SslError.getPrimaryError after the load has already been cancelled.
     */
    protected abstract void onSslErrorType(int type);

    /** Told when the reward video started from the page has answered. */
    protected abstract void onPlayFinished();

    @Override
    protected void initViews() {
        super.initViews();
        // This runs after ButterKnife binding in onCreate, so getWebView must return a non-null
        // view here, because configWebView uses it without a check.
        configWebView();
    }

    protected void configWebView() {
        WebView webView = getWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // True keeps LOAD_DEFAULT, which uses the cache as the HTTP headers allow, and false
        // forces LOAD_NO_CACHE, so every load goes to the network.
        settings.setCacheMode(isCacheEnabled() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                onProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                onTitleReceived(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (shouldOverrideUrl(url)) {
                    return true;
                }
                if (url.startsWith(DETAIL_SCHEME)) {
                    onDetailRequested(url.substring(DETAIL_SCHEME.length()));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onPageLoaded(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                onLoadError(error.getErrorCode());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                onHttpError(response.getStatusCode());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the page load on any certificate error, and the hook only
                // learns the error type.
                handler.cancel();
                onSslErrorType(error.getPrimaryError());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any result code and null data still count as
        // finished.
        if (requestCode == 4001) {
            onPlayFinished();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history, and the screen closes only when the WebView
        // has no history or is absent.
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }
}
