/*
 * Wraps a themed Dialog whose window settings are changed through setters, each applied to the
 * live window as soon as it is called. setContent must come first: the cancel and click setters
 * look up their views in that content, and the entry animation runs on it. The constructor takes
 * over the dialog's own show hook. Each show therefore first starts the animation chosen by
 * setAnimation, then calls the listener kept by setShowListener.
 */
package com.daltalor.app.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.daltalor.app.core.view.dialog.anim.AnimStyle;

/**
 * The window behind BaseDialog: a themed Dialog that takes its content view, size, position, dim
 * and entry animation from setters, and wires its cancel and click views by id.
 */
public class DialogWindow extends Dialog {
    private View content;
    private AnimStyle animStyle;
    private int animDuration;
    private OnShowListener showListener;

    public DialogWindow(Context context, int theme) {
        super(context, theme);
        // Dialog keeps a single show listener, so calling the inherited setOnShowListener later
        // would replace this one and drop the animation. Outside listeners go through
        // setShowListener instead.
        super.setOnShowListener(dialog -> {
            startAnimation();
            if (showListener != null) {
                showListener.onShow(dialog);
            }
        });
    }

    public void setContent(View view) {
        content = view;
        setContentView(view);
    }

    /**
     * Reads the window's current layout params, lets the caller change one field, then writes them
     * back. The write-back is what makes the window apply the change.
     */
    private void updateAttributes(java.util.function.Consumer<WindowManager.LayoutParams> change) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        change.accept(attributes);
        window.setAttributes(attributes);
    }

    public void setWidth(int width) {
        updateAttributes(a -> a.width = width);
    }

    public void setHeight(int height) {
        updateAttributes(a -> a.height = height);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setDimAmount(float amount) {
        getWindow().setDimAmount(amount);
        // Any amount above zero turns dimming on; 0.5, for example, dims the screen behind
        // halfway. Zero or less clears the flag, so nothing is dimmed.
        if (amount > 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /** A full-screen window also hides the status bar while it shows. */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Back and touches outside close a dismissible window; others close only through their views. */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }

    /** A floating window lets touches outside it reach the screen behind. */
    public void setFloating(boolean floating) {
        if (floating) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    public void setAnimation(AnimStyle style, int durationMs) {
        animStyle = style;
        animDuration = durationMs;
    }

    private void startAnimation() {
        // Nothing runs until both the content and a style are set. If either is missing, the
        // dialog just appears without animation.
        if (content == null || animStyle == null) {
            return;
        }
        // SlideBottom starts the content one of its own heights below its place and moves it up
        // into place. Any other style fades it from fully clear to opaque.
        Animation animation = animStyle == AnimStyle.SlideBottom
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0)
                : new AlphaAnimation(0f, 1f);
        // The duration is in milliseconds, as given to setAnimation.
        animation.setDuration(animDuration);
        content.startAnimation(animation);
    }

    public void setShowListener(OnShowListener listener) {
        showListener = listener;
    }

    public void setDismissListener(OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    public void setCancelView(int viewId) {
        // setContent must have been called, and the id must exist in that content, or the lookup
        // returns null. The view then calls cancel, which also notifies a cancel listener before
        // dismissing.
        content.findViewById(viewId).setOnClickListener(v -> cancel());
    }

    public void setClickView(int viewId, View.OnClickListener listener) {
        content.findViewById(viewId).setOnClickListener(listener);
    }
}
