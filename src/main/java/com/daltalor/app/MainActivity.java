/*
 * Hosts the five-tab home screen. A RadioGroup drives onCheckedChanged, which swaps in the
 * fragment cached in fragments under the checked button ID, and the fifth button's badge shows
 * unreadCount. The agreement dialog, shown from afterInitView, gates the permission requests, and
 * a granted READ_PHONE_STATE leads on to loadStartupData's active report. A resume may read the
 * clipboard and route its text through checkClipboard to a WareDialog or a KeywordDialog. A back
 * press goes either to the third tab's page or to an exit dialog, which shows a preloaded express
 * ad when ad mode is 1.
 */
package com.daltalor.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.daltalor.app.center.MyFragment;
import com.daltalor.app.cmp.DetailActivity;
import com.daltalor.app.cmp.H5Activity;
import com.daltalor.app.cmp.H5Fragment;
import com.daltalor.app.cmp.SearchActivity;
import com.daltalor.app.core.GuideActivity;
import com.daltalor.app.core.adv.csj.ExpressAdCallback;
import com.daltalor.app.core.adv.csj.ExpressAdLoadListener;
import com.daltalor.app.core.adv.csj.NativeExpressAdHelper;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.http.api.ShopApi;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.BottomButtonBean;
import com.daltalor.app.core.bean.MessageBean;
import com.daltalor.app.core.bean.SearchBean;
import com.daltalor.app.core.bean.SmartSearchBean;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.clipboard.ClipboardUtils;
import com.daltalor.app.core.dao.ActiveDao;
import com.daltalor.app.core.dao.MessageDao;
import com.daltalor.app.core.dialog.AgreementDialog;
import com.daltalor.app.core.dialog.ConfirmDialog;
import com.daltalor.app.core.dialog.ExitDialog;
import com.daltalor.app.core.dialog.KeywordDialog;
import com.daltalor.app.core.dialog.NineFunDialog;
import com.daltalor.app.core.dialog.WareDialog;
import com.daltalor.app.core.callback.SmartSearchCallback;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.stats.ErrorReporter;
import com.daltalor.app.core.stats.EventTracker;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.NetworkUtil;
import com.daltalor.app.core.util.PrefUtils;
import com.daltalor.app.core.util.UrlConfig;
import com.daltalor.app.core.view.BadgeButton;
import com.daltalor.app.core.view.dialog.DialogListener;
import com.daltalor.app.main.MainFragment;
import com.daltalor.app.other.CategoryFragment;
import com.daltalor.app.other.FreeChouFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

  RadioGroup group;
  RadioButton rbSY;
  RadioButton rbFL;
  RadioButton rbHQ;
  RadioButton rbBY;
  BadgeButton rbWD;

  /**
   * Maps each tab's RadioButton ID to its fragment. It is filled once in initViews and read by
   * onCheckedChanged, so the same fragment instance is reused whenever a tab is chosen again.
   */
  private SparseArray<RxFragment> fragments;
  private MyFragment myFragment;

  /**
   * Shown on the fifth button's badge by updateBadge; it is set from the unread message query or
   * from setUnreadCount.
   */
  private int unreadCount;

  private MessageDao messageRepository;
  /**
   * Holds the unread messages from the last query. It starts as the empty list from initData, so
   * its size is 0 until unread rows are found.
   */
  private List<MessageBean> messages;

  /**
   * Read from the "main_btm" intent extra in initData and may be null; its page type picks the
   * third tab's fragment in initViews.
   */
  private BottomButtonBean bottomButton;
  /**
   * The third tab's fragment, kept so onBackPressed can forward back presses to it; its class
   * always matches the page-type branch taken in initViews.
   */
  private RxFragment bottomPage;

  /**
   * app打开时获取弹窗
   */
  private void showGuideDialog() {
    // Reports 0 to trackNineFun when shown and 1 when tapped; a tap opens GuideActivity and
    // dismisses the dialog, while closing reports nothing.
    final NineFunDialog dialog = new NineFunDialog(this);
    dialog.setListener(new DialogListener() {
      @Override public void onShow() {
        EventTracker.trackNineFun(getApplicationContext(), 0);
      }

      @Override public void onClose() {

      }

      @Override public void onClick(View v) {
        startActivity(new Intent(getApplicationContext(), GuideActivity.class));
        EventTracker.trackNineFun(getApplicationContext(), 1);
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * Shows the guide dialog only when the server answers exactly "1"; any other non-empty answer
   * does nothing and an empty one goes to onFailure.
   */
  private void fetchPopupConfig() {
    ApiClient.getPopupConfig(new StatusCallback() {
      @Override public void onFailure(int code, Exception e) {
        if (null != e) {
          e.getMessage();
        }
      }

      @Override public void onSuccess(String res) {
        super.onSuccess(res);
        if (!TextUtils.isEmpty(res)) {
          if (res.equals("1")) {
            showGuideDialog();
          }
        } else {
          onFailure(-1, null);
        }
      }
    });
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void afterInitView() {
    super.afterInitView();

    // The agreement dialog comes first; once the user has agreed (userAgreed was already read in
    // initView) it goes straight on to the permissions and the start-up work.
    showAgreementDialog();
    //获取未读消息
    loadUnreadMessages();
    //请求我们的启动接口
    fetchAppConfig();

    //启动和留存上报
    EventTracker.trackAppLifecycle(this, 0);
    EventTracker.trackRetention(this);

    //广告才会需要获取首页弹窗
    if (AppUtils.getAdMode(this) == 1) {
      //判断启动次数
      int startUp = PrefUtils.getInt(this, "startup_time");
      // A stored count of 0 or below marks the first launch in ad mode: it is set to 1 and no
      // popup is fetched. Nothing here raises the count further, so every later launch in ad mode
      // fetches the popup config.
      if (startUp <= 0) {
        PrefUtils.put(this, "startup_time", 1);
      } else {
        fetchPopupConfig();
      }
    }
  }

  @SuppressLint("CheckResult") @Override protected void initData() {
    super.initData();

    messageRepository = new MessageDao();
    messages = new ArrayList<>();

    // Must be created before requestPermissions runs, since that method does nothing while
    // permissionHelper is null.
    permissionHelper = new RxPermissions(this);

    if (null != getIntent()) {
      bottomButton = (BottomButtonBean) getIntent().getSerializableExtra("main_btm");
    }

    // Preloads the exit ad so it is ready by the first back press; loadExitAd returns at once
    // unless ad mode is 1.
    loadExitAd();
  }

  private RxPermissions permissionHelper;

  /**
   * All five must already be granted for requestPermissions to skip the prompt; after a prompt,
   * only the READ_PHONE_STATE result decides whether start-up data loads.
   */
  private String[] permissions = {
      Manifest.permission.READ_PHONE_STATE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION
  };

  /**
   * When any permission is missing, a 10 ms timer feeds ensureEach, which requests them and emits
   * one result per permission on the main thread. loadStartupData then runs only if
   * READ_PHONE_STATE is granted, so denying it skips the active report; with everything granted it
   * runs at once.
   */
  private void requestPermissions() {
    if (null != permissionHelper) {
      boolean granted = true;
      for (String permission : permissions) {
        if (!permissionHelper.isGranted(permission)) {
          granted = false;
          break;
        }
      }
      if (!granted) {
        @SuppressLint("CheckResult")
        Observable<Long> submitObservable = Observable.timer(10, TimeUnit.MILLISECONDS);
        submitObservable.compose(permissionHelper.ensureEach(permissions))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(permission -> {
              if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                if (permission.granted) {
                  loadStartupData();
                }
              }
            });
      } else {
        loadStartupData();
      }
    }
  }

  /**
   * Time in ms of the last clipboard read; the initial 0 lets the first resume check immediately.
   */
  private long lastClipboardCheck = 0;

  @Override protected void onResume() {
    super.onResume();
    updateBadge();
    checkClipboardOnResume();
  }

  private void checkClipboardOnResume() {
    //两秒内只检查一次剪贴板
    int checkedRadioButtonId = R.id.main_tab_bouncy_rb1;
    if (null != group) {
      checkedRadioButtonId = group.getCheckedRadioButtonId();
    }
    // Only the first, third and fourth tabs read the clipboard, and the first tab is assumed while
    // group is null. For example, after a check at 10000 ms a resume at 11500 ms is skipped (1500
    // < 2000), while one at 12100 ms reads again.
    if (checkedRadioButtonId != R.id.main_tab_bouncy_rb1
        && checkedRadioButtonId != R.id.main_tab_bouncy_rb3
        && checkedRadioButtonId != R.id.main_tab_bouncy_rb4) {
      return;
    }

    long now = System.currentTimeMillis();
    if (now - lastClipboardCheck < 2000) {
      return;
    }

    lastClipboardCheck = now;
    checkClipboard();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  /**
   * Preloaded ad for the exit dialog. It stays null when ad mode is not 1 or no ad has loaded, and
   * then back presses use the plain confirm dialog.
   */
  private TTNativeExpressAd exitAd;

  private void loadExitAd() {
    if (AppUtils.getAdMode(this) != 1) {
      return;
    }
    NativeExpressAdHelper adHelper = NativeExpressAdHelper.getInstance(this);
    // Requests one ad at 80% of screenWidth, e.g. 864 px on a 1080 px screen. Only the first ad in
    // the list is kept, and a failed load leaves exitAd unchanged.
    adHelper.loadAd(0, 1, (int) (screenWidth * 0.8),
        new ExpressAdLoadListener() {
          @Override protected void onLoadFailed() {
          }

          @Override protected void onAdLoaded(List<TTNativeExpressAd> list) {
            if (null != list && list.size() > 0) {
              exitAd = list.get(0);
            }
          }
        });
  }

  private void checkClipboard() {
    // Nothing is read from the clipboard before the user has agreed to the terms.
    if (!userAgreed) {
      return;
    }
    // An empty clipboard completes the stream without a dialog. subscribeOn puts the emitter on
    // the main thread and doOnNext sits before observeOn, so the routing and its dialogs run on
    // the main thread; the subscription ends with the DESTROY event.
    Flowable.create((FlowableOnSubscribe<String>) emitter -> {
      String text = ClipboardUtils.takeClipboardText(this);
      if (!TextUtils.isEmpty(text)) {
        emitter.onNext(text);
      } else {
        emitter.onComplete();
      }
    }, BackpressureStrategy.LATEST)
        .doOnNext(clipboard -> {
          try {
            // Direct goods links and s.click.taobao.com short links go straight to the smart
            // search.
            if (AppUtils.isGoodsLink(clipboard) || clipboard.startsWith("https://s.click.taobao.com")) {
              searchSmart(clipboard, false);
            } else {
              String text = ClipboardUtils.extractShareContent(clipboard);
              // Text wrapped in $#$#$ markers at both ends is taken as a keyword. Every marker is
              // stripped, e.g. "$#$#$shoes$#$#$" becomes "shoes", and the result goes to the
              // keyword dialog without a smart search.
              if (text.startsWith("$#$#$") && text.endsWith("$#$#$")) {
                text = text.replaceAll("\\$#\\$#\\$", "");
                searchClipboardText(text);
              } else {
                // Otherwise the extracted share text gets the smart search when it is a goods
                // link, and the keyword dialog when it is not.
                if (AppUtils.isGoodsLink(text)) {
                  searchSmart(text, false);
                } else {
                  searchClipboardText(text);
                }
              }
            }
          } catch (Exception e) {
            // Any exception thrown while routing is printed and dropped, so the stream still ends
            // normally.
            e.printStackTrace();
          }
        })
        .doOnComplete(() -> {
        })
        .observeOn(Schedulers.io())
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe();
  }

  @Override
  protected void initViews() {
    super.initViews();
    //用户协议
    userAgreed = PrefUtils.getBoolean(this, "user_argument");

    // The tab bar takes unitSize as its height and the icons take half of it; e.g. a unitSize of
    // 120 gives 60 px icons.
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unitSize);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    group.setLayoutParams(layoutParams);
    group.setOnCheckedChangeListener(this);

    int iconSize = (int) (unitSize * 0.5);

    // tabTitles and tabIcons are read by index 0 to 4, in the same order as the five buttons.
    String tabStr = getString(tabTitles[0]);
    rbSY.setText(tabStr);
    setTabIcon(rbSY, tabIcons[0], iconSize);

    tabStr = getString(tabTitles[1]);
    rbFL.setText(tabStr);
    setTabIcon(rbFL, tabIcons[1], iconSize);

    tabStr = getString(tabTitles[2]);
    rbHQ.setText(tabStr);
    setTabIcon(rbHQ, tabIcons[2], iconSize);

    tabStr = getString(tabTitles[3]);
    rbBY.setText(tabStr);
    setTabIcon(rbBY, tabIcons[3], iconSize);

    tabStr = getString(tabTitles[4]);
    rbWD.setText(tabStr);
    setTabIcon(rbWD, tabIcons[4], iconSize);

    fragments = new SparseArray<>();
    fragments.append(R.id.main_tab_bouncy_rb1, new MainFragment());
    fragments.append(R.id.main_tab_bouncy_rb2, new CategoryFragment());

    //第三页
    if (null != bottomButton && bottomButton.getPageType() == 1) {
      // Page type 1 builds an H5Fragment from bottomButton and page type 0 builds a
      // FreeChouFragment. Any other type, or a missing bottomButton, falls back to the PDD URL,
      // titled with the button's name or with "拼多多" when there is no button.
      bottomPage = new H5Fragment(bottomButton);
      fragments.append(R.id.main_tab_bouncy_rb3, bottomPage);
    } else if (null != bottomButton && bottomButton.getPageType() == 0) {
      bottomPage = new FreeChouFragment();
      fragments.append(R.id.main_tab_bouncy_rb3, bottomPage);
    } else {
      bottomPage = new H5Fragment(UrlConfig.getPddUrl(), null == bottomButton ? "拼多多" : bottomButton.getName());
      fragments.append(R.id.main_tab_bouncy_rb3, bottomPage);
    }

    fragments.append(R.id.main_tab_bouncy_rb4,
        new H5Fragment(UrlConfig.getPddUrl(), "拼多多商城"));

    myFragment = new MyFragment();
    fragments.append(R.id.main_tab_bouncy_rb5, myFragment);

    // The listener is already set, so this check fires onCheckedChanged and shows MainFragment.
    group.check(R.id.main_tab_bouncy_rb1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != 3002) {
      return;
    }
    if (null == data) {
      return;
    }
    data.hasExtra("state");
  }

  @Override public void onBackPressed() {
    try {
      // On the third tab the back press is handed to bottomPage, cast by the same page-type test
      // used in initViews, and the activity stays open; on any other tab the exit dialog decides.
      if (group.getCheckedRadioButtonId() == R.id.main_tab_bouncy_rb3) {
        if (null != bottomButton && bottomButton.getPageType() == 0) {
          ((FreeChouFragment) bottomPage).reportReturn();
        } else {
          ((H5Fragment) bottomPage).notifyReturn();
        }
      } else {
        showExitAdDialog();
      }
    } catch (Exception e) {
      // Any exception thrown above, such as a failed cast, finishes the activity instead.
      e.printStackTrace();
      finish();
    }
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // replace removes the previous tab's fragment from the container, so a tab's view is rebuilt
    // each time it is selected again, while the instance itself is reused from fragments.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.tabbar_container, fragments.get(checkedId))
        .commit();
  }

  /**
   * Read from the "user_argument" preference in initViews; it gates checkClipboard and decides
   * whether the agreement dialog is shown.
   */
  boolean userAgreed;

  private static int[] tabIcons = {
      R.drawable.bg_tab_1, R.drawable.bg_tab_2, R.drawable.bg_tab_3,
      R.drawable.bg_tab_4, R.drawable.bg_tab_5
  };
  private static int[] tabTitles = {
      R.string.tab_title_1, R.string.tab_title_2, R.string.tab_title_3,
      R.string.tab_title_4, R.string.tab_title_5,
  };

  /** 显示查读的数量 */
  private void loadUnreadMessages() {
    //查询所有消息
    messageRepository.queryAll(results -> {
      // Unread rows are those with state 0. The callback uses messageRepository from initData and
      // myFragment from initViews, so both must be set before this runs.
      if (null != results && results.size() > 0) {
        //获取未读消息
        RealmQuery<MessageBean> realmQuery = results.where();
        realmQuery.equalTo("state", Integer.valueOf(0));
        List<MessageBean> list = realmQuery.findAll();
        // When no unread rows are found, messages keeps its earlier value, so on the first load
        // the count is 0.
        if (null != list && list.size() > 0) {
          messages = list;
        }
        unreadCount = messages.size();
        updateBadge();

        // myFragment only receives the count when the message table has at least one row; with an
        // empty table neither the badge nor the fragment is updated.
        myFragment.setMessageCount(unreadCount);
      }
    });
  }

  private void updateBadge() {
    if (null != rbWD) {
      rbWD.setUnreadMessage(unreadCount);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The null check covers a destroy that happens before initData has created the DAO.
    if (null != messageRepository) {
      messageRepository.close();
    }
  }

  private void fetchAppConfig() {
    ApiClient.getAppConfig(new StatusCallback() {
      @Override public void onFailure(int code, Exception e) {
        AppUtils.setAdMode(
            getApplicationContext(), 0);
      }

      // A response of "0" or "1" stores ad mode 1; any other answer, including an empty one,
      // reaches onFailure and stores ad mode 0.
      @Override public void onSuccess(String res) {
        super.onSuccess(res);
        if (!TextUtils.isEmpty(res)) {
          if (res.equals("0")) {
            AppUtils.setAdMode(
                getApplicationContext(), 1);
            return;
          }
          if (res.equals("1")) {
            AppUtils.setAdMode(
                getApplicationContext(), 1);
            return;
          }
        }
        onFailure(-1, null);
      }
    });
  }

  private void retryPermissions() {
    requestPermissions();
  }

  private void loadStartupData() {
    try {
      // A missing network only shows a toast, and the rest still runs.
      if (!NetworkUtil.isNetworkAvailable(this)) {
        AppUtils.showToast("网络不可用");
      }

      //初始化活动记录
      ActiveDao activeDao =
          new ActiveDao();
      // The stream completes only when activeDao has no record for today. With a record it neither
      // emits nor completes, so no report is sent. The doOnComplete step sits after observeOn, so
      // the report and tracking run on an io thread.
      Flowable.create((FlowableOnSubscribe<Void>) emitter -> {
        if (null == activeDao.findToday()) {
          emitter.onComplete();
        }
      }, BackpressureStrategy.LATEST)
          .observeOn(Schedulers.io())
          .subscribeOn(AndroidSchedulers.mainThread())
          .doOnComplete(() -> {
            //上传
            ApiClient.reportActive(new ActiveReporter(MainActivity.this, activeDao));
            //活动上报
            EventTracker.trackAppLifecycle(getApplicationContext(), 2);
          })
          .subscribe();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showAgreementDialog() {
    // When agreement is already stored, the dialog is skipped and permissions are requested right
    // away.
    if (userAgreed) {
      retryPermissions();
      return;
    }
    AgreementDialog dialog = new AgreementDialog(this);
    dialog.setListener(new DialogListener() {

      @Override public void onShow() {
      }

      @Override public void onClose() {

      }

      @Override public void onClick(View v) {
        // The tapped view's tag picks the action. 0 and 1 open the bundled agreement and privacy
        // pages, 2 ends the whole process, and 3 stores agreement before moving on to permissions.
        // Tags outside 0 to 3 do nothing.
        int index = (Integer) v.getTag();
        switch (index) {
          case 0:
            Intent intent = new Intent(getApplicationContext(), H5Activity.class);
            intent.putExtra("link", "file:////android_asset/announce.html");
            intent.putExtra("title", "用户协议");
            startActivity(intent);
            break;
          case 1:
            Intent intent1 = new Intent(getApplicationContext(), H5Activity.class);
            intent1.putExtra("link", "file:////android_asset/private.html");
            intent1.putExtra("title", "隐私政策");
            startActivity(intent1);
            break;
          case 2:
            dialog.dismiss();
            System.exit(0);
            break;
          case 3:
            PrefUtils.put(MainActivity.this, "user_argument", true);
            dialog.dismiss();
            retryPermissions();
            break;
        }
      }
    });
    dialog.show();
  }

  private void showExitAdDialog() {
    // Without a preloaded ad, the plain confirm dialog is used instead.
    if (null == exitAd) {
      showExitConfirm();
      return;
    }
    ExitDialog dialog = new ExitDialog(this);
    dialog.setListener(new DialogListener() {
      @Override public void onShow() {
      }

      @Override public void onClose() {

      }

      @Override public void onClick(View v) {
        int which = (int) v.getTag();
        // Tag 0 keeps the user in the app and loads a fresh ad for the next back press; any other
        // tag finishes the activity.
        if (which == 0) {
          loadExitAd();
          dialog.dismiss();
        } else {
          finish();
        }
      }
    });
    // The dialog is only shown once the ad renders; on render failure or dislike its content is
    // reset instead.
    NativeExpressAdHelper.getInstance(this).renderAd(exitAd,
        new ExpressAdCallback() {
          @Override protected void onRenderSuccess(View v) {
            super.onRenderSuccess(v);
            dialog.addViewAndShow(v);
          }

          @Override protected void onRenderFailed() {
            super.onRenderFailed();
            dialog.resetContent();
          }

          @Override protected void onDislike() {
            super.onDislike();
            dialog.resetContent();
          }
        });
  }

  private void showExitConfirm() {
    // Any tap on the confirm dialog finishes the activity, while closing it does nothing.
    ErrorReporter.reportCode1000(0, "");
    final ConfirmDialog dialog = new ConfirmDialog(MainActivity.this, "确定不再逛一会了吗？");
    dialog.setListener(new DialogListener() {
      @Override public void onShow() {
      }

      @Override public void onClose() {
      }

      @Override public void onClick(View v) {
        dialog.dismiss();
        MainActivity.this.finish();
      }
    });
    dialog.show();
  }

  private void searchClipboardText(String text) {
    // Empty text, or text made only of space characters, is ignored. Only ' ' is stripped for this
    // check, so text made of tabs alone still shows the dialog.
    if (TextUtils.isEmpty(text)) {
      return;
    }
    if (TextUtils.isEmpty(text.replace(" ", ""))) {
      return;
    }
    KeywordDialog dialog = new KeywordDialog(this, text);
    dialog.setListener(new DialogListener() {
      // Each dialog event is reported twice, to trackSmartSearch and reportCode1400, with the
      // codes paired as 1/2 on show, 5/4 on close and 3/3 on the search tap.
      @Override public void onShow() {
        EventTracker.trackSmartSearch(getApplicationContext(), 1);
        ErrorReporter.reportCode1400(2, text);
      }

      @Override public void onClose() {
        EventTracker.trackSmartSearch(getApplicationContext(), 5);
        ErrorReporter.reportCode1400(4, text);
      }

      @Override public void onClick(View v) {
        dialog.dismiss();
        EventTracker.trackSmartSearch(getApplicationContext(), 3);
        ErrorReporter.reportCode1400(3, text);
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), SearchActivity.class);
        intent.putExtra("keyword", text);
        startActivity(intent);
      }
    });
    dialog.show();
  }

  private void setTabIcon(RadioButton rb, int tabIcon, int iconSize) {
    Drawable drawable = getResources().getDrawable(tabIcon);
    // Bounds are set by hand because setCompoundDrawables does not apply the drawable's own size;
    // the icon sits above the text with 5 px padding.
    drawable.setBounds(0, 0, iconSize, iconSize);
    rb.setCompoundDrawables(null, drawable, null, null);
    rb.setCompoundDrawablePadding(5);
  }

  protected void searchSmart(String text, boolean again) {
    // A failed lookup falls back to the keyword dialog with the same text. A smart result opens
    // the ware dialog with type 0, and a list result uses its first item with type 1; an empty
    // list shows nothing.
    ShopApi.searchHelps(text, again, new SmartSearchCallback() {
      @Override public void onFailure(int code, Exception e) {
        super.onFailure(code, e);
        searchClipboardText(text);
      }

      @Override public void onSmartResult(SmartSearchBean res) {
        super.onSmartResult(res);
        WareBean wareBean = SmartSearchBean.parse(res);
        openWare(0, wareBean);
      }

      @Override public void onListResult(List<SearchBean> results) {
        super.onListResult(results);
        if (null == results || results.size() <= 0) {
          return;
        }
        WareBean wareBean = SearchBean.parse(results.get(0));
        openWare(1, wareBean);
      }
    });
  }

  /**
   * type 0 opens the detail page with the ware as JSON, and any other value searches by its name.
   */
  private void openWare(int type, final WareBean ware) {
    final WareDialog dialog = new WareDialog(this, ware);
    dialog.setListener(new DialogListener() {
      @Override public void onShow() {
        // trackSmartSearch gets 0 on show, 4 on close, and 2 or 3 on the tap, while reportCode1400
        // gets the ware's sid.
        EventTracker.trackSmartSearch(getApplicationContext(), 0);
        ErrorReporter.reportCode1400(0, ware.getSid());
      }

      @Override public void onClose() {
        EventTracker.trackSmartSearch(getApplicationContext(), 4);
        ClipboardUtils.clearClipboard(MainActivity.this);
      }

      @Override public void onClick(View v) {
        ErrorReporter.reportCode1400(1, ware.getSid());
        dialog.dismiss();
        if (type == 0) {
          EventTracker.trackSmartSearch(getApplicationContext(), 2);
          Intent intent = new Intent(MainActivity.this, DetailActivity.class);
          // The detail page receives the whole ware as a fastjson string under "data".
          intent.putExtra("data", JSON.toJSONString(ware));
          startActivity(intent);
        } else {
          EventTracker.trackSmartSearch(getApplicationContext(), 3);
          Intent intent = new Intent(MainActivity.this, SearchActivity.class);
          intent.putExtra("keyword", ware.getSname());
          startActivity(intent);
        }
      }
    });
    dialog.show();
  }

  @Override
  public void setUnreadCount(int unreadCount) {
    // Lets other code push a new count; the badge refreshes at once and again on every onResume.
    this.unreadCount = unreadCount;
    updateBadge();
  }
}
