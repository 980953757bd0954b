/*
 * Shows a paged, pull-to-refresh list of goods messages and opens a detail screen when an item is
 * tapped. initViews builds the adapter over goodsList, hooks the refresh layout and list to this
 * activity, and calls loadData for the first page. onRefresh resets pageIndex to 1 before loading,
 * while onLoadMore loads whatever page pageIndex points to. The loadData callback replaces the
 * list for page 1, appends for later pages and advances pageIndex only after a non-empty page.
 * goodsList is shared by the callback, the adapter and onItemClick, which indexes it by the
 * clicked position.
 */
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.daltalor.app.cmp.adapter.GoodsMessageAdapter;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.GoodsMessageBean;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class GoodsPushMsgActivity extends BaseActivity implements OnItemClickListener, OnRefreshLoadMoreListener {

    ImageView mBack;

    TextView mTitle;

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    FrameLayout moveTop;

    RelativeLayout headerLayout;

    private GoodsMessageAdapter adapter;

    /**
     * Next page to request; reset to 1 by onRefresh and moved on by the load callback only after a
     * page that returned items.
     */
    private int pageIndex = 1;
    private List<GoodsMessageBean> goodsList = new ArrayList<>();

    private RelativeLayout emptyLayout;

    private void loadData() {
        // Requests page pageIndex with 30 items per page; the callback reads pageIndex again when
        // the answer arrives to choose between replacing and appending.
        ApiClient.getGoodsMessages(pageIndex, 30, new StatusCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                // With items already shown, a failed request stops both spinners and switches the
                // footer to no-more-data while keeping the list; with nothing loaded, the empty
                // status is shown instead.
                if (goodsList != null && goodsList.size() > 0) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }else{
                    showStatus(View.VISIBLE, STATUS_EMPTY, "");
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject js = JSONObject.parseObject(response);
                    // Expects a JSON object whose "list" field holds the items; a response that
                    // can't be read this way throws and falls to the catch, which reports through
                    // onError.
                    List<GoodsMessageBean> list = JSONArray.parseArray(js.getString("list"), GoodsMessageBean.class);
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the list so a refresh drops old items; the adapter is
                        // handed the same list object the field now holds, which later pages
                        // extend with addAll.
                        if (pageIndex == 1) {
                            goodsList = list;
                            adapter.setNewData(goodsList);
                        } else {
                            goodsList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // For example, once page 1 arrives pageIndex becomes 2, so the next
                        // load-more asks for page 2.
                        pageIndex++;
                    } else {
                        // An empty page means the end: with items shown the footer switches to
                        // no-more-data, otherwise the empty status is shown.
                        if (goodsList != null && goodsList.size() > 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            showStatus(View.VISIBLE, STATUS_EMPTY, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null, e, -1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // For example, unitSize 100 gives a 60 by 60 back button with 12 px margins and padding.
        final int gap = unitSize / 8;
        final int size = unitSize * 3 / 5;
        RelativeLayout.LayoutParams rLp = new RelativeLayout.LayoutParams(size, size);
        rLp.addRule(RelativeLayout.CENTER_VERTICAL);
        rLp.setMargins(gap, gap, gap, gap);
        mBack.setLayoutParams(rLp);
        mBack.setPadding(gap, gap, gap, gap);
        double flt = 1.5;
        // The header is 1.5 status bar heights tall and starts one status bar height down, e.g. 24
        // px gives a 36 px header 24 px from the top.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (statusBarHeight * flt));
        llp.setMargins(0, statusBarHeight, 0, 0);
        headerLayout.setLayoutParams(llp);
        headerLayout.setBackgroundColor(Color.WHITE);
        mTitle.setText("今日热销");

        setupRecyclerView(mRecyclerView);

        // Builds a hidden white card with 15 px vertical padding, 20 px margins on three sides,
        // corner radius 20 and a 5 px lightgray stroke.
        emptyLayout = new RelativeLayout(this);
        emptyLayout.setPadding(0, 15, 0, 15);
        emptyLayout.setGravity(Gravity.CENTER);
        emptyLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 20, 20, 0);
        emptyLayout.setLayoutParams(params);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(20);
        int border_color = getResources().getColor(R.color.lightgray);
        shape.setStroke(5, border_color);
        emptyLayout.setBackground(shape);
    }

    /**
     * Bound to the back button by the view binding; any click finishes the activity.
     */
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        try {
            // An out-of-range position throws inside the try and is only printed, so the tap does
            // nothing.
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
    protected View getMoveTopView() {
        return moveTop;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter starts over the empty goodsList and has to exist before loadData runs,
        // because the response callback calls it.
        adapter = new GoodsMessageAdapter(R.layout.my_msg_goods_item, goodsList);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setHeaderWithEmptyEnable(true);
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
        // Shows the empty status until the first page arrives, then starts loading page 1.
        showStatus(STATUS_EMPTY, "");
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_hot;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the callback replace goodsList instead of appending.
        pageIndex = 1;
        loadData();
    }

    private void openDetail(GoodsMessageBean bean) {
        // Opens the detail screen only when GoodsMessageBean.parse returns non-null, passing
        // numIid as "sid" along with fcode.
        if (GoodsMessageBean.parse(bean) != null) {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("sid", bean.getNumIid());
            intent.putExtra("fcode", bean.getFcode());
            startActivity(intent);
        }
    }

}
