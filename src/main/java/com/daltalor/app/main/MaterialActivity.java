/*
 * Shows one material list, chosen by the "mid" and "title" intent extras, as a two-column grid
 * that fetches 30 items per request and supports pull-to-refresh and load-more. parseIntent reads
 * the extras. initViews sizes the header, builds a rounded banner header and starts the banner ad
 * load. afterInitView relies on that header, then wires the adapter and refresh layout and makes
 * the first request. The page counter and the materials list are shared by the refresh, load-more
 * and item-click paths. Tapping an item turns it into a WareBean and, depending on the detail-open
 * mode, either shows a dialog with an optional native ad or opens DetailActivity.
 */
package com.daltalor.app.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.daltalor.app.cmp.DetailActivity;
import com.daltalor.app.core.adv.csj.ExpressAdCallback;
import com.daltalor.app.core.adv.csj.ExpressAdLoadListener;
import com.daltalor.app.core.adv.csj.NativeExpressAdHelper;
import com.daltalor.app.core.ad.AdCallback;
import com.daltalor.app.core.ad.AdLoader;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.bean.TbMaterielBean;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.dialog.GoTaobaoDialog;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.other.TypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialActivity extends BaseActivity implements OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * View fields are filled in by MaterialActivity_ViewBinding and set back to null by its
     * unbind.
     */
    ImageView mBack;
    TextView mTitle;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTop;

    private TypeAdapter adapter;
    private RelativeLayout headerLayout;
    private GoTaobaoDialog wareDialog;

    /**
     * mid selects which list the API returns and title fills the header text; both stay null if
     * the intent lacks those extras.
     */
    private String mid;
    private String title;
    /**
     * Next 1-based page to request. It grows only after a non-empty page arrives, so a failed or
     * empty load asks for the same page again.
     */
    private int page = 1;
    /**
     * Backing list of the adapter: the first page replaces it, later pages are appended, and it
     * becomes null when a first page comes back empty.
     */
    private List<TbMaterielBean> materials = new ArrayList<>();

    /**
     * Requests a banner only when the ad mode is 1. The width is 95% of the screen: a 1080-pixel
     * screen asks for 1026 pixels.
     */
    private void loadBannerAd() {
        if (AppUtils.getAdMode(this) != 1) return;
        AdLoader.getInstance(this).loadAdByOrientation(1, 1, (int)(screenWidth * 0.95), new AdCallback() {
            @Override
            public void onRenderSuccess(View view) {
                super.onRenderSuccess(view);
                // The rendered banner replaces whatever the header held and makes it visible;
                // closing the ad empties and hides it again.
                if(headerLayout != null) {
                    headerLayout.removeAllViews();
                    headerLayout.addView(view);
                    headerLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRenderFail(int type, String msg) {
                super.onRenderFail(type, msg);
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
     * Fetches page `page` of list mid with 30 items and merges it into the grid. The same callback
     * serves both refresh and load-more, so a success stops both spinners.
     */
    private void loadMaterials() {
        ApiClient.getMaterialList(mid, page, 30, new StatusCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    List<TbMaterielBean> items = JSON.parseArray(data, TbMaterielBean.class);
                    if(items != null && items.size() > 0) {
                        // Page 1 brings a new list object, so it goes to the adapter through
                        // setNewData. Later pages grow the same list in place, so a change
                        // notification is enough.
                        if(page == 1) {
                            materials = items;
                            adapter.setNewData(materials);
                        }else {
                            materials.addAll(items);
                            adapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Example: after the first page is shown, page becomes 2, so the next
                        // load-more asks for page 2.
                        page++;
                    }else {
                        // An empty later page ends load-more. An empty first page (a refresh
                        // included) clears the list and shows the empty state view instead.
                        if(page > 1 && materials != null && materials.size() > 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            materials = null;
                            adapter.setNewData(null);
                            mRefreshLayout.finishRefresh();
                            showStatus(View.VISIBLE, STATUS_EMPTY, "");
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or handling exception is passed to this callback's onError with
                    // code -1.
                    onError(null, e, -1);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                // A failure keeps the items already shown and only stops the spinners. With
                // nothing shown, the empty state appears instead. page is left unchanged.
                if(materials != null && materials.size() > 0) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }else {
                    showStatus(View.VISIBLE, STATUS_EMPTY, "");
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        super.initLayout();
    }

    /**
     * Bound to the back button by the view binding; closes the screen.
     */
    public void onClick(View view) {
        finish();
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
    protected View getMoveTopView() {
        return moveTop;
    }

    @Override
    protected void afterInitView() {
        // Must run after initViews, because the header view passed to the adapter is created
        // there.
        super.afterInitView();
        adapter = new TypeAdapter(R.layout.mate_item, materials);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Keeps the ad header visible even when the grid is empty and the empty view is shown.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setHeaderView(headerLayout);
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        adapter.setOnItemClickListener(this);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
        // The first load starts at page 1 and is followed by load-more requests from the refresh
        // layout.
        showStatus(STATUS_EMPTY, "");
        loadMaterials();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // Missing extras leave mid and title null, and the list request is then made with a null
        // mid.
        if(getIntent() != null) {
            mid = getIntent().getStringExtra("mid");
            title = getIntent().getStringExtra("title");
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sizes follow unitSize with integer division. For unitSize 100, the back button is 60
        // pixels square, with 12-pixel margins and padding.
        int margin = unitSize / 8;
        int backSize = 3 * unitSize / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(margin, margin, margin, margin);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(margin, margin, margin, margin);
        mTitle.setText(title);
        setupRecyclerView(mRecyclerView);
        headerLayout = new RelativeLayout(this);
        // These padding, margin, radius and stroke values are raw pixels, not density-scaled.
        headerLayout.setPadding(0, 15, 0, 15);
        headerLayout.setGravity(Gravity.CENTER);
        // The header stays hidden until a banner actually renders.
        headerLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.setMargins(20, 20, 20, 0);
        headerLayout.setLayoutParams(headerParams);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(20);
        drawable.setStroke(5, getResources().getColor(R.color.lightgray));
        headerLayout.setBackground(drawable);
        // Runs after headerLayout exists, so the ad callbacks have a container to fill.
        loadBannerAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the page value already advanced by the last successful load.
        loadMaterials();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next success replace the list instead of appending to it.
        page = 1;
        loadMaterials();
    }

    private void openMaterialDetail(TbMaterielBean tbMat) {
        WareBean data = TbMaterielBean.parse(tbMat);
        openWareDetail(data);
    }

    private void openWareDetail(WareBean data) {
        // Mode 1 shows the dialog first and then, unless the ad mode is 0, loads one native ad at
        // 80% of the screen width. Any other mode opens DetailActivity with the item serialized as
        // JSON.
        if(AppUtils.getDetailOpenMode(this)==1) {
            wareDialog = new GoTaobaoDialog(this, data);
            wareDialog.show();
            if(AppUtils.getAdMode(this) == 0)return;
            NativeExpressAdHelper.getInstance(this).loadAd(0, 1, (int)(screenWidth*0.8), new ExpressAdLoadListener() {
                @Override
                protected void onAdLoaded(List<TTNativeExpressAd> ads) {
                    // Only the first ad returned is rendered; with no usable ad the dialog stays
                    // without one.
                    if(ads == null || ads.size() == 0)return;
                    TTNativeExpressAd ad = ads.get(0);
                    if(ad == null)return;
                    NativeExpressAdHelper.getInstance(MaterialActivity.this).renderAd(ad, adCallback);
                }

                @Override
                protected void onLoadFailed() {

                }
            });
        }else {
            // The same request code is sent both as an extra and as the startActivityForResult
            // code.
            Intent i = new Intent(this, DetailActivity.class);
            i.putExtra("data", JSON.toJSONString(data));
            i.putExtra("reqcode", 2019);
            startActivityForResult(i, 2019);
        }

    }

    /**
     * Handles ads rendered from openWareDetail and always acts on the most recently created
     * wareDialog. A rendered view is placed in the dialog; a dislike or a failed render calls
     * dismissAll on it.
     */
    ExpressAdCallback adCallback = new ExpressAdCallback() {
        @Override
        protected void onRenderSuccess(View view) {
            super.onRenderSuccess(view);
            wareDialog.showAdView(view);
        }

        @Override
        protected void onDislike() {
            super.onDislike();
            wareDialog.dismissAll();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            wareDialog.dismissAll();
        }
    };
}
