/*
 * Shows one page, usually a bundled asset file, in a plain web view under a back button and title.
 * initData reads the title and link extras. initLayout uses them to set the title, size the back
 * button, hide the zoom buttons, enable JavaScript and load the link. The web view client leaves
 * every navigation to default handling and cancels any load that hits an SSL error.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import androidx.annotation.RequiresApi;

import com.daltalor.app.core.base.BaseActivity;

import java.lang.reflect.Field;

public class HtmlActivity extends BaseActivity {
  ImageView mBack;
  TextView mTitle;
  WebView mWebView;
  private String title;
  private String link;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_html_local;
  }

  @Override
  protected void initData() {
    super.initData();
    Intent intent = getIntent();
    // Missing extras leave title and link null; a null title shows no text, and a null or empty
    // link loads nothing.
    if (intent != null) {
      if (intent.hasExtra("title")) {
        title = intent.getStringExtra("title");
      }
      if (intent.hasExtra("link")) {
        link = intent.getStringExtra("link");
      }
    }
  }

  @Override
  protected void initLayout() {
    super.initLayout();
    int padding = unitSize / 8;
    int backSize = unitSize * 3 / 5;
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(backSize, backSize);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    layoutParams.setMargins(padding, padding, padding, padding);
    mBack.setLayoutParams(layoutParams);
    mBack.setPadding(padding, padding, padding, padding);

    mTitle.setText(title);

    // Reflection first swaps in empty zoom buttons; the settings below keep built-in zoom on but
    // turn zoom support off.
    disableZoomControls(mWebView);
    WebSettings webSettings = mWebView.getSettings();
    // Wide viewport with overview mode fits wide pages to the screen width.
    webSettings.setUseWideViewPort(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSupportZoom(false);
    webSettings.setBuiltInZoomControls(true);
    mWebView.setWebViewClient(webViewClient);
    if (!TextUtils.isEmpty(link)) {
      mWebView.loadUrl(link);
    }
  }

  /**
   * Bound only to the back button, so any call finishes the activity.
   */
  public void onClick(View view) {
    finish();
  }

  protected WebViewClient webViewClient = new WebViewClient() {

    @Override
    public void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return super.shouldOverrideUrlLoading(view, url);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

      return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

      super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }

    // Calls cancel rather than proceed, so a page with a certificate problem is not shown.
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      handler.cancel();
    }
  };

  // Swaps in an emptied zoom controller through reflection so no zoom buttons are shown
  private void disableZoomControls(View wv) {
    // Any failure, such as a platform WebView without that private field, falls into the empty
    // catch and leaves the view unchanged.
    try {
      Field field = WebView.class.getDeclaredField("mZoomButtonsController");
      field.setAccessible(true);
      ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(wv);
      ZoomControls temp = (ZoomControls) mZoomButtonsController.getZoomControls();
      temp.removeAllViews();
      field.set(wv, mZoomButtonsController);

    } catch (Exception ex) { }
  }

}
