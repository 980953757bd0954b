/*
 * Shows the user's point balance, lets them bind a chat account, redeem gifts for points, and view
 * a collapsible list of past exchange records. initData loads the stored user, sets the size
 * values and starts the gift request. initViews builds three views (head, pinned bar container,
 * records panel) into the views list in that order. afterInitView hands that list to a grouped
 * adapter on the parent recycler and adds a sticky listener for the pinned bar. The arrow checkbox
 * drives the records panel: checking it fetches records and sizes the panel, and unchecking
 * collapses it to zero height.
 */
package com.daltalor.app.cmp;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.daltalor.app.cmp.adapter.GiftAdapter;
import com.daltalor.app.cmp.adapter.TixianAdapter;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.user.ExchangeBean;
import com.daltalor.app.core.bean.user.GiftBean;
import com.daltalor.app.core.bean.user.UserBean;
import com.daltalor.app.core.clipboard.ClipboardUtils;
import com.daltalor.app.core.dao.UserDao;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.view.adsortbent.BaseRecyclerAdapter;
import com.daltalor.app.core.view.adsortbent.ChildRecyclerView;
import com.daltalor.app.core.view.adsortbent.ParentRecyclerView;
import com.daltalor.app.core.view.adsortbent.SingleAdsorbentListener;
import com.uis.groupadapter.GroupAdapter;

