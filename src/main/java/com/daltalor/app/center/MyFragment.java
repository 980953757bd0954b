/*
 * Builds the personal-center tab: an outer recycler whose only content is one inflated header
 * holding the avatar and phone line, a points card, an optional ad slot, four order shortcuts, a
 * two-image banner and a four-column service grid. onCreateView inflates both layouts, binds the
 * header, then runs initDimens, initData and initViews in that order. initData creates nothing
 * itself but needs the DAOs from initDimens, because it ends by loading the unread-message count
 * and the login state. Login state lives in the user and loggedIn fields, which are set from the
 * local user store, from results of other screens and from a server check chained as fetchCityName
 * then verifyLogin. updateUserViews redraws the header from those two fields.
 */
package com.daltalor.app.center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daltalor.app.cmp.CollectActivity;
import com.daltalor.app.cmp.ExchangeActivity;
import com.daltalor.app.cmp.HistoryActivity;
import com.daltalor.app.cmp.HtmlActivity;
import com.daltalor.app.cmp.InfoActivity;
import com.daltalor.app.cmp.LoginActivity;
import com.daltalor.app.cmp.LuckyRotaryActivity;
import com.daltalor.app.cmp.MessageActivity;
import com.daltalor.app.cmp.OrderCommitActivity;
import com.daltalor.app.cmp.OrderListActivity;
import com.daltalor.app.cmp.SchoolActivity;
import com.daltalor.app.cmp.SettingActivity;
import com.daltalor.app.cmp.ShareActivity;
import com.daltalor.app.core.ad.AdCallback;
import com.daltalor.app.core.ad.AdLoader;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.base.BaseFragment;
import com.daltalor.app.core.bean.MessageBean;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.dao.MessageDao;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.glide.ImageLoader2;
import com.daltalor.app.core.glide.RoundCornerTransform;
import com.daltalor.app.core.net.DataCallback;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.stats.ErrorReporter;
import com.daltalor.app.core.stats.EventTracker;
import com.daltalor.app.core.util.AppLauncher;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.qrshare.ShareUtil;
import com.daltalor.app.core.util.NetworkUtil;
import com.daltalor.app.core.view.adsortbent.BaseRecyclerAdapter;
import com.daltalor.app.core.view.adsortbent.ParentRecyclerView;
import com.uis.groupadapter.GroupAdapter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own banner and service-grid listener, so OnBannerClick and onItemClick receive
 * clicks by position.
 */
public class MyFragment extends BaseFragment implements OnBannerListener, OnItemClickListener {
    /**
     * These request codes are passed to startActivityForResult, but onActivityResult branches on
     * the result code, not on these values.
     */
    private static final int REQ_INFO = 3001 ;
    private static final int REQ_COLLECT = 3000 ;
    private static final int REQ_SETTING = 3003 ;

    /**
     * Outer list. Its adapter is built in initData from headerViews, so it scrolls the whole
     * header as one item.
     */
    private ParentRecyclerView parentRecycler;

    ImageView mTopBg;

    LinearLayout mQianBaoLayout;

    ImageView mIcon;

    TextView mPhone;

    TextView mMoney;

    RelativeLayout mAdvContent;

    TextView mTixian;

    LinearLayout myCenterLayout;

    TextView mOrderAdd;

    TextView mOrderComing;

    TextView mOrderIn;

    TextView mOrderFail;

    Banner mBanner;

    LinearLayout mServiceLayout;

    RecyclerView mServRecycler;

    /**
     * Collapsed to zero height in initData.
     */
    View mHolder ;

