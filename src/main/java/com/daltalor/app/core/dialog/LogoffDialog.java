/*
 * Confirmation dialog 80% of the screen wide and a third as tall, for example 864×640 px on a
 * 1080×1920 screen.
 */
package com.daltalor.app.core.dialog;

import android.content.Context;

import com.daltalor.app.core.R;

public class LogoffDialog extends BaseDialog {
    public LogoffDialog(Context context) {
        super(context);
    }

    @Override
    protected void initSizes(Object... params) {
        super.initSizes(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_logoff;
    }

    @Override
    protected int getWidth() {
        return (int)(screenWidth*0.80);
    }

    @Override
    protected int getHeight() {
        return screenHeight/3;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        // Cancel closes the window itself, while the confirm click goes to the listener's onClick,
        // so the caller decides what confirm does.
        bindCancel(R.id.d_logoff_cancel);
        bindClick(R.id.d_logoff_sure);
    }

    @Override
    protected void initView() {
        super.initView();

        setRoundedBackground(30);
    }


}
