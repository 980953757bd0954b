package com.daltalor.app.core.glide;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.util.ImageUrlUtil;

/**
 * Loads an image into an ImageView through Glide.
 */
public class ImageLoader2 {

    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(ImageUrlUtil.getResizedUrl(url, 500)).apply(BaseApplication.getGlideOptions()).into(imageView);
    }
}
