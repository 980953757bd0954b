/*
 * Shows a two-column ranked product list that loads in pages and opens a product when an item is
 * tapped. Type 0 is fetched through getRankList without paging. Every other type goes through
 * getHdkRankList with the page counter, and each later page is appended to the same list the
 * adapter shows. The load callbacks, onLoadMore and onRefresh all share the page counter, the
 * shown list and the kept load-more layout, so a caller must set page before loadData reads it. A
 * tap either opens a dialog that may carry an ad or launches the detail screen, depending on a
 * stored setting.
 */
package com.daltalor.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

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
import com.daltalor.app.cmp.DetailActivity;
import com.daltalor.app.core.adv.csj.ExpressAdCallback;
import com.daltalor.app.core.adv.csj.ExpressAdLoadListener;
import com.daltalor.app.core.adv.csj.NativeExpressAdHelper;
import com.daltalor.app.core.base.BaseFragment;
import com.daltalor.app.core.bean.HdkRankBean;
import com.daltalor.app.core.bean.RankBean;
import com.daltalor.app.core.bean.SearchBean;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.callback.ActionListener;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.dialog.GoTaobaoDialog;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.stats.ErrorReporter;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.BeanConverter;
import com.daltalor.app.core.util.NetworkUtil;
import com.daltalor.app.main.adapter.TjRankListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TjListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        OnItemClickListener {

   /**
    * Built in initViews over rankList; the load callbacks call it without a null check, so
    * initViews must have run before any load result arrives.
    */
   private TjRankListAdapter rankAdapter;
    /**
     * Next page to request, counting from 1. onLoadMore raises it before loading, onRefresh and
     * checkLoginAndLoad reset it to 1, and a failed HDK page lowers it again.
     */
    private int page = 1;
    /**
     * Items on screen. It starts empty and is the list the adapter and onItemClick index into. A
     * first page replaces it and later pages are appended to it.
     */
    private List<SearchBean> rankList = new ArrayList<>();
    /**
     * These three views are filled in by TjListFragment_ViewBinding and set back to null on
     * unbind.
     */
    RecyclerView searchRecyclerView;
    SmartRefreshLayout searchSwipLayout;
    FrameLayout baseActivityMoveTop;
    /**
     * The most recently opened dialog; adListener shows an ad in, or dismisses, whatever this
     * field holds when its callbacks fire.
     */
    private GoTaobaoDialog wareHelper;
    /**
     * Only onLoadMore sets this, so it stays null until the first load-more gesture; loadData and
     * loadRankList use it to end that load-more.
     */
    private RefreshLayout loadMoreController;

    /**
     * Stays -1 unless the int constructor maps a known index or initData finds a value in the
     * arguments.
     */
    private int rankType = -1;

    public TjListFragment() {
        // The system recreates the fragment this way; initData reads the type from the arguments.
    }

    /**
     * Maps a tab index to the type the requests use: 0 stays 0, 1 becomes 2, 2 becomes 3 and 3
     * becomes 1. Any other index matches no case and keeps -1. The arguments hold the mapped
     * value, not the index, so new TjListFragment(1) stores 2 and a recreated fragment reads 2
     * back without mapping again.
     */
    public TjListFragment(int rankType) {
        switch (rankType) {
            case 0:
                this.rankType = 0;
                break;
            case 1:
                this.rankType = 2;
                break;
            case 2:
                this.rankType = 3;
                break;
            case 3:
                this.rankType = 1;
                break;
        }
        Bundle args = new Bundle();
        args.putInt("rankType", this.rankType);
        setArguments(args);
    }

    /**
     * 加载排名数据
     */
    private void loadRankList() {
        // Requests a single list with no page number. A later load-more never calls this again,
        // because loadData answers a load-more at the kept layout instead.
        ApiClient.getRankList(1, new StatusCallback() {

            // With items already shown, a failure only ends a pending load-more as having no more
            // data, and it does nothing if no load-more has happened yet. With nothing shown, it
            // switches to the empty state.
            @Override
            public void onFailure(int code, Exception e) {
                if (rankList != null && rankList.size() > 0) {
                    if (loadMoreController != null) {
                        loadMoreController.setNoMoreData(true);
                        loadMoreController.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    showEmptyState(0, 11, "");
                }
            }

            @Override
            public void onSuccess(String json) {
                // Parse and conversion errors land in the catch and are handled as a failure with
                // code -1.
                try {
                    List<RankBean> rankList = JSON.parseArray(json, RankBean.class);
                    // A non-empty result replaces both rankList and the adapter data, so taps
                    // index the new items. An empty result keeps any items already shown, and only
                    // an empty screen switches to the empty state.
                    if (rankList != null && rankList.size() > 0) {
                        TjListFragment.this.rankList = BeanConverter.fromRankBeans(rankList);
                        rankAdapter.setNewData(TjListFragment.this.rankList);
                    } else if (TjListFragment.this.rankList != null
                            && TjListFragment.this.rankList.size() > 0) {

                    } else {
                        showEmptyState(0, 11, "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(-1, e);
                }
            }
        });
    }

    /**
     * Picks the request from rankType and reads page without changing it, so callers set page
     * first.
     */
    private void loadData() {
        if (rankType == 0) {
            // For type 0 the layout is kept only after a load-more gesture, and page passes 1 only
            // for a load-more, so this branch answers a load-more and sends no request.
            if (page > 1 && loadMoreController != null) {
                loadMoreController.setNoMoreData(true);
                loadMoreController.finishLoadMoreWithNoMoreData();
            } else {
                loadRankList();
            }
        } else {
            // Every type other than 0, including the unset -1, is paged through the HDK request.
            loadHdkRankData();
        }
    }

    private void loadHdkRankData() {
        // The callbacks read page when the answer arrives to decide between replacing and
        // appending.
        ApiClient.getHdkRankList(rankType, page, new StatusCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                // The failed page is asked for again on the next load-more.
                if (page > 1) {
                    page--;
                }
                // As in loadRankList, a failure with items shown only closes the load-more, and an
                // empty screen shows the empty state.
                if (rankList != null && rankList.size() > 0) {
                    // The view may be gone (and unbound) by the time the request fails.
                    if (searchSwipLayout != null) {
                        searchSwipLayout.finishLoadMore();
                    }
                } else {
                    showEmptyState(0, 11, "");
                }
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // A null parse result goes to onFailure with code -1 and no exception, which also
                // rolls the page back.
                List<HdkRankBean> list = JSON.parseArray(json, HdkRankBean.class);
                if (list == null) {
                    onFailure(-1, null);
                } else {
                    List<SearchBean> wareBeans = BeanConverter.fromHdkRankBeans(list);
                    // Page 1 shows the empty state when the batch is empty, then still hands the
                    // new list to the adapter. Later pages append to the existing list and close
                    // the load-more.
                    if (page == 1) {
                        rankList = wareBeans;
                        if (rankList == null || rankList.size() <= 0) {
                            showEmptyState(0, 11, "暂无数据");
                        }

                        rankAdapter.setNewData(rankList);
                        rankAdapter.notifyDataSetChanged();
                    } else {
                        if (list != null && list.size() > 0) {
                            rankList.addAll(wareBeans);
                            rankAdapter.notifyDataSetChanged();
                        }
                        searchSwipLayout.finishLoadMore();
                    }
                    // Load-more stays on only while the last batch had items, so an empty page,
                    // first or later, turns it off and ends paging.
                    if (list != null && list.size() > 0) {
                        searchSwipLayout.setEnableLoadMore(true);
                    } else {
                        searchSwipLayout.setEnableLoadMore(false);
                    }

                }

            }
        });
    }

    /**
     * Restores rankType from the arguments before loading, so the mapped type survives recreation;
     * with no arguments the field keeps its current value.
     */
    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            rankType = getArguments().getInt("rankType", -1);
        }
        loadData();

        setBackToTopButton(searchRecyclerView);
    }

    /**
     * Click handler for the back-to-top view, wired by the view binding: it hides the button and
     * scrolls the list smoothly back to the first item.
     */
    public void onClicked(View view) {
        hideBackToTop();
        searchRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * The position indexes rankList directly, which is the list the adapter was last given or had
     * appended to. Items that are null, or that SearchBean.parse cannot turn into a WareBean, are
     * ignored. Otherwise the product opens and its sid is reported.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter,
                            @NonNull View view, int position) {
        SearchBean item = rankList.get(position);
        if (item == null) {
            return;
        }
        WareBean wareBean = SearchBean.parse(item);
        if (wareBean == null) {
            return;
        }
        openWareDetail(wareBean);
        ErrorReporter.reportCode1300(1, wareBean.getSid());
    }

    /**
     * Builds the adapter over the initial empty rankList. Pull-to-refresh is turned off and only
     * the load-more listener is registered, so the one gesture from the layout that reaches
     * loadData is load-more.
     */
    @Override
    protected void initViews() {
        super.initViews();
        rankAdapter = new TjRankListAdapter(getActivity(), R.layout.tj_list_item, rankList);
        rankAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        rankAdapter.setAnimationFirstOnly(true);
        rankAdapter.setOnItemClickListener(TjListFragment.this);
        rankAdapter.setHeaderWithEmptyEnable(true);
        searchSwipLayout.setEnableRefresh(false);
        searchSwipLayout.setEnableLoadMore(true);
        searchSwipLayout.setOnLoadMoreListener(this);
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setNestedScrollingEnabled(false);
        // GridLayoutManager extends LinearLayoutManager, so the declared type only limits which
        // methods are called; the grid has two columns.
        LinearLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSmoothScrollbarEnabled(true);
        searchRecyclerView.setLayoutManager(manager);
        searchRecyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void initDimens() {
        super.initDimens();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_tj_data_list;
    }

    @Override
    protected View getBackToTopView() {
        return baseActivityMoveTop;
    }

    /**
     * Raises page before loading and keeps the layout so that the type 0 path and loadRankList can
     * end this load-more. For type 0 the first load-more moves page from 1 to 2, and loadData then
     * marks no more data without sending a request.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        this.loadMoreController = refreshLayout;
        loadData();
    }

    /**
     * Reloads from the first page, which replaces the shown list rather than appending to it.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    /**
     * With a network, reloads from page 1 the same way onRefresh does; without one, the callback
     * is told to cancel.
     */
    public void checkLoginAndLoad(ActionListener callback) {
        try {
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                page = 1;
                loadData();
            } else {
                callback.onCancel();
            }
            callback.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onCancel();
        }
    }

    /**
     * Runs a load-more only while the fragment is not hidden, going through onLoadMore so the
     * given layout is kept for ending it.
     */
    public void loadMoreIfVisible(ActionListener callback, RefreshLayout refreshLayout) {
        if (!isHidden()) {
            // a(j) advances the page itself
            onLoadMore(refreshLayout);
        }
    }

    /**
     * One instance serves every tap and acts on whatever dialog wareHelper holds when it fires: a
     * rendered view is shown in that dialog, and a dislike or a failed render dismisses it.
     */
    ExpressAdCallback adListener = new ExpressAdCallback() {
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

    /**
     * In opening mode 1 the dialog is shown first. Unless ad mode is 0, one ad is then loaded at
     * 80% of screenWidth, for example 864 for a screenWidth of 1080. Any other mode starts
     * DetailActivity for a result with code 2019, passing sid, fcode, and mtype as shop_type.
     */
    private void openWareDetail(WareBean wareBean) {
        if (AppUtils.getDetailOpenMode(getContext()) == 1) {
            wareHelper = new GoTaobaoDialog(getContext(), wareBean);
            wareHelper.show();
            if (AppUtils.getAdMode(getContext()) == 0) {
                return;
            }
            NativeExpressAdHelper.getInstance(getActivity()).loadAd(0, 1,
                    (int) (0.8 * screenWidth), new ExpressAdLoadListener() {
                        @Override
                        protected void onAdLoaded(List<TTNativeExpressAd> list) {
                            // Only the first loaded ad is rendered. An empty or null list, or a
                            // null first ad, leaves the dialog without an ad.
                            if (list != null && list.size() > 0) {
                                TTNativeExpressAd ad = list.get(0);
                                if (ad == null)
                                    return;
                                NativeExpressAdHelper.getInstance(getActivity()).renderAd(ad, adListener);
                            }

                        }

                        @Override
                        protected void onLoadFailed() {

                        }
                    });
        } else {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("sid", wareBean.getSid());
            intent.putExtra("fcode", wareBean.getFcode());
            intent.putExtra("shop_type", wareBean.getMtype());
            startActivityForResult(intent, 2019);
        }
    }

}
