package com.daltalor.app.other;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds FreeChouFragment's refresh layout and WebView.
 */
public class FreeChouFragment_ViewBinding implements Unbinder {
    private FreeChouFragment target;

    @UiThread
    public FreeChouFragment_ViewBinding(FreeChouFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = c_2.b(source, R.id.free_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mWebView = c_2.b(source, R.id.free_web_view, "field 'mWebView'", WebView.class);
    }

    /**
     * One-shot unbind; it nulls the fields so the fragment stops holding the views.
     */
    @Override
    @CallSuper
    public void a() {
        FreeChouFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mWebView = null;
    }
}
