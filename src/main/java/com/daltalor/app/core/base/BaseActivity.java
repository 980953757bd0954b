package com.daltalor.app.core.base;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalor.app.core.R;

import com.daltalor.app.core.util.AppUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: sets its layout, binds its views, then runs initPresenter, parseIntent, initData,
 * initLayout, initViews, initListeners and afterInitView in that order. The sizes the layouts are built from are ready
 * before any runs. It also keeps the screen's status (empty or loading) view and its move-top
 * button.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Screen size from AppUtils.getScreenSize, cut to int (1079.6 becomes 1079); set in onCreate
     * before the layout is inflated.
     */
    protected int screenWidth;
    protected int screenHeight;
    /** The layout unit (AppUtils.getUnitSize). */
    protected int unitSize;
    protected int statusBarHeight;

    /** State of the status view: loading. */
    public static final int STATUS_LOADING = 10;
    /** State of the status view: nothing to show. */
    public static final int STATUS_EMPTY = 11;

    private Unbinder unbinder;
    private View statusView;

    /** Shows the move-top button once the list is scrolled down by more than a screen. */
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // screenHeight is read at scroll time, so onCreate has set it by then. With
            // screenHeight 1920 the button shows from an offset of 1921 on and hides again at 1920
            // or less.
            if (recyclerView.computeVerticalScrollOffset() > screenHeight) {
                showMoveTop();
            } else {
                hideMoveTop();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sizes are read before setContentView and the hooks, so any hook may size views from
        // them.
        float[] screen = AppUtils.getScreenSize(this);
        screenWidth = (int) screen[0];
        screenHeight = (int) screen[1];
        unitSize = AppUtils.getUnitSize(this);
        statusBarHeight = AppUtils.getStatusBarHeight(this);
        setContentView(getLayoutId());
        // Binding comes before the hooks, so the bound fields are filled in by the time
        // initPresenter runs.
        unbinder = ButterKnife.bind(this);
        initPresenter();
        parseIntent();
        initData();
        initLayout();
        initViews();
        initListeners();
        afterInitView();
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate stopped before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /** Creates the helpers (DAOs) the screen works with. */
    protected void initPresenter() {
    }

    /** Reads what the starting intent hands over. */
    protected void parseIntent() {
    }

    protected void initData() {
    }

    /** Sizes the views that the rest of the set-up relies on. */
    protected void initLayout() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    /** Runs once the views are set up: adapters, lists and the first loads. */
    protected void afterInitView() {
    }

    /** The move-top button, if the screen has one. */
    /** The count of unread messages, shown by the activities that have a badge. */
    public void setUnreadCount(int unreadCount) {
    }

    /**
     * Null by default; showMoveTop, hideMoveTop and setupRecyclerView then change no button.
     */
    protected View getMoveTopView() {
        return null;
    }

    public void showMoveTop() {
        if (getMoveTopView() != null) {
            getMoveTopView().setVisibility(View.VISIBLE);
        }
    }

    public void hideMoveTop() {
        if (getMoveTopView() != null) {
            getMoveTopView().setVisibility(View.GONE);
        }
    }

    /** Shows and hides the move-top button with the list's scroll; the button scrolls it back up. */
    protected void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(scrollListener);
        View moveTop = getMoveTopView();
        if (moveTop != null) {
            // Starts hidden, since the list starts at the top.
            moveTop.setVisibility(View.GONE);
            moveTop.setOnClickListener(v -> {
                recyclerView.scrollToPosition(0);
                hideMoveTop();
            });
        }
    }

    /** The status view for a list in this parent: an icon and a line of text. */
    protected View createEmptyView(ViewGroup parent) {
        // Only the last view made here is kept, and showStatus acts on that one.
        statusView = LayoutInflater.from(this).inflate(R.layout.base_status_view, parent, false);
        return statusView;
    }

    /**
     * Sets the status view's visibility and state (STATUS_LOADING or STATUS_EMPTY); an empty text
     * keeps the state's own text.
     */
    protected void showStatus(int visibility, int state, String text) {
        // Before createEmptyView there is no view, and the call does nothing.
        if (statusView == null) {
            return;
        }
        statusView.setVisibility(visibility);
        ImageView icon = statusView.findViewById(R.id.base_status_icon);
        TextView message = statusView.findViewById(R.id.base_status_text);
        // Any state other than STATUS_LOADING shows the empty icon and text.
        icon.setImageResource(state == STATUS_LOADING ? R.drawable.ic_status_loading : R.drawable.ic_status_empty);
        message.setText(text == null || text.isEmpty() ? getString(state == STATUS_LOADING ? R.string.status_loading : R.string.status_empty) : text);
    }

    protected void showStatus(int state, String text) {
        showStatus(View.VISIBLE, state, text);
    }

    /** Lays the screen under a translucent status bar. */
    protected void setupStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Shows a picture through Fresco, asked for at the given size when both sides are set. */
    protected void loadImage(SimpleDraweeView view, String url, boolean resize, int width, int height) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Both sides must be positive; otherwise no resize is asked for.
        if (resize && width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        // Passing the old controller lets Fresco reuse it when the view is shown again, as in a
        // list.
        view.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request.build())
                .setOldController(view.getController()).build());
    }

    protected View findView(View parent, int id) {
        return parent.findViewById(id);
    }
}
