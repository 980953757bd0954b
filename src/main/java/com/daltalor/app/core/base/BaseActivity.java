package com.daltalor.app.core.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.daltalor.app.core.util.AppUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: sets its layout, binds its views, then runs initPresenter, initData, initLayout
 * and initViews in that order. The sizes the layouts are built from are ready before any runs.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected int screenWidth;
    protected int screenHeight;
    /** The layout unit (AppUtils.getUnitSize). */
    protected int unitSize;
    protected int statusBarHeight;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float[] screen = AppUtils.getScreenSize(this);
        screenWidth = (int) screen[0];
        screenHeight = (int) screen[1];
        unitSize = AppUtils.getUnitSize(this);
        statusBarHeight = AppUtils.getStatusBarHeight(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initPresenter();
        initData();
        initLayout();
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /** Creates the helpers (DAOs) the screen works with. */
    protected void initPresenter() {
    }

    protected void initData() {
    }

    /** Sizes the views that the rest of the set-up relies on. */
    protected void initLayout() {
    }

    protected void initViews() {
    }
}
