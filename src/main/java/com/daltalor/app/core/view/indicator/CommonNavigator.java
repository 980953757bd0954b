/*
 * Builds a horizontally scrollable strip: a scroll view holding a frame in which the title row and
 * the adapter's indicator are stacked, so the indicator overlays the titles and scrolls with them.
 * setAdapter fills the row from the adapter and registers itself as the adapter's observer, so
 * notifyDataSetChanged rebuilds the whole strip. onPageSelected then updates every title and hands
 * the chosen one to the indicator.
 */
package com.daltalor.app.core.view.indicator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.daltalor.app.core.view.indicator.base.IPagerIndicator;
import com.daltalor.app.core.view.indicator.base.IPagerTitleView;
import com.daltalor.app.core.view.indicator.base.PagerTitleAdapter;

/**
 * A scrollable row of the adapter's tab titles with its indicator over them.
 */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout titles;
    private PagerTitleAdapter adapter;
    private IPagerIndicator indicator;

    public CommonNavigator(Context context) {
        super(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        titles = new LinearLayout(context);
        content.addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scroll.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerTitleAdapter adapter) {
        this.adapter = adapter;
        // The observer re-runs this method with the same adapter, so a data change replaces all
        // title views and the indicator rather than patching them.
        adapter.setObserver(() -> setAdapter(adapter));
        titles.removeAllViews();
        // The old indicator sits in the frame beside the row, not inside the row, so
        // removeAllViews leaves it in place. It is removed here before a new one is added.
        if (indicator instanceof View) {
            ((FrameLayout) titles.getParent()).removeView((View) indicator);
        }
        // Each title must also be a View, since it is cast for addView. A count of 0 leaves an
        // empty row.
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView((View) adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            ((FrameLayout) titles.getParent()).addView((View) indicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public int getTitleCount() {
        return titles.getChildCount();
    }

    public View getTitle(int index) {
        return titles.getChildAt(index);
    }

    /** Marks the title of this page selected and the others not. */
    public void onPageSelected(int position) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) {
                title.onSelected(i, titles.getChildCount());
            } else {
                title.onDeselected(i, titles.getChildCount());
            }
        }
        // The bound check keeps a position past the last title from reaching the indicator. With 3
        // titles, position 5 matches no index, so every title is deselected and the indicator
        // keeps its old title.
        if (indicator != null && position < titles.getChildCount()) {
            indicator.onTitleSelected(titles.getChildAt(position));
        }
    }
}
