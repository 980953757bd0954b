package com.daltalor.app.main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import c.j.a.a.j.a_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.glide.RoundCornerTransform;
import com.daltalor.app.core.util.DisplayInfo;
import com.daltalor.app.main.R;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Cell with a title, a coloured subtitle and two equal square images.
 */
public class CenterBottomTextImageView extends LinearLayout implements ITangramViewLifeCycle {
    private TextView titleView;
    private TextView subTitleView;
    private ImageView leftImageView;
    private ImageView rightImageView;
    private int imageSize;
    private String title;
    private String subTitle;
    private String leftImgUrl;
    private String rightImgUrl;
    private String subTitleColor;

    public CenterBottomTextImageView(Context context) {
        this(context, null);
    }

    public CenterBottomTextImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterBottomTextImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tg_tj_center_bottom, this);
        DisplayInfo displayInfo = DisplayInfo.getInstance();
        double height = displayInfo.itemSize;
        // Images are 1.8 times itemSize, e.g. 100 px gives 180 px squares.
        this.imageSize = (int) (height * 1.8);
        titleView = findViewById(R.id.tg_tj_center_bottom_title);
        subTitleView = findViewById(R.id.tg_tj_center_bottom_subtitle);
        leftImageView = findViewById(R.id.tg_tj_center_bottom_left_img);
        rightImageView = findViewById(R.id.tg_tj_center_bottom_right_img);
        // Each image gets its own params object, centered within its parent.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(imageSize, imageSize);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(imageSize, imageSize);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        leftImageView.setLayoutParams(layoutParams1);
        rightImageView.setLayoutParams(layoutParams2);
    }

    @Override
    public void a(a_2 cell) {
        //绑定事件
        setOnClickListener(cell);
    }

    @Override
    public void b(a_2 cell) {
    }

    @Override
    public void c(a_2 cell) {
        title = cell.i("title");
        subTitle = cell.i("subTitle");
        leftImgUrl = cell.i("leftImgUrl");
        rightImgUrl = cell.i("rightImgUrl");
        subTitleColor = cell.i("subTitleColor");

        titleView.setText(title);
        subTitleView.setText(subTitle);
        // Color.parseColor throws if subTitleColor is not a valid colour string, so the cell data
        // must supply one.
        subTitleView.setTextColor(Color.parseColor(subTitleColor));

        // Only the first two radius values are non-zero, passed to RoundCornerTransform.
        float[] radius = {20f, 20f, 0, 0};
        loadImage(leftImageView, leftImgUrl, radius);
        loadImage(rightImageView, rightImgUrl, radius);
    }

    public void loadImage(ImageView imageView, String url, final float[] radius) {
        //加载图片
        if (TextUtils.isEmpty(url)) return;
        RequestOptions options = BaseApplication.getRequestOptions().a(-1, -2);
        options = options.b();
        options = options.a(new RoundCornerTransform(BaseApplication.getAppContext(), radius));
        Glide.e(BaseApplication.getAppContext()).b().a(url).a(options).a(imageView);

    }
}
