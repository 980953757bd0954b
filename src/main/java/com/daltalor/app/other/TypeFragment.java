/*
 * Builds the category screen: a rounded search bar that opens SearchActivity, an optional ad slot,
 * a tab strip and ViewPager holding one TypeSubFragment per category, and an overlay grid for
 * picking a category. TypeFragment_ViewBinding fills the view fields and routes clicks to onClick.
 * initViews sets up the grid and the ad, and initData sizes views from the base class's screen
 * metrics and wires the pager and tabs. selectedIndex links the overlay and the pager: opening the
 * overlay copies the current page into it, grid taps change it, and the confirm button hides the
 * overlay and turns the pager there.
 */
package com.daltalor.app.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daltalor.app.cmp.SearchActivity;
import com.daltalor.app.core.ad.AdCallback;
import com.daltalor.app.core.ad.AdLoader;
import com.daltalor.app.core.base.BaseFragment;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.view.indicator.CommonNavigator;
import com.daltalor.app.core.view.indicator.IndicatorHelper;
import com.daltalor.app.core.view.indicator.MagicIndicator;
import com.daltalor.app.core.view.indicator.base.IPagerIndicator;
import com.daltalor.app.core.view.indicator.base.IPagerTitleView;
import com.daltalor.app.core.view.indicator.base.PagerTitleAdapter;
import com.daltalor.app.core.view.indicator.indicator.LinePagerIndicator;
import com.daltalor.app.core.view.indicator.view.SimplePagerTitleView;

import java.util.List;

public class TypeFragment extends BaseFragment {
    View holder;
    RelativeLayout searchLayout;
    TextView searchHint;
    TextView searchBtn;
    RelativeLayout mAdvContent;
    ImageView mSubBtn;
    MagicIndicator mSubIndicator;
    ViewPager mViewPager;
    RelativeLayout mSubLayout;
    RecyclerView mSubRecycler;
    TextView mSubSelBtn;

    /**
     * Category position chosen in the overlay; it reaches the pager only when the confirm button
     * is pressed.
     */
    private int selectedIndex = 0; // 当前选中
    private TypeSubAdapter subAdapter;
    /**
     * The same enum constants feed the tabs, the pages and the grid, so position n means the same
     * category in all three.
     */
    private List<TypeCategory> categories = TypeCategory.getAll();

    /**
     * Loads an ad only when the ad mode is 1 and puts the rendered view into mAdvContent,
     * replacing whatever was there; closing the ad empties the slot. The null checks cover
     * callbacks that arrive after unbind has set mAdvContent to null.
     */
    private void loadAdvertisement() {
        // 开关为1时才加载广告
        if (AppUtils.getAdMode(getContext()) != 1) return;
        AdLoader.getInstance(getActivity()).loadAdByOrientation(1, 1, screenWidth, new AdCallback() {
            @Override
            public void onRenderSuccess(View view) {
                super.onRenderSuccess(view);
                if (mAdvContent != null) {
                    mAdvContent.removeAllViews();
                    mAdvContent.addView(view);
                }
            }

            @Override
            public void onClose() {
                super.onClose();
                if (mAdvContent != null) {
                    mAdvContent.removeAllViews();
                }
            }
        });
    }

