/*
 * Shows the same paged two-column material grid as the activity, inside a lazily loaded fragment.
 * The list id comes from the "mid" argument and falls back to 3756. onLazyLoad runs initListeners,
 * initData and initViews in that order, so mid is set before the adapter, the optional header ad
 * and the first request are created. A header banner is built only for two specific mid values and
 * only when the ad mode is 1. Item taps open DetailActivity with the item as JSON.
 */
package com.daltalor.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.base.BaseLazyLoadFragment;
import com.daltalor.app.core.bean.TbMaterielBean;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.other.TypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialFragment extends BaseLazyLoadFragment implements OnRefreshLoadMoreListener, OnItemClickListener {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTop;

    private TypeAdapter adapter;
    private RelativeLayout headerLayout;

    /**
     * Default used when no argument is set, such as when the fragment is created without
     * newInstance.
     */
    private String mid = "3756";
    private int page = 1;
    private List<TbMaterielBean> materials = new ArrayList<>();

    /**
     * Must run after the adapter exists, because it attaches the header to it. For any other mid,
     * headerLayout stays null and no banner is requested.
     */
    private void loadAdvertisement() {
        if(AppUtils.getAdMode(getContext()) != 1)return;
        if(mid.equals("9660")||mid.equals("13366")) {
            headerLayout = new RelativeLayout(getContext());
            headerLayout.setPadding(0, 20, 0, 20);
            headerLayout.setGravity(Gravity.CENTER);
            headerLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerParams.setMargins(20, 20, 20, 0);
            headerLayout.setLayoutParams(headerParams);
            adapter.setHeaderView(headerLayout);
            // The banner is requested right after its header has been attached to the adapter.
            loadDataIfVisible();
        }
    }

    private void loadDataIfVisible() {
        if(AppUtils.getAdMode(getContext()) != 1)return;
        // Same header handling as the activity's banner: a rendered view fills and shows the
        // header, and closing the ad empties and hides it.
        AdLoader.getInstance(getActivity()).loadAdBySize(1, -1, new AdCallback() {

            @Override
            public void onRenderSuccess(View view) {
                super.onRenderSuccess(view);
                if(headerLayout != null) {
                    headerLayout.removeAllViews();
                    headerLayout.addView(view);
                    headerLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onClose() {
                super.onClose();
                if(headerLayout != null) {
                    headerLayout.removeAllViews();
                    headerLayout.setVisibility(View.GONE);
                }
            }
        });
    }



    /**
     * Uses the same paging rules as the activity: page 1 replaces the list, later pages append,
     * and page grows only after a non-empty result. An empty later page marks load-more as
     * finished.
     */
    private void loadMaterials() {
        ApiClient.getMaterialList(mid, page, 30, new StatusCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    List<TbMaterielBean> items = JSON.parseArray(data, TbMaterielBean.class);
                    if(items != null && items.size() > 0) {
                        if(page == 1) {
                            materials = items;
                            adapter.setNewData(materials);
                        }else {
                            materials.addAll(items);
                            adapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        page++;
                    }else {
                        if(page > 1 && materials != null && materials.size() > 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            // An empty first page (a refresh included) clears the list.
                            materials = null;
                            adapter.setNewData(null);
                            mRefreshLayout.finishRefresh();
                            showEmptyState(0, 11, "");
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    onError(null, e, -1);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                // Items already shown are kept and the spinners stop; otherwise the empty state is
                // shown. page stays the same for the next attempt.
                if(materials != null && materials.size() > 0) {
                    // The view may be gone (and unbound) by the time the request fails.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }else {
                    showEmptyState(0, 11, "");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs before initViews in onLazyLoad, using the recycler view that the binding has
        // already filled.
        setBackToTopButton(mRecyclerView);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initListeners();
        initData();
        initViews();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        try {
            if (materials != null) {
                TbMaterielBean tbMat = materials.get(position);
                if (tbMat != null)
                    openMaterialDetail(tbMat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View getBackToTopView() {
        return moveTop;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter is created before loadAdvertisement, which attaches the header to it. Unlike
        // the activity, no header is set when the mid does not match.
        adapter = new TypeAdapter(R.layout.mate_item, materials);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        adapter.setOnItemClickListener(this);
        loadAdvertisement();
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
        showEmptyState(11, "");
        // The first request uses page 1 and the mid read in initListeners.
        loadMaterials();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        if(getArguments() != null) {
            // The two-argument getString keeps the default when the key is missing.
            mid = getArguments().getString("mid", "3756");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_mate;
    }

    /**
     * Storing mid in the arguments lets the framework restore it when the fragment is recreated.
     */
    public static MaterialFragment newInstance(String mid) {
        MaterialFragment fragment = new MaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next success replace the list.
        page = 1;
        loadMaterials();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Continues from the page advanced by the last successful load.
        loadMaterials();
    }

    private void openMaterialDetail(TbMaterielBean tbMat) {
        WareBean data = TbMaterielBean.parse(tbMat);
        // A null conversion result is ignored, so the tap does nothing. The detail screen is
        // opened without a request code.
        if(data != null) {
            Intent i = new Intent(getActivity(), DetailActivity.class);
            i.putExtra("data", JSON.toJSONString(data));
            startActivity(i);
        }
    }
}
