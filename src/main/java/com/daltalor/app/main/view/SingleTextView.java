/*
 * Shows the cell's "title" centred across the full width. The text colour comes from the cell
 * style's "textColor" entry, and "#333333" is used when that entry is empty or absent. Any other
 * value must be a string Color.parseColor accepts, or binding throws IllegalArgumentException.
 * Taps are not forwarded to the cell.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import com.tmall.wireless.tangram.structure.BaseCell;

public class SingleTextView extends AppCompatTextView implements ITangramViewLifeCycle {

    public SingleTextView(Context context) {
        this(context, null);
    }

    public SingleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell pojo) {
        setText(pojo.optStringParam("title"));
        String textColor = pojo.style.optString("textColor");
        setTextColor(Color.parseColor(TextUtils.isEmpty(textColor)?"#333333":textColor));
    }
}
