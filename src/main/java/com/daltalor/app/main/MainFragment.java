/*
 * Builds the home screen header and category pager: a status-bar spacer, a search bar with a
 * message entry, a category button beside a horizontal tab strip, and a ViewPager below.
 * categoryTitles is the only source of the count for both CategoryTitleAdapter and
 * CategoryPagerAdapter, so tabs and pages stay in step. It starts with one fixed tab added in
 * initDimens. initViews creates both adapters and then calls loadCategories, whose non-empty
 * response replaces every tab after the first and notifies both adapters. Page 0 is a
 * HomeTJFragment, and page n is a SubFragment for categories entry n - 1.
 */
package com.daltalor.app.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltalor.app.cmp.H5Activity;
import com.daltalor.app.cmp.MessageActivity;
import com.daltalor.app.cmp.SearchActivity;
import com.daltalor.app.core.api.ApiClient;
import com.daltalor.app.core.base.BaseFragment;
import com.daltalor.app.core.bean.HdkCat;
import com.daltalor.app.core.callback.HdkCatCallback;
import com.daltalor.app.core.view.indicator.CommonNavigator;
import com.daltalor.app.core.view.indicator.IndicatorHelper;
import com.daltalor.app.core.view.indicator.MagicIndicator;
import com.daltalor.app.core.view.indicator.base.IPagerIndicator;
import com.daltalor.app.core.view.indicator.base.IPagerTitleView;
import com.daltalor.app.core.view.indicator.base.PagerTitleAdapter;
import com.daltalor.app.core.view.indicator.indicator.LinePagerIndicator;
import com.daltalor.app.core.view.indicator.view.TabTitleView;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MainFragment extends BaseFragment {
    View mHolder;
    LinearLayout mSearchContent;
    TextView mSearchBar;
    LinearLayout mMsgLL;
    ImageView mMsgImg;
    RelativeLayout mScrollContent;
    ScrollView scrollView;
    TextView fenleiText;
    MagicIndicator mIndicator;
    ViewPager mViewPager;

    /**
     * Null until the first non-empty category response. categoryTitles gains entries past key 0
     * only in that same step, so after each load it holds 1 + categories.size() entries.
     */
    private List<HdkCat> categories;
    /**
     * Keys are tab positions 0..n with no gaps, since every entry is appended with a key equal to
     * the current size.
     */
    private SparseArray<String> categoryTitles = new SparseArray<>();
    private CategoryPagerAdapter pagerAdapter;
    private CategoryTitleAdapter navigatorAdapter;

    /**
     * Only a non-null, non-empty result changes anything, so on failure or an empty list the tabs
     * stay as they were.
     */
    private void loadCategories() {
        ApiClient.getCategories(new HdkCatCallback() {
            @Override
            public void onList(List<HdkCat> cateList) {
                super.onList(cateList);
                if (cateList != null && cateList.size() > 0) {
                    categories = cateList;
                    // keep the fixed first tab and replace the category tabs after it
                    categoryTitles.removeAtRange(1, categoryTitles.size() - 1);
                    for (HdkCat cat :cateList) {
                        // Keys follow the list order: after the fixed tab, three categories land
                        // at keys 1, 2 and 3.
                        categoryTitles.append(categoryTitles.size(), cat.getMainName());
                    }
                    // Both adapters count from categoryTitles, so both must be told. The callback
                    // relies on initViews having assigned them before loadCategories runs.
                    pagerAdapter.notifyDataSetChanged();
                    navigatorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
            }
        });
    }

    @Override
    protected void initDimens() {
        super.initDimens();
        // Key 0 is the tab that loadCategories keeps; categories are placed after it.
        categoryTitles.append(0, "精选");
    }

    @Override
    protected void initData() {
        super.initData();
        // Spacer exactly as tall as the status bar.
        LinearLayout.LayoutParams homeFragHolderLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight
        );
        mHolder.setLayoutParams(homeFragHolderLp);
        // Row heights scale from unitSize; e.g. unitSize 100 gives an 80px row with 20px top and
        // bottom margins.
        LinearLayout.LayoutParams searchLL = new LinearLayout.LayoutParams(
                screenWidth, (int) (unitSize * 0.8)
        );
        searchLL.setMargins(0, unitSize / 5, 0, unitSize / 5);
        searchLL.gravity = Gravity.CENTER_HORIZONTAL;
        mSearchContent.setLayoutParams(searchLL);
        mSearchContent.setPadding(unitSize / 4, 0, unitSize / 4, 0);
        GradientDrawable searchBarBg = new GradientDrawable();
        searchBarBg.setColor(Color.WHITE);
        searchBarBg.setStroke(2, getResources().getColor(R.color.redd));
        // A corner radius of unitSize is more than half the 0.8 unitSize bar height, so the ends
        // are drawn as full half-circles.
        searchBarBg.setCornerRadius(unitSize);
        mSearchBar.setBackground(searchBarBg);
        Drawable searchImg = getResources().getDrawable(R.mipmap.search_gray);
        // setCompoundDrawables needs bounds already set on the drawable; here the icon is a third
        // of unitSize square.
        searchImg.setBounds(0, 0, unitSize / 3, unitSize / 3);
        mSearchBar.setCompoundDrawables(searchImg, null, null, null);
        mSearchBar.setCompoundDrawablePadding(15);
        // The search bar takes 90% of screen width minus 0.4 unitSize, leaving room for the
        // 10%-wide message entry beside it.
        LinearLayout.LayoutParams searchBarLp = new LinearLayout.LayoutParams(
                (int) (screenWidth * 0.9 - unitSize * 0.4), (int) (unitSize * 0.8)
        );
        searchBarLp.gravity = Gravity.CENTER_HORIZONTAL;
        mSearchBar.setLayoutParams(searchBarLp);
        mSearchBar.setPadding(unitSize / 5, 0, 0,0);
        mSearchBar.setOnClickListener(v -> startActivity(new Intent(getContext(), SearchActivity.class)));
        LinearLayout.LayoutParams msgLp = new LinearLayout.LayoutParams(
                (int) (screenWidth * 0.1), (int) (unitSize * 0.8)
        );
        msgLp.setMargins(0, unitSize / 5, 0, unitSize / 5);
        mMsgLL.setLayoutParams(msgLp);
        mMsgLL.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), MessageActivity.class), 3000));
        LinearLayout.LayoutParams msgImgLp = new LinearLayout.LayoutParams(unitSize / 2, unitSize / 2);
        mMsgImg.setLayoutParams(msgImgLp);
        LinearLayout.LayoutParams scrollContentLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (unitSize * 0.7)
        );
        mScrollContent.setLayoutParams(scrollContentLp);
        RelativeLayout.LayoutParams fenleiLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (unitSize * 0.6)
        );
        // Pinned to the right edge; the scroll view is laid out LEFT_OF this view's id,
        // main_scroll_fenlei, so it fills the space to its left.
        fenleiLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Example with unitSize 60: the left, top, right and bottom margins are 20, 3, 12 and 4px.
        fenleiLp.setMargins(unitSize / 3, unitSize / 20, unitSize / 5, unitSize / 15);
        fenleiText.setLayoutParams(fenleiLp);
        fenleiText.setPadding(unitSize / 6, 0, unitSize / 6, 0);
        fenleiText.setTextColor(Color.RED);
        fenleiText.setTextSize(14);
        Drawable fenleiIcon = getResources().getDrawable(R.mipmap.ic_fenlei);
        fenleiIcon.setBounds(0, 0, unitSize / 4, unitSize / 4);
        fenleiText.setCompoundDrawables(fenleiIcon, null, null, null);
        fenleiText.setCompoundDrawablePadding(15);
        GradientDrawable fenleiBackground = new GradientDrawable();
        fenleiBackground.setColor(getResources().getColor(R.color.lightgray));
        fenleiBackground.setCornerRadius(unitSize / 2);
        fenleiText.setBackground(fenleiBackground);
        // Opens the category web page in H5Activity, not full screen.
        fenleiText.setOnClickListener(v -> {
            String url = "https://h5.mall.example/mfc/#/mall/category/category";
            openWebPage(url, "商品分类",  false);
        });
        scrollView.setHorizontalFadingEdgeEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);
        RelativeLayout.LayoutParams scrollViewLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        scrollViewLp.addRule(RelativeLayout.LEFT_OF, R.id.main_scroll_fenlei);
        scrollView.setLayoutParams(scrollViewLp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 456) {
            data.getBooleanExtra("checked", false);
        }
    }

    /**
     * Passes link, title and fullScreen, plus a for_result flag set to true, to H5Activity as
     * intent extras.
     */
    private void openWebPage(String link, String title, boolean fullScreen) {
        Intent intent = new Intent(getActivity(),
                H5Activity.class);
        intent.putExtra("link", link);
        intent.putExtra("title", title);
        intent.putExtra("fullScreen", fullScreen);
        intent.putExtra("for_result", true);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each onResume starts the "MainFragment" page and each onPause ends it, so the analytics
        // start and end calls stay paired under one name.
        MobclickAgent.onPageEnd("MainFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        CommonNavigator commonNavigator =  new CommonNavigator(getContext());
        navigatorAdapter = new CategoryTitleAdapter();
        commonNavigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        // Pager and navigator both have their adapters before this bind; at this point only the
        // fixed tab is counted.
        IndicatorHelper.bind(mIndicator, mViewPager);
        pagerAdapter.notifyDataSetChanged();

        // Must stay after both adapters are assigned, because the response callback calls
        // notifyDataSetChanged on them.
        loadCategories();
    }

    /**
     * Builds one tab per categoryTitles entry.
     */
    private class CategoryTitleAdapter extends PagerTitleAdapter {

        @Override
        public int getCount() {
            return categoryTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context,  final int position) {
            TabTitleView titleView = new TabTitleView(context);
            titleView.setNormalColor(getResources().getColor(com.daltalor.app.cmp.R.color.custom_main_tj_unselect_text));
            titleView.setSelectedColor(getResources().getColor(com.daltalor.app.cmp.R.color.custom_main_tj_select_text));
            titleView.setNormalSize(16);
            titleView.setSelectedSize(17);
            titleView.setSelectedStyle(Typeface.BOLD);
            // Reading by key works as reading by position only because the keys run 0..n without
            // gaps.
            titleView.setText(categoryTitles.get(position));
            titleView.setOnClickListener(view -> mViewPager.setCurrentItem(position));
            // Each tab is 0.96 of the screen width divided by six; e.g. 1080px gives 172px, so
            // about six tabs fit across.
            titleView.setWidth((int)(screenWidth * 0.96)/6);
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(getResources().getColor(com.daltalor.app.cmp.R.color.custom_main_tj_select_text));
            indicator.setLineHeight(8f);
            indicator.setRoundRadius(8f);
            return indicator;
        }
    }

    /**
     * Creates page fragments and keeps each one in fragmentCache, keyed by position.
     */
    private class CategoryPagerAdapter extends FragmentPagerAdapter {
        private SparseArray<RxFragment> fragmentCache = new SparseArray<RxFragment>();
        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categoryTitles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A fragment created for a position is returned for it on every later call, even after
            // loadCategories replaces the list.
            RxFragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                if (position == 0) {
                    // 精选
                    fragment = HomeTJFragment.finishLoadingView();
                } else {
                    // Position p above 0 maps to categories entry p - 1. Such positions exist only
                    // once categories is set, since getCount follows categoryTitles.
                    fragment = SubFragment.newInstance(categories.get(position - 1));
                }
                fragmentCache.append(position, fragment);
            }
            return fragment;
        }
    }
}
