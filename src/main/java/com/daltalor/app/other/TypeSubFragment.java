/*
 * Shows one category's products in a two-column grid and opens DetailActivity for a tapped item.
 * Work starts in onLazyLoad, which reads the category id, sets up back-to-top, builds the list and
 * requests page 1. Pull-to-refresh resets pageIndex to 1, while load-more asks for whatever page
 * pageIndex holds. A non-empty response replaces the list on page 1 or appends to it otherwise,
 * then advances pageIndex; products is the list the adapter shows, so appends need only a notify.
 */
package com.daltalor.app.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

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
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.base.BaseLazyLoadFragment;
import com.daltalor.app.core.bean.TbMaterielBean;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.api.ApiClient;

import java.util.List;

public class TypeSubFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {
    SmartRefreshLayout mSmartRefresh; // 上拉加载更多
    RecyclerView mRecycler; // 列表数据加载
    FrameLayout moveTop; // 返回顶部按钮

    private String mid;
    /**
     * Number of the next page to request; it starts at 1 and advances only after a page that
     * contains items.
     */
    private int pageIndex = 1;
    private int pageSize = 30;
    private TypeAdapter productAdapter;
    /**
     * Null until the first non-empty page arrives, and set back to null when page 1 comes back
     * empty.
     */
    private List<TbMaterielBean> products;

    /**
     * The category id travels in the arguments bundle, which the framework restores when it
     * recreates the fragment.
     */
    public static TypeSubFragment newInstance(String mid) {
        TypeSubFragment fragment = new TypeSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // initListeners must run first because it reads mid, and initViews ends by sending the
        // first request with it.
        this.initListeners();
        this.initData();
        this.initViews();
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        if (getArguments() != null) {
            if (getArguments().containsKey("mid")) {
                // The fallback id applies only when the key is present but holds null; with no
                // arguments or no key, mid stays null.
                this.mid = getArguments().getString("mid", "13367");
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        this.setBackToTopButton(mRecycler);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // products is normally still null here, so the grid starts empty and the empty view shows
        // until data arrives.
        productAdapter = new TypeAdapter(R.layout.page_type_item, this.products);
        productAdapter.setAnimationFirstOnly(true);
        productAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        productAdapter.setHeaderWithEmptyEnable(true);
        productAdapter.setEmptyView(this.createEmptyView(mSmartRefresh));
        productAdapter.setOnItemClickListener(this);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);//刷新或加载数据的监听器
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(this.productAdapter); //数据适配器
        this.showEmptyState(BaseActivity.STATUS_EMPTY, "");
        this.loadProducts();
    }

    @Override
    protected View getBackToTopView() {
        return moveTop;
    }


    /**
     * 刷新并加载更多数据
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to page 1 so the response replaces the list instead of appending to it.
        this.pageIndex = 1;
        this.loadProducts();
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests pageIndex as it stands, which is already one past the last page loaded.
        this.loadProducts();
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        try {
            if (this.products != null) {
                // The tap position indexes products directly; a position beyond the list throws
                // and is caught below.
                TbMaterielBean product = this.products.get(position);
                if (product != null) {
                    WareBean model = TbMaterielBean.parse(product);
                    if (model != null) {
                        Intent intent = new Intent(getContext(), DetailActivity.class);
                        // The detail screen receives the parsed model as a JSON string under the
                        // key data.
                        intent.putExtra("data", JSON.toJSONString(model));
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fg_type_sub;
    }

    private void loadProducts() {
        // Both outcomes come back through the callback, which updates products, the adapter and
        // the refresh layout.
        ApiClient.getMaterialList(this.mid, this.pageIndex, this.pageSize,
                new StatusCallback() {
                    @Override
                    public void onFailure(int RC, Exception ex) {
                        try {
                            // A failure with items on screen only stops the spinners; with nothing
                            // loaded it shows the empty state instead.
                            if (products != null && products.size() > 0) {
                                mSmartRefresh.finishRefresh();
                                mSmartRefresh.finishLoadMore();
                            } else {
                                showEmptyState(View.VISIBLE, BaseActivity.STATUS_EMPTY, "");
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            List<TbMaterielBean> list = JSON.parseArray(data, TbMaterielBean.class);
                            if (list != null && list.size() > 0) {
                                // Page 1 replaces the list; later pages are appended to the same
                                // list the adapter holds. After two pages of 30 items there are 60
                                // rows and pageIndex is 3.
                                if (TypeSubFragment.this.pageIndex == 1) {
                                    TypeSubFragment.this.products = list;
                                    productAdapter.setNewData(products);
                                } else {
                                    TypeSubFragment.this.products.addAll(list);
                                    productAdapter.notifyDataSetChanged();
                                }
                                mSmartRefresh.finishRefresh();
                                mSmartRefresh.finishLoadMore();
                                TypeSubFragment.this.pageIndex++;
                            } else {
                                // An empty later page means no more items; an empty first page
                                // (a refresh included) clears the list and shows the empty state.
                                if (TypeSubFragment.this.pageIndex > 1 && products != null && products.size() > 0) {
                                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    TypeSubFragment.this.products = null;
                                    productAdapter.setNewData(null);
                                    mSmartRefresh.finishRefresh();
                                    showEmptyState(View.VISIBLE, BaseActivity.STATUS_EMPTY, "");
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Parse or view errors are passed to the callback's onError with code
                            // -1.
                            this.onError(null, ex, -1);
                        }
                    }
                });
    }
}
