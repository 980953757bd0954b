package com.daltalor.app.cmp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.daltalor.app.main.adapter.TjRankListAdapter;
import com.daltalor.app.core.adv.csj.ExpressAdCallback;
import com.daltalor.app.core.adv.csj.ExpressAdLoadListener;
import com.daltalor.app.core.adv.csj.NativeExpressAdHelper;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.RankBean;
import com.daltalor.app.core.bean.SearchBean;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.dialog.GoTaobaoDialog;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.stats.ErrorReporter;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.BeanConverter;

import java.util.ArrayList;
import java.util.List;

public class DtkRankListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    ImageView mBack;
    RecyclerView searchRecyclerView;
    SmartRefreshLayout searchSwipLayout;
    FrameLayout baseActivityMoveTop;
    TextView mTitle;
    RelativeLayout headerLayout;

    private TjRankListAdapter adapter;
    private int pageIndex = 1;
    /**
     * Backing list for the adapter and for position lookups in onItemClick. onSuccess swaps in a
     * new list and hands that same list to the adapter.
     */
    private List<SearchBean> searchList = new ArrayList<>();
    /**
     * Stays null until the first load-more, and from then on refreshList no longer calls the API.
     */
    private RefreshLayout pendingRefreshLayout;
    /**
     * Holds the most recently opened dialog so that adCallback can place or dismiss the ad in it.
     */
    private GoTaobaoDialog wareHelper;
    private RelativeLayout headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_data_list;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initData() {
        super.initData();
        // Back icon scales with the title bar: with unitSize 80, the icon is 48 square and
        // padding and margins are 10.
        int padding = unitSize / 8;
        int mWidth = unitSize * 3 / 5;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mWidth);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(params);
        mBack.setPadding(padding, padding, padding, padding);
        // Header height is 1.5 status bars and its top margin is one status bar. With
        // statusBarHeight 60, the bar is 90 tall and starts 60 from the top.
        LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (statusBarHeight * 1.5));
        headParams.setMargins(0, statusBarHeight, 0, 0);
        headerLayout.setLayoutParams(headParams);
        headerLayout.setBackgroundColor(Color.WHITE);
        mTitle.setText("今日热销");
        initHeaderView();
        // pendingRefreshLayout is still null here, so this call fetches the list.
        refreshList();
    }

    @Override
    protected View getMoveTopView() {
        return baseActivityMoveTop;
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new TjRankListAdapter(this, R.layout.rank_list_item, searchList);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setAnimationFirstOnly(true);
        adapter.setOnItemClickListener(this);
        /* 添加空布局 */
        adapter.setHeaderWithEmptyEnable(true);
        // With header-and-empty enabled, the empty view can show while the header stays in place.
        adapter.setEmptyView(createEmptyView(searchSwipLayout));
        adapter.setHeaderView(headerView);
        /* 刷新控件设置 */
        searchSwipLayout.setEnableRefresh(false);
        searchSwipLayout.setEnableLoadMore(true);
        searchSwipLayout.setOnLoadMoreListener(this);
        searchRecyclerView.setHasFixedSize(true);
        // 不嵌套滚动
        searchRecyclerView.setNestedScrollingEnabled(false);
        // GridLayoutManager extends LinearLayoutManager, so the two-column grid can be held in
        // this variable.
        LinearLayoutManager layoutManager = new GridLayoutManager(this,2);
        layoutManager.setSmoothScrollbarEnabled(true); //条目平滑滚动
        searchRecyclerView.setLayoutManager(layoutManager);
        searchRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds a header card that starts hidden: it is white with a 20 px corner radius and a 5 px
     * light gray stroke. It has 20 px margins on every side but the bottom.
     */
    protected void initHeaderView() {
        headerView = new RelativeLayout(this);
        headerView.setPadding(0, 15, 0, 15);
        headerView.setGravity(Gravity.CENTER);
        headerView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 20, 20, 0);
        headerView.setLayoutParams(params);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        gd.setCornerRadius(20);
        gd.setStroke(5, getResources().getColor(R.color.lightgray));
        headerView.setBackground(gd);
    }

    /**
     * Bound to the back icon, and closes the screen.
     */
    public void onClick(View view) {
        finish();
    }

    /**
     * Bound to the move-top button. It hides the button, then scrolls the grid back to the first
     * item.
     */
    public void onClicked(View view) {
        hideMoveTop();
        searchRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex goes up, but refreshList takes the no-more-data branch because
        // pendingRefreshLayout is now set.
        pageIndex++;
        pendingRefreshLayout = refreshLayout;
        refreshList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging, then fetches again only while no load-more has stored a layout.
        pageIndex = 1;
        refreshList();
    }

    private void refreshList() {
        // Once a load-more has happened, each later request just ends the footer with no more data
        // and makes no network call.
        if (pendingRefreshLayout != null) {
            pendingRefreshLayout.setNoMoreData(true);
            pendingRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            loadRankList();
        }
    }

    private void loadRankList() {
        // Always asks for rank list 1 and ignores pageIndex.
        ApiClient.getRankList(1, new StatusCallback() {
            @Override
            public void onFailure(int errorCode, Exception e) {
                // If items are already on screen, a failure leaves them as they are and only
                // closes a pending load-more. The empty status appears only when nothing has been
                // shown yet.
                if (searchList != null && searchList.size() > 0) {
                    if (pendingRefreshLayout != null) {
                        pendingRefreshLayout.setNoMoreData(true);
                        pendingRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }
                showStatus(View.VISIBLE, STATUS_EMPTY, "");
            }

            @Override
            public void onSuccess(String json) {
                try {
                    List<RankBean> results = JSON.parseArray(json, RankBean.class);
                    // A non-empty result replaces the whole list. An empty result keeps the
                    // current items and shows the empty status only when there are none.
                    if (results != null && results.size() > 0) {
                        searchList = BeanConverter.fromRankBeans(results);
                        adapter.setNewData(searchList);
                    }else if(searchList == null || searchList.size() <= 0){
                        showStatus(View.VISIBLE, STATUS_EMPTY, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error goes through the same path as a network failure, with code -1.
                    onFailure(-1, e);
                }
            }
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position is used directly as an index into searchList, which is the same list the
        // adapter holds.
        SearchBean data = searchList.get(position);
        if (data == null) return;
        WareBean wareBean = SearchBean.parse(data);
        if (wareBean == null) return;
        openWare(wareBean);
        ErrorReporter.reportCode1300(1, wareBean.getSid());
    }

    private void openWare(WareBean wareBean) {
        // Mode 1 opens the item in a dialog, and any other mode opens DetailActivity.
        if (AppUtils.getDetailOpenMode(this) == 1) {
            wareHelper = new GoTaobaoDialog(this, wareBean);
            wareHelper.show();
            // With ad mode 0, the dialog is shown without an ad.
            if(AppUtils.getAdMode(this) == 0) return;
            // Asks for an ad 80% of the screen wide. Only the first ad in the result is rendered,
            // and it goes through adCallback into the dialog.
            NativeExpressAdHelper.getInstance(this).loadAd(0, 1, (int) (screenWidth * 0.8d), new ExpressAdLoadListener() {
                @Override
                protected void onAdLoaded(List<TTNativeExpressAd> list) {
                    if (list != null && list.size() > 0) {
                        TTNativeExpressAd ad = list.get(0);
                        if(ad == null) return;
                        NativeExpressAdHelper.getInstance(DtkRankListActivity.this)
                                .renderAd(ad, adCallback);
                    }
                }

                @Override
                protected void onLoadFailed() {

                }
            });
        } else {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("sid", wareBean.getSid());
            intent.putExtra("fcode", wareBean.getFcode());
            intent.putExtra("shop_type", wareBean.getMtype());
            // Request code 2019 marks this launch for onActivityResult.
            startActivityForResult(intent, 2019);
        }
    }

    /**
     * Acts on wareHelper, the dialog from the latest openWare. A rendered ad goes into that
     * dialog, while a dislike or a failed render dismisses it.
     */
    ExpressAdCallback adCallback = new ExpressAdCallback() {
        @Override
        protected void onRenderSuccess(View view) {
            super.onRenderSuccess(view);
            wareHelper.showAdView(view);
        }

        @Override
        protected void onDislike() {
            super.onDislike();
            wareHelper.dismissAll();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            wareHelper.dismissAll();
        }
    };
}
