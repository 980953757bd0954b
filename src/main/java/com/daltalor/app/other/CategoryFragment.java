/*
 * Hosts the category web page in BaseH5Fragment's WebView below a search bar that opens
 * SearchActivity when tapped. initDimens reads the stored user once; setupWebView sizes the bar
 * from unitSize, installs the clients and loads the page; pull-to-refresh and onVideoFallback load
 * it again. Each load goes through buildPageUrl, which also records a tracking event with the
 * user's pid.
 */
package com.daltalor.app.other;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.daltalor.app.cmp.BaseH5Fragment;
import com.daltalor.app.cmp.SearchActivity;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.stats.EventTracker;
import com.daltalor.app.core.util.UrlConfig;

public class CategoryFragment extends BaseH5Fragment implements OnRefreshListener {
    LinearLayout mSrchBarLayout;
    EditText mEditText;
    WebView webview;
    ImageView mSrchIcon;
    View holderView;

    /**
     * Detached copy of the stored user, or null when none is stored; buildPageUrl reads only its
     * pid.
     */
    private UserBean user;

    /**
     * Target of both search-bar clicks wired in CategoryFragment_ViewBinding.
     */
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        webview.loadUrl(buildPageUrl());
        // The refresh indicator is finished after 2000 ms whether or not the page has loaded by
        // then.
        refreshLayout.finishRefresh(2000);
    }

    @Override
    protected WebView getWebView() {
        return webview;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_category;
    }

    @Override
    protected void initDimens() {
        super.initDimens();
        UserDao userDao = new UserDao();
        UserBean stored = userDao.queryUser();
        // copyFromRealm gives an unmanaged copy that stays readable after userDao.close() on the
        // next line; a managed object would not.
        user = stored == null ? null : userDao.getRealm().copyFromRealm(stored);
        userDao.close();
    }

    @Override
    protected void setupWebView() {
        super.setupWebView();
        // All search-bar sizes below are fractions of unitSize, as supplied by BaseH5Fragment.
        int cornerRadius = unitSize * 3 / 5;
        // The spacer takes the status bar's height so the search bar sits below it.
        int holderHeight = statusBarHeight;
        holderView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                holderHeight
        ));
        GradientDrawable srchBarDrawable = new GradientDrawable();
        srchBarDrawable.setColor(getResources().getColor(R.color.custom_bgcolor));
        srchBarDrawable.setCornerRadius(cornerRadius);
        mSrchBarLayout.setBackground(srchBarDrawable);
        mEditText.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (unitSize * 0.9)
        ));
        // The icon is a square 2/5 unit wide: unitSize 100 gives a 40 px icon beside a 60 px
        // corner radius and a 90 px high edit box.
        int iconSize = unitSize * 2 / 5;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
        lp.setMargins(0, 5, 15, 5);
        mSrchIcon.setLayoutParams(lp);

        // The chrome and page clients are set before loadUrl, so the first load already goes
        // through them.
        configureWebView();
        webview.requestFocus();
        webview.setWebChromeClient(chromeClient);
        webview.setWebViewClient(webViewClient);
        webview.loadUrl(buildPageUrl());
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected void onVideoFallback() {
        // webview is null once the binding is unbound, so a late fallback does nothing.
        if (webview != null) {
            webview.loadUrl(buildPageUrl());
        }
    }

    @Override
    protected void onProgress(int newProgress) {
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
    protected boolean shouldOverrideUrl(String uri) {
        return false;
    }

    @Override
    protected boolean shouldOverrideUri(Uri uri) {
        return false;
    }

    @Override
    protected void onPageLoaded(String url) {

    }

    @Override
    protected void onTitleReceived(String title) {

    }

    private String buildPageUrl() {
        String pageUrl = UrlConfig.getCategoryUrl();
        // With no user the tracking pid is empty; the returned URL does not depend on the pid
        // either way.
        String pid = user != null ? user.getPid() : "";
        // Runs on every call, so each refresh or fallback reload is tracked again.
        EventTracker.trackCategory(getContext(), pid);

        return pageUrl;
    }
}
