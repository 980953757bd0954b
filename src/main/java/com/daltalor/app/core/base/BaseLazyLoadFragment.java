package com.daltalor.app.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A pager page that sets itself up late: its views are bound when it is created, and onLazyLoad
 * runs once, the first time the page is resumed while the user sees it. The page runs its own
 * init hooks from there.
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {
    private boolean lazyLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reset on each new view, so a re-created view loads once more.
        lazyLoaded = false;
        // Only inflates and binds; initDimens and the other BaseFragment hooks are not run.
        return createView(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can come before the view exists; onResume checks again then.
        lazyLoadIfVisible();
    }

    private void lazyLoadIfVisible() {
        // All four must hold. The flag is set before onLazyLoad, so a nested call cannot run it
        // twice.
        if (!lazyLoaded && isResumed() && getUserVisibleHint() && getView() != null) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    protected void onLazyLoad() {
    }
}
