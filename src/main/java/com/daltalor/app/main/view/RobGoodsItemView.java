/*
 * Renders a product tile with a centred square picture and a strip below it holding a title and a
 * price. The constructor sizes the picture to 2.8 screen base units and the strip to that width
 * divided by 2.5. postBindView fills the texts from the cell's "dtitle" and "actualPrice"
 * parameters and loads "mainPic" through ImageLoader2. The address gets the same scheme prefix and
 * size-suffix fallback as in RobGoodsItem2View.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltalor.app.core.glide.ImageLoader2;
import com.daltalor.app.core.util.PriceFormatter;
import com.daltalor.app.core.util.ScreenInfo;
import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import com.tmall.wireless.tangram.structure.BaseCell;

public class RobGoodsItemView extends LinearLayout implements ITangramViewLifeCycle {

    private String imageUrl, title;
    private double price;
    private ImageView image;
    private TextView titleView;
    private TextView priceView;
    private RelativeLayout layout;

    public RobGoodsItemView(Context context) {
        this(context, null);
    }

    public RobGoodsItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobGoodsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.inflate(getContext(), R.layout.tg_tj_rob_item, this);
        image = findViewById(R.id.tg_tj_rob_item_img);
        titleView = findViewById(R.id.tg_tj_rob_item_title);
        priceView = findViewById(R.id.tg_tj_rob_item_price);
        layout = findViewById(R.id.tg_tj_rob_item_layout);
        // For example, a base unit of 100 px gives a 280 px square picture and a strip 112 px
        // tall.
        int imageWidth = (int) (ScreenInfo.getInstance().baseUnit * 2.8);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        layoutParams.gravity = Gravity.CENTER;
        image.setLayoutParams(layoutParams);
        // FIT_XY stretches the bitmap to fill the square, so pictures with another aspect ratio
        // are distorted rather than cropped.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // A new params object is created rather than editing the old one, because the first one
        // now belongs to the image.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (imageWidth / 2.5));
        layout.setLayoutParams(layoutParams);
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
        imageUrl = pojo.optStringParam("mainPic");
        title =  pojo.optStringParam("dtitle");
        price =  pojo.optDoubleParam("actualPrice");
        titleView.setText(title);
        // The spaces around the currency sign are part of the displayed text.
        priceView.setText(" ￥ " + PriceFormatter.format((float) price));
        try {
            // Adds the scheme to "//"-style addresses. A null address throws here and goes to the
            // catch, where the null check skips the retry.
            if (imageUrl.startsWith("/")) {
                imageUrl = "https:" + imageUrl;
            }
            ImageLoader2.loadImage(getContext(), imageUrl, true, true, true, true, image);
        } catch (Exception e) {
            // Only an address with the size suffix has an original size to fall back on.
            if (imageUrl != null && imageUrl.contains("_310x310.jpg")) {
                ImageLoader2.loadImage(getContext(), imageUrl.substring(0, imageUrl.indexOf("_310x310.jpg")), true, true, true, true, image);
            }
        }
    }
}
