/* Small replacement for youth Banner 1.4 (no registry serves 1.x; the served 2.x has another API): an image pager fed by an ImageLoader, with the 1.4 calls its callers use. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
