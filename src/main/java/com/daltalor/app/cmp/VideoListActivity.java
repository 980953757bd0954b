/*
 * Shows a paged, pull-to-refresh list of video goods and opens a detail screen for a tapped item.
 * afterInitView builds the adapter over the goods list, wires the refresh layout and recycler
 * view, then starts the first load. loadGoods requests 20 goods for the current page. A non-empty
 * result replaces the list on page 1 or is appended on later pages, and then the page counter
 * advances. Refresh resets the page to 1 while load-more reuses it, so page holds the next page to
 * fetch.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.daltalor.app.cmp.adapter.VideoListAdapter;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.tk.HdkGoodsListDataBean;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity implements OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * Backing list for the adapter. A page-1 load swaps this reference for the parsed list and
     * hands that list to the adapter, so later appends go into the same list the adapter shows.
     */
    private List<HdkGoodsListDataBean.GoodsData> goods;
    private VideoListAdapter adapter;
    private RelativeLayout headerLayout;

    @Override
    protected void initData() {
        super.initData();
        // Starts empty so the adapter and the size checks in loadGoods work on a non-null list
        // before any data arrives.
        goods = new ArrayList<HdkGoodsListDataBean.GoodsData>();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Back button sizes scale with unitSize: for example, unitSize 80 gives padding 10 and a
        // 56-pixel square button.
        int padding = unitSize / 8;
        int backSize = unitSize * 7 / 10;
        RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(backSize, backSize);
        bp.addRule(RelativeLayout.CENTER_VERTICAL);
        bp.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(bp);
        mBack.setPadding(padding, padding, padding, padding);
        setupRecyclerView(mRecyclerView);
        // rounded, initially hidden header above the list
        headerLayout = new RelativeLayout(this);
        // Padding, margins, corner radius and stroke width here are raw pixel values, not
        // density-scaled.
        headerLayout.setPadding(0, 15, 0, 15);
        headerLayout.setGravity(Gravity.CENTER);
        // The header is attached to the adapter in afterInitView but starts hidden.
        headerLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams hdParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hdParam.setMargins(20, 20, 20, 0);
        headerLayout.setLayoutParams(hdParam);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        gd.setCornerRadius(20);
        gd.setStroke(5, getResources().getColor(R.color.lightgray));
        headerLayout.setBackground(gd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    /**
     * Bound to the back button by the view binding; any click closes the screen.
     */
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Intent info = new Intent(this, VideoDetailActivity.class);
        // The chosen item is serialized to JSON and passed as the data extra for the detail screen
        // to read.
        info.putExtra("data", JSON.toJSONString(goods.get(position)));
        startActivity(info);
    }

    @Override
    protected View getMoveTopView() {
        return moveTop;
    }

    /**
     * These four fields are assigned by VideoListActivity_ViewBinding, so they must stay
     * non-private.
     */
    ImageView mBack;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTop;
    /**
     * Next page to request; starts at 1.
     */
    private int page = 1;

    private void loadGoods() {
        ApiClient.getVideoGoodsList(page, 20, new StatusCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                // If items are already shown, a failure only stops the refresh and load-more
                // spinners; with no items, the empty status is shown instead.
                if (goods != null && goods.size() > 0) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                } else {
                    VideoListActivity.this.showStatus(View.VISIBLE, STATUS_EMPTY, "");
                }
            }

            @Override
            public void onRaw(String raw) {
                try {
                    HdkGoodsListDataBean listData = JSON.parseObject(raw, HdkGoodsListDataBean.class);
                    // A null or empty data list is treated as the end of the data.
                    if (listData != null && listData.getData() != null && listData.getData().size() > 0) {
                        // Page 1 replaces the whole list, as after a pull-to-refresh; later pages
                        // append and redraw all rows.
                        if (page == 1) {
                            goods = listData.getData();
                            adapter.setNewData(goods);
                        } else {
                            goods.addAll(listData.getData());
                            adapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Only a non-empty response advances the page, so a failed page is
                        // requested again on the next load-more.
                        page++;
                    } else {
                        if (goods != null && goods.size() > 0) {
                            // Some items exist but this page was empty, so the footer switches to
                            // its no-more-data state.
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            VideoListActivity.this.showStatus(View.VISIBLE, STATUS_EMPTY, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors are handled like a request failure with code -1.
                    onFailure(-1, e);
                }
            }
        });
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        adapter = new VideoListAdapter(R.layout.tj_main_video_list_item, goods);
        // The alpha fade plays only the first time each row appears.
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Keeps the header shown together with the empty view when the list has no items.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setHeaderView(headerLayout);
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        adapter.setOnItemClickListener(this);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
        showStatus(STATUS_EMPTY, "");
        loadGoods();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Reuses page, which already points one past the last page loaded.
        loadGoods();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next response replace the list rather than append to it.
        page = 1;
        loadGoods();
    }
}
