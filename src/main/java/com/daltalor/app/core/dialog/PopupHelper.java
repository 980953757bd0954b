/*
 * Builder around PopupWindow that shows a content view as a drop-down under an anchor and fades
 * the whole activity window while it is open. Setters only store values and return this. show
 * builds the PopupWindow once, on first use, from the content, width and height held at that
 * moment, while anchor, offsets and gravity are read again on every show. A dim amount above zero
 * animates the activity window's alpha down to that value on show and back to 1 on dismiss.
 */
package com.daltalor.app.core.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {

    private Activity activity;
    private View contentView;
    /**
     * Target window alpha while the popup is open; the default of 0 turns the fade off.
     */
    private float dimAmount = 0;
    private int height,width;
    private View anchor;
    private int xOffset = 0;
    private int yOffset = 0;
    private int gravity;

    private PopupWindow popupWindow;

    public PopupHelper (Activity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    public PopupHelper setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public PopupHelper setHeight(int height) {
        this.height = height;
        return this;
    }

    public PopupHelper setXOffset(int offset) {
        this.xOffset = offset;
        return this;
    }

    public PopupHelper setYOffset(int offset) {
        this.yOffset = offset;
        return this;
    }

    public PopupHelper setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Focusable together with outside-touchable lets a touch outside the popup close it.
     */
    private PopupWindow buildPopup() {
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        //设置弹窗的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置窗口消失监听
        popupWindow.setOnDismissListener(() -> {
            // Reads the current dimAmount, so it undoes the fade applied by show and restores full
            // opacity over 300 ms.
            if (dimAmount > 0)
                animateAlpha(dimAmount, 1f, 300);
        });

        return popupWindow;
    }

    public PopupHelper setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public PopupHelper show() {
        // Built lazily once, so width, height or content changes made after the first show are not
        // applied.
        if (popupWindow == null)
            popupWindow = buildPopup();

        // Calling show while the popup is already visible neither repositions it nor fades again.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity);
            if (dimAmount > 0)
                animateAlpha(1f, dimAmount, 300);
        }

        return this;
    }

    public PopupHelper setGravity(int gravity){
        this.gravity = gravity;
        return this;
    }

    public void dismiss() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    private void animateAlpha(float start, float end, int time) {
        // The same attributes object is changed and reapplied on each frame, so alpha steps from
        // start to end, for example from 1 to 0.5 over 300 ms.
        final WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(time);
        animator.addUpdateListener(animation -> {
            wl.alpha = (float) animation.getAnimatedValue();
            activity.getWindow().setAttributes(wl);
        });

        animator.start();
    }
}