    /**
     * Banner entries are drawable resource ids from bannerImages, so path is cast to int and any
     * other type would throw ClassCastException. Images skip the memory cache, cache all variants
     * on disk, and are center-cropped with a rounded-corner transform of 20.
     */
    private ImageLoader bannerLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            int icon = (int) path ;
            RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(-1, -2)
                    .centerCrop().transform(new RoundCornerTransform(context, 20.0F));
            Glide.with(context).asBitmap().load(icon)
                    .apply(options).into(imageView);
        }
    };

    /**
     * Filled in initData with exactly two ids. Index 0 and 1 must match the cases in
     * OnBannerClick.
     */
    private List<Integer> bannerImages = new ArrayList<>() ;
    /**
     * Grid positions 0 to 7 are mapped to screens in onItemClick. Position 2 doubles as the
     * unread-message badge in updateMessageBadge.
     */
    private List<MyServItem> serviceItems = MyServItem.getAll();
    private MyServAdapter servAdapter;
    private List<View> headerViews;

    /**
     * Both DAOs are created in initDimens and closed in onDestroy.
     */
    private MessageDao messageRepository ;
    private UserDao userRepository ;

    /**
     * user can stay non-null while loggedIn is false, for example after a failed server check.
     * updateUserViews still shows its phone but zeroes the points.
     */
    private UserBean user;
    private int messageCount = 0 ;
    private boolean loggedIn = false;

    /**
     * initDimens must run before initData, because initData reads the DAOs through
     * loadMessageCount and refreshLoginState. The header is inflated with a null parent, so the
     * layout params of its root come from code rather than from its XML.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_my, container, false) ;
        parentRecycler = (ParentRecyclerView) findViewOf(view, R.id.my_parent_recycler) ;
        View header = inflater.inflate(getLayoutId(), null) ;
        unbinder = ButterKnife.bind(this, header);
        headerViews = new ArrayList() ;
        headerViews.add(header) ;
        initDimens();
        initData();
        initViews();
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_header;
    }

    /**
     * The grid has four columns and nested scrolling turned off, so the outer recycler does the
     * scrolling. The ad request runs last, after the grid is attached.
     */
    @Override
    protected void initViews() {
        super.initViews();
        servAdapter = new MyServAdapter(R.layout.my_serv_item, serviceItems);
        servAdapter.setAnimationFirstOnly(true);
        servAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        servAdapter.setHeaderWithEmptyEnable(false);
        servAdapter.setOnItemClickListener(this);
        mServRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4)) ;
        mServRecycler.setHasFixedSize(true);
        mServRecycler.setNestedScrollingEnabled(false);
        mServRecycler.setAdapter(servAdapter) ;
        loadAdvertisement();
    }



    @Override
    protected void initDimens() {
        super.initDimens();
        messageRepository = new MessageDao() ;
        userRepository = new UserDao() ;
    }


    /**
     * Sizes every header view in pixels from unitSize, screenWidth and screenHeight. It then
     * starts the banner, attaches the header to the outer recycler and finally loads badge and
     * login state.
     */
    @Override
    protected void initData() {
        super.initData();
        mHolder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)) ;
        // All header sizes are multiples of unitSize. For example, with unitSize 90, secondSpace
        // is 30, the top background is 360 tall and the wallet card top margin is 234.
        int secondSpace = unitSize / 3 ;
        RelativeLayout.LayoutParams topBgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, unitSize * 4);
        mTopBg.setLayoutParams(topBgParams);


        // The wallet card is 90% of the screen wide and 2.8 units tall. With unitSize 90 it is 252
        // px tall, with a 34 px left margin and a 26 px right margin, which shifts it 4 px right
        // of the symmetric position.
        RelativeLayout.LayoutParams qianBaoLayoutParams = new RelativeLayout.LayoutParams((int)(screenWidth * 0.9), (int)(unitSize * 2.8));
        qianBaoLayoutParams.setMargins(secondSpace + 4, (int)(unitSize * 2.6), secondSpace - 4, 0);
        mQianBaoLayout.setPadding(secondSpace, secondSpace, secondSpace, 0);
        mQianBaoLayout.setLayoutParams(qianBaoLayoutParams);

        RelativeLayout.LayoutParams phoneParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        phoneParams.setMargins(0, unitSize, 0, 0);
        mPhone.setLayoutParams(phoneParams);
        mPhone.setGravity(Gravity.CENTER_HORIZONTAL);
        mPhone.setText("立即登录/注册");
        mPhone.setTextColor(Color.WHITE);

        // The avatar is a 1.8-unit square placed below the phone text, 162 px with unitSize 90.
        // Its top margin is half of secondSpace, 15 px.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams((int)(unitSize * 1.8), (int)(unitSize * 1.8));
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconParams.addRule(RelativeLayout.BELOW, R.id.my_phone);
        iconParams.setMargins(0, secondSpace / 2, 0, 0);
        mIcon.setLayoutParams(iconParams);



        GradientDrawable vipDrawable = new GradientDrawable();
        vipDrawable.setSize(unitSize * 2, unitSize * 2);
        // A radius of 0.9 × unitSize on a 2 × unitSize square gives a near-circular white ring
        // behind the avatar.
        vipDrawable.setCornerRadius((int)(unitSize * 0.9));
        vipDrawable.setStroke(1, getResources().getColor(R.color.black_trans_11));
        vipDrawable.setColor(Color.WHITE);
        mIcon.setBackground(vipDrawable);
        // Shows the logged-out icon at first. updateUserViews later swaps it to match loggedIn.
        ImageLoader2.loadImage(getContext(),R.mipmap.ic_logout_icon, unitSize, true, true, true, true,mIcon);


        mTixian.setTextColor(Color.RED);


        // Full width and 12% of the screen height. Gravity 1 is CENTER_HORIZONTAL and 17 is
        // CENTER.
        LinearLayout.LayoutParams myCenterLayoutParams = new LinearLayout.LayoutParams(screenWidth, (int)(screenHeight * 0.12));
        myCenterLayoutParams.gravity = 1;
        myCenterLayout.setLayoutParams(myCenterLayoutParams);
        myCenterLayout.setGravity( 17);


        // With unitSize 90 the order icons are 72 px square. Half of that, 36 px, is reused as
        // the service block's top margin.
        int iconSize = (int)(unitSize * 0.8);
        setOrderIcon(mOrderAdd, R.mipmap.ic_ord_a, iconSize);
        setOrderIcon(mOrderComing, R.mipmap.ic_ord_b, iconSize);
        setOrderIcon(mOrderIn, R.mipmap.ic_ord_c, iconSize);
        setOrderIcon(mOrderFail, R.mipmap.ic_ord_d, iconSize);

        // The banner is 90% of the screen wide and 2.3 units tall, 207 px with unitSize 90. It has
        // secondSpace above it and half of that below.
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams((int)(screenWidth * 0.9), (int)(unitSize * 2.3));
        bannerParams.setMargins(0, secondSpace, 0, secondSpace / 2);
        bannerParams.gravity = 1;
        mBanner.setLayoutParams(bannerParams);

        mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.setImageLoader(bannerLoader);
        mBanner.setOnBannerListener(this);
        // The insertion order fixes which image is banner position 0 (the lucky wheel) and which
        // is position 1 (the external app).
        bannerImages.add(0, R.mipmap.ic_freechou_banner );
        bannerImages.add(1, R.mipmap.ic_ninefun_banner);
        mBanner.setImages(bannerImages);
        mBanner.start();


        // -2 is WRAP_CONTENT, so the service block grows with the grid's rows.
        LinearLayout.LayoutParams mServParams = new LinearLayout.LayoutParams((int)(screenWidth * 0.9), -2);
        mServParams.setMargins(0, iconSize / 2, 0, secondSpace / 2);
        mServParams.gravity = 1;
        mServiceLayout.setLayoutParams(mServParams);

        GroupAdapter adapter = new BaseRecyclerAdapter(headerViews) ;
        adapter.initGroup(10) ;
        parentRecycler.setLayoutManager(new LinearLayoutManager(getContext())) ;
        parentRecycler.setAdapter(adapter) ;
        parentRecycler.setEnableConflict(true);
        parentRecycler.setEnableParentChain(false);
        parentRecycler.setEnableChildChain(true);

        // Both calls run after the views above are sized, because their callbacks write into those
        // views.
        loadMessageCount();
        refreshLoginState() ;

    }


    /**
     * Branches on resultCode. 456 has no effect. 789 and 890 carry a login result. 900 and 999 ask
     * for a reload or a new login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 456:
                if(data.getBooleanExtra("checked", false)) {
                }
                break;
            case 890:
            case 789:
                if(data == null)
                    break;
                requestCode = data.getIntExtra("requestCode", 0) ;
                // loggedIn is assigned before the bean checks below. A missing or unparsable bean
                // therefore leaves the old user with the new flag and no redraw.
                loggedIn = data.getBooleanExtra("state", false);
                if(!loggedIn)
                    break;
                String beanJson = data.getStringExtra("bean") ;
                if(TextUtils.isEmpty(beanJson))
                    break;
                UserBean bean = JSON.parseObject(beanJson, UserBean.class) ;
                if(bean == null)
                    break;
                user = bean;
                updateUserViews();
                break;
            case 900:
            case 999:
                if(data == null)
                    break;
                // A state or logout flag re-reads the stored user. Otherwise a login flag opens
                // the login screen.
                if(data.getBooleanExtra("state", false)
                        || data.getBooleanExtra("logout", false)) {
                    refreshLoginState() ;
                }else if(data.getBooleanExtra("login", false)) {
                    startLogin();
                }
                break;
        }
    }

    /**
     * Closes both DAOs after the base teardown. The null checks cover the case where initDimens
     * never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(messageRepository != null) {
            messageRepository.close();
        }
        if(userRepository != null) {
            userRepository.close();
        }
    }



    /**
     * Position 0 requires a non-null user, not loggedIn. Position 1 opens the external package if
     * it is installed, or else its market page, and both branches log the same event 2.
     */
    @Override
    public void OnBannerClick(int position) {
        switch (position) {
            case 0:
                try {
                    if(user == null){
                        AppUtils.showToast("请先登录") ;
                        return;
                    }
                    Intent intent = new Intent(getContext(), LuckyRotaryActivity.class) ;
                    startActivity(intent);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    if(ShareUtil.isPackageInstalled(getContext(), "com.ninefun.yhg")) {
                        AppUtils.showToast("正在打开淘淘集") ;
                        AppLauncher.launchApp(getActivity(), "com.ninefun.yhg", "");
                        EventTracker.trackNineFun(getActivity(), 2);
                    }else {
                        AppUtils.showToast("正在跳转应用市场") ;
                        AppUtils.openMarket(getContext(), "淘淘集", "com.ninefun.yhg");
                        EventTracker.trackNineFun(getActivity(), 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Any click while loggedIn is false goes to login first. Avatar and phone only report code 0.
     * The three order buttons open the order list with types 1, 2 and 3.
     */
    public void onClick(View view) {
        if(!loggedIn) {
            startLogin();
            return ;
        }
        int id = view.getId();
        if (id == R.id.my_icon || id == R.id.my_phone) {
            ErrorReporter.reportCode40000(0);
        } else if (id == R.id.my_tixian_btn) {
            //提现
            Intent intent = new Intent(getActivity(), ExchangeActivity.class) ;
            startActivity(intent);
        } else if (id == R.id.my_order_add) {
            startActivity(new Intent(getActivity(), OrderCommitActivity.class));
        } else if (id == R.id.my_order_coming) {
            openOrderList(1);
        } else if (id == R.id.my_order_in) {
            openOrderList(2);
        } else if (id == R.id.my_order_fail) {
            openOrderList(3);
        }
    }

    /**
     * Each grid position opens one screen and reports a code. Settings, at position 7, keeps code
     * at -1 and reports nothing. Positions above 7 do nothing.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Intent intent ;
        int code = -1 ;
        switch (position) {
            case 0:
                code = 1;
                intent = new Intent(getActivity(), HistoryActivity.class);
                startActivity(intent);
                break;
            case 1:
                code = 2;
                intent = new Intent(getActivity(), CollectActivity.class);
                startActivity(intent);
                break;
            case 2:
                code = 3;
                intent = new Intent(getActivity(), MessageActivity.class);
                // Only the message and settings screens are started for a result.
                startActivityForResult(intent, REQ_COLLECT);
                break;
            case 3:
                code = 7;
                intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("link", "file:////android_asset/private.html");
                startActivity(intent);
                break;
            case 4:
                code = 6;
                intent = new Intent(getActivity(), InfoActivity.class) ;
                startActivity(intent);
                break;
            case 5:
                code = 5;
                intent = new Intent(getContext(), SchoolActivity.class) ;
                startActivity(intent);
                break;
            case 6:
                code = 4;
                intent = new Intent(getActivity(), ShareActivity.class);
                startActivity(intent);
                break;
            case 7:
                intent = new Intent(getActivity(), SettingActivity.class) ;
                startActivityForResult(intent, REQ_SETTING);
                break;

        }
        if(code > 0) {
            ErrorReporter.reportCode40000(code);
        }

    }

    /**
     * Loads an ad only when the ad mode equals 1. A rendered ad replaces whatever the ad slot
     * held, and closing the ad empties the slot.
     */
    private void loadAdvertisement() {
        int adStatus = AppUtils.getAdMode(getContext()) ;
        if(adStatus != 1) {
            return ;
        }
        AdLoader.getInstance(getActivity()).loadAdByOrientation(0, 1, screenWidth,
                new AdCallback() {
            @Override
            public void onRenderSuccess(View view) {
                if (!(mAdvContent == null)) {
                    mAdvContent.removeAllViews();
                    mAdvContent.addView(view);
                }
                if(parentRecycler != null) {
                    parentRecycler.smoothScrollToPosition(screenHeight);
                }
            }

            @Override
            public void onClose() {
                super.onClose();
                if (!(mAdvContent == null)) {
                    mAdvContent.removeAllViews();
                }
            }

        });
    }

    /**
     * A null or empty unread list sets the count to 0. On error the previous count is kept, and
     * the badge is still refreshed with it.
     */
    private void loadMessageCount() {
        messageRepository.queryUnread(new DataCallback<MessageBean>() {
            @Override
            public void onListSuccess(List<MessageBean> list) {
                if(list != null && list.size() > 0) {
                    messageCount = list.size() ;
                }else {
                    messageCount = 0 ;
                }
                updateMessageBadge() ;
            }
            @Override
            public void onError(Throwable throwable) {
                updateMessageBadge() ;
            }
        });
    }

    /**
     * A positive count marks grid item 2 as selected. A count of 0 leaves that flag as it was. The
     * count is always pushed to the host activity, and a host that is not a BaseActivity, or is
     * missing, is caught and only printed.
     */
    private void updateMessageBadge() {
        if(messageCount > 0) {
            serviceItems.get(2).setSelected(true);
            servAdapter.notifyDataSetChanged();
        }
        try {
            BaseActivity activity = (BaseActivity) getActivity() ;
            activity.setUnreadCount(messageCount);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * type selects the list: 1 is pending, 2 is in progress and 3 is failed, matching the order
     * buttons in onClick.
     */
    private void openOrderList(int type) {
        Intent intent = new Intent(getActivity(), OrderListActivity.class) ;
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the drawable is first given a
     * size-by-size square. It is placed above the text with 15 px padding.
     */
    private void setOrderIcon(TextView orderView, int orderIcon, int size) {
        Drawable drawable = getResources().getDrawable(orderIcon);
        drawable.setBounds(0, 0, size, size);
        orderView.setCompoundDrawables(null, drawable, null, null);
        orderView.setCompoundDrawablePadding(15);
    }

    /**
     * Three outcomes. No stored user means logged out. A user lacking a phone, pid or utoken is
     * discarded and treated as logged out. A complete user is shown as logged in at once, before
     * the server confirms it.
     */
    private void refreshLoginState() {
        user = userRepository.queryUser() ;
        if(user == null) {
            //未登录
            loggedIn = false;
            updateUserViews() ;
        }else if(TextUtils.isEmpty(user.getPhone()) ||
                TextUtils.isEmpty(user.getPid())||
                TextUtils.isEmpty(user.getUtoken()
                    )){
            loggedIn = false;
            user = null ;
            updateUserViews();
        }else {
            loggedIn = true;
            updateUserViews();
            // The server check runs only for a locally valid user. It first fetches a city
            // name, then verifies the token.
            fetchCityName();
        }
    }

    /**
     * Every view access except mMoney is null-checked, because network callbacks may arrive after
     * the views are gone. The phone comes from user even when loggedIn is false, while points show
     * 0.0 whenever the user is not logged in or has zero points.
     */
    private void updateUserViews() {

        if(getContext() != null){
            ImageLoader2.loadImage(getContext(),loggedIn ? R.mipmap.ic_login_icon : R.mipmap.ic_logout_icon, unitSize, true, true, true, true,mIcon);
        }
        if(mIcon != null) {
            mIcon.setEnabled(!loggedIn);
        }
        String phone = "" ;
        if(user != null) {
            phone = user.getPhone();
        }
        if(mPhone != null && !TextUtils.isEmpty(phone)) {
            //登录
            mPhone.setText(phone);
        }else if(mPhone != null) {
            //未登陆
            mPhone.setText("立即登录/注册");
        }
        long point = 0 ;
        if(user != null) {
            point = user.getPoints() ;
        }
        if(!loggedIn) {
            point = 0 ;
        }
        if(point == 0) {
            mMoney.setText("0.0");
        }else {
            mMoney.setText(AppUtils.formatAmount(user.getPoints()));
        }
    }

    /**
     * pid and utoken are captured before the request, so the later verification uses the
     * credentials that were valid when it started. An empty response gives an empty city name and
     * a failure sends "none", so verifyLogin runs in all three cases.
     */
    private void fetchCityName() {
        final String pid = user.getPid() ;
        final String utoken = user.getUtoken() ;
        NetworkUtil.queryCityName(new StatusCallback() {
            @Override
            public void onRaw(String raw) {
                String cname ;
                if(!TextUtils.isEmpty(raw)) {
                    JSONObject object = JSON.parseObject(raw) ;
                    cname = object.getString("cname") ;
                }else {
                    cname = "" ;
                }
                verifyLogin(pid, utoken, cname);
            }

            @Override
            public void onFailure(int code, Exception error) {
                verifyLogin(pid, utoken, "none");
            }
        });
    }

    /**
     * On success the user is rebuilt from the response fields, shown, and written back to the
     * local store. An empty or null body changes nothing. On failure the user is logged out and
     * the stored users are deleted when a user was held, with any exception swallowed.
     */
    private void verifyLogin(final String pid, final String utoken, String cname) {
        ApiClient.checkLogin(pid, utoken, cname, new StatusCallback() {
            @Override
            public void onSuccess(String raw) {
                // this here is the anonymous callback, so the lock guards only against concurrent
                // use of this one callback instance.
                synchronized (this) {
                    if(TextUtils.isEmpty(raw)) {
                        return ;
                    }
                    JSONObject userJson = JSON.parseObject(raw);
                    if (userJson == null) {
                        return;
                    }
                    loggedIn = true;
                    UserBean userBean = new UserBean();
                    userBean.setPid(userJson.getString("pid"));
                    userBean.setUtoken(userJson.getString("utoken"));
                    userBean.setPhone(userJson.getString("phone"));
                    userBean.setWechat(userJson.getString("wechat"));
                    userBean.setZwechat(userJson.getString("zwechat"));
                    userBean.setPoints(userJson.getLong("points"));
                    user = userBean;
                    updateUserViews();
                    if (userRepository != null) {
                        userRepository.updateUser(userBean);
                    }
                }

            }

            @Override
            public void onFailure(int code, Exception error) {
                try {
                    loggedIn = false;
                    updateUserViews();
                    if (user != null) {
                        userRepository.deleteAll();
                    }
                }catch (Exception e) {

                }

            }
        }) ;
    }

    /**
     * Opens the login screen for a result. Its outcome arrives in onActivityResult by result code.
     */
    private void startLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class) ;
        startActivityForResult(intent, REQ_INFO);

    }


    /**
     * Only stores the count. The badge and the host activity are not updated until
     * updateMessageBadge runs.
     */
    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}
