/*
 * Receives ad render, click and close events; every hook is empty, so subclasses override only
 * those they need.
 */
package com.daltalor.app.core.ad;

import android.view.View;

public abstract class AdCallback {
    public void onRenderSuccess(View view) {
    }

    public void onRenderFail(int code, String msg) {
    }

    public void onClick() {
    }

    public void onClose() {
    }
}
