/*
 * Full-screen promotional image dialog with a heavy dim: the image spans 90% of the screen width
 * and its clicks go to the listener, while a small close button sits above its right end.
 */
package com.daltalor.app.core.dialog;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daltalor.app.core.R;

public class NineFunDialog extends BaseDialog{
    public NineFunDialog(Context context) {
        super(context);
    }

    @Override
    protected void initSizes(Object... params) {
        super.initSizes(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_ninefun;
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
        // Only the image reports clicks; the close button is wired in initView and goes straight
        // to dismiss.
        bindClick(R.id.d_nine_fun_img);
    }

    @Override
    protected void initView() {
        super.initView();

        ImageView ivImg = findView(R.id.d_nine_fun_img);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (0.9*screenWidth), LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivImg.setLayoutParams(params);

        // 关闭按钮
        int wh = unitSize/2;
        ImageView ivClose = findView(R.id.d_nine_fun_close);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(wh, wh);
        // The close button is half a unit square; ABOVE the image plus right and bottom margins of
        // one unit place it over the image's upper right, for example a 60 px square, 120 px in
        // from the right and 120 px above the image for unitSize 120.
        params2.setMargins(0, 0, unitSize, unitSize);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.addRule(RelativeLayout.ABOVE, R.id.d_nine_fun_img);
        ivClose.setLayoutParams(params2);
        ivClose.setOnClickListener((v) -> dismiss());
    }

    @Override
    protected float getDimAmount() {
        return 0.8f;
    }
}
