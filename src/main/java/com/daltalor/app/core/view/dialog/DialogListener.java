package com.daltalor.app.core.view.dialog;

import android.view.View;

/**
 * What a dialog reports: shown, closed, and clicks on its tagged views. Every hook is optional.
 */
public interface DialogListener {
    /**
     * The defaults are empty, so an implementation overrides only the hooks it needs.
     */
    default void onShow() {
    }

    default void onClose() {
    }

    default void onClick(View view) {
    }
}