import io.realm.RealmChangeListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, OnItemChildClickListener {

    /**
     * Assigned by ExchangeActivity_ViewBinding, so these three fields are package-private rather
     * than private.
     */
    ImageView mBack;

    ParentRecyclerView mRecyclerView;

    RelativeLayout titleLayout;

    /**
     * The hint, the bind input layout and the bound-account layout are toggled by updateWechatUi
     * and onClick so that at most one of them is visible.
     */
    private TextView bindHintText;
    private EditText wechatInput;
    private TextView bindButton;
    private ImageView bindCloseView;
    private RelativeLayout bindLayout;

    private LinearLayout wechatLayout;
    private TextView wechatUserText;
    private TextView kefuText;
    private TextView copyText;

    private GiftAdapter giftAdapter;
    private TixianAdapter tixianAdapter;
    /**
     * Both lists start null and are replaced only by non-empty server lists, so the last good list
     * stays shown when a later request fails.
     */
    private List<GiftBean> giftList;
    private List<ExchangeBean> tixianList;

    private View headView;
    private View tixianView;
    private View pinView;

    private RelativeLayout pinContainer;
    private CheckBox arrowCheckBox;
    private FrameLayout emptyView;
    private TextView refreshText;

    /**
     * titleHeight equals unitSize and listOffset is twice that; listOffset is the height of the
     * pinned bar slot and is subtracted when sizing the records panel.
     */
    private int titleHeight;
    private int listOffset;

    /**
     * Order matters: getStickyPosition returns 1, which is the index pinContainer gets because
     * initPinView runs second.
     */
    private List<View> views;

    private UserDao userManager;
    /**
     * Snapshot of the stored user; read by nearly every method, so it must be non-null before the
     * views are built.
     */
    private UserBean user;

    /**
     * Replaces the user snapshot only when the query delivers a non-null value, so a null result
     * keeps the old one.
     */
    private void refreshUser(){
        userManager.queryAll((RealmChangeListener<UserBean>) userBean -> {
            if (userBean != null){
                user = userBean;
            }
        });
    }

    /**
     * Reads user directly, so it needs initData to have set it, and it appends headView to views,
     * so views must already exist.
     */
    private void initHeadView() {
        headView = getLayoutInflater().inflate(R.layout.layout_excharge_head, null);
        views.add(headView);
        TextView textView = (TextView) findView(headView, R.id.tixian_yuer);
        long points = user.getPoints();
        String money = "0.0";
        // Points are shown in hundredths: 1234 points becomes 12.34, formatted with one decimal as
        // "12.3"; zero or negative points leave "0.0".
        if (points > 0){
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            money = decimalFormat.format(points / 100.0);
        }
        String yuer = "￥" + money;
        SpannableString spannableString = new SpannableString(yuer);
        // The span starts at index 1 so the currency sign keeps its default size while the digits
        // are drawn at 24dp.
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

        bindHintText = (TextView) findView(headView, R.id.tixian_type_text);
        // Sizes here are fractions of unitSize, so the layout scales with that value; the corner
        // radius of unitSize makes the outlined hint fully rounded.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)(unitSize * 0.6));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        bindHintText.setLayoutParams(layoutParams);
        bindHintText.setPadding(unitSize / 3, 0, unitSize / 3, 0);
        int color = getResources().getColor(R.color.greenb);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(unitSize);
        gradientDrawable.setStroke(2, color);
        bindHintText.setBackground(gradientDrawable);
        bindHintText.setTextColor(color);
        bindHintText.setText("请先绑定微信号");
        bindHintText.setOnClickListener(this);

        bindLayout = (RelativeLayout) findView(headView, R.id.tixian_bind_layout);
        bindLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(unitSize * 2.5)));
        wechatInput = (EditText) findView(headView, R.id.tixian_bind_wechat);
        wechatInput.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, (int)(unitSize * 0.8)));
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setCornerRadius(15f);
        gradientDrawable1.setColor(getResources().getColor(R.color.custom_bgcolor));
        wechatInput.setBackground(gradientDrawable1);

        bindButton = (TextView) findView(headView, R.id.tixian_bind_wechat_btn);
        bindButton.setText("立即绑定");
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(screenWidth / 4, (int) (unitSize * 0.8));
        layoutParams1.setMargins(20, 0, 20, 0);
        bindButton.setLayoutParams(layoutParams1);

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setCornerRadius(15f);
        gradientDrawable2.setColor(getResources().getColor(R.color.greenb));
        bindButton.setBackground(gradientDrawable2);
        bindButton.setOnClickListener(this);

        bindCloseView = (ImageView) findView(headView, R.id.tixian_bind_close);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(unitSize / 2, unitSize / 2);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bindCloseView.setLayoutParams(layoutParams2);
        bindCloseView.setOnClickListener(this);

        wechatLayout = (LinearLayout) findView(headView, R.id.tixian_wechat_layout);
        wechatUserText = (TextView) findView(headView, R.id.tixian_wechat_user);
        kefuText = (TextView) findView(headView, R.id.tixian_wechat_kefu);
        copyText = (TextView) findView(headView, R.id.tixian_wechat_copy);
        copyText.setText("复制");
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(unitSize, unitSize / 2);
        layoutParams3.setMargins(10, 0, 10, 0);
        copyText.setLayoutParams(layoutParams3);
        GradientDrawable copyDrawable = new GradientDrawable();
        copyDrawable.setCornerRadius(15f);
        copyDrawable.setColor(getResources().getColor(R.color.greenb));
        copyText.setBackground(copyDrawable);
        copyText.setOnClickListener(this);

        // Called only after the hint, bind and bound-account views are found, since it toggles all
        // three.
        updateWechatUi(user.getWechat());

        findView(headView, R.id.tixian_hongbao_title).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unitSize));

        RecyclerView hongbaoRecycler = (RecyclerView) findView(headView, R.id.tixian_hongbao_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hongbaoRecycler.setLayoutManager(layoutManager);
        giftAdapter = new GiftAdapter(R.layout.layout_gift_list_item, giftList);
        giftAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        giftAdapter.setAnimationFirstOnly(true);
        // Clicks on child views of gift items go to onItemChildClick, which indexes giftList by
        // position.
        giftAdapter.setOnItemChildClickListener(this);
        giftAdapter.setHeaderWithEmptyEnable(false);
        hongbaoRecycler.setAdapter(giftAdapter);
    }

    /**
     * pinContainer is the placeholder row in the outer list, listOffset tall. pinView is not added
     * to any parent here; it is returned by adsorbentListener as the sticky view, with
     * pinContainer as its parent.
     */
    private void initPinView() {
        int gap = unitSize / 3;
        pinContainer = new RelativeLayout(this);
        pinContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listOffset));
        pinContainer.setGravity(Gravity.CENTER);

        views.add(pinContainer);

        pinView = getLayoutInflater().inflate(R.layout.layout_excharge_pin, null);
        RelativeLayout pinLayout = (RelativeLayout) findView(pinView, R.id.tixian_pin_layout);
        pinLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unitSize));
        pinLayout.setOnClickListener(this);

        refreshText = (TextView) findView(pinView, R.id.tixian_his_refresh);
        refreshText.setText("刷新");
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(unitSize, unitSize / 2);
        layoutParams5.setMargins(20, 0, 0, 0);
        refreshText.setLayoutParams(layoutParams5);
        GradientDrawable refreshDrawable = new GradientDrawable();
        refreshDrawable.setColor(getResources().getColor(R.color.custom_bgcolor));
        refreshDrawable.setCornerRadius(unitSize / 2);
        refreshDrawable.setStroke(2, getResources().getColor(R.color.gray));
        refreshText.setBackground(refreshDrawable);
        refreshText.setOnClickListener(this);

        arrowCheckBox = (CheckBox) findView(pinView, R.id.tixian_pin_arrow);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(unitSize / 2, unitSize / 2);
        layoutParams4.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The right margin is gap / 3, that is unitSize / 9 in integer division (for unitSize 100:
        // 33 / 3 = 11 pixels).
        layoutParams4.setMargins(0,0, gap / 3, 0);
        arrowCheckBox.setLayoutParams(layoutParams4);
        // Programmatic setChecked calls also reach onCheckedChanged, which is how the pin bar tap,
        // refresh and exchange success open the panel.
        arrowCheckBox.setOnCheckedChangeListener(this);

        findView(pinView, R.id.tixian_pin_title_layout).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unitSize));
    }

    /**
     * The panel starts at zero height, so it stays hidden until the arrow checkbox is checked.
     */
    private void initTixianView(){
        tixianView = getLayoutInflater().inflate(R.layout.layout_excharge_tixian, null);
        views.add(tixianView);
        tixianView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        RecyclerView tixianRecycler = (ChildRecyclerView) findView(tixianView, R.id.tixian_his_child_recycler);
        tixianRecycler.setLayoutManager(new LinearLayoutManager(this));

        emptyView = (FrameLayout) findView(tixianView, R.id.tx_empty_view);
        TextView emptyText = (TextView) findView(tixianView, R.id.tx_empty_text);
        Drawable drawable = getResources().getDrawable(R.mipmap.empty_no_data);
        drawable.setBounds(0, 0, unitSize, unitSize);
        emptyText.setCompoundDrawablePadding(20);
        emptyText.setCompoundDrawables(null, drawable, null, null);
        emptyText.setText("没有提现记录");

        tixianAdapter = new TixianAdapter(R.layout.layout_tixian_list_item, tixianList);
        // Child clicks in a record copy that record's qcode, using the position as an index into
        // tixianList.
        tixianAdapter.setOnItemChildClickListener(qcodeCopyListener);
        tixianAdapter.setHeaderWithEmptyEnable(true);
        tixianRecycler.setAdapter(tixianAdapter);
    }

    /**
     * Returns without a request or a UI change when pid or utoken is empty. Requests page 1 with
     * 5000 entries. Empty body, a missing "list" key and an empty list all go through onFailure.
     */
    private void loadTixianRecords() {
        String pid = user.getPid();
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        String utoken = user.getUtoken();
        if (TextUtils.isEmpty(utoken)) {
            return;
        }
        ApiClient.getExchangeRecords(1, 5000, pid, utoken, new StatusCallback() {
            @Override
            public void onFailure(int i, Exception e) {
                // On failure a previously loaded non-empty list keeps the full panel height;
                // otherwise the panel shrinks to three units and shows the empty view.
                ViewGroup.LayoutParams layoutParams = tixianView.getLayoutParams();
                if (tixianList != null && tixianList.size() > 0) {
                    layoutParams.height = screenHeight - statusBarHeight - titleHeight - listOffset;
                    emptyView.setVisibility(View.INVISIBLE);
                } else {
                    layoutParams.height = unitSize * 3;
                    emptyView.setVisibility(View.VISIBLE);
                }
                tixianView.setLayoutParams(layoutParams);
                // Resubmits whatever list is held, which may be null if nothing has loaded yet.
                tixianAdapter.setNewData(tixianList);
            }

            @Override
            public void onSuccess(String s) {
                if (TextUtils.isEmpty(s)) {
                    onFailure(-1, null);
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject != null && jsonObject.containsKey("list")) {
                    List<ExchangeBean> list = JSON.parseArray(jsonObject.getString("list"), ExchangeBean.class);
                    if (list != null && list.size() > 0) {
                        ViewGroup.LayoutParams layoutParams = tixianView.getLayoutParams();
                        // Fills the screen below the sticky bar: with screenHeight 2000,
                        // statusBarHeight 60 and unitSize 100 the height is 2000 - 60 - 100 - 200
                        // = 1640.
                        layoutParams.height = screenHeight - statusBarHeight - titleHeight - listOffset;
                        tixianView.setLayoutParams(layoutParams);
                        tixianList = list;
                        tixianAdapter.setNewData(tixianList);
                        emptyView.setVisibility(View.INVISIBLE);
                        return;
                    }
                    onFailure(-1, null);
                } else {
                    onFailure(-1, null);
                }
            }
        });
    }

    /**
     * Same pid and utoken guard as loadTixianRecords. The body is parsed directly as a gift array;
     * a null or empty result is treated as a failure.
     */
    private void loadGifts() {
        String pid = user.getPid();
        if (TextUtils.isEmpty(pid)){
            return;
        }
        String utoken = user.getUtoken();
        if (TextUtils.isEmpty(utoken)){
            return;
        }
        ApiClient.getGifts(pid, utoken, new StatusCallback() {
            @Override
            public void onFailure(int i, Exception e) {
                // The adapter is cleared only when nothing has loaded yet; an earlier good list
                // stays shown.
                if (giftList == null || giftList.size() <= 0) {
                    giftAdapter.setNewData(null);
                }
            }

            @Override
            public void onSuccess(String s) {
                List<GiftBean> list = JSON.parseArray(s, GiftBean.class);
                if (list != null && list.size() > 0) {
                    giftList = list;
                    giftAdapter.setNewData(giftList);
                    return;
                }
                onFailure(-1, null);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initData() {
        super.initData();
        // titleHeight and listOffset are read later by initViews, initPinView and the records
        // sizing, so they are set before the user check.
        titleHeight = unitSize;
        listOffset = 2 * titleHeight;
        userManager = new UserDao();
        user = userManager.queryUser();
        // Without a stored user the screen cannot show a balance, so it shows a message and
        // closes.
        if (user == null) {
            AppUtils.showToast("获取积分信息失败,请重新登录");
            finish();
            return;
        }
        loadGifts();
    }

    /**
     * The sticky height of 2 * unitSize matches listOffset, the height of pinContainer.
     */
    private SingleAdsorbentListener adsorbentListener = new SingleAdsorbentListener() {
        @Override
        public int getStickyHeight() {
            return 2 * unitSize;
        }

        @Override
        public View getStickyView() {
            return pinView;
        }

        @Override
        public int getStickyWidth() {
            return screenWidth;
        }

        @Override
        public ViewGroup getStickyParent() {
            return pinContainer;
        }

        // index of pinContainer in views
        @Override
        public int getStickyPosition() {
            return 1;
        }
    };

    @Override
    protected void initViews() {
        super.initViews();
        // With unitSize 100 the back button is a 60-pixel square (3 * 100 / 5) with 12-pixel
        // margins and padding (100 / 8).
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight));
        int padding = unitSize / 8;
        int size = 3 * unitSize / 5;
        RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(size, size);
        layoutParams0.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams0.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(layoutParams0);
        mBack.setPadding(padding, padding, padding, padding);

        // Must be created before the three init calls because each appends to it; the order gives
        // head 0, pin container 1 and records panel 2.
        views = new ArrayList<>();
        initHeadView();
        initPinView();
        initTixianView();
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // The grouped adapter shows the views list as the rows of the outer recycler.
        GroupAdapter groupAdapter = new BaseRecyclerAdapter(views);
        groupAdapter.initGroup(10);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(groupAdapter);
        mRecyclerView.setEnableConflict(true);
        mRecyclerView.setEnableParentChain(false);
        mRecyclerView.setEnableChildChain(true);
        // The sticky listener is attached as a scroll listener, so the pinned bar follows the
        // outer list's scrolling.
        mRecyclerView.addOnScrollListener(adsorbentListener);
    }

    /**
     * Checking the box starts a fetch, and the panel height is set in its callbacks; unchecking
     * collapses the panel to zero height without clearing the adapter.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            loadTixianRecords();
        } else {
            ViewGroup.LayoutParams layoutParams = tixianView.getLayoutParams();
            layoutParams.height = 0;
            tixianView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        // Toggling the checkbox here lets onCheckedChanged do the loading or collapsing.
        if (view.getId() == R.id.tixian_pin_layout){
            arrowCheckBox.setChecked(!arrowCheckBox.isChecked());
            return;
        }
        // Swaps the hint for the input layout; the close view below reverses this.
        if (view.getId() == R.id.tixian_type_text){
            bindHintText.setVisibility(View.GONE);
            bindLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (view.getId() == R.id.tixian_bind_close){
            bindLayout.setVisibility(View.GONE);
            bindHintText.setVisibility(View.VISIBLE);
            return;
        }
        if (view.getId() == R.id.tixian_bind_wechat_btn){
            bindWechat();
            return;
        }
        if (view.getId() == R.id.tixian_wechat_copy){
            // Falls back to the same default support ID that updateWechatUi shows when the user
            // has none.
            String kefuwechat = user.getZwechat();
            if (TextUtils.isEmpty(kefuwechat)){
                kefuwechat = "support_helper01";
            }
            ClipboardUtils.copyText(getApplicationContext(), kefuwechat);
            AppUtils.showToast("客服微信号已复制到剪切板");
            return;
        }
        if (view.getId() == R.id.tixian_his_refresh){
           // When the panel is already open it reloads directly; when closed, checking the box
           // triggers the load through onCheckedChanged.
           if (arrowCheckBox.isChecked()) {
               loadTixianRecords();
               AppUtils.showToast("数据已刷新");
           } else {
               arrowCheckBox.setChecked(true);
           }
        }
    }

    /**
     * Invoked by ExchangeActivity_ViewBinding when the back button is clicked.
     */
    public void onClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // userManager is assigned in initData; the check covers a destroy that happens before
        // that.
        if (userManager != null){
            userManager.close();
        }
    }

    /**
     * Requires a bound account, pid and utoken, each failing with a message before any request is
     * sent.
     */
    private void exchangeGift(String rid){
        String wechat = user.getWechat();
        if (TextUtils.isEmpty(wechat)){
            AppUtils.showToast("请先绑定微信号");
            return;
        }
        String pid = user.getPid();
        if (TextUtils.isEmpty(pid)){
            AppUtils.showToast("兑换失败");
            return;
        }
        String utoken = user.getUtoken();
        if (TextUtils.isEmpty(utoken)){
            AppUtils.showToast("兑换失败");
            return;
        }
        ApiClient.exchangeGift(pid, utoken, rid, wechat, new StatusCallback() {
            @Override
            public void onFailure(int i, Exception e) {
                AppUtils.showToast("兑换失败,请联系客服微信");
            }

            @Override
            public void onSuccess(String s) {
                AppUtils.showToast("提交成功,请复制取款码发送至客服微信获取返利");
                // After a successful exchange the records are reloaded, or the panel is opened,
                // which loads them through onCheckedChanged.
                if (arrowCheckBox.isChecked()){
                    loadTixianRecords();
                } else {
                    arrowCheckBox.setChecked(!arrowCheckBox.isChecked());
                }
            }
        });
    }

    /**
     * position indexes giftList, the same list given to giftAdapter. rcode is the cost compared
     * with points: rcode "500" with 300 points shows the insufficient-balance message. An empty
     * list or a null entry shows the failure message.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (giftList != null && giftList.size() > 0) {
            GiftBean giftBean = giftList.get(position);
            if (giftBean != null) {
                if (Integer.parseInt(giftBean.getRcode()) > user.getPoints()) {
                    AppUtils.showToast("余额不足");
                    return;
                }
                exchangeGift(giftBean.getRid());
                return;
            }
        }
        AppUtils.showToast("兑换失败");
    }

    /**
     * With an empty account ID only the bind hint is shown. Otherwise the bound-account layout
     * shows the ID together with the support ID, which falls back to a default when the user has
     * none.
     */
    private void updateWechatUi(String wechat){
        if (TextUtils.isEmpty(wechat)){
            bindHintText.setVisibility(View.VISIBLE);
            bindLayout.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);
            return;
        }
        bindLayout.setVisibility(View.GONE);
        bindHintText.setVisibility(View.GONE);
        wechatLayout.setVisibility(View.VISIBLE);
        wechatUserText.setText(getString(R.string.excharge_tx_user_wechat, wechat));
        String mine = user.getZwechat();
        String kefu = mine;
        if (TextUtils.isEmpty(mine)) {
            kefu = "support_helper01";
        }
        kefuText.setText(getString(R.string.excharge_tx_kefu_wechat, kefu));
    }

    /**
     * Empty input is rejected with a message. setWechat stores the ID under the user's pid, and
     * its callback then re-queries the user and redraws with the typed ID rather than the re-read
     * one.
     */
    private void bindWechat(){
        String wechat = wechatInput.getText().toString();
        if (TextUtils.isEmpty(wechat)){
            AppUtils.showToast("微信号不能为空");
            return;
        }
        userManager.setWechat(user.getPid(), wechat, () -> {
            refreshUser();
            updateWechatUi(wechat);
        });
    }

    /**
     * Indexes tixianList, the list most recently given to tixianAdapter, so positions line up with
     * the shown records.
     */
    private OnItemChildClickListener qcodeCopyListener = (adapter, view, position) -> {
        ClipboardUtils.copyText(ExchangeActivity.this, tixianList.get(position).getQcode());
        AppUtils.showToast("取款码已复制");
    };
}
