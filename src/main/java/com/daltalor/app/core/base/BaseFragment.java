package com.daltalor.app.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalor.app.core.R;
import com.daltalor.app.core.util.AppUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every tab page: inflates its layout and binds its views, then runs initDimens, initData,
 * initViews and initListeners in that order. It also keeps the page's status (empty or loading)
 * view and its back-to-top button.
 */
public abstract class BaseFragment extends RxFragment {

    protected int screenWidth;
    protected int screenHeight;
    /** The layout unit (AppUtils.getUnitSize). */
    protected int unitSize;
    protected int statusBarHeight;

    protected Unbinder unbinder;
    private View statusView;

    /** Shows the back-to-top button once the list is scrolled down by more than a screen. */
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The button is looked up on every scroll, so a page without one is never touched.
            // With screenHeight 1920 it shows from an offset of 1921 on.
            View button = getBackToTopView();
            if (button != null) {
                button.setVisibility(recyclerView.computeVerticalScrollOffset() > screenHeight ? View.VISIBLE : View.GONE);
            }
        }
    };

    /** Reads the sizes once, before any view of the page is made. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        float[] screen = AppUtils.getScreenSize(context);
        screenWidth = (int) screen[0];
        screenHeight = (int) screen[1];
        unitSize = AppUtils.getUnitSize(context);
        statusBarHeight = AppUtils.getStatusBarHeight(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createView is split out so BaseLazyLoadFragment can inflate without running the hooks
        // below.
        View view = createView(inflater, container);
        // The hooks run before the view is returned, so they see the bound fields while the view
        // is not yet attached to the container.
        initDimens();
        initData();
        initViews();
        initListeners();
        return view;
    }

    /** Inflates the layout and binds its views. */
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The view can be made again later and onCreateView binds again then, so each view gets
        // its own binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    protected View findViewOf(View parent, int id) {
        return parent.findViewById(id);
    }

    protected abstract int getLayoutId();

    /** Sizes the views from the screen size. */
    protected void initDimens() {
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    /** The back-to-top button, if the page has one. */
    protected View getBackToTopView() {
        // Null by default; hideBackToTop and setBackToTopButton then change no button.
        return null;
    }

    public void hideBackToTop() {
        if (getBackToTopView() != null) {
            getBackToTopView().setVisibility(View.GONE);
        }
    }

    /** Shows and hides the back-to-top button with the list's scroll; the button scrolls it back up. */
    protected void setBackToTopButton(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(scrollListener);
        View button = getBackToTopView();
        if (button != null) {
            // Starts hidden, since the list starts at the top.
            button.setVisibility(View.GONE);
            button.setOnClickListener(v -> {
                recyclerView.scrollToPosition(0);
                hideBackToTop();
            });
        }
    }

    /** The status view for a list in this parent: an icon and a line of text. */
    protected View createEmptyView(ViewGroup parent) {
        // requireContext throws if the page is not attached. Only the last view made here is kept.
        statusView = LayoutInflater.from(requireContext()).inflate(R.layout.base_status_view, parent, false);
        return statusView;
    }

    /**
     * Sets the status view's visibility and state (BaseActivity.STATUS_LOADING or STATUS_EMPTY);
     * an empty text keeps the state's own text.
     */
    protected void showEmptyState(int visibility, int state, String text) {
        // Before createEmptyView there is no view, and the call does nothing.
        if (statusView == null) {
            return;
        }
        statusView.setVisibility(visibility);
        ImageView icon = statusView.findViewById(R.id.base_status_icon);
        TextView message = statusView.findViewById(R.id.base_status_text);
        // Any state other than BaseActivity.STATUS_LOADING shows the empty icon and text.
        boolean loading = state == BaseActivity.STATUS_LOADING;
        icon.setImageResource(loading ? R.drawable.ic_status_loading : R.drawable.ic_status_empty);
        message.setText(text == null || text.isEmpty() ? getString(loading ? R.string.status_loading : R.string.status_empty) : text);
    }

    protected void showEmptyState(int state, String text) {
        showEmptyState(View.VISIBLE, state, text);
    }
}
