/*
 * Connects CategoryFragment's view fields to the inflated layout and routes clicks on the search
 * bar and its edit field to onViewClicked; unbind reverses this. The two clickable views are kept
 * here because unbind must remove their listeners after the fragment's fields are cleared.
 */
package com.daltalor.app.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    private View searchBarView;
    private View searchEditView;

    @UiThread
    public CategoryFragment_ViewBinding(final CategoryFragment fragment, View source) {
        this.target = fragment;

        View view;
        // findRequiredView throws with this description when the id is missing from source, so the
        // layout and the fields must stay in step.
        view = Utils.findRequiredView(source, R.id.srch_bar_layout, "field 'mSrchBarLayout' and method 'onViewClicked'");
        fragment.mSrchBarLayout = Utils.castView(view, R.id.srch_bar_layout, "field 'mSrchBarLayout'", LinearLayout.class);
        this.searchBarView = view;
        // The debouncing listener ignores a click that follows too closely on an earlier one, so a
        // quick double tap does not open SearchActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.srch_edit, "field 'mEditText' and method 'onViewClicked'");
        fragment.mEditText = Utils.castView(view, R.id.srch_edit, "field 'mEditText'", EditText.class);
        this.searchEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked();
            }
        });

        fragment.webview = Utils.findRequiredViewAsType(source, R.id.active_webview, "field 'webview'", WebView.class);
        fragment.mSrchIcon = Utils.findRequiredViewAsType(source, R.id.srch_icon, "field 'mSrchIcon'", ImageView.class);
        // holderView is taken as a plain View, with no cast.
        fragment.holderView = Utils.findRequiredView(source, R.id.cate_holder_view, "field 'holderView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFragment target = this.target;
        if (target == null) {
            // A second unbind throws, since the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSrchBarLayout = null;
        target.mEditText = null;
        target.webview = null;
        target.mSrchIcon = null;
        target.holderView = null;

        // Listeners are removed from the kept views so they no longer reference the fragment.
        this.searchBarView.setOnClickListener(null);
        this.searchBarView = null;
        this.searchEditView.setOnClickListener(null);
        this.searchEditView = null;
    }
}
