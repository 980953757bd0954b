/*
 * Shows one product's detail screen for three platforms chosen by shopType. The screen is a single
 * RecyclerView whose adapter carries two headers: the goods info with banner, coupon strip and ad,
 * then a collapsible list of detail pictures, followed by paged recommended goods. Goods data
 * comes from the "data" extra, from the DtkDetailDao cache or from ShopApi; whichever path fills
 * wareBean then binds the banner and info, requests the first recommendation page and saves a
 * browse record through WareDao. The collect, share and purchase buttons turn the goods into
 * outbound links, converting them over the network when none is cached and writing the results
 * back to wareBean and WareDao. Scrolling drives the title bar's fade and which title tab is
 * checked.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.daltalor.app.other.GuessAdapter;
import com.daltalor.app.cmp.adapter.ImageAdapter;
import com.daltalor.app.core.ad.AdCallback;
import com.daltalor.app.core.ad.AdLoader;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.http.api.ShopApi;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.GuessLikeBean;
import com.daltalor.app.core.bean.PinduoduoBean;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.bean.convert.ConvertBean;
import com.daltalor.app.core.bean.convert.ConvertPddBean;
import com.daltalor.app.core.bean.convert.DtkDetailBean;
import com.daltalor.app.core.bean.user.PddDetailBean;
import com.daltalor.app.core.clipboard.ClipboardUtils;
import com.daltalor.app.core.qrshare.ShareUtil;
import com.daltalor.app.core.constant.Platform;
import com.daltalor.app.core.dao.DtkDetailDao;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.dao.WareDao;
import com.daltalor.app.core.dialog.AuthDialog;
import com.daltalor.app.core.dialog.LoadingDialog;
import com.daltalor.app.core.dialog.ShareDialog;
import com.daltalor.app.core.glide.ImageLoader2;
import com.daltalor.app.core.net.JsonCallback;
import com.daltalor.app.core.net.SimpleCallback;
import com.daltalor.app.core.callback.ConvertCallback;
import com.daltalor.app.core.callback.DetailCallback;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.stats.ErrorReporter;
import com.daltalor.app.core.stats.EventTracker;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.BeanConverter;
import com.daltalor.app.core.util.LinkUtils;
import com.daltalor.app.core.util.PriceFormatter;
import com.daltalor.app.core.view.BannerImageLoader;
import com.daltalor.app.core.view.CenteredImageSpan;
import com.daltalor.app.core.view.dialog.DialogListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import com.trello.rxlifecycle2.android.ActivityEvent;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for clicks, banner page changes, the detail-picture checkbox,
 * recommendation item clicks and load-more, so each callback below branches on view ids or on
 * shopType instead of using separate listener objects.
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener,
        OnItemClickListener, OnLoadMoreListener {

    /**
     * Goods id from the "sid" extra. loadDetail falls back to wareBean's sid when this is empty,
     * while the Pdd requests and ApiClient.report in bindWareInfo read this field directly.
     */
    private String sid;
    /**
     * Rebate amount that bindWareInfo divides by 100 before formatting, so 250 is shown as 2.5. An
     * "fcode" extra replaces the value taken from the "data" bean because initData reads the extra
     * second.
     */
    private float fanliFee;
    /**
     * Stays null until the "data" extra or a detail response fills it. The bottom buttons in
     * onClicked check it for null, and the load paths use null to decide between building a new
     * bean and merging images into the existing one.
     */
    private WareBean wareBean;
    /**
     * Detail record from the DtkDetailDao cache or from the network. It supplies the shop scores
     * and the detail pictures, and bindShopInfo does nothing while it is null.
     */
    private DtkDetailBean dtkDetail;
    private WareDao wareDao;
    private DtkDetailDao convertRepo;

    /**
     * headView and moreView are inflated without a parent and added to sameAdapter as its two
     * headers. Their measured heights set the tab thresholds in scrollListener.
     */
    private View headView;
    private View moreView;
    private View emptyView;

    //头部视图
    private RelativeLayout loopLayout;
    private Banner banner;
    private TextView indicatorText;
    private TextView titleText;
    private TextView priceText;
    private TextView originPriceText;
    private TextView salesText;
    private TextView fanliText;
    private ImageView shopIcon;
    private TextView shopNameText;
    private TextView shopCityText;
    private TextView descGradeText;
    private TextView servGradeText;
    private TextView postGradeText;

    private LinearLayout couponLayout;
    private TextView couponText;
    private TextView couponTimeText;

    //广告
    private ImageView advBgView;
    private RelativeLayout advContent;

    //上拉详情和商品推荐
    private CheckBox loadTagCheck;
    private RecyclerView moreRecycler;
    /**
     * Picture list handed to imageAdapter. It stays null until a detail with at least one picture
     * arrives, and unchecking loadTagCheck clears the adapter without resetting it.
     */
    private List<String> detailPics;
    private ImageAdapter imageAdapter;
    /**
     * Running sum of the vertical scroll deltas in pixels. It drives the header fade, the title
     * tab choice and the move-top button.
     */
    private int scrollOffset;

    /**
     * Holds only the dialog from the latest showLoading call.
     */
    private LoadingDialog loadingHelper;

    //商品推荐
    private List<GuessLikeBean> guessLikeList;
    private GuessAdapter sameAdapter;

    /**
     * Next recommendation page to request. It starts at 1 and advances only after a non-empty
     * page, so an empty or failed page is requested again on the next load.
     */
    private int pageIndex = 1;
    private int pageSize = 50;

    //Banner资源列表
    private List<String> bannerImages = new ArrayList<>();

    //分类ID，分类名称
    private String optId = "";
    private String optName = "";

    //0淘宝，1天猫，2拼多多
    private int shopType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        if(intent != null){
            if(intent.hasExtra("data")){
                String data = intent.getStringExtra("data");
                if(!TextUtils.isEmpty(data)){
                    wareBean = JSON.parseObject(data,WareBean.class);
                    fanliFee = wareBean.getFcode();
                }
            }
            if(intent.hasExtra("sid")){
                sid = intent.getStringExtra("sid");
            }
            if(intent.hasExtra("fcode")){
                fanliFee = intent.getFloatExtra("fcode",0);
            }
            if(intent.hasExtra("shop_type")){
                shopType = intent.getIntExtra("shop_type",0);
            }
        }

        wareDao = new WareDao();
        convertRepo = new DtkDetailDao();
    }

    ImageView backb;
    RadioButton bbRb;
    RadioButton xqRb;
    RadioButton tjRb;

    View placeholdView;

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTop;
    FrameLayout btmLayout;

    ImageView mBack;

    LinearLayout headLayout;

    TextView mShare;
    TextView mPurchase;
    TextView mCollect;

    @Override
    protected void initViews() {
        // Sizes the floating back button mBack and the title-bar button backb at 0.6 unitSize,
        // with margins in sixths of unitSize. With unitSize 150 each is 90 px square with a left
        // margin of 50, and mBack's top margin is statusBarHeight plus 25, so it sits below the
        // status bar.
        super.initViews();

        int flcSize = (int) (unitSize*0.6);
        int paddingH = unitSize/6;

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(flcSize,flcSize);
        layoutParams1.setMargins(paddingH*2,statusBarHeight +paddingH,0,paddingH);
        mBack.setLayoutParams(layoutParams1);

        // placeholdView takes exactly the status bar height, so the title bar content below it
        // starts under the status bar.
        placeholdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(flcSize,flcSize);
        layoutParams2.setMargins(paddingH*2,paddingH,0,paddingH);
        backb.setLayoutParams(layoutParams2);

        bbRb.setText("宝贝");
        xqRb.setText("详情");
        tjRb.setText("推荐");

        setupStatusBar();

        // afterInitView adds headView and moreView to the adapter as headers, and loadDetail
        // writes into imageAdapter and loadTagCheck, so these inflations have to run before either
        // of them.
        initHeadView();
        initMoreView();
        initBottomBar();
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();

        // The outer list measures the scroll offset by summing deltas in scrollListener, not from
        // the layout manager, so anything that changes the list without scroll events leaves
        // scrollOffset unchanged.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.list_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        emptyView  = createEmptyView(mRefreshLayout);

        // The loading status shows first. The recommendation callbacks switch to STATUS_EMPTY when
        // they end with no items at all.
        showStatus(STATUS_LOADING, "");

        sameAdapter = new GuessAdapter(R.layout.detail_same_item,guessLikeList);
        sameAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        sameAdapter.setAnimationFirstOnly(true);
        sameAdapter.setOnItemClickListener(this);
        // With header-with-empty enabled, both headers stay visible while the recommendations list
        // is empty. Without it, the empty view alone would replace the goods info.
        sameAdapter.setHeaderWithEmptyEnable(true);

        // Header order sets the layout: the goods info comes first, the detail pictures second,
        // and the recommendations after them. The tab thresholds in scrollListener add the two
        // header heights in this same order.
        sameAdapter.addHeaderView(headView);
        sameAdapter.addHeaderView(moreView);

        sameAdapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(sameAdapter);

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setOnLoadMoreListener(this);

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // A bottom margin of one unitSize keeps the list clear of the bottom bar, which
        // initBottomBar pins to the bottom at exactly unitSize tall.
        p.setMargins(0,0,0, unitSize);
        mRefreshLayout.setLayoutParams(p);

        // loadDetail may bind data at once from the cache or the "data" bean, so the adapters and
        // headers set up above have to exist before it runs.
        loadDetail();

        loadAdvertisement();
    }

    @Override
    protected View getMoveTopView() {
        return moveTop;
    }

    private void initHeadView(){
        // The banner area is a screenWidth square. The banner starts with the empty bannerImages
        // list, bindBanner restarts it once images are known, and this activity listens to page
        // changes to keep the "n/total" indicator current.
        headView = getLayoutInflater().inflate(R.layout.layout_detail_head,null);
        loopLayout = (RelativeLayout) findView(headView, R.id.detail_loop_layout);
        banner = (Banner) findView(headView,R.id.detail_loop_banner);
        indicatorText = (TextView) findView(headView,R.id.detail_loop_indicator);
        titleText = (TextView) findView(headView,R.id.detail_info_title);
        priceText = (TextView) findView(headView,R.id.detail_info_price);
        originPriceText = (TextView) findView(headView,R.id.detail_info_sprice);
        salesText = (TextView) findView(headView,R.id.detail_info_sales);
        fanliText = (TextView) findView(headView,R.id.detail_info_fanli);
        shopIcon = (ImageView) findView(headView,R.id.detail_info_shop_icon);
        shopNameText = (TextView) findView(headView,R.id.detail_info_shop_name);
        shopCityText = (TextView) findView(headView,R.id.detail_info_shop_city);
        descGradeText = (TextView) findView(headView,R.id.detail_shop_desc_grade);
        servGradeText = (TextView) findView(headView,R.id.detail_shop_serv_grade);
        postGradeText = (TextView) findView(headView,R.id.detail_shop_post_grade);
        couponLayout = (LinearLayout) findView(headView,R.id.detail_info_coupon_layout);
        couponText = (TextView) findView(headView,R.id.detail_info_coupon);
        couponTimeText = (TextView) findView(headView,R.id.detail_info_coupon_time);

        advBgView = (ImageView) findView(headView,R.id.detail_adv_bgview);
        advContent = (RelativeLayout) findView(headView,R.id.detail_adv_content);

        loopLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,screenWidth));

        banner.setBannerStyle(0);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.setOnPageChangeListener(this);
        banner.setImages(bannerImages);
        banner.start();

        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(unitSize,unitSize/2);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.setMargins(0, 0, unitSize /2, unitSize /2);
        indicatorText.setLayoutParams(indicatorParams);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#50000000"));
        // A 100 px corner radius turns the small indicator background into a pill behind the page
        // count.
        gradientDrawable.setCornerRadius(100);
        indicatorText.setBackground(gradientDrawable);

        titleText.setText("");
        // Replaces the default text-selection menu on the title with R.menu.menu_text, handled by
        // actionCallback.
        titleText.setCustomSelectionActionModeCallback(actionCallback);

        shopIcon.setLayoutParams(new LinearLayout.LayoutParams(unitSize/3,unitSize/3));

        int couponWidth = (int) (screenWidth*0.9);
        // The coupon strip is 90% of the screen wide with a 54:10 width-to-height ratio, so
        // screenWidth 1080 gives 972 by 180 px, with a fifth of unitSize above and below.
        int couponHeight = couponWidth*10/54;
        int couponMarginV = unitSize /5;
        RelativeLayout.LayoutParams couponParams = new RelativeLayout.LayoutParams(couponWidth,couponHeight);
        couponParams.setMargins(0, couponMarginV,0, couponMarginV);
        couponParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        couponLayout.setLayoutParams(couponParams);
        couponText.setText("");
        couponLayout.setPadding(unitSize, 0, 0, 0);
        // Tapping the coupon strip goes through onClick and takes the same platform-specific
        // purchase path as the purchase button.
        couponLayout.setOnClickListener(this);
    }

    /**
     * 长按商品名称时复制到剪贴板
     */
    private ActionMode.Callback actionCallback = new ActionMode.Callback() {
        // Stored in onPrepareActionMode because onActionItemClicked receives no menu and needs
        // this one to close the menu after copying.
        private Menu menu;//上下文菜单
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {//菜单项点击
            int id = item.getItemId();
            if(id == R.id.detail_title_select_all){
                titleText.setSelected(true);
            }else if(id == R.id.detail_title_copy){
                // trim drops the two leading spaces that bindWareInfo puts before the name for the
                // platform icon, so only the goods name reaches the clipboard.
                String content = titleText.getText().toString().trim();
                ClipboardUtils.copyText(getApplicationContext(),content);
                AppUtils.showToast("已复制到剪切板");
                menu.close();
            }
            return true;
        }
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_text, menu);
            return true;
        }
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            this.menu = menu;
            return true;
        }
        @Override
        public void onDestroyActionMode(ActionMode mode) { }
    };

    /**
     * 底部工具栏
     */
    private void initBottomBar() {
        // The bar is one unitSize tall and pinned to the bottom, matching the list's bottom
        // margin. The share and purchase buttons are each 35% of the screen wide and 0.8 unitSize
        // tall, and their icons are a third of unitSize.
        FrameLayout.LayoutParams btmLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, unitSize);
        btmLayoutParams.gravity = Gravity.BOTTOM;
        btmLayout.setLayoutParams(btmLayoutParams);

        int btnWidth = (int) (screenWidth*0.35);
        int btnHeight = (int) (unitSize*0.8);
        int paddingH = unitSize/3;

        int bottomIconSize = unitSize/3;

        // May run while wareBean is still null, which draws the uncollected state.
        // saveBrowseRecord and the collect click redraw the button once the real flag is known.
        updateCollectButton();

        LinearLayout.LayoutParams shareLayoutParams = new LinearLayout.LayoutParams(btnWidth,btnHeight);
        shareLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mShare.setLayoutParams(shareLayoutParams);
        Drawable shareDrawable = getResources().getDrawable(R.mipmap.ic_d_share);
        shareDrawable.setBounds(0, 0, bottomIconSize, bottomIconSize);
        SpannableString shareString = new SpannableString("icon  "+getString(R.string.detail_share));
        CenteredImageSpan shareSpan = new CenteredImageSpan(shareDrawable);
        // The literal "icon" is only a placeholder. The CenteredImageSpan draws the icon over its 4
        // characters, and the two spaces separate it from the label.
        shareString.setSpan(shareSpan,0,"icon".length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mShare.setText(shareString);
        int yellow = getResources().getColor(R.color.yellow);
        int yellowb = getResources().getColor(R.color.yellowb);
        GradientDrawable shareGD = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,new int[]{yellow,yellowb});
        // Corner radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left.
        // Share rounds only its left side by btnHeight and purchase only its right side, so the
        // two read as one pill split in the middle.
        shareGD.setCornerRadii(new float[]{btnHeight, btnHeight,0,0,0,0, btnHeight, btnHeight});
        mShare.setBackground(shareGD);

        LinearLayout.LayoutParams purchaseParams = new LinearLayout.LayoutParams(btnWidth,btnHeight);
        purchaseParams.gravity = Gravity.CENTER_VERTICAL;
        // The right margin of a third of unitSize keeps the purchase button off the screen edge.
        purchaseParams.setMargins(0,0,paddingH,0);

        mPurchase.setLayoutParams(purchaseParams);
        Drawable purchaseDrawable = getResources().getDrawable(R.mipmap.ic_d_coupon);
        purchaseDrawable.setBounds(0, 0, bottomIconSize, bottomIconSize);
        SpannableString purchaseString = new SpannableString("icon  "+getString(R.string.detail_purchase));
        CenteredImageSpan purchaseSpan = new CenteredImageSpan(purchaseDrawable);
        purchaseString.setSpan(purchaseSpan,0,"icon".length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mPurchase.setText(purchaseString);
        int orange = getResources().getColor(R.color.orange);
        int red = getResources().getColor(R.color.red);
        GradientDrawable purchaseGD = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,new int[]{orange,red});
        purchaseGD.setCornerRadii(new float[]{0, 0, btnHeight, btnHeight, btnHeight, btnHeight,0,0});
        mPurchase.setBackground(purchaseGD);
    }

    private void updateCollectButton(){
        // Text, icon and colour all come from the bean's collected flag, and a null bean counts as
        // not collected. The icon is set as a top compound drawable, so it sits above the label.
        boolean collected = wareBean == null?false:wareBean.isCollected();
        String collectText = (collected?"已":"")+"收藏";

        int bottomIconSize = unitSize/3;
        int iconRes = collected ? R.mipmap.ic_d_collect:R.mipmap.ic_d_uncollect;
        int colorRes = collected ? R.color.custom_theme:R.color.gray;
        Drawable collectDrawable = getResources().getDrawable(iconRes);
        collectDrawable.setBounds(0, 0, bottomIconSize, bottomIconSize);
        mCollect.setCompoundDrawables(null, collectDrawable, null,null);
        mCollect.setCompoundDrawablePadding(10);
        mCollect.setText(collectText);
        mCollect.setTextColor(getResources().getColor(colorRes));
    }

    //商品推荐加载更多图片
    private void initMoreView() {
        moreView = getLayoutInflater().inflate(R.layout.layout_detail_wimg,null);
        // Tapping the load row only flips loadTagCheck. The resulting check change, not this
        // click, triggers the picture load or clear in onCheckedChanged.
        findView(moreView,R.id.detail_info_load).setOnClickListener(this);
        loadTagCheck = (CheckBox) findView(moreView,R.id.detail_info_load_tag);
        int loadTagCheckSize = (int) (unitSize*0.4);
        RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(loadTagCheckSize,loadTagCheckSize);
        checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        checkParams.setMargins(0,0,unitSize/3,0);
        loadTagCheck.setLayoutParams(checkParams);
        loadTagCheck.setOnCheckedChangeListener(this);

        moreRecycler = (RecyclerView) findView(moreView,R.id.detail_more_recycler);
        initMoreRecycler();

        ImageView mTitle = (ImageView) findView(moreView,R.id.detail_same_title);
        // The section title image is 2/5 of the screen wide, with -2, which is WRAP_CONTENT, as
        // its height, centred with half a unitSize above and below.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(screenWidth*2/5,-2);
        titleParams.setMargins(0, unitSize/2,0, unitSize/2);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        mTitle.setLayoutParams(titleParams);
    }

    private void initMoreRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        moreRecycler.setLayoutManager(layoutManager);
        moreRecycler.setHasFixedSize(true);
        // With nested scrolling off and auto-measure on, the picture list moves with the outer
        // list's scrolling inside its header instead of scrolling on its own. detailPics is still
        // null here, so the adapter starts empty until setNewData.
        moreRecycler.setNestedScrollingEnabled(false);
        imageAdapter = new ImageAdapter(R.layout.detail_more_image_item,detailPics);
        imageAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        imageAdapter.setAnimationFirstOnly(true);
        moreRecycler.setAdapter(imageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the two DAOs that initData opened.
        if (wareDao != null){
            wareDao.close();
        }
        if (convertRepo != null){
            convertRepo.close();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result code is 123 every time. The "reqcode" extra with value 2019 is added only
        // when the launching intent carried "reqcode".
        if(getIntent().hasExtra("reqcode")){
            intent.putExtra("reqcode",2019);
        }
        setResult(123,intent);
        finish();
    }

    /**
     * Last alpha applied to the title bar, 0 to 255. updateHeadAlpha fades from this value to the
     * new one and then stores the new one.
     */
    private int headAlpha = 0;
    @Override
    public void onClick(View view) {
        // Only the load row and the coupon strip are routed here. The coupon branch picks the
        // purchase path by shopType, then reports code 0 and tracks the coupon fetch under
        // wareBean's sid.
        int i = view.getId();
        if (i == R.id.detail_info_load){
            loadTagCheck.setChecked(!loadTagCheck.isChecked());
        }else if (i == R.id.detail_info_coupon_layout){//领优惠券
            if(shopType == Platform.TB.getId() || shopType == Platform.TM.getId()){
                openTaobaoPurchase();
            }else{
                requestPddAuth();
            }
            ErrorReporter.reportCode20000(0,wareBean.getSid());
            EventTracker.trackCouponFetch(getApplicationContext(),wareBean.getSid());
        }
    }

    public void onClicked(View view) {
        // Handles the title-bar and bottom-bar ids. Collect, share and purchase do nothing until
        // wareBean exists. The first argument of reportCode20000 in this class is 0 for coupon, 1
        // for purchase, 2 for collect and 3 for share.
        int i = view.getId();
        if (i == R.id.detail_back || i == R.id.detail_backb) {
            onBackPressed();
        }else if (i == R.id.detail_btm_collect && wareBean != null){//收藏/取消收藏 (once the goods have loaded)
            boolean collected = wareBean.isCollected();

            // The bean is flipped and redrawn before the DAO write, so the button responds at
            // once. The change is then persisted by sid through wareDao.
            wareBean.setCollected(!collected);
            updateCollectButton();
            wareDao.setCollected(wareBean.getSid(),!collected,null);

            ErrorReporter.reportCode20000(2,wareBean.getSid());
        }else if (i == R.id.detail_btm_share && wareBean != null){//分享
            if(shopType == Platform.TB.getId() || shopType == Platform.TM.getId()){
                // The TB and TM paths need a token as well as a link, so they go through
                // requestTaobaoConvert. Every other shopType needs only a link and goes through
                // requestPddConvert.
                requestTaobaoConvert();
            }else{
                requestPddConvert();
            }

            ErrorReporter.reportCode20000(3,wareBean.getSid());
        }else if (i == R.id.detail_btm_purchase && wareBean != null) {//购买
            if(shopType == Platform.TB.getId() || shopType == Platform.TM.getId()){
                openTaobaoPurchase();
            }else{
                requestPddAuth();
            }
            ErrorReporter.reportCode20000(1,wareBean.getSid());
        }else if (i == R.id.detail_move_top) {
            // The move-top button and the bb tab both check bbRb at once and smooth-scroll to the
            // first adapter position, where the goods info header sits.
            bbRb.setChecked(true);
            mRecyclerView.smoothScrollToPosition(0);
        }else if (i == R.id.detail_title_bb) {
            bbRb.setChecked(true);
            mRecyclerView.smoothScrollToPosition(0);
        }else if (i == R.id.detail_title_xq) {
            mRecyclerView.scrollToPosition(200);
        }else if (i == R.id.detail_title_tj) {
            mRecyclerView.smoothScrollToPosition(300);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Checking starts a fresh detail fetch, loadDtkDetail for TB and TM or loadPddDetail
        // otherwise, whose response refills imageAdapter. Unchecking empties the pictures by
        // passing null to setNewData. The loaders call setChecked(true) themselves, and
        // CompoundButton reports only real state changes, so this listener fires from them only
        // when the box was unchecked.
        if (checked) {
            if(shopType == Platform.TB.getId() || shopType == Platform.TM.getId()){
                loadDtkDetail(wareBean.getSid());
            }else{
                loadPddDetail();
            }
        }else{
            imageAdapter.setNewData(null);//重置
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
        // Position i is used directly as an index into guessLikeList. The new DetailActivity gets
        // only sid, fcode and shop_type and no "data" bean, so it loads through the cache or
        // network paths in loadDetail. Any exception, such as an index outside the list, is
        // printed and the click ignored.
        try{
            if (guessLikeList != null && guessLikeList.size()>0){
                GuessLikeBean guessLikeBean = guessLikeList.get(i);
                if (guessLikeBean != null){
                    Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                    intent.putExtra("sid",guessLikeBean.getTao_id());
                    intent.putExtra("fcode",guessLikeBean.getFcode());
                    intent.putExtra("shop_type",guessLikeBean.getUser_type());
                    startActivity(intent);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Writes a one-based "n/total" label while paging. On page 0 of 3 images it shows "1/3",
        // and a null list counts as 0.
        try{
            if (indicatorText != null){
                indicatorText.setText((i+1)+"/"+(bannerImages == null?0:bannerImages.size()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onStop() {
        // The countdowns from startDelayedAction are bound to the STOP event, so the loading
        // dialog is also dismissed here when the activity stops.
        super.onStop();
        closeLoadingDialog();
    }

    /**
     * Each scroll event adds dy to scrollOffset, and a quarter of the offset becomes the header
     * alpha, so 400 px of scroll gives 100.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener(){
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollOffset+=dy;
            int headAlpha = scrollOffset/4;
            updateHeadAlpha(headAlpha);

            //按滚动位置切换标题栏的宝贝/详情/推荐选项
            if(scrollOffset>=headView.getMeasuredHeight() + moreView.getMeasuredHeight()-unitSize*3){
                if(!tjRb.isChecked()) {
                    tjRb.setChecked(true);
                }
            }else if(scrollOffset>=headView.getMeasuredHeight()-unitSize*3){
                if(!xqRb.isChecked()) {
                    xqRb.setChecked(true);
                }
            }else {
                if(!bbRb.isChecked()){
                    bbRb.setChecked(true);
                }
            }
        }
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The move-top button is re-evaluated only when the scroll state changes and shows
            // once the offset reaches two screen heights, for example 3840 px on a 1920 px screen.
            if(scrollOffset < screenHeight *2){
                hideMoveTop();
            }else{
                showMoveTop();
            }
        }
    };

    private AlphaAnimation createFadeAnimation(int startAlpha, int endAlpha){
        // A zero duration with fillAfter applies the end alpha at once and keeps it after the
        // animation ends, since AlphaAnimation otherwise restores the view. Both ends are 0 to 255
        // values converted by AppUtils.toAlpha.
        AlphaAnimation fadeAnimation = new AlphaAnimation(AppUtils.toAlpha(startAlpha),AppUtils.toAlpha(endAlpha));
        fadeAnimation.setDuration(0);//动画过渡时间
        fadeAnimation.setFillAfter(true);
        return fadeAnimation;
    }

    private void updateHeadAlpha(int headAlpha){
        // Values near the ends snap: 245 and above become 255, and 10 and below become 0, so the
        // first few pixels of scroll leave the bar fully transparent.
        if(headAlpha>=245){
            headAlpha = 255;
        }else if(headAlpha<=10){
            headAlpha = 0;
        }
        if(headAlpha==0 && headAlpha==255)return;
        // mBack gets the inverse alpha of the bar. At a header alpha of 100, mBack fades to 155,
        // so the floating back button disappears as the title bar and its own back button appear.
        mBack.startAnimation(createFadeAnimation(255-this.headAlpha,255-headAlpha));
        headLayout.startAnimation(createFadeAnimation(this.headAlpha,headAlpha));
        // The field is updated only after both animations are built, because each one starts from
        // the old stored value.
        this.headAlpha = headAlpha;
    }

    private void loadAdvertisement() {
        // Ads load only in portrait. Each rendered ad replaces whatever advContent held, makes it
        // visible and tints advBgView. Closing the ad empties and hides the container.
        if(AppUtils.getOrientation(this) != Configuration.ORIENTATION_PORTRAIT){
            return;
        }
        AdLoader.getInstance(this).loadAdByOrientation(1,1,screenWidth, new AdCallback() {
            @Override
            public void onRenderSuccess(View view) {
                super.onRenderSuccess(view);
                if(advContent != null){
                    advContent.removeAllViews();
                    advContent.addView(view);
                    advContent.setVisibility(View.VISIBLE);
                    bindAdvBackground();
                }
            }
            @Override
            public void onClose() {
                super.onClose();
                if(advContent != null){
                    advContent.removeAllViews();
                    advContent.setVisibility(View.GONE);
                }
            }
        });
    }

    private void bindAdvBackground() {
        if(advBgView != null){
            // A flat redb fill at alpha 100 out of 255 is set as the ad's backdrop image.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getResources().getColor(R.color.redb));
            gradientDrawable.setAlpha(100);
            advBgView.setImageDrawable(gradientDrawable);
        }
    }

    //加载更多商品推荐
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex already points at the next page: each non-empty page moves it on.
        if(shopType == Platform.TB.getId() || shopType == Platform.TM.getId()){
            loadTaobaoGuessLike();
        }else{
            loadPddGuessLike();
        }
    }

    private void closeLoadingDialog(){
        // Dismisses only the dialog from the latest showLoading call. A null field means no dialog
        // has been shown yet.
        if(loadingHelper != null){
            loadingHelper.dismiss();
        }
    }


    private void openCouponLink(){
        // Uses the coupon link when the coupon value is positive, otherwise the plain link, and
        // opens it through AppUtils.openUrl.
        String uLink = wareBean.getCoupon()>0?wareBean.getCllink():wareBean.getSllink();
        openLink(uLink);
    }

    /**
     *
     * @param delaySeconds 延时时长
     * @param actionId 0：打开优惠券 其他：不处理
     */
    private void startDelayedAction(int delaySeconds, int actionId){
        // Runs AppUtils.countDown for delaySeconds. The work sits in the callback's onStart, which
        // closes the loading dialog and, for actionId 0, opens the coupon link.
        // bindUntilEvent(STOP) disposes the subscription when the activity stops. The convert
        // paths pass id 1, which only closes the dialog, and openTaobaoPurchase passes 10 seconds
        // with id 0.
        AppUtils.countDown(delaySeconds, new SimpleCallback<Long>() {
            @Override
            public void onStart() {
                closeLoadingDialog();
                if(0 == actionId){
                    openCouponLink();
                }
            }
            @Override
            public void onEnd() {}
            @Override
            public void onSuccess(Long second) {}
        }).compose(bindUntilEvent(ActivityEvent.STOP)).subscribe();
    }

    //================请求加载===================
    private void openLink(String link){
        AppUtils.openUrl(this,link);
    }

    private void openPddLink(String shopId, String link,ConvertPddBean bean){
        // When the Pdd app is installed, LinkUtils opens the goods by shop id and link. Otherwise
        // the link loads in H5Activity under a fixed title.
        if(LinkUtils.isPddInstalled(this)){
            LinkUtils.openPddGoods(this,shopId,link);
        }else{
            Intent intent = new Intent(this,H5Activity.class);
            intent.putExtra("title","拼多多");
            intent.putExtra("link",link);
            startActivity(intent);
        }
    }

    private void loadPddDetail(){
        // Reads the "data" field of the raw JSON as a PddDetailBean. With no wareBean yet, it
        // builds both wareBean and dtkDetail from that bean, copies the three score texts and runs
        // the full bind sequence. With an existing bean, it only merges missing images from
        // dtkDetail and rebinds a banner that holds at most one image, such as the single icon
        // fallback. The detail pictures, the cache insert and the shop info follow in both cases.
        ShopApi.getPddShopInfo(sid, new StatusCallback() {
            @Override
            public void onRaw(String content) {
                JSONObject object = JSON.parseObject(content);
                String data = object.getString("data");
                PddDetailBean pddDetailBean = JSON.parseObject(data,PddDetailBean.class);
                if(pddDetailBean != null){
                    if(wareBean == null) {
                        wareBean = BeanConverter.toWareBean(pddDetailBean);
                        dtkDetail = BeanConverter.toDtkDetail(wareBean);
                        dtkDetail.setDsrScore(pddDetailBean.getDescTxt());
                        dtkDetail.setShipScore(pddDetailBean.getLgstTxt());
                        dtkDetail.setServiceScore(pddDetailBean.getServTxt());
                        bindBanner();
                        bindWareInfo();
                        if(shopType == Platform.TB.getId() || shopType == Platform.TM.getId()){
                            loadTaobaoGuessLike();
                        }else{
                            loadPddGuessLike();
                        }
                        saveBrowseRecord();
                    }else{
                        if (dtkDetail != null && dtkDetail.getImgList() != null && wareBean.getSmallImages() == null){
                            wareBean.setSmallImages(dtkDetail.getImgList());
                        }
                        if (dtkDetail != null && !TextUtils.isEmpty(dtkDetail.getImgs()) && TextUtils.isEmpty(wareBean.getSimgs())){
                            wareBean.setSimgs(dtkDetail.getImgs());
                        }
                        if(bannerImages.size()<=1){
                            bindBanner();
                        }
                    }
                    RealmList<String> detailPicList = dtkDetail.getDetailPicList();
                    if (detailPicList != null && detailPicList.size()>0){
                        try{
                            // subList over the whole range gives imageAdapter a List view of the
                            // RealmList. Any failure here is printed and the pictures are skipped.
                            // Checking the box afterwards fires onCheckedChanged only if it was
                            // unchecked.
                            detailPics = detailPicList.subList(0, detailPicList.size());
                            imageAdapter.setNewData(detailPics);
                            loadTagCheck.setChecked(true);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // Caching the detail under its goods id lets the next loadDetail for the same
                    // goods bind without a request.
                    convertRepo.insert(dtkDetail);
                    bindShopInfo();
                }
            }
            @Override
            public void onFailure(int httpCode, Exception e) {
                super.onFailure(httpCode,e);
            }
        });

    }

    /**
     * 请求拼多多授权链接
     */
    private void requestPddAuth(){
        // A logged-in user is required. authPddShop then either returns an authorization URL,
        // which showPddAuthDialog offers to open, or reports success, after which openPddPage
        // converts and opens the goods. A failure only shows a toast.
        if(new UserDao().queryUser() == null){
            AppUtils.showToast("请先登录");
            return;
        }

        ShopApi.authPddShop(new JsonCallback() {
            @Override
            public void onLink(String mUrl, String url) {
                super.onLink(mUrl, url);
                showPddAuthDialog(mUrl);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                openPddPage();
            }

            @Override
            public void onFailure(int httpCode, Exception e) {
                super.onFailure(httpCode,e);
                AppUtils.showToast("获取授权链接失败,请重试");
            }
        });
    }

    private void requestTaobaoConvert(){
        // Takes the cached short link, or the long link when the short one is empty, and also
        // needs the token. With both present, the share menu opens at once. Otherwise convertHelp
        // fills all three on wareBean and in WareDao before the menu opens, and a failure closes
        // the dialog with a toast. The 5-second delayed action with id 1 only closes the loading
        // dialog.
        showLoading();
        startDelayedAction(5,1);
        String linkToken = wareBean.getCrtoken();
        String linkToParse = wareBean.getCrslink();
        if(TextUtils.isEmpty(linkToParse)){
            linkToParse = wareBean.getCrllink();
        }
        if(!TextUtils.isEmpty(linkToParse) && !TextUtils.isEmpty(linkToken)){
            closeLoadingDialog();
            showShareMenu(wareBean);
        }else{
            String shareSid = wareBean.getSid();
            ShopApi.convertHelp(shareSid, new ConvertCallback() {
                @Override
                public void onConvert(ConvertBean convertBean) {
                    String shortLink = convertBean.getCoupon_short_url();
                    String longLink = convertBean.getCoupon_click_url();
                    String token = convertBean.getTbk_pwd();
                    wareBean.setCrslink(shortLink);
                    wareBean.setCrllink(longLink);
                    wareBean.setCrtoken(token);
                    wareDao.updateLinks(wareBean.getSid(),shortLink,longLink,token);
                    // Only a short link that lacks the expected short-link prefix is passed to
                    // trackConvert.
                    if(shortLink != null && !shortLink.startsWith("https://s.click.taobao.com")){
                        EventTracker.trackConvert(getApplicationContext(),shareSid,shortLink);
                    }
                    closeLoadingDialog();
                    showShareMenu(wareBean);
                }
                @Override
                public void onFailure(int httpCode, Exception e) {
                    closeLoadingDialog();
                    AppUtils.showToast("获取图文信息失败");
                }
            });
        }
    }

    private void requestPddConvert(){
        // Needs only a cached short or long link, no token. A conversion stores the short and long
        // links with an empty token, sets mtype to 2 on the bean and then opens the share dialog.
        showLoading();
        startDelayedAction(5,1);
        String linkToParse = wareBean.getCrslink();
        if(TextUtils.isEmpty(linkToParse)){
            linkToParse = wareBean.getCrllink();
        }
        if(!TextUtils.isEmpty(linkToParse)){
            closeLoadingDialog();
            showTaobaoShareMenu(wareBean);
        }else{
            ShopApi.convertPddShop(wareBean.getSid(), new ConvertCallback() {
                @Override
                public void onFailure(int httpCode, Exception e){
                    closeLoadingDialog();
                    AppUtils.showToast("获取图文信息失败");
                }
                @Override
                public void onRaw(String content) {
                    ConvertPddBean bean = JSON.parseObject(content,ConvertPddBean.class);
                    String shortLink = bean.getShortUrl();
                    String longLink = bean.getUrl();
                    wareBean.setCrslink(shortLink);
                    wareBean.setCrllink(longLink);
                    wareBean.setMtype(2);
                    wareDao.updateLinks(wareBean.getSid(),shortLink,longLink,"");
                    closeLoadingDialog();
                    showTaobaoShareMenu(wareBean);
                }
            });
        }
    }

    private void openPddPage(){
        // The first non-empty link wins, in this order: url, shortUrl, mobileUrl, mobileShortUrl.
        // If all four are empty, openPddLink still runs with the empty value. A failed request, a
        // null bean (code -1) or any exception in the block (code 0) all fall back to onFailure,
        // which opens the goods by sid with an empty link. Links are saved by sid with a null
        // token.
        if(!LinkUtils.isPddInstalled(this)){
            AppUtils.showToast("请先安装拼多多");
            return;
        }
        showLoading();
        ShopApi.convertPddShop(sid, new StatusCallback() {
            @Override
            public void onFailure(int httpCode, Exception e) {
                super.onFailure(httpCode,e);
                openPddLink(sid,"",null);
            }
            @Override
            public void onSuccess(String content) {
                super.onRaw(content);
                try{
                    ConvertPddBean convertPddBean = JSON.parseObject(content,ConvertPddBean.class);
                    if(convertPddBean != null){
                        String link = convertPddBean.getUrl();
                        if(TextUtils.isEmpty(link)){
                            link = convertPddBean.getShortUrl();
                        }
                        if(TextUtils.isEmpty(link)){
                            link = convertPddBean.getMobileUrl();
                        }
                        if(TextUtils.isEmpty(link)){
                            link = convertPddBean.getMobileShortUrl();
                        }
                        openPddLink(sid,link,convertPddBean);
                        if(wareDao != null){
                            wareDao.updateLinks(sid,convertPddBean.getShortUrl(),convertPddBean.getUrl(),null);
                        }
                        EventTracker.trackConvertPdd(getApplicationContext(),sid,link);
                    }else{
                        onFailure(-1,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(0,e);
                }
            }
        });
    }

    private void openTaobaoPurchase(){
        // The purchase path requires the shopping app's package to be installed. A cached short
        // link opens directly. Otherwise convertHelp starts, and without waiting for it a
        // 10-second delayed action with id 0 and a report with code 1 are issued. The conversion
        // opens the new short link and caches the links and token on the bean and in WareDao,
        // while a failure opens the coupon or plain link instead.
        if(!ShareUtil.isPackageInstalled(this,"com.taobao.taobao")){
            AppUtils.showToast("请先安装手机淘宝");
            return;
        }
        showLoading();
        String uLink = wareBean.getCrslink();
        if(!TextUtils.isEmpty(uLink)){
            openLink(uLink);
            closeLoadingDialog();
        }else {
            String convertSid = wareBean.getSid();
            ShopApi.convertHelp(convertSid, new ConvertCallback() {
                @Override
                public void onConvert(ConvertBean convertBean) {
                    String token = convertBean.getTbk_pwd();
                    String shortLink = convertBean.getCoupon_short_url();
                    String longLink = convertBean.getCoupon_click_url();
                    wareBean.setCrtoken(token);
                    wareBean.setCrslink(shortLink);
                    wareBean.setCrllink(longLink);
                    openLink(shortLink);
                    if(wareDao != null){
                        wareDao.updateLinks(convertSid,shortLink,longLink,token);
                    }
                    EventTracker.trackConvertTaobao(getApplicationContext(),convertSid,shortLink);
                    if(shortLink != null && !shortLink.startsWith("https://s.click.taobao.com")){
                        EventTracker.trackConvert(getApplicationContext(),convertSid,shortLink);
                    }
                }
                @Override
                public void onFailure(int httpCode, Exception e) {
                    openCouponLink();
                }
            });
            startDelayedAction(10,0);
            ApiClient.report(1,convertSid);
        }
    }

    private void showLoading(){
        // Each call creates a new dialog and overwrites the field, so closeLoadingDialog can reach
        // only the latest one.
        loadingHelper = new LoadingDialog(this);
        loadingHelper.show();
    }

    private void saveBrowseRecord(){
        // Needs a non-null wareBean. An earlier record with the same sid passes on its collected
        // flag and, when this bean has no short link, its stored short link, provided that link is
        // non-empty, not the text "null" and has the expected prefix. The bean is then stamped
        // with the current time in "yyyy_MM_dd HH:mm:ss" form, marked browsed and inserted. The
        // collect button is redrawn because the carried-over flag may differ.
        WareBean oldRecord = wareDao.findByField("sid",wareBean.getSid());
        if(oldRecord != null){
            wareBean.setCollected(oldRecord.isCollected());
            if(TextUtils.isEmpty(wareBean.getCrslink())){
                String coupon_short_url = oldRecord.getCrslink();
                if(!TextUtils.isEmpty(coupon_short_url) && !coupon_short_url.equals("null") && coupon_short_url.startsWith("https://s.click.taobao.com")){
                    wareBean.setCrslink(coupon_short_url);
                }
            }
        }
        wareBean.setDtime(AppUtils.getCurrentDate("yyyy_MM_dd HH:mm:ss"));
        wareBean.setBrowsed(true);
        wareDao.insert(wareBean);
        updateCollectButton();
    }

    private void loadDetail(){
        // Resolves the goods id from sid, or from wareBean when sid is empty, and reads the cached
        // detail for it. There are three cases. With no bean and no cache, it starts a network
        // load and returns, and that callback does the binding. With no bean but a cache hit, it
        // builds the bean from the cache. With an existing bean, it takes any missing images from
        // the cache. The last two cases bind the banner, info, recommendations and browse record,
        // then the shop info and cached pictures, and a cache miss is reported to trackDetail.
        String detailSid = sid;
        if(TextUtils.isEmpty(detailSid) && wareBean != null){
            detailSid = wareBean.getSid();
        }
        dtkDetail = convertRepo.findByGoodsId(detailSid);
        if(wareBean == null){
            if(dtkDetail != null){
                wareBean = DtkDetailBean.parse(dtkDetail);
                bindBanner();
                bindWareInfo();
                if(shopType == Platform.TB.getId() || shopType == Platform.TM.getId()){
                    loadTaobaoGuessLike();
                }else{
                    loadPddGuessLike();
                }
                saveBrowseRecord();
            }else{
                if(shopType == Platform.TB.getId() || shopType == Platform.TM.getId()){
                    // In this branch wareBean is null, so detailSid always equals sid and passing
                    // sid loads the same goods.
                    loadDtkDetail(sid);
                }else{
                    loadPddDetail();
                }
                return;
            }
        }else {
            if (dtkDetail != null && dtkDetail.getImgList() != null && wareBean.getSmallImages() == null){
                wareBean.setSmallImages(dtkDetail.getImgList());
            }
            if (dtkDetail != null && !TextUtils.isEmpty(dtkDetail.getImgs()) && TextUtils.isEmpty(wareBean.getSimgs())){
                wareBean.setSimgs(dtkDetail.getImgs());
            }
            bindBanner();
            bindWareInfo();
            if(shopType == Platform.TB.getId() || shopType == Platform.TM.getId()){
                loadTaobaoGuessLike();
            }else{
                loadPddGuessLike();
            }
            saveBrowseRecord();
        }
        bindShopInfo();
        if(dtkDetail != null) {
            RealmList<String> detailPicList = dtkDetail.getDetailPicList();
            if (detailPicList != null && detailPicList.size()>0){
                detailPics = detailPicList.subList(0, detailPicList.size());
                imageAdapter.setNewData(detailPics);
                loadTagCheck.setChecked(true);
            }
        }else{//上报监控
            EventTracker.trackDetail(this,detailSid);
        }
    }

    private void bindWareInfo(){
        if(wareBean != null){
            // shopType 0 selects R.mipmap.taobao, 1 selects R.mipmap.tmall, and any other value
            // R.mipmap.ic_pinduoduo, each drawn at a third of unitSize.
            Drawable platformDrawable = getResources().getDrawable(shopType==0?R.mipmap.taobao:(shopType==1?R.mipmap.tmall:R.mipmap.ic_pinduoduo));
            platformDrawable.setBounds(0, 0, unitSize/3, unitSize/3);
            CenteredImageSpan span = new CenteredImageSpan(platformDrawable,0);
            // The title starts with two spaces and the icon span covers only the first one, so the
            // second space separates the icon from the name.
            SpannableString platformString = new SpannableString("  "+wareBean.getSname());
            platformString.setSpan(span,0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setText(platformString);

            float couponPrice = wareBean.getCoupon();
            float priceBeforeCoupon = wareBean.getSprice();
            float priceAfterCoupon = PriceFormatter.getCouponPrice(priceBeforeCoupon,couponPrice);
            String priceLabel = "券后价￥";
            String priceString = PriceFormatter.format(priceAfterCoupon);
            SpannableStringBuilder aftBuilder = new SpannableStringBuilder(priceLabel);
            aftBuilder.append(priceString);
            // The label "券后价￥" has four characters, so bold starts at index 3 on the currency sign
            // and the 25dp size span starts at index 4 on the first digit. dotPosi is an index in
            // priceString, so dotPosi+4 is the dot's index in the builder. For "19.9" the dot is
            // at 2 and the large size covers builder indices 4 and 5, the "19". Without a dot it
            // covers the whole number.
            aftBuilder.setSpan(new StyleSpan(Typeface.BOLD),3, aftBuilder.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int priceSize = 25;
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(priceSize,true);
            int dotPosi = priceString.indexOf(".");
            int dotLength = dotPosi < 0?aftBuilder.length():dotPosi+4;
            aftBuilder.setSpan(sizeSpan,4,dotLength,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceText.setText(aftBuilder);

            String shopName = shopType == 0 ? "淘宝":(shopType == 1 ? "天猫":"拼多多");
            // With a coupon, the struck-through reference price is getSprice, the pre-coupon
            // price. Without one it is getSyprice.
            String oriString = PriceFormatter.format(couponPrice>0?wareBean.getSprice():wareBean.getSyprice());
            originPriceText.setText(shopName+"价:"+oriString);
            originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Types 0 and 1 show the numeric sales count. Every other type shows the text form
            // from getSsales.
            String shellString = (shopType == 0 || shopType == 1)?String.valueOf(wareBean.getSales()):wareBean.getSsales();
            salesText.setText(shellString+"已购买");

            // With rebates disabled the rebate line is hidden. With rebates enabled but a fee of 0
            // or less, it is kept but blanked.
            if(AppUtils.isRebateEnabled()){
                if(fanliFee>0){
                    // The fee is stored in hundredths, so fanliFee 250 formats as 2.5 inside the
                    // fanli_hint template.
                    String rebate = "￥" + PriceFormatter.format(fanliFee / 100);
                    String fanliHintText = getResources().getString(R.string.fanli_hint, rebate);
                    fanliText.setText(fanliHintText);
                    GradientDrawable fanliGradient = new GradientDrawable();
                    fanliGradient.setCornerRadius(8);
                    fanliGradient.setColor(getResources().getColor(R.color.pink));
                    fanliGradient.setAlpha(30);
                    fanliText.setBackground(fanliGradient);
                }else{
                    fanliText.setText("");
                }
            }else{
                fanliText.setVisibility(View.GONE);
            }
            String couponStr = PriceFormatter.format(wareBean.getCoupon());
            if(couponPrice > 0){
                String couponText1 = "￥"+couponStr+"元优惠券";
                SpannableStringBuilder couponBuilder = new SpannableStringBuilder(couponText1);
                // The currency sign is one character, so the 30dp span from 1 to
                // couponStr.length()+1 covers exactly the amount. For "5" it covers index 1 alone.
                couponBuilder.setSpan(new AbsoluteSizeSpan(30,true),1,couponStr.length()+1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                couponText.setText(couponBuilder);
                // The validity range "start到end" is shown only when a start time is present,
                // otherwise the time line is hidden.
                if(wareBean.getCouponStartTime() != null && !AppUtils.isEmpty( wareBean.getCouponStartTime())){
                    String couponDate = wareBean.getCouponStartTime()+"到"+wareBean.getCouponEndTime();
                    couponTimeText.setText(couponDate);
                }else{
                    couponTimeText.setVisibility(View.GONE);
                }
            }else{
                // Without a coupon the whole coupon strip is hidden, which also removes its tap
                // path into the purchase flow.
                couponLayout.setVisibility(View.GONE);
            }
            // Reported with code 0 and the sid field each time goods info is bound.
            ApiClient.report(0,sid);
        }
    }

    private void bindShopInfo(){
        if(dtkDetail != null){
            // The shop icon is always the bundled R.mipmap.ic_shop. The name, level and the three
            // score texts come from dtkDetail as they are.
            ImageLoader2.loadImage(this,R.mipmap.ic_shop,shopIcon);
            shopNameText.setText(dtkDetail.getShopName());
            shopCityText.setText("等级: "+dtkDetail.getShopLevel());
            descGradeText.setText(dtkDetail.getDsrScore());
            servGradeText.setText(dtkDetail.getServiceScore());
            postGradeText.setText(dtkDetail.getShipScore());
        }
    }

    private void bindBanner(){
        if(wareBean != null) {
            // When the bean has no small images, a list holding just its icon is used, so that
            // goods shows its icon as the single banner page. The banner is restarted with the new
            // list each time.
            bannerImages = wareBean.getSmallImages();
            if(bannerImages == null){
                bannerImages = new ArrayList<>();
            }
            if(bannerImages.size() <= 0){
                String defImage = wareBean.getSicon();
                bannerImages.add(defImage);
            }
            banner.setImages(bannerImages);
            banner.start();
        }
    }

    private void loadDtkDetail(String sid){
        // An empty id is ignored. This mirrors loadPddDetail: a response replaces dtkDetail, then
        // either builds wareBean and binds everything, or merges missing images into the existing
        // bean and rebinds a banner with at most one image. The detail pictures, the cache insert
        // and the shop info follow. A null body or a failure changes nothing here.
        if(TextUtils.isEmpty(sid)){
            return;
        }
        ShopApi.getShopInfo(sid,new DetailCallback(){
            @Override
            public void onDetail(DtkDetailBean data) {
                super.onDetail(data);
                if(data != null){
                    dtkDetail = data;
                    if(wareBean == null){
                        wareBean = DtkDetailBean.parse(data);
                        bindBanner();
                        bindWareInfo();
                        if(shopType == Platform.TB.getId() || shopType == Platform.TM.getId()){
                            loadTaobaoGuessLike();
                        }else{
                            loadPddGuessLike();
                        }
                        saveBrowseRecord();
                    }else{
                        if (dtkDetail != null && dtkDetail.getImgList() != null && wareBean.getSmallImages() == null){
                            wareBean.setSmallImages(dtkDetail.getImgList());
                        }
                        if (dtkDetail != null && !TextUtils.isEmpty(dtkDetail.getImgs()) && TextUtils.isEmpty(wareBean.getSimgs())){
                            wareBean.setSimgs(dtkDetail.getImgs());
                        }
                        if(bannerImages.size()<=1){
                            bindBanner();
                        }
                    }
                    RealmList<String> detailPicList = dtkDetail.getDetailPicList();
                    if (detailPicList != null && detailPicList.size()>0){
                        try{
                            detailPics = detailPicList.subList(0, detailPicList.size());
                            imageAdapter.setNewData(detailPics);
                            loadTagCheck.setChecked(true);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    convertRepo.insert(data);
                    bindShopInfo();
                }
            }
            @Override
            public void onFailure(int httpCode, Exception e) {
                super.onFailure(httpCode,e);
            }
        });
    }

    /**
     * 猜你喜欢
     */
    private void loadTaobaoGuessLike(){
        // Requests page pageIndex of pageSize, 50, items related to this sid. A non-empty page
        // replaces the list when pageIndex is 1 or appends otherwise, finishes the refresh and
        // load-more states and advances pageIndex. An empty page or a failure ends load-more with
        // no more data when items already exist, and otherwise shows the empty status. Parse
        // errors are printed and leave the paging state unchanged.
        String shopSid = wareBean.getSid();
        ApiClient.getGuessLike(2,shopSid,pageIndex,pageSize, new StatusCallback() {
            @Override
            public void onFailure(int httpCode, Exception e) {
                if (guessLikeList == null || guessLikeList.size()<=0){
                    showStatus(View.VISIBLE, STATUS_EMPTY, "");
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(String content) {
                try {
                    List<GuessLikeBean> guessLikeBeans = JSON.parseArray(content,GuessLikeBean.class);
                    if(guessLikeBeans != null && guessLikeBeans.size()>0){
                        if(pageIndex == 1){
                            guessLikeList = guessLikeBeans;
                            sameAdapter.setNewData(guessLikeList);
                        }else{
                            guessLikeList.addAll(guessLikeBeans);
                            sameAdapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        pageIndex++;
                    }else{
                        if(guessLikeList != null && guessLikeList.size()>0){
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else{
                            showStatus(View.VISIBLE, STATUS_EMPTY, "");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadPddGuessLike(){
        // Makes no request unless the bean has both optId and optName. optId must be numeric text
        // because it goes through Integer.parseInt. The search uses the goods name, the "list"
        // field of the response is parsed and converted by BeanConverter, and paging then follows
        // the same rules as loadTaobaoGuessLike.
        optId = wareBean.getOptId();
        optName = wareBean.getOptName();
        if(TextUtils.isEmpty(optName) || TextUtils.isEmpty(optId)){
            return;
        }
        ShopApi.getPddShopList(wareBean.getSname(),pageIndex,pageSize,0,Integer.parseInt(optId),false,new StatusCallback(){
            @Override
            public void onFailure(int httpCode, Exception e) {
                super.onFailure(httpCode,e);
                if (guessLikeList == null || guessLikeList.size()<=0){
                    showStatus(View.VISIBLE, STATUS_EMPTY, "");
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    String data = JSON.parseObject(content).getString("list");
                    List<PinduoduoBean> pinduoduoBeans = JSON.parseArray(data,PinduoduoBean.class);
                    List<GuessLikeBean> guessLikeBeans = BeanConverter.toGuessLikeList(pinduoduoBeans);
                    if(guessLikeBeans != null && guessLikeBeans.size()>0){
                        if(pageIndex == 1){
                            guessLikeList = guessLikeBeans;
                            sameAdapter.setNewData(guessLikeList);
                        }else{
                            guessLikeList.addAll(guessLikeBeans);
                            sameAdapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        pageIndex++;
                    }else{
                        if(guessLikeList != null && guessLikeList.size()>0){
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else{
                            showStatus(View.VISIBLE, STATUS_EMPTY, "");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void showShareMenu(WareBean finalWareBean) {
        // Dialog view tags 2, 3 and 4 open ShareBaobeiActivity on channels 0, 1 and 2, each
        // passing the bean as JSON in "bean" and then dismissing. Any other tag leaves the dialog
        // open. Each tag must be an Integer for the cast to work.
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {}
            @Override
            public void onClose() {}
            @Override
            public void onClick(View view) {
                int id = (int) view.getTag();
                if (id == 2) {
                    Intent intent = new Intent(getApplicationContext(),ShareBaobeiActivity.class);
                    intent.putExtra("channel",0);
                    intent.putExtra("bean",JSON.toJSONString(finalWareBean));
                    startActivity(intent);
                    dialog.dismiss();
                }else if (id == 3) {
                    Intent intent = new Intent(getApplicationContext(),ShareBaobeiActivity.class);
                    intent.putExtra("channel",1);
                    intent.putExtra("bean",JSON.toJSONString(finalWareBean));
                    startActivity(intent);
                    dialog.dismiss();
                }else if(id == 4){
                    Intent intent = new Intent(getApplicationContext(),ShareBaobeiActivity.class);
                    intent.putExtra("channel",2);
                    intent.putExtra("bean",JSON.toJSONString(finalWareBean));
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void showTaobaoShareMenu(WareBean finalWareBean) {
        // Uses the same tag-to-channel mapping as showShareMenu and is the dialog that
        // requestPddConvert opens.
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {}
            @Override
            public void onClose() {}
            @Override
            public void onClick(View view) {
                int id = (int) view.getTag();
                if (id == 2) {
                    Intent intent = new Intent(getApplicationContext(),ShareBaobeiActivity.class);
                    intent.putExtra("channel",0);
                    intent.putExtra("bean",JSON.toJSONString(finalWareBean));
                    startActivity(intent);
                    dialog.dismiss();
                }else if (id == 3) {
                    Intent intent = new Intent(getApplicationContext(),ShareBaobeiActivity.class);
                    intent.putExtra("channel",1);
                    intent.putExtra("bean",JSON.toJSONString(finalWareBean));
                    startActivity(intent);
                    dialog.dismiss();
                }else if(id == 4){
                    Intent intent = new Intent(getApplicationContext(),ShareBaobeiActivity.class);
                    intent.putExtra("channel",2);
                    intent.putExtra("bean",JSON.toJSONString(finalWareBean));
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void showPddAuthDialog(String mUrl) {
        // Tag 1 opens the authorization URL in the Pdd app and leaves the dialog open, or shows a
        // toast and dismisses when the app is missing. Tag 2 only dismisses. Other tags do
        // nothing.
        AuthDialog dialog = new AuthDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {}
            @Override
            public void onClose() {}
            @Override
            public void onClick(View view) {
                int id = (int) view.getTag();
                if (id == 1) {
                    if(LinkUtils.isPddInstalled(DetailActivity.this)){
                        LinkUtils.openPddUrl(DetailActivity.this,mUrl);
                    }else{
                        AppUtils.showToast("请安装拼多多");
                        dialog.dismiss();
                    }
                }else if(id == 2){
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
