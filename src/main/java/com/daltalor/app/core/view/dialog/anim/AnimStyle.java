package com.daltalor.app.core.view.dialog.anim;

/**
 * How a DialogWindow's content enters: fading in, or sliding up from the bottom edge.
 */
public enum AnimStyle {
    /**
     * DialogWindow slides only for SlideBottom. Any other value fades in.
     */
    FadeIn, SlideBottom
}
