package com.daltalor.app.cmp;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.youth.banner.Banner;

/**
 * Binds views and listeners of ShareBaobeiActivity by resource id. The back view calls onClick,
 * and btnLayout sends its touch events to onTouch.
 */
public class ShareBaobeiActivity_ViewBinding implements Unbinder {
    private ShareBaobeiActivity target;
    private View backView;
    private View btnLayoutView;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public ShareBaobeiActivity_ViewBinding(final ShareBaobeiActivity target, View source) {
        this.target = target;
        // The back view is kept in backView so its click listener can be removed when the bindings
        // are cleared.
        View view = c_2.a(source, R.id.detail_share_back, "field 'mBack' and method 'onClick'");
        target.mBack = c_2.a(view, R.id.detail_share_back, "field 'mBack'", ImageView.class);
        this.backView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.imageLayout = c_2.b(source, R.id.detail_share_image_layout, "field 'imageLayout'", LinearLayout.class);
        target.plachHolder = c_2.a(source, R.id.detail_share_placehold, "field 'plachHolder'");
        target.loopBanner = c_2.b(source, R.id.detail_share_covers, "field 'loopBanner'", Banner.class);
        target.title = c_2.b(source, R.id.detail_share_title, "field 'title'", TextView.class);
        target.priceLayout = c_2.b(source, R.id.detail_share_price_layout, "field 'priceLayout'", RelativeLayout.class);
        target.price = c_2.b(source, R.id.detail_share_price, "field 'price'", TextView.class);
        target.sprice = c_2.b(source, R.id.detail_share_sprice, "field 'sprice'", TextView.class);
        target.coupon = c_2.b(source, R.id.detail_share_coupon, "field 'coupon'", TextView.class);
        target.sales = c_2.b(source, R.id.detail_share_sales, "field 'sales'", TextView.class);
        target.ewmLayout = c_2.b(source, R.id.detail_share_ewm_layout, "field 'ewmLayout'", RelativeLayout.class);
        target.erweima = c_2.b(source, R.id.detail_share_erweima, "field 'erweima'", ImageView.class);
        // The touch listener is set instead of a click listener because the activity handles press
        // and release itself.
        View btnLayout = c_2.a(source, R.id.detail_share_btn_layout, "field 'btnLayout' and method 'onTouch'");
        target.btnLayout = c_2.a(btnLayout, R.id.detail_share_btn_layout, "field 'btnLayout'", FrameLayout.class);
        this.btnLayoutView = btnLayout;
        btnLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.shareBtn = c_2.b(source, R.id.detail_share_btn, "field 'shareBtn'", TextView.class);
        target.indicator = c_2.b(source, R.id.detail_share_indicator, "field 'indicator'", FrameLayout.class);
        target.indText = c_2.b(source, R.id.detail_share_ind_text, "field 'indText'", TextView.class);
        target.getCouponText = c_2.b(source, R.id.detail_share_getCouponText, "field 'getCouponText'", TextView.class);
    }

    @Override
    @CallSuper
    public void a() {
        ShareBaobeiActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBack = null;
        target.imageLayout = null;
        target.plachHolder = null;
        target.loopBanner = null;
        target.title = null;
        target.priceLayout = null;
        target.price = null;
        target.sprice = null;
        target.coupon = null;
        target.sales = null;
        target.ewmLayout = null;
        target.erweima = null;
        target.btnLayout = null;
        target.shareBtn = null;
        target.indicator = null;
        target.indText = null;
        target.getCouponText = null;
        // Detaching the listeners stops the retained views from calling back into the activity
        // after the bindings are cleared.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.btnLayoutView.setOnTouchListener(null);
        this.btnLayoutView = null;
    }
}
