/*
 * Shows one web page in a fragment, from either a bottom-button config combined with the stored
 * user or a url and title passed in directly. initDimens reads the user and builds the url.
 * setupWebView sizes the optional title header and loads that url. Pull-to-refresh reloads the
 * page, and progress reaching 100 ends the spinner. Page scripts get an object named active to
 * check for a stored user and to open login; a login result replaces the user, rebuilds the url
 * and loads it.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.daltalor.app.core.bean.BottomButtonBean;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.UrlConfig;

public class H5Fragment extends BaseH5Fragment implements OnRefreshListener {

  RelativeLayout headLayout;
  TextView mTitle;
  SmartRefreshLayout mRefreshLayout;
  WebView mWebView;
  private String url = "";
  private String title = "";
  /**
   * Set once a load reaches 100 percent so finishRefresh runs once per load; onRefresh and
   * onVideoFallback clear it before reloading.
   */
  private boolean progressDone = false;

  @Override
  protected void onWebViewPrepared() {
    super.onWebViewPrepared();
    // Exposes JsBridge to page scripts as window.active, so its JavascriptInterface methods can be
    // called from JavaScript.
    mWebView.addJavascriptInterface(new JsBridge(),"active");
  }

  private UserDao userHelper;
  private UserBean user;
  private BottomButtonBean buttonBean;

  /**
   * Url is built later in initDimens from buttonBean; title stays empty, so the header is hidden.
   */
  public H5Fragment(BottomButtonBean buttonBean) {
    this.buttonBean = buttonBean;
  }

  @Override
  protected void onPageLoaded(String url) {

  }

  @Override
  protected void onHttpError(int code) {

  }

  @Override
  protected void onSslError(int code) {
  }

  @Override
  protected void onLoadError(int code) {
  }

  @Override
  protected void onTitleReceived(String title) {
  }

  @Override
  protected void onProgress(int progress) {
    if (!progressDone && progress >= 100) {
      progressDone = true;
      if (mRefreshLayout != null) {
        mRefreshLayout.finishRefresh();
      }
    }
  }

  @Override
  protected boolean shouldOverrideUri(Uri target) {
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fg_h5;
  }

  @Override
  protected WebView getWebView() {
    return mWebView;
  }

  @Override
  protected boolean shouldOverrideUrl(String url) {
    return false;
  }

  @Override
  protected boolean isCacheEnabled() {
    return false;
  }

  @Override
  protected void initDimens() {
    super.initDimens();
    this.userHelper = new UserDao();
    this.user = this.userHelper.queryUser();
    // Without a buttonBean, as with the url and title constructor, the url passed in is kept
    // unchanged.
    if (this.buttonBean != null) {
      url = UrlConfig.buildPageUrl(getContext(), this.buttonBean.getPageUrl(), this.buttonBean.getRequestParams(), this.user);
    }
  }

  @Override
  protected void setupWebView() {
    super.setupWebView();
    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setOnRefreshListener(this);
    // The header appears only for a non-empty title, pushed below statusBarHeight and sized from
    // unitSize; otherwise GONE removes it from layout.
    if (title != null && !title.isEmpty()) {
      int unit = unitSize / 8;
      // For example, with a bar unit of 120, unit is 15 and head is 72 + 30 = 102 pixels.
      int head = unitSize * 3 / 5 + unit * 2;
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, head);
      layoutParams.setMargins(0, statusBarHeight, 0, 0);
      headLayout.setLayoutParams(layoutParams);
      headLayout.setVisibility(View.VISIBLE);
      mTitle.setText(title);
    } else {
      headLayout.setVisibility(View.GONE);
    }
    // Url must already be set by a constructor, initDimens or a login result; an empty one only
    // shows a toast and nothing is loaded.
    if (url != null && !url.isEmpty()) {
      mWebView.loadUrl(url);
    } else {
      AppUtils.showToast("地址为空无法加载页面");
    }
  }

  @Override
  protected void onVideoFallback() {
    if (mWebView != null) {
      progressDone = false;
      // Reloads only while the page is still the start url; getUrl is null before any load.
      if (TextUtils.equals(mWebView.getUrl(), url)) {
        mWebView.reload();
      }
    }
    if (mRefreshLayout != null) {
      mRefreshLayout.finishRefresh(2000);
    }
  }

  public H5Fragment(String url, String title) {
    this.url = url;
    this.title = title;
  }

  public void notifyReturn() {
    try {
      // getUrl is null before any load, which throws here and is caught; the page is told through
      // callJs only once it has moved away from the start url.
      if (!mWebView.getUrl().equals(url)) {
        callJs("returnUn");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 3001 matches the request code JsBridge.login starts LoginActivity with; a missing intent,
    // empty bean extra or null parse result leaves user and page unchanged.
    if (requestCode == 3001) {
      if (data == null) return;
      String userJson = data.getStringExtra("bean");
      if (TextUtils.isEmpty(userJson)) return;
      UserBean userBean = JSON.parseObject(userJson, UserBean.class);
      if (userBean == null) return;
      this.user = userBean;
      // Url is replaced, so later refreshes compare against and reload this user page rather than
      // the first one.
      url = UrlConfig.buildUserUrl(getContext(), user);
      if (mWebView != null) {
        mWebView.loadUrl(url);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // 关闭用户
    if (this.userHelper != null) {
      // Closes the UserDao opened in initDimens; it stays null if initDimens never ran.
      this.userHelper.close();
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    if (mWebView != null) {
      progressDone = false;
      // Same rule as onVideoFallback: only the start url is reloaded, and either way the spinner
      // closes after 2000 ms.
      if (TextUtils.equals(mWebView.getUrl(), url)) {
        mWebView.reload();
      }
    }
    if (mRefreshLayout != null) {
      mRefreshLayout.finishRefresh(2000);
    }
  }

  private class JsBridge {
    @JavascriptInterface
    public int isLogined() {
      // Answers 1 or 0 rather than a boolean; a null user also shows a toast.
      if (user == null) {
        AppUtils.showToast("isLogin:false");
        return 0;
      }
      return 1;
    }

    @JavascriptInterface
    public void login() {
      Intent intent = new Intent(getActivity(), LoginActivity.class);
      startActivityForResult(intent, 3001);
    }
  }

}
