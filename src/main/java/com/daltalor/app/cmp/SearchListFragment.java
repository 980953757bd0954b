/*
 * Shows a two-column, paged grid of products, filled either by a keyword search or by a material
 * list chosen by id. Arguments built by newInstance are read in initDimens. initViews wires the
 * adapter and the load-more control, and initData either lays out the sort bar and runs search or
 * hides the bar and calls loadByPlatform. All loaders share pageNo, searchList and the adapter:
 * page 1 replaces the list and later pages append to it, while onLoadMore, the sort buttons and
 * the coupon switch change the paging and sort fields before reloading. Tapping an item opens a
 * dialog with an optional native express ad, or starts DetailActivity, depending on a stored mode.
 */
package com.daltalor.app.cmp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.daltalor.app.cmp.adapter.SearchAdapter;
import com.daltalor.app.core.adv.csj.ExpressAdCallback;
import com.daltalor.app.core.adv.csj.ExpressAdLoadListener;
import com.daltalor.app.core.adv.csj.NativeExpressAdHelper;
import com.daltalor.app.core.http.api.ShopApi;
import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.base.BaseFragment;
import com.daltalor.app.core.bean.MaterialBean;
import com.daltalor.app.core.bean.PinduoduoBean;
import com.daltalor.app.core.bean.SearchBean;
import com.daltalor.app.core.bean.WareBean;
import com.daltalor.app.core.callback.SearchCallback;
import com.daltalor.app.core.callback.StatusCallback;
import com.daltalor.app.core.constant.Platform;
import com.daltalor.app.core.dialog.GoTaobaoDialog;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.BeanConverter;
import com.daltalor.app.core.stats.ErrorReporter;
import com.daltalor.app.core.view.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is itself the touch listener for the sort buttons, the grid's item click listener
 * and the load-more listener, so these callbacks all work on the same paging fields.
 */
public class SearchListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        View.OnTouchListener, OnItemClickListener {
    /**
     * Time of the last request that loadTbData actually sent; it is used only to drop load-mores
     * that arrive within 1000 ms of it.
     */
    private long lastRequestTime;
    RecyclerView searchRecyclerView;
    SmartRefreshLayout searchSwipLayout;
    RadioButton searchSortA;
    RadioButton searchSortB;
    RadioButton searchSortC;
    TextView searchSortCouponText;
    LinearLayout searchSortLayout;
    RadioGroup searchSortGroup;
    SwitchButton searchSortCouponBtn;
    RelativeLayout sortCouponlayout;
    FrameLayout baseActivityMoveTop;

    /**
     * Page to fetch next. Every loader reads it, page 1 replaces searchList and any higher page
     * appends, and onLoadMore raises it before loading.
     */
    private int pageNo = 1;
    /**
     * Passed as the fourth argument of ShopApi.searchHelpsSorted. onTouch sets it per sort button,
     * and search and resetSearch set it to 2; loadPddData does not send it.
     */
    private int pageSize = 40;
    /**
     * Sent only by loadPddData. onTouch sets 0 for the first button, 3 or 4 for the second and 5
     * or 6 for the third.
     */
    private int sortType = 0;
    private boolean onlyCoupon = false;
    /**
     * The keyword the loaders actually send; reloadSearch copies keyword into it and restarts at
     * page 1 whenever the two differ.
     */
    private String searchedKeyword = "";

    /**
     * The adapter is built on this list, and page-1 results replace the reference and are then
     * handed to setNewData, so onItemClick indexes the same items the grid shows.
     */
    private List<SearchBean> searchList = new ArrayList<>();
    private SearchAdapter adapter;
    private String keyword = "";
    private View emptyView;
    private View footerView;
    /**
     * 0 means a keyword search with a sort bar; other values hide the bar and load by platform. It
     * comes from the arguments and is set back to 0 whenever a new keyword is searched.
     */
    private int goodsType;
    private int platformType;
    private int materialId;
    private String materialName;
    /**
     * Keyword passed to updateKeyword while the fragment was hidden; onHiddenChanged runs it once
     * the fragment is shown.
     */
    private String pendingKeyword;
    /**
     * Dialog from the latest openProductDetail call; adInteractionListener adds ad views to it or
     * clears them.
     */
    private GoTaobaoDialog wareHelper;

