/*
 * Shows a paged list of goods messages with pull-to-refresh and load-more, and opens a detail
 * screen when an item is tapped. initData sizes the title bar and builds a hidden, rounded header
 * view. initViews attaches that header to the adapter, wires the refresh layout and requests the
 * first page, so it relies on initData having run first. Each request asks for thirty items at the
 * current pageIndex. Page 1 replaces the list and later pages are appended. pageIndex only
 * advances after a non-empty page, so a failed or empty load-more retries the same page.
 */
package com.daltalor.app.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.daltalor.app.cmp.DetailActivity;
import com.daltalor.app.core.base.BaseFragment;
import com.daltalor.app.core.bean.GoodsMessageBean;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.cmp.adapter.GoodsMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsPushMsgFragment extends BaseFragment implements OnItemClickListener, OnRefreshLoadMoreListener {
    TextView mTitle;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTop;
    RelativeLayout headerLayout;
    /**
     * Next page to request: reset to 1 by onRefresh and incremented in onSuccess only when the
     * page held items.
     */
    private int pageIndex = 1;
    private GoodsMessageAdapter adapter;
    /**
     * The list backing the adapter: replaced by the parsed list on page 1 and appended to on later
     * pages, and read by onItemClick to find the tapped bean.
     */
    private List<GoodsMessageBean> goodsList = new ArrayList<>();
    /**
     * Built in initData and handed to the adapter in initViews; it starts as GONE, so it takes no
     * space until something makes it visible.
     */
    private RelativeLayout headerView;

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initData() {
        super.initData();
        // The bar is 1.5 status-bar heights tall and pushed down by one status-bar height, e.g.
        // statusBarHeight 60 gives a 90 px bar starting 60 px from the top.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (statusBarHeight * 1.5));
        params.setMargins(0, statusBarHeight, 0, 0);
        headerLayout.setLayoutParams(params);
        mTitle.setText("爆款推荐");
        setBackToTopButton(mRecyclerView);
        Context context = getContext();
        headerView = new RelativeLayout(context);
        // Fixed pixel padding and margins (15 vertical padding, 20 on left, top and right) inset
        // the header card from the list edges.
        headerView.setPadding(0, 15, 0, 15);
        headerView.setGravity(Gravity.CENTER);
        headerView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(20, 20, 20, 0);
        headerView.setLayoutParams(params1);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(20);
        // A white fill with a 20 px corner radius and a 5 px light-gray stroke draws the header as
        // a bordered rounded card.
        gradientDrawable.setStroke(5, getResources().getColor(R.color.lightgray));
        headerView.setBackground(gradientDrawable);

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Any failure to look up the tapped row, such as an out-of-range position, is printed and
        // the tap is ignored.
        try {
            if (goodsList != null) {
                GoodsMessageBean bean = goodsList.get(position);
                if (bean != null) {
                    openDetail(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View getBackToTopView() {
        return moveTop;
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new GoodsMessageAdapter(R.layout.my_msg_goods_item, goodsList);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Keeps the header visible even while the empty view is shown.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setHeaderView(headerView);
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        adapter.setOnItemClickListener(this);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
        showEmptyState(11, "");
        loadMessages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_goods_hot;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMessages();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadMessages();
    }

    /**
     * 加载消息
     */
    private void loadMessages() {
        // Page size is fixed at 30. The callback runs after the fragment's views were bound, since
        // it touches mRefreshLayout and adapter.
        ApiClient.getGoodsMessages(pageIndex, 30, new StatusCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                // With items already on screen, a failure only closes the spinners and marks no
                // more data. With nothing loaded, the empty state is shown instead.
                if (goodsList != null && goodsList.size() > 0) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                } else {
                    showEmptyState(0, 11, "");
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = JSON.parseObject(s);
                    // The response is a JSON object whose "list" field holds the array of goods. A
                    // missing or malformed field throws, and the exception goes to the catch
                    // below.
                    List<GoodsMessageBean> lists = JSON.parseArray(obj.getString("list"), GoodsMessageBean.class);
                    if (lists != null && lists.size() > 0) {
                        // Page 1 (first load or refresh) swaps in the new list. Any later page is
                        // added to the end and the whole adapter is redrawn.
                        if (pageIndex == 1) {
                            goodsList = lists;
                            adapter.setNewData(goodsList);
                        } else {
                            goodsList.addAll(lists);
                            adapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // After a successful page 1 the counter becomes 2, so the next load-more
                        // asks for page 2.
                        pageIndex++;
                    } else {
                        // An empty page after earlier data means the end was reached. An empty
                        // first load shows the empty state, and pageIndex stays unchanged in both
                        // cases.
                        if (goodsList != null && goodsList.size() > 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            showEmptyState(0, 11, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null, e, -1);
                }
            }
        });
    }

    private void openDetail(GoodsMessageBean bean) {
        // The detail screen only opens when GoodsMessageBean.parse accepts the bean. It then
        // receives the item's num iid under "sid" and its fcode under "fcode".
        if (GoodsMessageBean.parse(bean) != null) {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("sid", bean.getNumIid());
            intent.putExtra("fcode", bean.getFcode());
            startActivity(intent);
        }
    }
}
