package com.daltalor.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.daltalor.app.core.view.indicator.MagicIndicator;
import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import java.util.List;

import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * Every constructor ends in the three-argument one, which inflates the layout.
 */
public class TabViewPageView extends LinearLayout implements ITangramViewLifeCycle {


    ScrollView scrollView;
    MagicIndicator mIndicator;
    ViewPager mViewPager;
    /**
     * Maps int keys to lists of cells; it starts out empty.
     */
    SparseArray<List<BaseCell>> cellList = new SparseArray<>();


    public TabViewPageView(Context context) {
        this(context, null);
    }

    public TabViewPageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabViewPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as the root attaches the layout's children to this
        // LinearLayout, and the call returns this view itself.
        View rootView = LinearLayout.inflate(getContext(), R.layout.tj_home_tab_view, this);
        ScrollView tabScrollView = rootView.findViewById(R.id.tj_home_tab_scroll_view);
        MagicIndicator indicator = rootView.findViewById(R.id.tj_home_tab_view_magic_indicator);
        ViewPager pager = rootView.findViewById(R.id.tj_home_tab_view_pager);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell pojo) {
    }
}
