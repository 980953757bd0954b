/*
 * Base RecyclerView adapter on BaseQuickAdapter that reads the application context, status-bar
 * height and screen width at construction and gives subclasses two image loaders. loadImage sends
 * a resized URL through Glide with center-crop and a rounded-corner transform. loadFrescoImage
 * drives a SimpleDraweeView through Fresco with a listener that reloads on failure or an unusable
 * result and can resize the view to the image's aspect ratio. Row binding is left to subclasses
 * overriding convert, with init as a hook run at the end of construction.
 */
package com.daltalor.app.core.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.daltalor.app.core.base.BaseApplication;
import com.daltalor.app.core.glide.RoundCornerTransform;
import com.daltalor.app.core.util.AppUtils;
import com.daltalor.app.core.util.ImageUrlUtil;

import java.io.Serializable;
import java.util.List;

public class BaseAdapter<T> extends BaseQuickAdapter<T, BaseVH> implements Serializable {

    /**
     * Set in the field initializer, so it already holds the application context when the
     * constructor body passes it to AppUtils and when init runs.
     */
    protected Context context = BaseApplication.getContext();
    protected int screenWidth;// 屏幕宽度
    protected int statusHeight;

    /**
     * Status-bar height and screen width are read once here; screenWidth keeps only the integer
     * part of the first element of the array AppUtils returns.
     */
    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        statusHeight = AppUtils.getStatusBarHeight(this.context);
        float[] screen = AppUtils.getScreenSize(this.context);
        screenWidth = (int) screen[0];

