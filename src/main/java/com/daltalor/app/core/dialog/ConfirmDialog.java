/*
 * A centered confirm dialog, 80% of the screen wide and three units tall, with a title above
 * cancel and confirm buttons placed side by side. The title string given to the constructor is
 * passed to super, read back in initSizes and applied in initView.
 */
package com.daltalor.app.core.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltalor.app.core.R;

/**
 * describe：确认弹窗
 */
public class ConfirmDialog extends BaseDialog {

    private String titleText;

    public ConfirmDialog(Context context, String titleStr) {
        super(context,titleStr);
    }

    @Override
    protected void initSizes(Object... o) {
        super.initSizes(o);
        // The first size argument is cast to String and taken as the title, so o must hold at
        // least one element. titleText has no field initializer, so a value stored while the
        // superclass constructor runs is not overwritten afterward.
        titleText = (String) o[0];
    }

    @Override
    protected int getHeight() {
        return unitSize * 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_base;
    }

    @Override
    protected int getWidth() {
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        bindCancel(R.id.d_base_cancel);
        bindClick(R.id.d_base_sure);
    }

    @Override
    protected void initView() {
        super.initView();
        setRoundedBackground(20);

        TextView title = findView(R.id.d_base_title);
        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unitSize * 2));
        title.setText(titleText);

        TextView cancel = findView(R.id.d_base_cancel);
        cancel.setText("取消");
        // Each button is half the dialog width minus 15 px. On a 1080 px screen the dialog is 864
        // px and each button 417 px; with margins of 10+4 and 4+10 px the row takes 862 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getWidth() / 2 - 15, unitSize);
        params.setMargins(10, 0, 4, 0);
        cancel.setLayoutParams(params);

        TextView sure = findView(R.id.d_base_sure);
        sure.setText("确定");
        LinearLayout.LayoutParams sureParams = new LinearLayout.LayoutParams(getWidth() / 2 - 15, unitSize);
        sureParams.setMargins(4, 0, 10, 0);
        sure.setLayoutParams(sureParams);
    }
}
