/*
 * Shows one product category's goods as a two-column grid, with a header that holds an optional ad
 * and a four-column grid of sub-categories. The category arrives as the "cat" argument. onLazyLoad
 * runs the setup in a fixed order: it reads the arguments, builds the header and then wires both
 * adapters. Refresh, load-more and sub-category taps all go through loadData, and they share the
 * page counter and the current sub-category name. A tapped product opens either a dialog, which
 * may also load an ad, or DetailActivity, depending on AppUtils settings.
 */
package com.daltalor.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.daltalor.app.core.base.BaseLazyLoadFragment;
import com.daltalor.app.core.bean.HdkBean;
import com.daltalor.app.core.bean.HdkCat;
import com.daltalor.app.core.bean.HdkSubCat;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.callback.HdkCallback;
import com.daltalor.app.core.dialog.GoTaobaoDialog;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.BeanConverter;
import com.daltalor.app.main.adapter.SubListAdapter;
import com.daltalor.app.main.adapter.SubcatAdapter;

import java.util.List;

public class SubFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * These three views are set by SubFragment_ViewBinding, and they stay null until that binding
     * runs.
     */
    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecycler;
    FrameLayout moveTop;

    /**
     * This is the next page to request. It is reset to 1 on refresh or a sub-category tap, and it
     * is incremented only after a non-empty page arrives, so a failed load-more asks for the same
     * page again.
     */
    private int page = 1;
    private HdkCat cat;
    private LinearLayout headerLayout;
    //广告栏
    private RelativeLayout adContainer;
    //子分类栏
    private RecyclerView catRecycler;

    private SubcatAdapter catAdapter;
    private SubListAdapter listAdapter;
    private List<HdkSubCat> catList;
    private List<HdkBean> beans;
    /**
     * An empty value means the main category is in use. onLoadMore turns it into null before
     * calling loadData.
     */
    private String subName = "";
    /**
     * This is set from the last tapped item (1 for shop type "B", otherwise 0) and passed to
     * DetailActivity as "shop_type".
     */
    private int shopType = 0;

    /**
     * The ad is loaded only when the ad mode is 1. A rendered view replaces anything already in
     * adContainer, and closing the ad empties the container and hides it.
     */
    private void loadAdvertisement() {
        int adType = AppUtils.getAdMode(getContext());
        if (adType != 1)
            return;

        AdLoader.getInstance(getActivity()).loadAdByOrientation(1, 1, screenWidth, new AdCallback() {
            @Override
            public void onRenderFail(int code, String msg) {
                super.onRenderFail(code, msg);
            }

            @Override
            public void onRenderSuccess(View view) {
                super.onRenderSuccess(view);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                    adContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onClose() {
                super.onClose();
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Always requests with the main category, so a refresh after a sub-category tap goes back to
     * the main category list.
     */
    private void loadDataIfVisible() {
        loadData(null);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The order matters: initListeners fills cat and catList, initData creates headerLayout
        // and catRecycler, and initViews needs all four.
        initListeners();
        initData();
        initViews();
    }

    /**
     * The position is used directly as an index into beans, the same list the adapter shows. Any
     * exception here is printed and then ignored.
     */
    private OnItemClickListener itemClickListener = (adapter, view, position) -> {
        try {
            if(beans != null){
                HdkBean bean = beans.get(position);
                shopType = bean.getShoptype().equals("B") ? 1 : 0;
                if(bean != null) openDetail(BeanConverter.toWareBean(bean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * This is created in openDetail. adCallback calls into it, so an ad render must only be
     * started after this dialog exists.
     */
    private GoTaobaoDialog detailLoader;

    /**
     * A rendered ad is shown inside the open detail dialog. A dislike or a failed render closes
     * the whole dialog.
     */
    ExpressAdCallback adCallback = new ExpressAdCallback() {
        @Override
        protected void onRenderSuccess(View view) {
            super.onRenderSuccess(view);
            detailLoader.showAdView(view);
        }

        @Override
        protected void onDislike() {
            super.onDislike();
            detailLoader.dismissAll();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            detailLoader.dismissAll();
        }
    };

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // A sub-category tap starts again from page 1, using that name as the keyword. Later
        // load-more calls keep this name until a refresh clears it.
        subName = catList.get(position).getSonName();
        page = 1;
        loadData(subName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_sub;
    }

    @Override
    protected View getBackToTopView() {
        return moveTop;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // catList comes from the "cat" argument and stays null if none was given.
        catAdapter = new SubcatAdapter(R.layout.sub_cat_item, catList);
        catAdapter.setAnimationFirstOnly(true);
        catAdapter.setHeaderWithEmptyEnable(false);
        catAdapter.setOnItemClickListener(this);

        catRecycler.setHasFixedSize(true);
        // Nested scrolling is turned off because this grid sits inside the header of mRecycler,
        // which does the scrolling.
        catRecycler.setNestedScrollingEnabled(false);
        catRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        catRecycler.setAdapter(catAdapter);

        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);

        listAdapter = new SubListAdapter(R.layout.main_item, beans);
        listAdapter.setAnimationFirstOnly(true);
        // This keeps the header, with its ad and sub-categories, visible even when the product
        // list is empty.
        listAdapter.setHeaderWithEmptyEnable(true);
        listAdapter.setHeaderView(headerLayout);
        listAdapter.setEmptyView(createEmptyView(mSmartRefresh));
        listAdapter.setOnItemClickListener(itemClickListener);
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(listAdapter);
        showEmptyState(11,"");
        loadDataIfVisible();
        loadAdvertisement();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The key "cat" matches the one newInstance stores.
        if(getArguments() != null) cat = (HdkCat) getArguments().getSerializable("cat");

        if(cat != null)catList = cat.getList();
    }

    @Override
    protected void initData() {
        super.initData();
        setBackToTopButton(mRecycler);
        headerLayout = new LinearLayout(getContext());
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        adContainer = new RelativeLayout(getContext());
        // Both header children are given the full screen width and wrap their own height.
        headerLayout.addView(adContainer, new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        catRecycler = new RecyclerView(getContext());
        headerLayout.addView(catRecycler, new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh drops the chosen sub-category, so the list goes back to the main category at
        // page 1.
        subName = "";
        page = 1;
        loadDataIfVisible();
    }

    /**
     * Use this factory so the category lands in the arguments that initListeners reads.
     */
    public static SubFragment newInstance(HdkCat cat) {
        SubFragment args = new SubFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cat", cat);
        args.setArguments(bundle);
        return args;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(subName.isEmpty() ? null : subName);
    }

    /**
     * With a sub-category name, the request uses that name as the keyword and cid -1. With null,
     * it uses the main category's name and cid, so cat must be non-null in that case.
     */
    private void loadData(String subName) {
        String keyword = null;
        int cid = -1;

        if(subName != null)
            keyword = subName;
        else {
            keyword = cat.getMainName();
            cid = cat.getCid();
        }

        ApiClient.requestHdkList(page, keyword, cid, new HdkCallback() {
            @Override
            public void onList(List<HdkBean> list) {
                super.onList(list);
                try {
                    // A null or empty page is handled as a failure. On page 1 this shows the empty
                    // state; on later pages it marks that there is no more data.
                    if(list != null && list != null && list.size() > 0){

                        for (HdkBean bean : list) {
                            // Each item's fcode is derived from tkmoney. For example, "2.0" times
                            // 6.3 gives 12.6, the cast to long truncates it to 12, and that is
                            // formatted and parsed back. A non-numeric tkmoney throws, which ends
                            // in onFailure.
                            float tkmoney =  Float.parseFloat(bean.getTkmoney());
                            bean.setFcode(Float.parseFloat(AppUtils.formatAmount((long) (tkmoney * 6.3))));
                        }

                        if(page == 1){
                            // beans keeps a reference to the adapter's list, so item taps and
                            // later appends work on the same data.
                            beans = list;
                            listAdapter.setNewData(beans);
                            // Load-more comes back after an empty or failed first page.
                            mSmartRefresh.setEnableLoadMore(true);
                            mSmartRefresh.setNoMoreData(false);
                        }else {
                            beans.addAll(list);
                            listAdapter.notifyDataSetChanged();
                        }
                        mSmartRefresh.finishRefresh();
                        mSmartRefresh.finishLoadMore();
                        // The page is advanced only here, after a successful non-empty result.
                        page++;
                    }else {
                        onFailure(-1,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(-1,e);
                }
            }

            @Override
            public void onFailure(int status, Exception e) {
                super.onFailure(status, e);
                // A failure on the first page clears the list and turns load-more off. The next
                // successful first page turns it back on.
                if(page == 1){
                    listAdapter.setNewData(null);
                    if(mSmartRefresh != null){
                        mSmartRefresh.setEnableLoadMore(false);
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                    }
                    showEmptyState(0,11,"没有找到您要的宝贝");
                }else {
                    // On later pages the data already shown is kept, and load-more just reports
                    // that there is no more data.
                    mSmartRefresh.finishLoadMore();
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void openDetail(WareBean bean){
        // In detail mode 1 the dialog opens at once. When the ad mode is not 0, an express ad at
        // 80% of the screen width is then loaded into it.
        if(AppUtils.getDetailOpenMode(getContext()) == 1){
            detailLoader = new GoTaobaoDialog(getActivity(),bean);
            detailLoader.show();

            if(AppUtils.getAdMode(getContext()) == 0){
                return;
            }

            NativeExpressAdHelper.getInstance(getActivity()).loadAd(0, 1, (int) (screenWidth * 0.8), new ExpressAdLoadListener() {
                @Override
                protected void onAdLoaded(List<TTNativeExpressAd> ads) {
                    // Only the first ad returned is rendered, and adCallback routes the result to
                    // the dialog.
                    if(ads != null && ads.size() > 0){
                        TTNativeExpressAd ad = ads.get(0);
                        if(ad == null)return;
                        NativeExpressAdHelper.getInstance(getActivity()).renderAd(ad, adCallback);
                    }
                }
                @Override
                protected void onLoadFailed() {

                }
            });

        }else {
            // Otherwise the bean is passed as a JSON string, and request code 2019 is used both as
            // an extra and for the activity result.
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(bean));
            intent.putExtra("reqcode",2019);
            intent.putExtra("shop_type",shopType);
            startActivityForResult(intent, 2019);
        }

    }
}
