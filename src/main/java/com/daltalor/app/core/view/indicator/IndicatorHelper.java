/*
 * Registers a page-change listener that passes each newly selected ViewPager page to the
 * MagicIndicator. Scroll offsets are not forwarded, so the highlight jumps at selection rather
 * than following the swipe.
 */
package com.daltalor.app.core.view.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps a MagicIndicator on the page its ViewPager shows.
 */
public class IndicatorHelper {
    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.selectPosition(position);
            }
        });
    }
}
