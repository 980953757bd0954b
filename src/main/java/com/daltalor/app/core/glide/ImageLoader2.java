/*
 * Wraps Glide loads into an ImageView. URL loads skip null or empty URLs, pass the URL through
 * ImageUrlUtil.getResizedUrl with 500 and apply the app's shared Glide options. The rounded loads
 * turn four corner flags into a radius array for RoundCornerTransform.
 */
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

    /** A drawable resource at the given size. */
    public static void loadImage(Context context, int resId, int width, int height, ImageView imageView) {
        // Decodes at width by height pixels instead of the view's size.
        Glide.with(context).load(resId).override(width, height).into(imageView);
    }

    /** A drawable resource with the chosen corners rounded by the given radius. */
    public static void loadImage(Context context, int resId, int radius, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft, ImageView imageView) {
        // The int radius becomes the float radius of each chosen corner.
        loadRounded(context, resId, radius, topLeft, topRight, bottomRight, bottomLeft, imageView);
    }

    /** With the chosen corners (top left, top right, bottom right, bottom left) rounded. */
    public static void loadImage(Context context, String url, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The radius is fixed at 20 here, whatever the caller needs.
        loadRounded(context, ImageUrlUtil.getResizedUrl(url, 500), 20f, topLeft, topRight, bottomRight, bottomLeft, imageView);
    }

    private static void loadRounded(Context context, Object model, float r, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft, ImageView imageView) {
        // The order matches RoundCornerTransform: top-left, top-right, bottom-right, bottom-left.
        // With topLeft and bottomRight set and r = 20 this gives {20, 0, 20, 0}.
        float[] radii = {topLeft ? r : 0, topRight ? r : 0, bottomRight ? r : 0, bottomLeft ? r : 0};
        // Loaded as a bitmap because RoundCornerTransform works on bitmaps.
        Glide.with(context).asBitmap().load(model)
                .apply(BaseApplication.getGlideOptions().transform(new RoundCornerTransform(context, radii))).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(ImageUrlUtil.getResizedUrl(url, 500)).apply(BaseApplication.getGlideOptions()).into(imageView);
    }
}
