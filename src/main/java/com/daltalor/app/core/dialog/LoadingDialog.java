/*
 * Small square spinner overlay shown while work is in progress, sized from unitSize and drawn on a
 * rounded, partly transparent dark fill without dimming the rest of the screen.
 */
package com.daltalor.app.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.daltalor.app.core.R;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_loading;
    }

    @Override
    protected int getWidth() {
        // A square two units wide; with unitSize 120 the window is 240 px and the centred spinner
        // inside it is 120 px.
        return unitSize*2;
    }

    @Override
    protected int getHeight() {
        return unitSize*2;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
    }

    @Override
    protected void initView() {
        super.initView();

        // The ARGB string has partial alpha, so the card is a translucent dark fill.
        setBackgroundColor(Color.parseColor("#70000000"));

        SpinKitView skLoading = findView(R.id.d_loading_view);
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(unitSize, unitSize);
        params0.addRule(RelativeLayout.CENTER_IN_PARENT);
        skLoading.setLayoutParams(params0);
    }

    /**
     * Replaces the whole background with a new 20 px rounded drawable; it needs contentView, so
     * call it after super.initView() or later.
     */
    public void setBackgroundColor(int color) {
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setCornerRadius(20);
        gd2.setColor(color);
        contentView.setBackground(gd2);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isFloating() {
        return false;
    }

    @Override
    protected float getDimAmount() {
        // Zero dim keeps the content behind fully visible; only the dark card signals loading.
        return 0;
    }

    @Override
    protected int getAnimDuration() {
        return 200;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
