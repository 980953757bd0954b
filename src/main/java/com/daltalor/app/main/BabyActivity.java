/*
 * Shows a back button, a strip of six stage tabs and a ViewPager with one MaterialFragment per
 * stage. Two parallel arrays drive both: stageTitleIds gives each tab's label and the count for
 * both adapters, and stageCodes gives the argument for the page at the same index. initViews sizes
 * the header from unitSize and installs the page adapter. It then gives the title adapter to a
 * CommonNavigator set on the indicator, and binds the indicator to the pager. The view fields are
 * assigned by BabyActivity_ViewBinding before initViews reads them.
 */
package com.daltalor.app.main;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltalor.app.core.base.BaseActivity;
import com.daltalor.app.core.view.indicator.CommonNavigator;
import com.daltalor.app.core.view.indicator.IndicatorHelper;
import com.daltalor.app.core.view.indicator.MagicIndicator;
import com.daltalor.app.core.view.indicator.base.IPagerIndicator;
import com.daltalor.app.core.view.indicator.base.IPagerTitleView;
import com.daltalor.app.core.view.indicator.base.PagerTitleAdapter;
import com.daltalor.app.core.view.indicator.indicator.LinePagerIndicator;
import com.daltalor.app.core.view.indicator.view.SimplePagerTitleView;

public class BabyActivity extends BaseActivity {
    /**
     * Assigned by BabyActivity_ViewBinding, which writes them directly, so they cannot be private.
     */
    ImageView mBack;
    ScrollView mScroll;
    MagicIndicator mIndicator;
    ViewPager mViewPager;

    private int[] stageTitleIds = new int[]{
            R.string.muy_stage_a,
            R.string.muy_stage_b,
            R.string.muy_stage_c,
            R.string.muy_stage_d,
            R.string.muy_stage_e,
            R.string.muy_stage_f
    };

    /**
     * Parallel to stageTitleIds: entry i is the code passed to the page whose tab shows title i.
     * Both arrays must keep the same length and order, or getItem reads past the end.
     */
    private String[] stageCodes = new String[]{"4040","4041","4042","4043","4044","4045"};

    /**
     * Tab views are created on demand, so getResources and getString run only after the activity
     * is attached, not when this field is initialised.
     */
    private PagerTitleAdapter titleAdapter = new PagerTitleAdapter(){
        @Override
        public int getCount() {
            return stageTitleIds.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            SimplePagerTitleView titleView = new SimplePagerTitleView(context);
            titleView.setNormalColor(Color.DKGRAY);
            titleView.setSelectedColor(getResources().getColor(R.color.custom_theme));
            titleView.setText(getString(stageTitleIds[position]));
            titleView.setTextSize(14);
            // Each tab captures its own position, so a tap moves the pager to the matching page.
            titleView.setOnClickListener(view -> mViewPager.setCurrentItem(position));
            titleView.setBackgroundColor(Color.TRANSPARENT);
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(getResources().getColor(R.color.custom_theme));
            indicator.setRoundRadius(10);
            return indicator;
        }
    };

    /**
     * Builds the page for each stage from the stage code at the same position.
     */
    private class StagePagerAdapter extends FragmentPagerAdapter {
        public StagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return stageTitleIds.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return MaterialFragment.newInstance(stageCodes[position]);
        }

        /**
         * Returning the position matches FragmentPagerAdapter's default; it tags each fragment by
         * this id and reuses a fragment it already holds instead of calling getItem again.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sizes come from unitSize; e.g. a height of 120 gives an 80px back button with 15px
        // margins and padding.
        int pad = unitSize / 8;
        int box = unitSize * 3 / 5;
        RelativeLayout.LayoutParams goBackLp = new RelativeLayout.LayoutParams(
                box, box
        );
        goBackLp.addRule(RelativeLayout.CENTER_VERTICAL);
        goBackLp.setMargins(pad, pad, pad, pad);
        mBack.setLayoutParams(goBackLp);
        mBack.setPadding(pad, pad, pad, pad);
        mBack.setOnClickListener(v -> finish());

        // The strip is 0.8 unitSize tall, e.g. 96px for a unitSize of 120.
        LinearLayout.LayoutParams scrollLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (unitSize * 0.8)
        );
        mScroll.setLayoutParams(scrollLp);

        FragmentManager manager = getSupportFragmentManager();
        StagePagerAdapter adapter = new StagePagerAdapter(manager);
        // The adapter is set before IndicatorHelper.bind below, so the pager already has its six
        // pages when the two are bound.
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);

        CommonNavigator commonNavigator =  new CommonNavigator(this);
        commonNavigator.setAdapter(titleAdapter);

        mIndicator.setNavigator(commonNavigator);
        IndicatorHelper.bind(mIndicator, mViewPager);
        // The count is fixed by stageTitleIds, so this refresh asks for the same six pages again.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby;
    }
}