    //设置缺省布局页面
    @Override
    protected int getLayoutId() {
        return R.layout.fg_type;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The grid adapter is given the categories list itself, so flags set by selectCategory
        // appear after notifyDataSetChanged.
        subAdapter = new TypeSubAdapter(R.layout.page_type_subitem, this.categories);
        subAdapter.setAnimationFirstOnly(true);
        subAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        subAdapter.setHeaderWithEmptyEnable(false);
        subAdapter.setOnItemClickListener(itemClickListener);
        mSubRecycler.setHasFixedSize(true);
        mSubRecycler.setNestedScrollingEnabled(false);
        // Three columns: the ten categories fill three full rows and one cell of a fourth.
        mSubRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mSubRecycler.setAdapter(this.subAdapter);
        this.loadAdvertisement();
    }


    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initData() {
        super.initData();
        // 状态栏高度
        this.holder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        // Width is 90% of the screen and height 80% of unitSize; with screenWidth 1080 the bar is
        // 972 px wide.
        this.searchLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (this.screenWidth * 0.9), (int) (this.unitSize * 0.8)));
        ((LinearLayout.LayoutParams) this.searchLayout.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        ((LinearLayout.LayoutParams) this.searchLayout.getLayoutParams()).setMargins(0, 20, 0, 20);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // A radius equal to unitSize exceeds half the bar height (0.8 × unitSize), so both ends
        // are drawn fully round.
        drawable.setCornerRadius(this.unitSize);
        searchLayout.setBackground(drawable);

        Drawable db = getResources().getDrawable(R.mipmap.search_gray);
        // A drawable set through setCompoundDrawables needs explicit bounds or it is not drawn;
        // here it is a square one third of unitSize.
        db.setBounds(0, 0, this.unitSize / 3, this.unitSize / 3);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            db.setTint(getResources().getColor(R.color.yellowb));
        }
        this.searchHint.setCompoundDrawables(db, null, null, null);
        this.searchHint.setCompoundDrawablePadding(10);

        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setColor(getResources().getColor(R.color.yellowb));
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the right corners are rounded, matching the round right end of the search bar.
        drawable1.setCornerRadii(new float[]{0, 0, this.unitSize, this.unitSize,
                this.unitSize, this.unitSize, 0, 0});
        this.searchBtn.setBackground(drawable1);


        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        FragmentManager fm = getChildFragmentManager();
        TypePagerAdapter adapter = new TypePagerAdapter(fm);
        mViewPager.setAdapter(adapter);
        // selectedIndex is still 0 here, so the first category's page is shown first.
        mViewPager.setCurrentItem(this.selectedIndex);

        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new NavigatorAdapter());
        mSubIndicator.setNavigator(navigator);
        IndicatorHelper.bind(mSubIndicator, mViewPager);
        adapter.notifyDataSetChanged();


        // The button is 0.7 of unitSize wide with an eighth of unitSize padding on each side; at
        // unitSize 120 that is 84 px wide with 15 px padding.
        mSubBtn.setLayoutParams(new LinearLayout.LayoutParams((int) (this.unitSize * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) mSubBtn.getLayoutParams()).setMargins(15, 10, 15, 10);
        mSubBtn.setPadding(unitSize / 8, unitSize / 8, unitSize / 8, unitSize / 8);

        // The confirm button spans the overlay, is 0.8 of unitSize tall and sits at its bottom
        // edge, a quarter of unitSize above it.
        mSubSelBtn.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (this.unitSize * 0.8)));
        ((RelativeLayout.LayoutParams) mSubSelBtn.getLayoutParams()).setMargins(20, 0, 20, unitSize / 4);
        ((RelativeLayout.LayoutParams) mSubSelBtn.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setColor(getResources().getColor(R.color.pink));
        drawable2.setCornerRadius(15);
        mSubSelBtn.setBackground(drawable2);
    }


    /**
     * Handles the three clicks that TypeFragment_ViewBinding routes here, told apart by view id;
     * any other id does nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.type_search_layout) {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.type_sub_btn) {
            // Marks the page now on screen in the grid before showing the overlay, so the check
            // mark starts on the category being viewed.
            this.selectedIndex = mViewPager.getCurrentItem();
            this.selectCategory(this.selectedIndex);
            mSubLayout.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.type_sub_sel_btn) {
            mSubLayout.setVisibility(View.GONE);
            // The pager moves only here; a grid tap by itself never changes the page.
            mViewPager.setCurrentItem(this.selectedIndex);
        }
    }


    /**
     * Grid taps only move the check mark and remember the position; the pager waits for the
     * confirm button.
     */
    private OnItemClickListener itemClickListener = (adapter, view, position) -> {// 子菜单点击监听
        selectCategory(position);
        this.selectedIndex = position;
    };

    /**
     * Clears every flag, sets the one at position and redraws the grid. A position outside the
     * list throws after the clearing loop has run, so the exception is printed and no category
     * stays marked.
     */
    private void selectCategory(int position) {
        try {
            if (this.categories != null) {
                for (TypeCategory category : this.categories) {
                    category.setSelected(false);
                }
                this.categories.get(position).setSelected(true);
                this.subAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 二级ViewPager适配器
     */
    private class TypePagerAdapter extends FragmentPagerAdapter {
        TypePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page receives only its category id; the pager calls this only when it holds no
            // fragment for that position.
            return TypeSubFragment.newInstance(categories.get(position).getCategoryId());
        }

        @Override
        public long getItemId(int position) {
            // Using the position as the id keeps fragment tags stable, since the category list
            // never changes order.
            return position;
        }
    }

    /**
     * 二级菜单指示器适配器
     */
    private class NavigatorAdapter extends PagerTitleAdapter {
        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
            pagerTitleView.setNormalColor(getResources().getColor(R.color.darkgray));
            pagerTitleView.setSelectedColor(getResources().getColor(R.color.pinkb));
            pagerTitleView.setText(categories.get(index).getCategoryName());
            pagerTitleView.setTextSize(14);
            pagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
            pagerTitleView.setBackgroundColor(0);
            return pagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // The tab underline uses the same colour as the selected title.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(getResources().getColor(R.color.pinkb));
            indicator.setRoundRadius(3);
            return indicator;
        }
    }
}
