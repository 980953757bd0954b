/*
 * Connects the share activity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields. It routes back-button clicks to onClick and
 * button-layout touches to onTouch. unbind reverses this: it clears every field and both
 * listeners, and it may be called only once.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class ShareBaobeiActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used as the flag that the bindings are already gone.
     */
    private ShareBaobeiActivity target;
    /**
     * The two views with listeners are kept so that unbind can detach those listeners.
     */
    private View backView;
    private View btnLayoutView;

    /**
     * The lint suppression covers setting a raw touch listener that never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public ShareBaobeiActivity_ViewBinding(final ShareBaobeiActivity target, View source) {
        this.target = target;
        // findRequiredView throws an exception naming the field and method if the layout lacks
        // this id.
        View view = Utils.findRequiredView(source, R.id.detail_share_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.detail_share_back, "field 'mBack'", ImageView.class);
        this.backView = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before the main
        // thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imageLayout = Utils.findRequiredViewAsType(source, R.id.detail_share_image_layout, "field 'imageLayout'", LinearLayout.class);
        target.placeHolder = Utils.findRequiredView(source, R.id.detail_share_placehold, "field 'placeHolder'");
        target.loopBanner = Utils.findRequiredViewAsType(source, R.id.detail_share_covers, "field 'loopBanner'", Banner.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.detail_share_title, "field 'title'", TextView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.detail_share_price_layout, "field 'priceLayout'", RelativeLayout.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.detail_share_price, "field 'price'", TextView.class);
        target.sprice = Utils.findRequiredViewAsType(source, R.id.detail_share_sprice, "field 'sprice'", TextView.class);
        target.coupon = Utils.findRequiredViewAsType(source, R.id.detail_share_coupon, "field 'coupon'", TextView.class);
        target.sales = Utils.findRequiredViewAsType(source, R.id.detail_share_sales, "field 'sales'", TextView.class);
        target.ewmLayout = Utils.findRequiredViewAsType(source, R.id.detail_share_ewm_layout, "field 'ewmLayout'", RelativeLayout.class);
        target.erweima = Utils.findRequiredViewAsType(source, R.id.detail_share_erweima, "field 'erweima'", ImageView.class);
        View btnLayout = Utils.findRequiredView(source, R.id.detail_share_btn_layout, "field 'btnLayout' and method 'onTouch'");
        target.btnLayout = Utils.castView(btnLayout, R.id.detail_share_btn_layout, "field 'btnLayout'", FrameLayout.class);
        this.btnLayoutView = btnLayout;
        // Touches are forwarded unchanged, and the activity's return value decides whether the
        // gesture is consumed.
        btnLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.detail_share_btn, "field 'shareBtn'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.detail_share_indicator, "field 'indicator'", FrameLayout.class);
        target.indText = Utils.findRequiredViewAsType(source, R.id.detail_share_ind_text, "field 'indText'", TextView.class);
        target.getCouponText = Utils.findRequiredViewAsType(source, R.id.detail_share_getCouponText, "field 'getCouponText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareBaobeiActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of clearing the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBack = null;
        target.imageLayout = null;
        target.placeHolder = null;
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
        // Removing the listeners drops their references to the activity once it is unbound.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.btnLayoutView.setOnTouchListener(null);
        this.btnLayoutView = null;
    }
}
