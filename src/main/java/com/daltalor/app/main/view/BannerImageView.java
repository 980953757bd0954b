/*
 * Fresco image view for a Tangram banner cell. It fixes its own size in the constructor, forwards
 * clicks to the cell, and loads the cell's "imgUrl" parameter each time it is bound.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.facebook.drawee.view.SimpleDraweeView;
import com.daltalor.app.core.util.ScreenInfo;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class BannerImageView extends SimpleDraweeView implements ITangramViewLifeCycle {
    /**
     * Field initializers run after super() returns, so this is set before the constructor body
     * reads it.
     */
    private int screenWidth = ScreenInfo.getInstance().screenWidth;
    private String imageUrl;

    public BannerImageView(Context context) {
        this(context, null);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BannerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fixed size is half by one fifth of the screen width, e.g. 540 x 216 px on a 1080 px
        // screen.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth / 2, screenWidth / 5);
        this.setScaleType(ScaleType.CENTER_CROP);
        this.setAdjustViewBounds(true);
        this.setLayoutParams(layoutParams);
    }

    /**
     * Registers the cell itself as the click listener, so Tangram handles taps on the banner.
     */
    @Override
    public void cellInited(BaseCell cell) {
        //绑定事件
        setOnClickListener(cell);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        imageUrl = cell.optStringParam("imgUrl");
        setImageURI(imageUrl);
    }
}
