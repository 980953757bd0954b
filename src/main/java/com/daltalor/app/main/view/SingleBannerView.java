/*
 * Shows one banner picture as a Tangram cell. The constructor gives the view a fixed size through
 * applySize, and cellInited forwards taps to the cell. Each bind loads the cell's "bicon" address
 * with Glide and shows the launcher icon until that image arrives.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.daltalor.app.core.util.ScreenInfo;
import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import com.tmall.wireless.tangram.structure.BaseCell;

public class SingleBannerView extends AppCompatImageView implements ITangramViewLifeCycle {

    public SingleBannerView(Context context) {
        this(context, null);
    }


    public SingleBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applySize();
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell pojo) {
        String url = pojo.optStringParam("bicon");
        Glide.with(getContext()).load(url).placeholder(R.mipmap.ic_launcher).into(this);
    }

    /**
     * Width is 95% of the screen width, so 1080 px gives 1026 px. Height is 2.5 base units, so a
     * 100 px unit gives 250 px. These plain ViewGroup params are set before the view has a parent.
     */
    private void applySize() {
        int height, width;
        width = (int) (ScreenInfo.getInstance().screenWidth * 0.95D);
        double unit = ScreenInfo.getInstance().baseUnit;
        height = (int) (unit * 2.5);
        this.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }
}