    /**
     * When the coupon switch flips, stores the flag and reloads page 1, but only for keyword
     * searches; for other goodsType values the flag is just sent with later loads that read it.
     */
    private SwitchButton.OnCheckedChangeListener couponSwitchListener = (button, checked) -> {
        onlyCoupon = checked;
        pageNo = 1;
        if (goodsType == 0) {
            if (platformType == Platform.TB.getGroup()) {
                loadTbData();
            } else {
                loadPddData();
            }
        }
        if (searchSwipLayout != null) {
            searchRecyclerView.smoothScrollToPosition(0);
        }
    };

    /**
     * Loads the current page of a keyword search by platformType, where 0 picks loadTbData. A
     * changed keyword restarts at page 1, while an unchanged one keeps pageNo, which is how
     * onLoadMore reaches the next page.
     */
    private void reloadSearch() {
        if (!searchedKeyword.equals(keyword)) {
            searchedKeyword = keyword;
            pageNo = 1;
        }
        if (platformType == 0) {
            loadTbData();
        } else {
            loadPddData();
        }
    }

    /**
     * Used when the list is not a keyword search: the TB group loads the material list for
     * materialId, the PDD group loads the PDD list, and any other group loads nothing.
     */
    private void loadByPlatform() {
        if (platformType == Platform.TB.getGroup()) {
            loadMaterialData();
        } else if(platformType == Platform.PDD.getGroup()){
            loadPddData();
        }
    }

