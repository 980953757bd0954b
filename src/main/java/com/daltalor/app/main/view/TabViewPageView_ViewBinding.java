/*
 * Butter Knife binding for TabViewPageView. The constructor looks up three required child views in
 * source by id and writes them into the target's package-private fields, and unbind sets those
 * fields back to null. Each binding can be unbound once; a second call throws.
 */
package com.daltalor.app.main.view;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltalor.app.core.view.indicator.MagicIndicator;
import com.daltalor.app.main.R;

public class TabViewPageView_ViewBinding implements Unbinder {
    private TabViewPageView target;

    @UiThread
    public TabViewPageView_ViewBinding(TabViewPageView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted field description is used in that error message.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tj_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tj_view_pager, "field 'mViewPager'", ViewPager.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.tj_scroll_view, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabViewPageView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before its fields, so a repeated unbind sees null and
        // throws.
        this.target = null;

        target.mIndicator = null;
        target.mViewPager = null;
        target.scrollView = null;
    }
}
