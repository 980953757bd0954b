/*
 * Static header cell view inflated from tg_cjbk_header. The constructor sizes the video image, and
 * cellInited makes only the "more" area clickable. The bind callbacks do nothing, so no cell data
 * is shown.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.daltalor.app.core.util.ScreenInfo;
import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class CjbkHeaderView extends RelativeLayout implements ITangramViewLifeCycle {
    ImageView videoImage;
    LinearLayout moreLayout;

    public CjbkHeaderView(Context context) {
        this(context, null);
    }


    public CjbkHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CjbkHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(getContext(), R.layout.tg_cjbk_header, this);
        videoImage = findViewById(R.id.tg_tj_video_img);
        // The square side is half a base unit using integer division, e.g. baseUnit 101 gives 50
        // px.
        int width = ScreenInfo.getInstance().baseUnit / 2;
        RelativeLayout.LayoutParams tmp = new RelativeLayout.LayoutParams(width, width);
        videoImage.setLayoutParams(tmp);
        moreLayout = findViewById(R.id.tg_tj_video_more_layout);
    }

    /**
     * Only moreLayout forwards taps to the cell; the rest of the header does not react to clicks.
     */
    @Override
    public void cellInited(BaseCell cell) {
        //绑定事件
        moreLayout.setOnClickListener(cell);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {

    }
}
