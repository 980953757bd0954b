/*
 * A dialog sized to the whole screen, holding a centered panel 80% of the screen wide, close and
 * confirm views, and a container for views the caller supplies. addViewAndShow fills the container
 * and shows the dialog, and resetContent empties it and dismisses it. This lets the same dialog be
 * reused with different content.
 */
package com.daltalor.app.core.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daltalor.app.core.R;

/**
 * title：退出应用弹窗
 */
public class ExitDialog extends BaseDialog {

    private RelativeLayout contentContainer;

    public ExitDialog(Context context) {
        super(context);
    }

    @Override
    protected void initSizes(Object... o) {
        super.initSizes(o);
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_exittb;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        bindClick(R.id.d_exit_tb_close);
        bindClick(R.id.d_exit_tb_sure);
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout layout = findView(R.id.d_exit_tb_layout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (0.8 * screenWidth), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.setLayoutParams(params);

        contentContainer = findView(R.id.d_exit_tb_adv_content);
        // The close view is tagged 0 and the confirm view 1, so the two clicks bound in initDialog
        // carry distinct tags.
        findView(R.id.d_exit_tb_close).setTag(0);
        findView(R.id.d_exit_tb_sure).setTag(1);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    public void addContentView(View view) {
        try {
            // contentContainer stays null until initView runs, so adding content before then does
            // nothing. A view that already has a parent makes addView throw, and that exception is
            // caught and logged here.
            if (contentContainer != null) {
                contentContainer.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetContent() {
        removeContentViews();
        dismiss();
    }

    public void addViewAndShow(View view) {
        addContentView(view);
        show();
    }

    public void removeContentViews() {
        try {
            if (contentContainer != null) {
                // Called by resetContent before dismiss, so the next addViewAndShow starts from an
                // empty container.
                contentContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
