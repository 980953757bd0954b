/*
 * Square "logging in" indicator: a white rounded card holding a spinner and fixed text, shown over
 * a light dim.
 */
package com.daltalor.app.core.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.daltalor.app.core.R;

public class LoginDialog extends BaseDialog {
    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_login;
    }

    @Override
    protected int getWidth() {
        return unitSize*3;
    }

    @Override
    protected int getHeight() {
        return unitSize*3;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
    }

    @Override
    protected void initView() {
        super.initView();

        setRoundedBackground(20);

        // The spinner side len is half a unit and its margins are half of that; with unitSize 120
        // the spinner is 60 px with 30 px on each side, taking 120 of the 360 px card height
        // before the text.
        int len = unitSize/2;
        SpinKitView skLoading = findView(R.id.login_loading_view);
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(len, len);
        params0.gravity = Gravity.CENTER_HORIZONTAL;
        int m = len/2;
        params0.setMargins(m, m,m, m);
        skLoading.setLayoutParams(params0);

        TextView tvText = findView(R.id.login_loading_txt);
        // The label text is set here in code, so it replaces whatever the layout holds.
        tvText.setText("正在登录");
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
        // Lighter than the base default of 0.5.
        return 0.3f;
    }

    @Override
    protected int getAnimDuration() {
        return 200;
    }
}
