/*
 * Reacts to the end of a lucky rotary spin. After a one-second delay on the activity's static
 * handler, it either opens the customer-service screen, passing the user's WeChat value when a
 * user is loaded, or shows the coupon dialog for the landed index. Start and cancel events do
 * nothing.
 */
package com.daltalor.app.cmp;

import android.content.Intent;

import com.daltalor.app.core.view.rotary.LuckyRotaryView;

class LuckyRotaryResultListener implements LuckyRotaryView.LuckyRotaryAnimationCallback {
    final boolean openKefu;
    final int index;
    final LuckyRotaryActivity activity;

    LuckyRotaryResultListener(LuckyRotaryActivity activity, boolean openKefu, int index) {
        this.activity = activity;
        this.openKefu = openKefu;
        this.index = index;
    }

    @Override
    public void onAnimationStart() {

    }

    @Override
    public void onAnimationEnd() {
        LuckyRotaryActivity.handler.postDelayed(() -> {
            if (openKefu) {
                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(), LuckyRotaryKefuActivity.class);
                // The extra is skipped when no user is loaded, so the opened screen then receives
                // no wechat value.
                if (activity.user != null) {
                    intent.putExtra("wechat", activity.user.getZwechat());
                }
                activity.startActivity(intent);
            } else {
                activity.showCouponDialog(index);
            }
        }, 1000L);
    }

    @Override
    public void onAnimationCancel() {

    }

}
