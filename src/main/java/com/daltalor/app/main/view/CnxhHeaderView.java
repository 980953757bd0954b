/*
 * Header cell view inflated from tg_tj_cnxh_header; all its work is sizing its image in the
 * constructor. The Tangram lifecycle methods are empty, so it binds no data and sets no click
 * listener.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.daltalor.app.core.util.ScreenInfo;
import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class CnxhHeaderView extends LinearLayout implements ITangramViewLifeCycle {
    private ImageView headerImage;

    public CnxhHeaderView(Context context) {
        this(context, null);
    }

    public CnxhHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CnxhHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tg_tj_cnxh_header, this);
        headerImage = findViewById(R.id.tg_tj_list_header_img);
        ScreenInfo displayInfo = ScreenInfo.getInstance();
        double height = displayInfo.baseUnit;
        // The side is the base unit divided by 2.7 and truncated, e.g. baseUnit 270 gives a 100 px
        // square.
        int imageSize = (int) (height / 2.7);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(imageSize, imageSize);
        headerImage.setLayoutParams(layoutParams1);
    }

    /**
     * Nothing is registered here, so taps on this header are not routed to the cell.
     */
    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {

    }
}
