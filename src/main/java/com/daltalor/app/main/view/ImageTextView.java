/*
 * Shows an image above a caption as a Tangram cell view. The three-argument constructor inflates
 * the layout, finds both children and makes the image a square of 0.8 screen base units.
 * cellInited makes the whole view forward taps to the cell. Each postBindView call reads the
 * "title" and "imgUrl" parameters, puts the title in the caption and hands the address to the
 * static loadImage helper, which installs a Fresco controller on the image.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.daltalor.app.core.util.ScreenInfo;
import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import com.tmall.wireless.tangram.structure.BaseCell;

public class ImageTextView extends LinearLayout implements ITangramViewLifeCycle {

    private String title, imageUrl;

    private int imageWidth;

    private SimpleDraweeView bannerImage;
    private TextView bannerName;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.inflate(getContext(), R.layout.tg_tj_header_img_text, this);
        // The side is the ScreenInfo base unit times 0.8, truncated to an int. For example, a base
        // unit of 300 px gives a 240 px image. The same value is used for both width and height
        // below.
        imageWidth = (int) (ScreenInfo.getInstance().baseUnit * 0.8);
        bannerImage = findViewById(R.id.tg_tj_header_banner_img);
        bannerName = findViewById(R.id.tg_tj_header_banner_name);
        bannerName.setGravity(Gravity.CENTER);
        bannerName.setTextColor(getResources().getColor(R.color.darkgray));
        bannerName.setTextSize(14);
        // These params replace the ones from the inflated XML, so the image is square whatever
        // sizes the layout file gives it.
        bannerImage.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void cellInited(BaseCell cell) {
        // The cell itself is the click listener, so a tap anywhere in this view is passed to it.
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell pojo) {
        title = pojo.optStringParam("title");
        imageUrl = pojo.optStringParam("imgUrl");
        bannerName.setText(title);
        // Passing true makes animated images start playing as soon as they load.
        loadImage(bannerImage, imageUrl, true);
    }

    /**
     * Builds a Fresco controller for url and installs it on draweeView. Handing over the view's
     * current controller as the old one lets Fresco reuse it on each rebind. The cast below holds
     * because the builder comes from Fresco.newDraweeControllerBuilder, which returns a pipeline
     * builder.
     */
    public static void loadImage(SimpleDraweeView draweeView, String url, boolean isAutoPlayAnim) {
        SimpleDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(url);
        builder.setOldController(draweeView.getController());
        PipelineDraweeControllerBuilder provider = (PipelineDraweeControllerBuilder) builder;
        provider.setAutoPlayAnimations(isAutoPlayAnim);
        draweeView.setController(provider.build());
    }


}
