/*
 * Shows the page from the intent's "link" extra in a WebView with an optional header, refresh
 * button and progress bar, and exposes a JsBridge object to the page as "base". initData reads the
 * intent extras into fields, and initLayout uses them to lay out the header, configure the WebView
 * and load the url. The WebViewClient moves a simulated progress value from 5 toward 100 as
 * resources load. Bridge calls from the page open other screens or a nested H5Activity, or start a
 * video ad whose JavaScript callback runs through callJs. When saveimage is enabled, a long press
 * on an image offers to download it with Glide and write it as a PNG to external storage.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.trello.rxlifecycle2.android.ActivityEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daltalor.app.core.adv.csj.CVideoActivity;
import com.daltalor.app.core.adv.tencent.NVideoActivity;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.dialog.BottomMenuDialog;
import com.daltalor.app.core.net.SimpleCallback;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.PrefUtils;
import com.daltalor.app.core.view.dialog.DialogListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class H5Activity extends BaseActivity implements View.OnLongClickListener {

  RelativeLayout headLayout;
  ImageView mBack;
  TextView mTitle;
  ImageView mRefresh;
  ProgressBar mProgressBar;
  WebView mWebView;

  private class JsBridge {
    @JavascriptInterface
    public void search(String keyword, int platformType) {
      // Bridge methods are called on a WebView background thread, so this intent is started from
      // runOnUiThread.
      runOnUiThread(() -> {
        Intent intent = new Intent(H5Activity.this, SearchActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("platformType", platformType);
        startActivity(intent);
      });
    }

    @JavascriptInterface
    public void openCategoryItem(int materialId, String materialName, int platformType) {
      Intent intent = new Intent(H5Activity.this, SearchResultActivity.class);
      intent.putExtra("materialId", materialId);
      intent.putExtra("materialName", materialName);
      intent.putExtra("platformType", platformType);
      startActivity(intent);
    }

    @JavascriptInterface
    public void openCategoryItem(int materialId, String materialName) {
      Intent intent = new Intent(H5Activity.this, SearchResultActivity.class);
      intent.putExtra("materialId", materialId);
      intent.putExtra("materialName", materialName);
      startActivity(intent);
    }

    @JavascriptInterface
    public void detail(String sid, int platformType) {
      Intent intent = new Intent(H5Activity.this, DetailActivity.class);
      intent.putExtra("sid", sid);
      // The platform type goes out as "shop_type", not "platformType" as in the search intents.
      intent.putExtra("shop_type", platformType);
      startActivity(intent);
    }

    @JavascriptInterface
    public void detail(String sid, int fcode, int platformType) {
      Intent intent = new Intent(H5Activity.this, DetailActivity.class);
      intent.putExtra("sid", sid);
      intent.putExtra("fcode", fcode);
      intent.putExtra("shop_type", platformType);
      startActivity(intent);
    }

    @JavascriptInterface
    public void open(String link, String title, int fullScreen) {
      // An empty link is ignored and no screen opens.
      if (AppUtils.isEmpty(link)) {
        return;
      }
      Intent intent = new Intent(H5Activity.this, H5Activity.class);
      intent.putExtra("link", link);
      // fullScreen 0 passes the title to the new page; any other value, e.g. open(link, "T", 1),
      // sets the "fullScreen" flag and sends no title.
      if (fullScreen == 0) {
        intent.putExtra("title", title);
      } else {
        intent.putExtra("fullScreen", true);
      }
      startActivity(intent);
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
      return AppUtils.getStatusBarHeight(H5Activity.this);
    }

    @JavascriptInterface
    public void videoAd(String callback) {
      // With no obj, an empty string is passed on, so the callback later runs with no argument,
      // e.g. done().
      openVideoAd(callback, "");
    }

    @JavascriptInterface
    public void videoAd(String obj,String callback) {
      openVideoAd(callback, obj);
    }

    @JavascriptInterface
    public void openTaoBao(String info) {
      runOnUiThread(() -> {
        AppUtils.openTaobao(H5Activity.this, info);
      });
    }
  }

  private String title;
  private String url;

  /**
   * showRefresh controls the refresh icon and progress bar, needRedirect true hides the whole
   * header, and saveImageEnabled gates the long-press save.
   */
  private boolean showRefresh = true;
  private boolean needRedirect = false;
  private boolean saveImageEnabled = false;

  /**
   * Simulated progress shown on mProgressBar; it starts at 5 and reloadPage puts it back to 5.
   */
  private int progress = 5;

  @Override
  protected void initViews() {
    super.initViews();
  }

  @Override
  protected void initData() {
    super.initData();
    Intent intent = getIntent();
    if (intent != null) {
      // Each extra overrides its field only when present, so a missing extra keeps the default
      // above.
      if (intent.hasExtra("title")) {
        title = intent.getStringExtra("title");
      }
      if (intent.hasExtra("link")) {
        url = intent.getStringExtra("link");
      }
      if (intent.hasExtra("refresh")) {
        showRefresh = intent.getBooleanExtra("refresh", true);
      }
      if (intent.hasExtra("redirect")) {
        needRedirect = intent.getBooleanExtra("redirect", false);
      }
      if (intent.hasExtra("saveimage")) {
        saveImageEnabled = intent.getBooleanExtra("saveimage", false);
      }
    }
  }

  @Override
  protected void initLayout() {
    super.initLayout();
    if (!needRedirect) {
      headLayout.setVisibility(View.VISIBLE);
      final int gap = unitSize / 8;
      final int size = unitSize * 3 / 5;
      RelativeLayout.LayoutParams rLp = new RelativeLayout.LayoutParams(size, size);
      rLp.addRule(RelativeLayout.CENTER_VERTICAL);
      rLp.setMargins(gap, gap, gap, gap);
      mBack.setLayoutParams(rLp);
      mBack.setPadding(gap, gap, gap, gap);
      mTitle.setText(title);
      if (showRefresh) {
        // The refresh icon is a square unitSize/3 wide, e.g. 33 px for unitSize 100, aligned right
        // with a 50 px right margin.
        int refSize = unitSize / 3;
        RelativeLayout.LayoutParams refLp = new RelativeLayout.LayoutParams(refSize, refSize);
        refLp.setMargins(0, 40, 50, 40);
        refLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        refLp.addRule(RelativeLayout.CENTER_VERTICAL);
        mRefresh.setLayoutParams(refLp);
        mRefresh.setVisibility(View.VISIBLE);
      }
    } else {
      headLayout.setVisibility(View.GONE);
    }
    // The progress bar follows showRefresh even when needRedirect hides the header.
    if (showRefresh) {
      mProgressBar.setVisibility(View.VISIBLE);
    } else {
      mProgressBar.setVisibility(View.GONE);
    }
    disableZoomControls(mWebView);
    WebSettings webSettings = mWebView.getSettings();
    // A wide viewport with overview mode lays the page out at its own width and scales it to fit,
    // and no-cache mode makes each load skip the cache.
    webSettings.setUseWideViewPort(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setAppCacheEnabled(false);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSupportZoom(false);
    webSettings.setBuiltInZoomControls(true);
    // Injects the bridge as window.base for pages in this WebView.
    mWebView.addJavascriptInterface(new JsBridge(), "base");
    mWebView.setOnLongClickListener(this);
    mWebView.loadUrl(url);
    mWebView.setWebViewClient(webViewClient);
  }

  public void onClick(View v) {
    try {
      // Back and refresh both reach this method through the view binding, and the view id picks
      // the action.
      int id = v.getId();
      if (id == R.id.h5_page_back) {
        finish();
      } else if (id == R.id.h5_page_refresh) {
        reloadPage();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onLongClick(View view) {
    // Only image hits, plain or inside a link, are handled; true consumes the long press, and
    // false leaves it to the WebView.
    if (saveImageEnabled) {
      final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
      if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
          hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
        String picUrl = hitTestResult.getExtra();
        showLongClickDialog(picUrl);
        return true;
      }
    }
    return false;
  }

  /**
   * The menu's click saves the image at picUrl and closes the dialog; onShow and onClose do
   * nothing.
   */
  private void showLongClickDialog(final String picUrl) {
    final BottomMenuDialog dialog = new BottomMenuDialog(this);
    DialogListener listener = new DialogListener() {
      @Override
      public void onShow() {

      }

      @Override
      public void onClose() {

      }

      @Override
      public void onClick(View view) {
        saveImage(picUrl);
        dialog.dismiss();
      }
    };
    dialog.setListener(listener);
    dialog.show();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_html;
  }

  private void reloadPage() {
    // Restarts progress at 5 and shows the bar even if showRefresh had hidden it, then reloads the
    // url from the intent, not whatever page is current.
    progress = 5;
    updateProgress();
    mProgressBar.setVisibility(View.VISIBLE);
    if (mWebView != null && !TextUtils.isEmpty(url)) {
      mWebView.loadUrl(url);
    }
  }

  private void saveImage(String picUrl) {
    try {
      // The file name is the text after the last '/', e.g. "a/b/c.png" gives "c.png"; a null
      // picUrl throws and lands in the catch with a toast.
      final String[] sp = picUrl.split("/");
      final String fileName = sp[sp.length - 1];
      // Glide decodes asynchronously, and the file is written in onResourceReady; a failure there
      // shows the same toast as a failure here.
      Glide.with(this).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
          if (resource != null) {
            try {
              saveBitmap(resource, fileName);
            } catch (Exception e) {
              e.printStackTrace();
              AppUtils.showToast("保存失败");
            }
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      AppUtils.showToast("保存失败");
    }
  }

  private void saveBitmap(Bitmap bitmap, String fileName) throws IOException {
    // The target is DCIM/Camera on external storage; if that is not an existing directory, an
    // "image" folder at the storage root is used and created when absent.
    String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    File dir = new File(filePath);
    // Fall back to an "image" folder when the camera folder is missing
    if (!dir.exists() || !dir.isDirectory()) {
      String tempPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
      dir = new File(tempPath);
      if (!dir.exists() || !dir.isDirectory()) {
        dir.mkdirs();
      }
    }
    File tempPic = new File(dir, fileName);
    BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(tempPic));
    // The bitmap is encoded as PNG, which is lossless, so the quality argument has no effect.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
    outputStream.flush();
    outputStream.close();
    AppUtils.showToast("保存成功");
  }

  /**
   * Navigation keeps the default handling; this client drives the progress bar and cancels SSL
   * errors.
   */
  protected WebViewClient webViewClient = new WebViewClient() {
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);
      // Each resource adds a random step from AppUtils.randomInt(1, 5) while progress is at most
      // 90, so it stops just past 90 until the page finishes, e.g. 88 plus 3 gives 91 and then
      // stops.
      if (progress <= 90) {
        progress = progress + AppUtils.randomInt(1, 5);
        updateProgress();
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // A page start adds one more step with no cap and sets the bar without the null check that
      // updateProgress uses.
      progress = progress + AppUtils.randomInt(1, 5);
      mProgressBar.setProgress(progress);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Finishing jumps progress to 100, the countdown's onStart hides the bar, and the
      // subscription is disposed when the activity is destroyed.
      progress = 100;
      updateProgress();
      try {
        AppUtils.countDown(2, new SimpleCallback<Long>() {
          @Override
          public void onStart() {
            mProgressBar.setVisibility(View.GONE);
          }

          @Override
          public void onSuccess(Long aLong) {

          }

          @Override
          public void onEnd() {

          }
        }).compose(H5Activity.this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Any SSL error cancels that load instead of proceeding.
      handler.cancel();
    }
  };

  private void openVideoAd(final String callback, final String obj) {
    // Only ad mode 1 tries to start a video ad activity; a chosen one starts for result 4001 with
    // callback and any non-empty obj, and otherwise the callback runs at once with obj.
    if (AppUtils.getAdMode(this) == 1) {
      Intent intent = null;
      int insVideoCount = PrefUtils.getInt(this, "insp_video_flag");
      if (insVideoCount < 2 && !TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
        intent = new Intent(this, CVideoActivity.class);
      } else if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
        intent = new Intent(this, NVideoActivity.class);
      }
      if (intent != null) {
        intent.putExtra("callback", callback);
        if (!TextUtils.isEmpty(obj)) {
          intent.putExtra("obj", obj);
        }
        startActivityForResult(intent, 4001);
        return;
      }
    }
    callJs(callback, obj);
  }

  protected void callJs(final String callback, final String json) {
    // An empty callback name means there is nothing to call.
    if (TextUtils.isEmpty(callback)) {
      return;
    }
    if (mWebView != null) {
      // Runs "javascript:" + callback + "(" + json + ")" on the UI thread, e.g. callback "done"
      // with json "{}" runs done({}); the result is ignored.
      runOnUiThread(() -> mWebView.evaluateJavascript("javascript:" + callback + "(" + json + ")", _s -> {}));
    }
  }

  private void updateProgress() {
    if (mProgressBar != null) {
      mProgressBar.setProgress(progress);
    }
  }

  // Swap in a zoom controller without buttons so none are shown
  private void disableZoomControls(View view) {
    try {
      // Any failure, such as the private field not existing on the running Android version, is
      // swallowed and the WebView keeps its own controls.
      Field field = WebView.class.getDeclaredField("mZoomButtonsController");
      field.setAccessible(true);
      ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
      ZoomControls zoomControls = (ZoomControls) mZoomButtonsController.getZoomControls();
      zoomControls.removeAllViews();
      field.set(view, mZoomButtonsController);
    } catch (Exception e) {
    }
  }

}
