/*
 * Displays one image whose size comes from the cell. On bind, "widthRatio" and "heightRatio" each
 * act either as a positive multiplier or, when zero or negative, as a raw layout size. Width
 * multiplies the screen width and height multiplies the screen base unit. Glide then loads
 * "imgUrl" with a placeholder, and the "isFitXy" flag picks the scale type. onMeasure gives a
 * WRAP_CONTENT height the drawable's aspect ratio at the measured width.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.ScreenInfo;
import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import com.tmall.wireless.tangram.structure.BaseCell;

public class SingleImageView extends AppCompatImageView implements ITangramViewLifeCycle {
    public SingleImageView(Context context) {
        this(context, null);
    }

    public SingleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_INSIDE);
        setAdjustViewBounds(true);
        this.setMaxHeight(AppUtils.dp2px(this.getContext(), 5));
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
        String url = pojo.optStringParam("imgUrl");
        double widthRatio = pojo.optDoubleParam("widthRatio");
        double heightRatio = pojo.optDoubleParam("heightRatio");
        int width, height;
        if (widthRatio > 0) {
            double screenWidth = ScreenInfo.getInstance().screenWidth;//屏幕宽度
            // For example, a ratio of 0.5 on a 1080 px screen gives 540 px.
            width = (int) (screenWidth * widthRatio);
        } else {
            // Zero or negative ratios pass through as raw layout values: 0 gives zero size, -1
            // equals MATCH_PARENT and -2 equals WRAP_CONTENT. Casting truncates toward zero, so
            // -1.5 becomes -1.
            width = (int) widthRatio;
        }
        if (heightRatio > 0) {
            double unit = ScreenInfo.getInstance().baseUnit;
            // Height scales the base unit, not the screen height; 1.5 times a 100 px unit is 150
            // px.
            height = (int) (unit * heightRatio);
        } else {
            height = (int) heightRatio;
        }
        // New params are set on every bind, so a recycled view does not keep an earlier cell's
        // size.
        this.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        Glide.with(this.getContext()).load(url).placeholder(R.mipmap.ic_hq_timg).into(this);
        // Fill-to-bounds scaling is applied only when the flag is present and true; otherwise the
        // constructor's centre-inside scaling is set again, as a recycled view may have had it.
        if (pojo.hasParam("isFitXy") && pojo.optBoolParam("isFitXy")) {
            setScaleType(ScaleType.FIT_XY);
        } else {
            setScaleType(ScaleType.CENTER_INSIDE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = this.getDrawable();
        // A height of -2 is WRAP_CONTENT, the only case where the drawable's shape decides the
        // height.
        if (d != null && this.getLayoutParams().height == -2) {
            // wrap_content height follows the drawable's aspect ratio at the measured width
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a 1000 px width and a 400 x 300 drawable give ceil(750.0) = 750 px. The
            // float cast keeps the fraction until ceil rounds it up.
            int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            this.setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