        // Called from this constructor, so in a subclass init runs before that subclass's own
        // field initializers and constructor body; fields it reads there still hold their default
        // values.
        init();
    }

    /**
     * 使用以下语句获取正确的context，避免出现context为null的错误
     *
     * @return Context
     */
    public Context getAppContext() {
        return context;
    }

    /**
     * 使用以下语句获取正确的resource，避免出现context为null的错误
     *
     * @return Resource
     */
    public Resources getAppResources() {
        // Returns null instead of throwing when no application context was available.
        if (context != null) {
            return context.getResources();
        } else {
            return null;
        }
    }

    /**
     * Empty by default; subclasses bind each row here.
     */
    @Override
    protected void convert(BaseVH helper, T item) {

    }

    protected void init(){}

    /**
     * glide加载图片
     * @param imageView
     * @param imgUrl
     */
    public void loadImage(ImageView imageView, String imgUrl) {
        // Default of four radii, each 20, handed to RoundCornerTransform.
        float[] radii = new float[]{20f, 20f, 20f, 20f};
        loadImage(imageView, imgUrl, radii);
    }

    /**
     * glide加载图片【带圆弧】
     * @param imageView
     * @param imgUrl
     */
    public void loadImage(ImageView imageView, String imgUrl, float[] radii) {
        // Null or empty URLs return before any request, so the view keeps whatever it already
        // shows.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // The URL passes through ImageUrlUtil.getResizedUrl with 500 before loading.
        imgUrl = ImageUrlUtil.getResizedUrl(imgUrl, 500);

        //圆弧设置
        RequestOptions options = BaseApplication.getGlideOptions().override(-1, -2).centerCrop().transform(new RoundCornerTransform(context, radii));

        Glide.with(context).asBitmap()
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * fresco加载图片，重试功能
     * @param sdView
     * @param frescoUrl
     * @param depResetSize 是否跟随图片大小属性来修改样式
     * @param width
     * @param height
     */
    protected void loadFrescoImage(SimpleDraweeView sdView, String frescoUrl, boolean depResetSize, int width, int height){
        // Starts the chain at retry value 4, which selects the 500 variant of the URL.
        loadFrescoWithRetry(sdView,frescoUrl, depResetSize, width,height,4);
    }
    /**
     * retry picks the URL: 4, 3, 2 and 1 map to getResizedUrl with 500, 400, 300 and 200, and any
     * other value loads frescoUrl unchanged. Each failure calls this again with retry + 1 while
     * retry is at most 4; starting from 4, a failure reloads once with 5, which uses the unchanged
     * URL, and a failure at 5 ends the chain.
     */
    private void loadFrescoWithRetry(SimpleDraweeView sdView, String frescoUrl, boolean depResetSize, int width, int height, int retry){
        String newUrl = "";
        switch (retry){
            case 4:
                newUrl = ImageUrlUtil.getResizedUrl(frescoUrl, 500);//500
                break;
            case 3:
                newUrl = ImageUrlUtil.getResizedUrl(frescoUrl, 400);//400
                break;
            case 2:
                newUrl = ImageUrlUtil.getResizedUrl(frescoUrl, 300);//300
                break;
            case 1:
                newUrl = ImageUrlUtil.getResizedUrl(frescoUrl, 200);//200
                break;
            default:
                newUrl = frescoUrl;
        }

        // Built per call and capturing this call's arguments, so each reload carries the same
        // view, requested size and the next retry value.
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                try {
                    // A null result, or an image no larger than 1 pixel on either side, counts as
                    // failed and takes the same reload path as onFailure.
                    if (imageInfo == null) {
                        if(retry<=4){
                            loadFrescoWithRetry(sdView, frescoUrl, depResetSize, width,height,retry+1);
                        }
                        return;
                    }

                    int imgWidth = imageInfo.getWidth();
                    int imgHeight = imageInfo.getHeight();

                    if(imgWidth<=1 || imgHeight<=1){
                        if(retry<=4){
                            loadFrescoWithRetry(sdView, frescoUrl, depResetSize, width,height,retry+1);
                        }
                        return;
                    }

                    // Sizing rule: both requested sides positive keeps them; only height positive
                    // derives width from the image ratio; only width positive derives height. For
                    // example width 0, height 200 and a 400x300 image give width 400*200/300 = 266
                    // by integer division; width 300, height 0 and a 400x200 image give height
                    // 150.
                    if(depResetSize){
                        ViewGroup.LayoutParams param = sdView.getLayoutParams();
                        // With neither side positive there is nothing to derive from, so the
                        // layout is left unchanged.
                        if(width<=0&&height<=0){
                            return;
                        }
                        int newWidth;
                        int newHeight;
                        if(width>0&&height>0){
                            newWidth = width;
                            newHeight = height;
                        }else if(width<=0){
                            newHeight = height;
                            newWidth = imgWidth*height/imgHeight;
                        }else{
                            newWidth = width;
                            newHeight = width*imgHeight/imgWidth;
                        }
                        // A view without layout params gets new ViewPager.LayoutParams carrying
                        // the computed size.
                        if (param == null) {
                            ViewGroup.LayoutParams lParam = new ViewPager.LayoutParams();
                            lParam.width = newWidth;
                            lParam.height = newHeight;
                            sdView.setLayoutParams(lParam);
                        } else {
                            param.width = newWidth;
                            param.height = newHeight;
                            sdView.setLayoutParams(param);
                        }
                    }
                }catch (Exception ex){
                    // Exceptions from the size math or layout update are printed and not rethrown.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                if(retry<=4){
                    loadFrescoWithRetry(sdView, frescoUrl, depResetSize, width,height,retry+1);
                }
                return;
            }
        };

        // When the view will be resized from the image, or either requested side is not positive,
        // the URI loads as-is with animations not auto-played; otherwise the request carries
        // ResizeOptions of width by height so Fresco decodes at that size. Both paths pass the
        // current controller as the old one so Fresco can reuse it.
        if(depResetSize || (width<=0||height<=0)){
            sdView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(newUrl))
                    .setAutoPlayAnimations(false)
                    .setOldController(sdView.getController())
                    .setControllerListener(controllerListener)
                    .build());
        }else{
            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(newUrl));
            request.setResizeOptions(new ResizeOptions(width, height));

            sdView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request.build())
                    .setOldController(sdView.getController())
                    .setControllerListener(controllerListener)
                    .build());
        }
    }
}
