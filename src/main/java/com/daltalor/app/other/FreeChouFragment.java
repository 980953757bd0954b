/*
 * Shows a mall web page in BaseH5Fragment's WebView inside a pull-to-refresh layout, and exposes a
 * script bridge named active through which the page asks whether a user is logged in and starts
 * login. initDimens picks the start URL from the stored user and setupWebView loads it. A login
 * result arriving in onActivityResult replaces the user and reloads with a URL built for that
 * user. Refresh and video fallback reload only while the WebView still shows mallUrl, and
 * onProgress ends the refresh spinner once per load.
 */
package com.daltalor.app.other;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.daltalor.app.cmp.BaseH5Fragment;
import com.daltalor.app.cmp.LoginActivity;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.util.UrlConfig;

public class FreeChouFragment extends BaseH5Fragment implements OnRefreshListener {
    SmartRefreshLayout mRefreshLayout;
    WebView mWebView;

    /**
     * Set false when a reload starts and true at the first 100% progress, so finishRefresh runs
     * once per load.
     */
    private boolean pageLoaded = false;

    /**
     * The mall page, personalised for the user this instance finds logged in.
     */
    private String mallUrl = "https://h5.mall.example/mfc/#/";
    /**
     * Stays open for the fragment's life and is closed in onDestroy; user is read from it without
     * a copy.
     */
    private UserDao userHelper;
    private UserBean user;

    @Override
    protected void onWebViewPrepared() {
        super.onWebViewPrepared();
        // Page scripts reach JsBridge's annotated methods under the name active.
        mWebView.addJavascriptInterface(new JsBridge(), "active");
    }

    // Exposed to the page as "active"
    private class JsBridge {
        @JavascriptInterface
        public int isLogined() {
            // Returns 1 while a user is held, otherwise 0; a login reported through
            // onActivityResult turns it to 1.
            return user == null ? 0 : 1;
        }

        @JavascriptInterface
        public void login() {
            // Request code 3001 must match the check in onActivityResult, which takes the
            // resulting user.
            startActivityForResult(
                    new Intent(getActivity(), LoginActivity.class),
                    3001
            );
        }
    }

    @Override
    protected void onProgress(int newProgress) {
        if (!pageLoaded && newProgress >= 100) {
            pageLoaded = true;
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    protected void onLoadError(int errorCode) {

    }

    @Override
    protected void onHttpError(int errorCode) {

    }

    @Override
    protected void onSslError(int errorCode) {

    }

    @Override
    protected void onPageLoaded(String url) {

    }

    @Override
    protected void onTitleReceived(String title) {

    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected boolean shouldOverrideUrl(String uri) {
        return false;
    }

    @Override
    protected boolean shouldOverrideUri(Uri uri) {
        return false;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_free_chou;
    }

    @Override
    protected void initDimens() {
        super.initDimens();
        userHelper = new UserDao();
        user = userHelper.queryUser();
        if (user != null) {
            mallUrl = UrlConfig.getFreeChouUrl(getContext(), user);
        }
    }

    @Override
    protected void setupWebView() {
        super.setupWebView();
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mWebView.loadUrl(mallUrl);
    }

    @Override
    protected void onVideoFallback() {
        if (mWebView != null) {
            pageLoaded = false;
            // TextUtils.equals treats two nulls as equal; a page navigated elsewhere is not
            // reloaded, but the spinner is still ended below.
            if (TextUtils.equals(mWebView.getUrl(), mallUrl)) {
                mWebView.reload();
            }
        }

        if (mRefreshLayout != null) {
            // finishRefresh(2000) ends the spinner after two seconds even if the page has not
            // reached 100%.
            mRefreshLayout.finishRefresh(2000);
        }
    }

    public void reportReturn() {
        try {
            // Calls the page's returnUn only when the WebView has left mallUrl; a null current URL
            // throws inside the try and is printed, with no call made.
            if (!mWebView.getUrl().equals(mallUrl)) {
                callJs("returnUn");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3001) {
            // Each early return, for no intent, an empty bean extra or a null parse, leaves the
            // user and the page as they were.
            if (data == null) {
                return;
            }
            String payload = data.getStringExtra("bean");
            if (TextUtils.isEmpty(payload)) {
                return;
            }
            // The extra holds the user as JSON, parsed by fastjson into a UserBean.
            UserBean bean = JSON.parseObject(payload, UserBean.class);
            if (bean == null) {
                return;
            }
            user = bean;
            mallUrl = UrlConfig.getFreeChouUrl(getContext(), user);
            if (mWebView != null) {
                mWebView.loadUrl(mallUrl);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userHelper != null) {
            // Null when initDimens never ran.
            userHelper.close();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mWebView != null) {
            pageLoaded = false;
            if (TextUtils.equals(mWebView.getUrl(), mallUrl)) {
                // Same reload rule as onVideoFallback: only the mall page is reloaded, and other
                // pages stay as they are.
                mWebView.reload();
            }
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(2000);
        }
    }
}
