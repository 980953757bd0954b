/*
 * Connects TypeFragment to its inflated layout: each field is looked up by id, checked for type
 * and assigned, and the search bar, category button and confirm button get listeners that pass
 * clicks to target.onClick. unbind undoes this by clearing every field and listener, and refuses
 * to run twice. The three clickable views are kept here because the fragment's own fields are
 * nulled before their listeners are removed.
 */
package com.daltalor.app.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltalor.app.core.view.indicator.MagicIndicator;

public class TypeFragment_ViewBinding implements Unbinder {
    private TypeFragment target;

    /**
     * Held only so unbind can detach the click listeners after the fragment's fields have been
     * cleared.
     */
    private View searchLayoutView, subButtonView, subSelectButtonView;

    @UiThread
    public TypeFragment_ViewBinding(TypeFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the layout lacks the id, naming the field in the message,
        // so a layout change fails at bind time rather than on first use.
        target.holder = Utils.findRequiredView(source, R.id.type_holder, "field 'holder'");
        View view = Utils.findRequiredView(source, R.id.type_search_layout, "field 'searchLayout' and method 'onClick'");
        target.searchLayout = Utils.castView(view, R.id.type_search_layout, "field 'searchLayout'", RelativeLayout.class);
        this.searchLayoutView = view;
        // The debouncing listener ignores a click that follows another in quick succession, so a
        // double tap opens SearchActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.searchHint = Utils.findRequiredViewAsType(source, R.id.type_search_hint, "field 'searchHint'", TextView.class);
        target.searchBtn = Utils.findRequiredViewAsType(source, R.id.type_search_btn, "field 'searchBtn'", TextView.class);
        target.mAdvContent = Utils.findRequiredViewAsType(source, R.id.type_adv_content, "field 'mAdvContent'", RelativeLayout.class);
        View view1 = Utils.findRequiredView(source, R.id.type_sub_btn, "field 'mSubBtn' and method 'onClick'");
        target.mSubBtn = Utils.castView(view1, R.id.type_sub_btn, "field 'mSubBtn'", ImageView.class);
        this.subButtonView = view1;
        // Same debouncing routing for the category button, which opens the overlay grid.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSubIndicator = Utils.findRequiredViewAsType(source, R.id.type_magic_ind, "field 'mSubIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.type_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mSubLayout = Utils.findRequiredViewAsType(source, R.id.type_sub_layout, "field 'mSubLayout'", RelativeLayout.class);
        target.mSubRecycler = Utils.findRequiredViewAsType(source, R.id.type_sub_recycler, "field 'mSubRecycler'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.type_sub_sel_btn, "field 'mSubSelBtn' and method 'onClick'");
        target.mSubSelBtn = Utils.castView(view2, R.id.type_sub_sel_btn, "field 'mSubSelBtn'", TextView.class);
        this.subSelectButtonView = view2;
        // Same routing for the confirm button, which closes the overlay and turns the pager.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeFragment target = this.target;
        // target is cleared before anything else, so a repeated unbind stops here instead of
        // touching the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.holder = null;
        target.searchLayout = null;
        target.searchHint = null;
        target.searchBtn = null;
        target.mAdvContent = null;
        target.mSubBtn = null;
        target.mSubIndicator = null;
        target.mViewPager = null;
        target.mSubLayout = null;
        target.mSubRecycler = null;
        target.mSubSelBtn = null;

        // Each listener captures target, so removing them means these views no longer keep the
        // fragment reachable.
        this.searchLayoutView.setOnClickListener(null);
        this.searchLayoutView = null;
        this.subButtonView.setOnClickListener(null);
        this.subButtonView = null;
        this.subSelectButtonView.setOnClickListener(null);
        this.subSelectButtonView = null;
    }
}
