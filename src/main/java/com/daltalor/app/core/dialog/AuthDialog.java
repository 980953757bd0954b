/*
 * Sets up a full-screen, heavily dimmed dialog, a third of the screen tall. It holds a centered
 * background image, a yellow rounded auth button pinned inside the image's bottom edge, and a
 * cancel view. The overrides pass size, layout and click settings to BaseDialog, and initView
 * positions the views in code from the screenWidth and unitSize fields.
 */
package com.daltalor.app.core.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltalor.app.core.R;

public class AuthDialog extends BaseDialog {


    public AuthDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void initSizes(Object... o) {
        super.initSizes(o);

    }

    @Override
    protected int getHeight() {
        return screenHeight / 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d_detail_auth;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        // Both the auth button and the cancel view are registered for clicks; initView later gives
        // them distinct tags, 1 and 2.
        bindClick(R.id.d_detail_auth_btn);
        bindClick(R.id.d_detail_auth_cancel);
    }

    ImageView backgroundImage;
    TextView authButton;
    TextView cancelButton;

    @Override
    protected void initView() {
        super.initView();
        backgroundImage = findView(R.id.d_detail_auth_bg);
        authButton = findView(R.id.d_detail_auth_btn);
        cancelButton = findView(R.id.d_detail_auth_cancel);

        // The background image takes 80% of the screen width, for example 864 px on a 1080 px
        // screen, and its height follows the image.
        RelativeLayout.LayoutParams bgParam = new RelativeLayout.LayoutParams((int) (0.8 * screenWidth), RelativeLayout.LayoutParams.WRAP_CONTENT);
        bgParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        backgroundImage.setLayoutParams(bgParam);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.YELLOW);
        // A corner radius of half a unit gives rounded ends. With unitSize 40 the radius is 20 px
        // and the padding below is 40, 10, 40 and 13 px, because of integer division.
        bg.setCornerRadius(unitSize / 2);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // ALIGN_BOTTOM against the background image keeps the button on the image's lower edge,
        // raised by half a unit through the bottom margin.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.d_detail_auth_bg);
        params.setMargins(0, 0, 0, unitSize / 2);
        authButton.setPadding(unitSize, unitSize / 4, unitSize, unitSize / 3);
        authButton.setLayoutParams(params);
        authButton.setBackground(bg);
        authButton.setTag(1);

        cancelButton.setTag(2);


    }

    @Override
    protected float getDimAmount() {
        return 0.8f;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }
}
