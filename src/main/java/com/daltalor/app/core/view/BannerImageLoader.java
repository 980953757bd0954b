package com.daltalor.app.core.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner page's image (a URL or a resource id) through Glide.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path goes to Glide as is, and Glide picks a loader by its type (String URL or Integer
        // resource id).
        Glide.with(context).load(path).into(imageView);
    }
}
