/*
 * Shows "guess you like" goods in a two-column grid that loads lazily, with pull-to-refresh,
 * load-more and an optional ad in the list header. onLazyLoad runs initListeners, initData and
 * initViews in that order, so the header exists before the adapter takes it. Each request sends
 * the device id, the current pageIndex and a page size of 30. Page 1 replaces the list and later
 * pages append, and pageIndex advances only on a non-empty page. Tapping an item converts it to a
 * WareBean and opens the detail screen for a result.
 */
package com.daltalor.app.other;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.daltalor.app.cmp.DetailActivity;
import com.daltalor.app.core.ad.AdCallback;
import com.daltalor.app.core.ad.AdLoader;
import com.daltalor.app.core.base.BaseLazyLoadFragment;
import com.daltalor.app.core.bean.GuessLikeBean;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GuessFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {

    View holder;
    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecycler;
    FrameLayout moveTop;
    private GuessAdapter adapter;
    private List<GuessLikeBean> guessList = new ArrayList<>();
    private int pageIndex = 1;
    private RelativeLayout headerView;

    @Override
    protected void initData() {
        super.initData();

        setBackToTopButton(mRecycler);
        // The holder view is sized to the status bar height, so the content starts below the
        // status bar.
        holder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        headerView = new RelativeLayout(getContext());
        // A 1 px minimum height gives the header a size while it holds no ad view.
        headerView.setMinimumHeight(1);

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // initData must come before initViews, because initViews hands the headerView created in
        // initData to the adapter.
        initListeners();
        initData();
        initViews();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (guessList != null && guessList.size() > 0) {
            // The tapped GuessLikeBean is converted to a WareBean and passed as JSON under "data".
            // Request code 2019 is both put in the intent and used for startActivityForResult. A
            // null conversion result opens nothing.
            WareBean bean = GuessLikeBean.parse(guessList.get(position));
            if (bean != null) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("data", JSON.toJSONString(bean));
                intent.putExtra("reqcode", 2019);
                startActivityForResult(intent, 2019);
            }
        }
    }

    @Override
    protected View getBackToTopView() {
        return moveTop;
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new GuessAdapter(R.layout.page_guess_item, guessList);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setHeaderView(headerView);
        adapter.setEmptyView(createEmptyView(mSmartRefresh));
        adapter.setOnItemClickListener(this);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        // Two columns, which GuessAdapter's even/odd margins mirror left and right.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(adapter);
        loadDataIfVisible();
        loadAd();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_guess;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadDataIfVisible();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadDataIfVisible();
    }

    private void loadAd() {
        // only show the header ad when the switch is 1
        final int frequency = AppUtils.getAdMode(getContext());
        // Any ad mode other than 1 skips the ad entirely and leaves the header empty.
        if (frequency != 1) {
            return;
        }
        AdLoader.getInstance(getActivity()).loadAdBySize(1, screenWidth, new AdCallback() {
            @Override
            public void onRenderSuccess(View view) {
                super.onRenderSuccess(view);
                // The rendered ad replaces whatever the header held, so a repeat render never
                // stacks two ads. Closing the ad empties the header again.
                if (headerView != null) {
                    headerView.removeAllViews();
                    headerView.addView(view);
                }
            }

            @Override
            public void onClose() {
                super.onClose();
                if (headerView != null) {
                    headerView.removeAllViews();
                }
            }
        });
    }

    private void loadDataIfVisible() {
        // The first argument is 0 and the device id from AppUtils.getImei is sent with pageIndex
        // and a page size of 30.
        ApiClient.getGuessLike(0, AppUtils.getImei(getContext()), pageIndex, 30, new StatusCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Unlike the goods messages feed, this response body is itself the JSON array
                    // of items.
                    List<GuessLikeBean> lists = JSON.parseArray(s, GuessLikeBean.class);
                    if (lists != null && lists.size() > 0) {
                        if (pageIndex == 1) {
                            guessList = lists;
                            adapter.setNewData(guessList);
                        } else {
                            guessList.addAll(lists);
                            adapter.notifyDataSetChanged();
                        }
                        mSmartRefresh.finishRefresh();
                        mSmartRefresh.finishLoadMore();
                        pageIndex++;
                    } else {
                        if (guessList != null && guessList.size() > 0) {
                            mSmartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            showEmptyState(0, 11, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure calls the onError override below, which closes the spinners
                    // or shows the empty state just as a network error would.
                    onError(null, e, -1);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // super.onError runs first. Then, with items already shown, the spinners close and
                // no more data is flagged. With an empty list, the empty state is shown.
                if (guessList != null && guessList.size() > 0) {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                    mSmartRefresh.finishRefresh();
                    mSmartRefresh.finishLoadMore();
                } else {
                    showEmptyState(0, 11, "");
                }
            }
        });
    }
}
