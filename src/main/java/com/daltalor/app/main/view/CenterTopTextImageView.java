/*
 * Tangram cell view showing a title, a coloured subtitle, a badge text on a coloured rounded
 * background and two rounded images from the tg_tj_center_top layout. The constructor inflates the
 * layout and fixes both images to one square size. cellInited routes clicks to the cell.
 * postBindView reads seven string parameters, builds the badge background and starts the image
 * loads. Each bind overwrites every view, so no state is carried over from an earlier cell.
 */
package com.daltalor.app.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.glide.RoundCornerTransform;
import com.daltalor.app.core.util.ScreenInfo;
import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class CenterTopTextImageView extends RelativeLayout implements ITangramViewLifeCycle {
    private TextView titleView;
    private TextView subTitleView;
    private TextView titleRightView;
    private ImageView leftImageView;
    private ImageView rightImageView;
    private int imageSize;
    private String title;
    private String subTitle;
    private String leftImgUrl;
    private String rightImgUrl;
    private String subTitleColor;
    private String titleRight;
    private String titleRightBgColor;

    public CenterTopTextImageView(Context context) {
        this(context, null);
    }

    public CenterTopTextImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterTopTextImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tg_tj_center_top, this);
        ScreenInfo displayInfo = ScreenInfo.getInstance();
        double height = displayInfo.baseUnit;
        // The image side is 1.8 base units truncated, e.g. baseUnit 100 gives 180 px.
        this.imageSize = (int) (height * 1.8);
        titleView = findViewById(R.id.tg_tj_center_top_title);
        subTitleView = findViewById(R.id.tg_tj_center_top_subtitle);
        titleRightView = findViewById(R.id.tg_tj_center_top_title_right);
        leftImageView = findViewById(R.id.tg_tj_center_top_left_img);
        rightImageView = findViewById(R.id.tg_tj_center_top_right_img);
        // Each image needs its own params instance; both are centred in their RelativeLayout
        // parent.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(imageSize, imageSize);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(imageSize, imageSize);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        leftImageView.setLayoutParams(layoutParams1);
        rightImageView.setLayoutParams(layoutParams2);
    }

    /**
     * Taps anywhere on the view are forwarded to the cell.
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
        title = cell.optStringParam("title");
        subTitle = cell.optStringParam("subTitle");
        titleRight = cell.optStringParam("titleRight");
        leftImgUrl = cell.optStringParam("leftImgUrl");
        rightImgUrl = cell.optStringParam("rightImgUrl");
        subTitleColor = cell.optStringParam("subTitleColor");
        // Both titleRightBgColor and subTitleColor go through Color.parseColor, so each must be a
        // valid colour string such as "#RRGGBB", or binding throws.
        titleRightBgColor = cell.optStringParam("titleRightBgColor");

        // A fresh drawable is built on each bind, with 8 px corners filled in the cell's badge
        // colour.
        GradientDrawable titleRightDrawable = new GradientDrawable();
        titleRightDrawable.setCornerRadius(8f);
        titleRightDrawable.setColor(Color.parseColor(titleRightBgColor));
        titleRightView.setBackground(titleRightDrawable);

        titleView.setText(title);
        subTitleView.setText(subTitle);
        titleRightView.setText(titleRight);
        subTitleView.setTextColor(Color.parseColor(subTitleColor));
        // The same radius array is given to RoundCornerTransform for both images.
        float[] radius = {20f, 20f, 0, 0};
        loadImage(leftImageView, leftImgUrl, radius);
        loadImage(rightImageView, rightImgUrl, radius);
    }

    /**
     * Returns early on a null or empty url. Otherwise it loads a centre-cropped bitmap rounded by
     * RoundCornerTransform into the view, using the application context for Glide.
     */
    public void loadImage(ImageView imageView, String url, final float[] radius) {
        //加载图片
        if (TextUtils.isEmpty(url)) return;
        RequestOptions options = BaseApplication.getGlideOptions().override(-1, -2);
        options = options.centerCrop();
        options = options.transform(new RoundCornerTransform(BaseApplication.getContext(), radius));
        Glide.with(BaseApplication.getContext()).asBitmap().load(url).apply(options).into(imageView);

    }
}
