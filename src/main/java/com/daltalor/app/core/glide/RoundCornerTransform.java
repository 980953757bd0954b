/*
 * Crops a bitmap to the target size and paints it through a shader onto a new ARGB bitmap clipped
 * to a rounded rectangle. With per-corner radii each corner gets its own radius; otherwise all
 * four corners use radius.
 */
package com.daltalor.app.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundCornerTransform extends BitmapTransformation {
//    设置圆角半径
    private static float radius = 20f;
    /** Per-corner radii (top-left, top-right, bottom-right, bottom-left), when given. */
    private float[] radii;

    public RoundCornerTransform(Context context) {
        this(context, radius);
    }


    public RoundCornerTransform(Context context, float radius) {
        super();
        this.radius = radius;
    }

    public RoundCornerTransform(Context context, float[] radii) {
        super();
        this.radii = radii;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the bitmap exactly the output size, so the rounded edges fall on
        // the view's edges.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCorners(pool, bitmap, radii);
    }

    private static Bitmap roundCorners(BitmapPool pool, Bitmap source, float[] radii) {
        if (source == null) return null;

        // The result is the same size as the source and has alpha, so the corners left undrawn
        // stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP only repeats edge pixels; the shape never reaches past the bitmap, so only the
        // source itself is drawn.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
//        此处的 radius 是圆角的弧度，单位是像素(px)
        if (radii == null) {
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } else {
            // Path.addRoundRect wants an x and a y radius per corner, so each radius is written
            // twice: {20, 0, 20, 0} becomes {20, 20, 0, 0, 20, 20, 0, 0}.
            float[] corners = new float[8];
            // A shorter array leaves the remaining corners square, and extra entries are ignored.
            for (int i = 0; i < 4 && i < radii.length; i++) {
                corners[2 * i] = radii[i];
                corners[2 * i + 1] = radii[i];
            }
            Path path = new Path();
            path.addRoundRect(rectF, corners, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

}
