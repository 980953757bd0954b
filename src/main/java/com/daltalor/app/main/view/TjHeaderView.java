/*
 * Section header shown as a Tangram cell. The constructor inflates the layout and keeps the
 * moreLayout container. cellInited makes only that container, not the whole header, forward taps
 * to the cell, and binding changes nothing.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import com.tmall.wireless.tangram.structure.BaseCell;

public class TjHeaderView extends RelativeLayout implements ITangramViewLifeCycle {


    LinearLayout moreLayout;

    public TjHeaderView(Context context) {
        this(context, null);
    }

    public TjHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TjHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(getContext(), R.layout.tg_tj_header, this);
        moreLayout = findViewById(R.id.tg_tj_video_more_layout);


    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void cellInited(BaseCell cell) {
        // Taps on other parts of the header are not forwarded to the cell.
        moreLayout.setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {

    }
}
