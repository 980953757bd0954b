/*
 * Renders a product tile with a picture, a price strip along the bottom, a discount label and a
 * quantity label. The constructor sizes everything from one image width of 2.8 screen base units.
 * postBindView reads the cell's "mainPic", "actualPrice", "discounts" and "couponTotalNum"
 * parameters into fields, formats them into the labels and loads the picture through ImageLoader2.
 * Taps reach the cell only after cellInited has set it as the click listener.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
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

import java.text.DecimalFormat;

import com.tmall.wireless.tangram.structure.BaseCell;

public class RobGoodsItem2View extends LinearLayout implements ITangramViewLifeCycle {

    private String imageUrl;
    private double discounts, actualPrice;
    private int couponTotalNum;
    private RelativeLayout contentLayout;
    private ImageView image;
    private TextView priceView, discountsView, couponView;

    public RobGoodsItem2View(Context context) {
        this(context, null);
    }

    public RobGoodsItem2View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobGoodsItem2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.inflate(getContext(), R.layout.tg_tj_rob_item2, this);
        contentLayout = findViewById(R.id.tg_tj_rob_item_content);
        image = findViewById(R.id.tg_tj_rob_item_img);
        priceView = findViewById(R.id.tg_tj_rob_item_price);
        discountsView = findViewById(R.id.tg_tj_rob_item_discounts);
        couponView = findViewById(R.id.tg_tj_rob_item_couponTotalNum);
        // For example, a base unit of 100 px gives a 280 px image width. The content area below is
        // given exactly this height.
        int imageWidth = (int) (ScreenInfo.getInstance().baseUnit * 2.8);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageWidth * 1);
        contentLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        priceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        priceParams.addRule(RelativeLayout.BELOW, R.id.tg_tj_rob_item_img);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
        // The image is anchored directly above the price strip, and the strip is pinned to the
        // parent's bottom, so the image fills the space over it.
        imageParams.addRule(RelativeLayout.ABOVE, R.id.tg_tj_rob_item_price);
        image.setLayoutParams(imageParams);
        image.setScaleType(ImageView.ScaleType.FIT_XY);

        RelativeLayout.LayoutParams couponViewParams = new RelativeLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The quantity label has the image's width and is also anchored above the price strip, so
        // its bottom edge lines up with the image's bottom edge.
        couponViewParams.addRule(RelativeLayout.ABOVE, R.id.tg_tj_rob_item_price);
        couponView.setLayoutParams(couponViewParams);

        // The strip height is the image width divided by 3.5; with a 280 px image it is 80 px.
        RelativeLayout.LayoutParams priceViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (imageWidth / 3.5));
        priceViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        priceView.setLayoutParams(priceViewParams);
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
        actualPrice = pojo.optDoubleParam("actualPrice");
        discounts = pojo.optDoubleParam("discounts");
        couponTotalNum = pojo.optIntParam("couponTotalNum");
        // The price is narrowed to float before formatting and shown after the currency sign.
        priceView.setText("￥" + PriceFormatter.format((float) actualPrice));
        // The discount is multiplied by ten and shown with one decimal, so 0.85 becomes "8.5"
        // followed by the suffix. DecimalFormat rounds, so 0.856 gives "8.6".
        discountsView.setText(new DecimalFormat("0.0").format(discounts * 10) + "折");
        couponView.setText("限" + couponTotalNum + "件");
        try {
            // Scheme-relative addresses such as "//host/p.jpg" get "https:" prepended. A null
            // address throws here and lands in the catch below, where the null check stops any
            // retry.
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
