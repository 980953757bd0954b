/*
 * Builds a bottom sheet of five share actions plus cancel. Each action's view is tagged with its
 * place in ITEMS and its click goes to the listener, while cancel only closes the sheet.
 */
package com.daltalor.app.core.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import com.daltalor.app.core.R;
import com.daltalor.app.core.view.dialog.anim.AnimStyle;

/**
 * The share sheet of a goods: copy the 淘口令 (tag 0) or the link (1), or make a poster for
 * friends (2), moments (3) or the gallery (4). Clicks reach the listener with those tags.
 */
public class ShareDialog extends BaseDialog {
    /**
     * The order here is the tag order: moving an id changes the tag the listener receives for it.
     */
    private static final int[] ITEMS = {R.id.d_share_token, R.id.d_share_link, R.id.d_share_friend, R.id.d_share_moments, R.id.d_share_save};

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_share;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected int getHeight() {
        return unitSize * 4;
    }

    @Override
    protected void initView() {
        super.initView();
        // A plain white background with square corners, where the centred dialogs use
        // setRoundedBackground.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        setContentBackground(bg);
        for (int i = 0; i < ITEMS.length; i++) {
            findView(ITEMS[i]).setTag(i);
        }
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        for (int id : ITEMS) {
            bindClick(id);
        }
        bindCancel(R.id.d_share_cancel);
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected AnimStyle getAnimStyle() {
        // Slides in at the bottom edge and spans the full screen width.
        return AnimStyle.SlideBottom;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
