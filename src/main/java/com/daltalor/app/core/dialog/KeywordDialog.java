/*
 * Shows the keyword passed in inside a rounded dialog; close cancels it and search goes to the
 * listener.
 */
package com.daltalor.app.core.dialog;

import android.content.Context;
import android.widget.TextView;

import com.daltalor.app.core.R;

/** Offers to search the copied text; the search button goes to the listener. */
public class KeywordDialog extends BaseDialog {

    private String keyword;

    public KeywordDialog(Context context, String keyword) {
        // The keyword rides in super's extra arguments and comes back in initSizes.
        super(context, keyword);
    }

    @Override
    protected void initSizes(Object... o) {
        super.initSizes(o);
        // The keyword is the first extra argument; initView reads this field to fill the text
        // view.
        keyword = (String) o[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_keyword;
    }

    @Override
    protected int getWidth() {
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected int getHeight() {
        return unitSize * 4;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        bindCancel(R.id.d_keyword_close);
        // No tag is set on this button, unlike in the share and agreement dialogs.
        bindClick(R.id.d_keyword_search);
    }

    @Override
    protected void initView() {
        super.initView();
        setRoundedBackground(20);
        ((TextView) findView(R.id.d_keyword_text)).setText(keyword);
    }
}