    /**
     * Requests 30 items of page pageNo with searchedKeyword, sortType, materialId and the coupon
     * flag, then merges them by the shared paging rules.
     */
    private void loadPddData() {
        ShopApi.getPddShopList(searchedKeyword, pageNo,30,sortType, materialId, onlyCoupon,new StatusCallback() {
            @Override
            public void onSuccess(final String response) {
                super.onSuccess(response);
                // An empty body or a missing list goes through onFailure with code -1, so a first
                // page shows the empty state.
                if (response == null || response.isEmpty()) {
                    onFailure(-1, null);
                    return;
                }
                JSONObject data = JSON.parseObject(response);
                List<PinduoduoBean> list = JSON.parseArray(data.getString("list"),
                        PinduoduoBean.class);
                if (list == null) {
                    onFailure(-1, null);
                    return;
                }
                final List<SearchBean> searchBeans = BeanConverter.fromPddList(list);
                //vivo渠道过滤医疗类商品
                if(AppUtils.getChannelId().trim().equals("vivo")){
                    // On the named channel, drops items whose title contains either listed term.
                    // The z-- after remove makes the loop recheck slot z, which now holds the next
                    // item; with titles [x, m1, m2, y], removing m1 at 1 rechecks 1 and so finds
                    // m2.
                    for(int z=0;z<searchBeans.size();z++){
                        if((searchBeans.get(z).getTitle().contains("医疗"))||searchBeans.get(z).getTitle().contains("医用")){
                            searchBeans.remove(z);
                            z--;
                        }
                    }
                }
                // Page 1 replaces the list and shows the empty state if nothing is left after
                // filtering; later pages append and end the load-more spinner.
                if (pageNo == 1) {
                    searchList = searchBeans;
                    if (searchList == null || searchList.size() <= 0) {
                        showEmptyState(View.VISIBLE, BaseActivity.STATUS_EMPTY, "没有找到您要的宝贝");
                    }
                    adapter.setNewData(searchList);
                } else {
                    if (list != null && list.size() > 0) {
                        searchList.addAll(searchBeans);
                        adapter.notifyDataSetChanged();
                    }
                    searchSwipLayout.finishLoadMore();
                }
                // Load more stays on while the raw page had items, counted before the channel
                // filter, so a page the filter emptied still lets the user ask for the next one.
                if (list != null && list.size() > 0) {
                    searchSwipLayout.setEnableLoadMore(true);
                } else {
                    searchSwipLayout.setEnableLoadMore(false);
                    if (list != null && list.size() > 4) {
                        adapter.setFooterView(footerView);
                    } else {
                        adapter.removeAllFooterView();
                    }
                }

            }

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                // A failed first page clears the grid and switches load-more off with its
                // no-more-data state; a failed later page only ends the spinner.
                if (pageNo == 1) {
                    adapter.setNewData(null);
                    if (searchSwipLayout != null) {
                        searchSwipLayout.setEnableLoadMore(false);
                        searchSwipLayout.finishLoadMoreWithNoMoreData();
                    }
                    showEmptyState(View.VISIBLE, BaseActivity.STATUS_EMPTY, "没有找到您要的宝贝");
                } else {
                    searchSwipLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Keyword search for platformType 0: requests page pageNo of searchedKeyword with 30, pageSize
     * and the coupon flag, then merges the result the same way loadPddData does.
     */
    private void loadTbData() {
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastRequestTime;
        // A load-more less than 1000 ms after the previous request is dropped and its page is
        // asked for again on the next one; a first page (new keyword, sort or coupon filter)
        // always runs.
        if (intervalTime <= 1000 && pageNo > 1) {
            pageNo--;
            searchSwipLayout.finishLoadMore();
            return;
        }
        // The time is stamped only when a request is really sent, so dropped load-mores don't move
        // the 1000 ms window forward.
        lastRequestTime = System.currentTimeMillis();
        ShopApi.searchHelpsSorted(searchedKeyword, pageNo, 30, pageSize, onlyCoupon, new SearchCallback() {
            @Override
            public void onList(final List<SearchBean> list) {
                //vivo渠道过滤医疗类商品
                if(AppUtils.getChannelId().trim().equals("vivo")){
                    for(int z=0;z<list.size();z++){
                        if((list.get(z).getTitle().contains("医疗"))||list.get(z).getTitle().contains("医用")){
                            list.remove(z);
                            z--;
                        }
                    }
                }
                // Here the callback's own list is filtered in place, and on page 1 that list
                // becomes searchList itself.
                if (pageNo == 1) {
                    searchList = list;
                    if (searchList == null || searchList.size() <= 0) {
                        showEmptyState(View.VISIBLE, BaseActivity.STATUS_EMPTY, "没有找到您要的宝贝");
                    }
                    adapter.setNewData(searchList);
                } else {
                    if (list != null && list.size() > 0) {
                        searchList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    searchSwipLayout.finishLoadMore();
                }
                if (list != null && list.size() > 0) {
                    searchSwipLayout.setEnableLoadMore(true);
                } else {
                    searchSwipLayout.setEnableLoadMore(false);
                    if (list != null && list.size() > 4) {
                        adapter.setFooterView(footerView);
                    } else {
                        adapter.removeAllFooterView();
                    }

                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                if (pageNo == 1) {
                    adapter.setNewData(null);
                    if (searchSwipLayout != null) {
                        searchSwipLayout.setEnableLoadMore(false);
                        searchSwipLayout.finishLoadMoreWithNoMoreData();
                    }
                    showEmptyState(View.VISIBLE, BaseActivity.STATUS_EMPTY, "没有找到您要的宝贝");
                } else {
                    searchSwipLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Loads page pageNo of the material list for materialId, reading "list" from the "data" object
     * of the raw JSON; keyword, sort and coupon fields are not sent.
     */
    private void loadMaterialData() {
        ShopApi.getWlGoods(pageNo, 30, materialId + "", new StatusCallback() {
            @Override
            public void onRaw(String json) {
                JSONObject object = JSON.parseObject(json).getJSONObject("data");
                // A response with no data object counts as a failure with code 0.
                if (object == null) {
                    onFailure(0, null);
                    return;
                }
                List<MaterialBean> list = JSON.parseArray(object.getString("list"),
                        MaterialBean.class);
                final List<SearchBean> searchBeans = BeanConverter.fromMaterialList(list);
                int lastItemSize = searchList.size();
                if (pageNo == 1) {
                    searchList = searchBeans;
                    if (searchList == null || searchList.size() <= 0) {
                        showEmptyState(View.VISIBLE, BaseActivity.STATUS_EMPTY, "没有找到您要的宝贝");
                    }
                    adapter.setNewData(searchList);
                } else {
                    if (list != null && list.size() > 0) {
                        searchList.addAll(searchBeans);
                        adapter.notifyDataSetChanged();
                    }
                    searchSwipLayout.finishLoadMore();
                }
                if (list != null && list.size() > 0) {
                    searchSwipLayout.setEnableLoadMore(true);
                } else {
                    searchSwipLayout.setEnableLoadMore(false);
                    if (list != null && list.size() > 4) {
                        adapter.setFooterView(footerView);
                    } else {
                        adapter.removeAllFooterView();
                    }
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                // Unlike the other two loaders, a failed first page here leaves the load-more
                // state as it was.
                if (pageNo == 1) {
                    adapter.setNewData(null);
                    showEmptyState(View.VISIBLE, BaseActivity.STATUS_EMPTY, "没有找到您要的宝贝");
                } else {
                    if (searchSwipLayout != null) {
                        searchSwipLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Restarts from page 1 with an empty grid. The PDD group sets keyword from materialName and
     * calls loadPddData; any other group goes through loadByPlatform.
     */
    public void resetSearch() {
        pageNo = 1;
        pageSize = 2;
        if (searchList != null) {
            searchList.clear();
        }
        if (adapter != null) {
            adapter.setNewData(null);
        }
        if (platformType == Platform.PDD.getGroup()) {
            keyword = materialName;
            loadPddData();
        } else {
            loadByPlatform();
        }
    }

    /**
     * Hides the back-to-top button and scrolls the grid back to its first item.
     */
    public void onClicked(View v) {
        hideBackToTop();
        searchRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Runs a keyword that arrived while the fragment was hidden, unless it is already the
            // current one. goodsType is set to 0 after the search, so later sort taps and
            // load-mores use the keyword loaders.
            if (pendingKeyword != null && !pendingKeyword.equals(keyword)) {
                search(pendingKeyword);
                goodsType = 0;
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position indexes searchList, the list the adapter shows. A null item, or one that
        // SearchBean.parse can't turn into a WareBean, is ignored.
        SearchBean bean = searchList.get(position);
        if (bean == null) {
            return;
        }
        WareBean wareBean = SearchBean.parse(bean);
        if (wareBean == null) {
            return;
        }
        openProductDetail(wareBean);
        // Reports the click with the product's sid after the detail is opened.
        ErrorReporter.reportCode1300(1, wareBean.getSid());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On press, the checked price or sales button goes back to the neutral icon (index 2), so
        // only the button being released ends up showing a direction.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int twoItemId = searchSortGroup.getCheckedRadioButtonId();
            View twoItem = null;
            if (twoItemId == R.id.search_rlt_data_sort_b) {
                twoItem = searchSortB;
            } else if (twoItemId == R.id.search_rlt_data_sort_c) {
                twoItem = searchSortC;
            }
            setSortIcon(twoItem, 2);

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Tags hold each button's sort state: -1 on the first button, 2 at start, then 0 or 1.
            // Tapping from 2 or 1 gives state 0, icon 0 and the even sortType; tapping from 0
            // gives state 1, icon 1 and the odd one. For the price button, taps go 2 to 0
            // (sortType 4), then 1 (sortType 3), then 0 (sortType 4). The int cast relies on the
            // tags set in layoutSortBar.
            int currentState = (int) v.getTag();
            int checkedId = v.getId();
            if (checkedId == R.id.search_rlt_data_sort_a) {
                pageSize = 40;
                sortType = 0;
            } else if (checkedId == R.id.search_rlt_data_sort_b) {
                if (currentState == 2 || currentState == 1) {
                    pageSize = 20;
                    sortType = 4;
                    v.setTag(0);
                    setSortIcon(v, 0);
                } else {
                    pageSize = 21;
                    sortType = 3;
                    v.setTag(1);
                    setSortIcon(v, 1);
                }
            } else if (checkedId == R.id.search_rlt_data_sort_c) {
                if (currentState == 2 || currentState == 1) {
                    pageSize = 10;
                    sortType = 6;
                    v.setTag(0);
                    setSortIcon(v, 0);
                } else {
                    pageSize = 11;
                    sortType = 5;
                    v.setTag(1);
                    setSortIcon(v, 1);
                }
            }
            // Any sort change restarts at page 1 through the loader this list uses.
            pageNo = 1;
            if (goodsType == 0) {
                if (platformType == 0) {
                    loadTbData();
                } else {
                    loadPddData();
                }
            } else {
                loadByPlatform();
            }
            if (searchSwipLayout != null) {
                searchRecyclerView.smoothScrollToPosition(0);
            }
        }
        // Returning false lets the RadioButton handle the touch as well, so the group still checks
        // it.
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        emptyView = createEmptyView((ViewGroup) searchRecyclerView.getParent());
        // The sort bar height is four fifths of unitSize, e.g. unitSize 40 gives 32.
        int baseHeight = unitSize * 4 / 5;
        // Keyword lists lay out the sort bar and run the search; other goodsType values hide the
        // bar and load by platform.
        if (goodsType == 0) {
            layoutSortBar(baseHeight);
            //vivo渠道屏蔽医疗类关键词
            if(AppUtils.getChannelId().trim().equals("vivo")){
                if(keyword!=null&&(keyword.contains("医疗")||keyword.contains("医用"))){
                    // On the named channel, a keyword containing either listed term is replaced by
                    // a fixed string before the search.
                    keyword="hhhhhhhhhhhhhh";
                }
            }
            search(keyword);
        } else {
            hideSortBar(false);
            loadByPlatform();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fg_search_data_list;
    }

    @Override
    protected View getBackToTopView() {
        return baseActivityMoveTop;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter starts on the initial searchList in a two-column grid, with an alpha fade
        // shown only the first time each item appears. Refresh and load-more start off, and the
        // loaders switch load-more on after a page that had items.
        adapter = new SearchAdapter(getActivity(), R.layout.layout_srh_list_item,
                searchList);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setAnimationFirstOnly(true);
        adapter.setOnItemClickListener(this);
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(emptyView);
        searchSwipLayout.setEnableRefresh(false);
        searchSwipLayout.setEnableLoadMore(false);
        searchSwipLayout.setOnLoadMoreListener(this);
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        searchRecyclerView.addOnScrollListener(scrollListener);
        searchRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initDimens() {
        super.initDimens();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the fields keep their defaults: an empty keyword and 0 for the
            // numbers.
            keyword = bundle.getString("keyword");
            goodsType = bundle.getInt("goodsType");
            platformType = bundle.getInt("platformType");
            materialId = bundle.getInt("materialId");
            materialName = bundle.getString("materialName");
        }
    }

    /**
     * Builds the fragment with its arguments, applying the same keyword replacement as initData
     * and search before the keyword is stored.
     */
    public static SearchListFragment newInstance(String keyword, int goodsType, int platformType, int
            materialId, String materialName) {
        Bundle args = new Bundle();
        //vivo渠道屏蔽医疗类关键词
        if(AppUtils.getChannelId().trim().equals("vivo")){
            if(keyword!=null&&(keyword.contains("医疗")||keyword.contains("医用"))){
                keyword="hhhhhhhhhhhhhh";
            }
        }
        args.putString("keyword", keyword);
        args.putString("materialName", materialName);
        args.putInt("goodsType", goodsType);
        args.putInt("platformType", platformType);
        args.putInt("materialId", materialId);
        SearchListFragment fragment = new SearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ignores empty keywords and the current one. While hidden, the keyword is kept in
     * pendingKeyword for onHiddenChanged; otherwise it is searched at once and the list switches
     * to keyword mode.
     */
    public void updateKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword) || keyword.equals(this.keyword)) {
            return;
        }
        if (isHidden()) {
            pendingKeyword = keyword;
        } else {
            search(keyword);
            goodsType = 0;
        }
    }

    /**
     * Puts sortIcons[index] on the right side of a sort button, sized unitSize/3 square (13 for
     * unitSize 40). A null view is skipped; a view that isn't a RadioButton, or an index outside 0
     * to 2, throws inside the try, is printed, and leaves the icon unchanged.
     */
    private void setSortIcon(View view, int index) {
        if (view == null) {
            return;
        }
        try {
            RadioButton rb = (RadioButton) view;
            int resId = sortIcons[index];
            Drawable rightImg = getResources().getDrawable(resId);
            rightImg.setBounds(0, 0, unitSize / 3, unitSize / 3);
            rb.setCompoundDrawablePadding(5);
            rb.setCompoundDrawables(null, null, rightImg, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void layoutSortBar(int baseHeight) {
        // All sizes come from unitSize; with unitSize 40 the margin is 20, the icons are 13 by
        // 13 and the coupon switch is 44 by 24.
        int margin = unitSize / 2;
        RadioGroup.LayoutParams sortLayout = new RadioGroup.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, baseHeight);
        sortLayout.setMargins(margin, 0, margin, 0);
        searchSortA.setLayoutParams(sortLayout);
        searchSortA.setText("综合");
        // These tags are the starting states onTouch reads: -1 for the first button, and 2
        // (neutral icon) for the price and sales buttons.
        searchSortA.setTag(-1);
        searchSortA.setOnTouchListener(this);
        searchSortB.setLayoutParams(sortLayout);
        searchSortB.setText("价格");
        searchSortB.setTag(2);
        searchSortB.setOnTouchListener(this);
        setSortIcon(searchSortB, 2);
        searchSortC.setLayoutParams(sortLayout);
        searchSortC.setText("销量");
        searchSortC.setTag(2);
        searchSortC.setOnTouchListener(this);
        setSortIcon(searchSortC, 2);
        RelativeLayout.LayoutParams couponLayout = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, baseHeight);
        couponLayout.setMargins(margin, 0, 0, 0);
        searchSortCouponText.setLayoutParams(couponLayout);
        Drawable rightImg = getResources().getDrawable(R.mipmap.ic_has_coupon);
        rightImg.setBounds(0, 0, unitSize / 3, unitSize / 3);
        searchSortCouponText.setCompoundDrawables(rightImg, null, null, null);
        searchSortCouponText.setCompoundDrawablePadding(10);
        searchSortCouponText.setText("仅显示有券商品");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)
                (unitSize * 1.1), (int) (unitSize * 0.6));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, 0, margin, 0);
        searchSortCouponBtn.setLayoutParams(layoutParams);
        // The coupon switch gets its listener only here, so it does nothing until the sort bar is
        // laid out.
        searchSortCouponBtn.setOnCheckedChangeListener(couponSwitchListener);

        setBackToTopButton(searchRecyclerView);
        if (goodsType == 1) {
            resetSearch();
        }
    }

    /**
     * Icons for sort states 0, 1 and 2, in the order listed; setSortIcon indexes this array with
     * the state that onTouch keeps in each button's tag.
     */
    private static int[] sortIcons = new int[]{R.mipmap.ic_sort_desc, R.mipmap
            .ic_sort_aesc, R.mipmap.ic_sort_none};

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // pageNo is set to 1 before reloadSearch, so the first page reloads even when the keyword
        // is unchanged.
        pageNo = 1;
        reloadSearch();
    }

    /**
     * Hides the coupon row and the sort group; the argument is not read.
     */
    public void hideSortBar(boolean coupon) {
        sortCouponlayout.setVisibility(View.GONE);
        searchSortGroup.setVisibility(View.GONE);
    }

    /**
     * Rejects null, empty or spaces-only input with a toast and leaves the list as it is.
     * Otherwise clears the grid, restarts paging, sets pageSize to 2 and loads page 1 through
     * reloadSearch with the possibly replaced keyword.
     */
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.replace(" ",
                ""))) {
            AppUtils.showToast("请输入要搜索的商品名称");
            return;
        }
        pageNo = 1;
        pageSize = 2;
        if (searchList != null) {
            searchList.clear();
        }
        if (adapter != null) {
            adapter.setNewData(null);
        }
        //vivo渠道屏蔽医疗类关键词
        if(AppUtils.getChannelId().trim().equals("vivo")){
            if(keyword!=null&&(keyword.contains("医疗")||keyword.contains("医用"))){
                keyword="hhhhhhhhhhhhhh";
            }
        }
        this.keyword = keyword;
        reloadSearch();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before loading. Keyword lists go through reloadSearch, which keeps the
        // raised pageNo as long as the keyword has not changed.
        pageNo++;
        if (goodsType == 1) {
            loadByPlatform();
        } else {
            reloadSearch();
        }
    }

    /**
     * Built in an instance initializer, so it exists before any ad loads. It reads wareHelper only
     * when a callback fires, so it acts on the dialog from the latest openProductDetail call.
     */
    ExpressAdCallback adInteractionListener;{
        adInteractionListener=new ExpressAdCallback() {
            @Override
            protected void onRenderSuccess(View view) {
                super.onRenderSuccess(view);
                wareHelper.addAdView(view);
            }

            @Override
            protected void onDislike() {
                super.onDislike();
                wareHelper.clearAdViews();
            }

            @Override
            protected void onRenderFailed() {
                super.onRenderFailed();
                wareHelper.clearAdViews();
            }
        };
    }

    private void openProductDetail(WareBean wareBean) {
        // Mode 1 opens the dialog and, unless the ad mode is 0, loads one ad at 80% of screenWidth
        // (864 for 1080) and renders the first one returned; any other mode starts DetailActivity.
        if (AppUtils.getDetailOpenMode(getContext()) == 1) {
            wareHelper = new GoTaobaoDialog(getContext(), wareBean);
            wareHelper.show();
            if (AppUtils.getAdMode(getContext()) == 0) {
                return;
            }
            int adType = 0;
            int adWidth = (int)(screenWidth * 0.8);
            NativeExpressAdHelper expressAdHelper = NativeExpressAdHelper.getInstance(getActivity());
            expressAdHelper.loadAd(adType, 1, adWidth, new ExpressAdLoadListener() {
                @Override
                protected void onAdLoaded(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.size() <= 0) {
                        return;
                    }
                    TTNativeExpressAd ad = ads.get(0);
                    if (ad == null) {
                        return;
                    }
                    NativeExpressAdHelper.getInstance(getActivity())
                            .renderAd(ad, adInteractionListener);
                }

                @Override
                protected void onLoadFailed() {

                }
            });
        } else {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("sid", wareBean.getSid());
            // fcode is the string from AppUtils.formatAmount parsed as a float and multiplied by
            // 100.
            intent.putExtra("fcode", Float.parseFloat(AppUtils.formatAmount((long) wareBean
                    .getFcode()))*100);
            intent.putExtra("shop_type", wareBean.getMtype());
            startActivityForResult(intent, 2019);
        }

    }
}
