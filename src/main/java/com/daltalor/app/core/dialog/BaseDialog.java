/*
 * Builds a DialogWindow around an inflated layout and lets subclasses shape it by overriding hooks
 * for layout, size, animation, dim, gravity and flags. The constructor runs initSizes, initView
 * and initDialog in that order. Screen metrics and constructor params come first, so the view code
 * can size itself from them. The view exists before the window takes it as content, and click or
 * cancel bindings belong after super.initDialog(), because they need the window. Show, close and
 * click events flow from the window to the single DialogListener held in listener.
 */
package com.daltalor.app.core.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;

import com.daltalor.app.core.R;
import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.view.dialog.DialogListener;
import com.daltalor.app.core.view.dialog.DialogWindow;
import com.daltalor.app.core.view.dialog.anim.AnimStyle;

public abstract class BaseDialog {
    private DialogWindow dialog;
    public DialogListener listener;
    public View contentView;
    /**
     * Filled by initSizes before initView runs, so subclasses can compute layout sizes from them;
     * unitSize comes from AppUtils.getUnitSize.
     */
    public int screenWidth, screenHeight, unitSize; // 当前手机屏幕

    private Context context;

    public BaseDialog(Context context){
        this.context = context;

        initSizes();
        initView();
        initDialog();
    }

    /**
     * params are passed unchanged to initSizes, where subclasses read their own arguments, such as
     * params[0].
     */
    public BaseDialog(Context context, Object ...params){
        this.context = context;

        initSizes(params);
        initView();
        initDialog();
    }

    /**
     * Uses cancel on the window rather than dismiss; it does nothing if window creation failed.
     */
    public void dismiss() {
        if (dialog != null)
            dialog.cancel();
    }

    /**
     * Registers a view inside the content whose click closes the window; it must run after
     * super.initDialog(), because while dialog is null it does nothing.
     */
    protected void bindCancel(int viewId) {
        if (dialog != null)
            dialog.setCancelView(viewId);
    }

    protected Resources getResources() {
        return context.getResources();
    }

    @CallSuper
    protected void initDialog() {
        // Any exception here is printed and swallowed, leaving dialog null or only partly
        // configured; while it is null, show, dismiss and the bind methods quietly do nothing.
        try {
            dialog = new DialogWindow(context, R.style.Dialog_Transparent);
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.setContent(contentView);
            dialog.setWidth(getWidth());
            dialog.setHeight(getHeight());
            dialog.setAnimation(getAnimStyle(), getAnimDuration());
            dialog.setGravity(getGravity());
            dialog.setDimAmount(getDimAmount());
            dialog.setFullScreen(isFullScreen());
            dialog.setDismissible(isCancelable());
            dialog.setFloating(isFloating());
            // The listener field is read when the event fires, so a listener set after
            // construction still receives onShow and onClose.
            dialog.setShowListener(di -> {
                if (listener != null)
                    listener.onShow();
            });
            dialog.setDismissListener(di -> {
                if (listener != null)
                    listener.onClose();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    protected void initView() {
        // Inflated without a parent; subclasses set layout params on its children in code after
        // calling super.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);        // 生成视图
    }

    public boolean isShowing(){
        if (dialog != null)
            return dialog.isShowing();

        return false;
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    /** 动画风格 */
    protected AnimStyle getAnimStyle() {
        return AnimStyle.FadeIn;
    };

    /** 加载的布局 */
    protected abstract int getLayoutId();

    /** 窗口宽 */
    protected abstract int getWidth();

    /** 窗口高 */
    protected abstract int getHeight();

    /** 是铺满全屏的 */
    protected boolean isFullScreen() {
        return false;
    };

    /** 是否可取消 */
    protected boolean isCancelable() {
        return false;
    };

    /** 是浮动的 */
    protected boolean isFloating() {
        return false;
    };

    /** 遮罩透明度 */
    protected float getDimAmount() {
        return 0.5f;
    };

    /** 动画时间 */
    protected int getAnimDuration() {
        return 500;
    };

    /** 位置 */
    protected int getGravity() {
        return Gravity.CENTER;
    };

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards clicks on viewId to listener.onClick with the clicked view; like bindCancel, it
     * needs the window to exist.
     */
    protected void bindClick(int viewId) {
        if (dialog != null)
            dialog.setClickView(viewId, v -> {
                if (listener != null)
                    listener.onClick(v);
            });
    }

    /**
     * Only usable once initView has set contentView; the result is cast to whatever view type the
     * caller assigns it to.
     */
    protected <T extends View> T findView(int viewId){
        return contentView.findViewById(viewId);
    }

    protected void setContentBackground(Drawable drawable) {
        if (contentView != null)
            contentView.setBackground(drawable);
    }

    /** A white background with rounded corners. */
    protected void setRoundedBackground(float radius) {
        // The corner radius is in pixels, so the rounding is not scaled by screen density.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(radius);
        setContentBackground(bg);
    }

    @CallSuper
    protected void initSizes(Object ...params){
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();
        unitSize = AppUtils.getUnitSize(context);
    }

    protected Context getContext() {
        return context;
    }
}
