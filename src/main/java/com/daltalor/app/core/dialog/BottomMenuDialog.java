/*
 * Shows a two-button menu that slides up from the bottom of the screen in 100 ms, 90% of the
 * screen wide and three units tall. The confirm button is labelled for saving an image and
 * registered through bindClick, while the cancel button goes through bindCancel. initView styles
 * both buttons identically in code.
 */
package com.daltalor.app.core.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.daltalor.app.core.R;
import com.daltalor.app.core.view.dialog.anim.AnimStyle;

/**
 * title：底部弹出的菜单弹窗
 */
public class BottomMenuDialog extends BaseDialog {

    private Button sureButton;
    private Button cancelButton;

    public BottomMenuDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        return unitSize * 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_bmenu;
    }

    @Override
    protected int getWidth() {
        return screenWidth * 9 / 10;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        bindCancel(R.id.d_bmenu_btn_cancel);
        bindClick(R.id.d_bmenu_btn_sure);
    }

    @Override
    protected void initView() {
        super.initView();
        // Both buttons share this one LayoutParams and one drawable object, so a change made
        // through either button affects both. Each button is one unit tall with 10 px margins, so
        // the pair needs two units plus 40 px, which fits the three-unit height when unitSize is
        // at least 40 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unitSize);
        params.setMargins(10, 10, 10, 10);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(15);
        // White fill, 15 px corners and a 2 px border in the custom_bgcolor resource color.
        bg.setStroke(2, getContext().getResources().getColor(R.color.custom_bgcolor));
        sureButton = findView(R.id.d_bmenu_btn_sure);
        sureButton.setText("保存图片");
        sureButton.setLayoutParams(params);
        sureButton.setBackground(bg);
        cancelButton = findView(R.id.d_bmenu_btn_cancel);
        cancelButton.setText("取消");
        cancelButton.setLayoutParams(params);
        cancelButton.setBackground(bg);
    }

    @Override
    protected int getAnimDuration() {
        return 100;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isFloating() {
        return true;
    }

    @Override
    protected AnimStyle getAnimStyle() {
        return AnimStyle.SlideBottom;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
