/*
 * Displays a fixed header image as a Tangram cell. The constructor inflates the layout and sizes
 * its image to a square of the screen base unit divided by 2.7. All lifecycle callbacks are empty,
 * so cell data never changes what is shown and taps are not forwarded to the cell.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.daltalor.app.core.util.ScreenInfo;
import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import com.tmall.wireless.tangram.structure.BaseCell;

public class ListHeaderView extends LinearLayout implements ITangramViewLifeCycle {
    private ImageView image;

    public ListHeaderView(Context context) {
        this(context, null);
    }

    public ListHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.inflate(getContext(), R.layout.tg_tj_list_header, this);
        image = findViewById(R.id.tg_tj_list_header_img);
        // For example, a base unit of 270 px gives a 100 px side; the cast drops any fraction.
        int size = (int) (ScreenInfo.getInstance().baseUnit / 2.7);
        LayoutParams params = new LayoutParams(size, size);
        image.setLayoutParams(params);
    }



    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
    }

}
