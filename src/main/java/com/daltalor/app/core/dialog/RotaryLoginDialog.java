/*
 * Full-screen prompt over square artwork that asks the user to log in: the login button reports to
 * the listener and the close icon below closes the dialog.
 */
package com.daltalor.app.core.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltalor.app.core.R;

public class RotaryLoginDialog extends BaseDialog {
    public RotaryLoginDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_rotary_login;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        // The login button's click goes to listener.onClick, while the close icon closes the
        // window.
        bindClick(R.id.d_rot_login_btn);
        bindCancel(R.id.d_rot_login_close);
    }

    @Override
    protected void initView() {
        super.initView();

        // The square background side is 70% of the screen width; with 1080 it is 756 px, and the
        // button inside is len/3 by len/9, 252×84 px, pinned to its bottom centre.
        int len = (int) (screenWidth*0.7);
        RelativeLayout mainLayout = findView(R.id.d_rot_login_bg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(len, len);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mainLayout.setLayoutParams(params);
        mainLayout.setBackgroundResource(R.mipmap.ic_d_rot_bg);

        // 按钮
        TextView tvLogin = findView(R.id.d_rot_login_btn);
        tvLogin.setText("立即登录");
        tvLogin.setBackgroundResource(R.mipmap.ic_d_rot_btn);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(len/3, len/9);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvLogin.setLayoutParams(params2);

        // 关闭按钮
        ImageView ivClose = findView(R.id.d_rot_login_close);
        // A half-unit-wide icon with wrapped height, centred under the artwork in the outer
        // LinearLayout.
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(unitSize/2, LayoutParams.WRAP_CONTENT);
        params3.gravity = Gravity.CENTER_HORIZONTAL;
        ivClose.setLayoutParams(params3);
    }
}
