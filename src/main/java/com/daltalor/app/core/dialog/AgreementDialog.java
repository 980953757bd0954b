package com.daltalor.app.core.dialog;

import android.content.Context;

import com.daltalor.app.core.R;

/**
 * The user agreement shown at the first launch. Its views carry tags for the listener: 0 the
 * agreement, 1 the privacy policy, 2 refuse, 3 agree. Back does not close it.
 */
public class AgreementDialog extends BaseDialog {

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_agreement;
    }

    @Override
    protected int getWidth() {
        return (int) (screenWidth * 0.85);
    }

    @Override
    protected int getHeight() {
        return unitSize * 6;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        // All four views use bindClick, not bindCancel, so every choice reaches the listener with
        // its tag.
        bindClick(R.id.d_agreement_user);
        bindClick(R.id.d_agreement_privacy);
        bindClick(R.id.d_agreement_refuse);
        bindClick(R.id.d_agreement_agree);
    }

    @Override
    protected void initView() {
        super.initView();
        setRoundedBackground(20);
        // The listener tells the views apart only by these tag values, 0 to 3.
        findView(R.id.d_agreement_user).setTag(0);
        findView(R.id.d_agreement_privacy).setTag(1);
        findView(R.id.d_agreement_refuse).setTag(2);
        findView(R.id.d_agreement_agree).setTag(3);
    }
}
