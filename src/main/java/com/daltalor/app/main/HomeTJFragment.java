/*
 * Fixed first page of MainFragment's pager, a TjBaseFragment configured only through overrides:
 * its layout, RecyclerView, cache key, back-to-top view, and flags that enable refresh and remote
 * templates.
 */
package com.daltalor.app.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class HomeTJFragment extends TjBaseFragment{

    RecyclerView mRecycler;
    FrameLayout baseActivityMoveTop;

    /**
     * Plain factory; MainFragment uses it for pager position 0.
     */
    public static HomeTJFragment finishLoadingView(){
        return new HomeTJFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home_tuijian;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    protected String getCacheKey() {
        return "home_tj_data";
    }

    @Override
    protected View getBackToTopView() {
        return baseActivityMoveTop;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean isRemoteTemplateEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // mRecycler must already be bound here, because it is handed to setBackToTopButton.
        setBackToTopButton(mRecycler);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Runs the set-up steps in this order once lazy loading fires, so dimensions are known
        // before data and views are set up.
        initDimens();
        initData();
        initViews();
    }
}
