package com.daltalor.app.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.p.c.e;
import com.bumptech.glide.load.p.c.u;

import java.security.MessageDigest;

/**
 * Scales and centre-crops the image, then copies it into a bitmap drawn with rounded corners.
 */
public class RoundedCornerTransform extends e {
//    设置圆角半径
    private static float radius = 20f;

    public RoundedCornerTransform(Context context) {
        this(context, radius);
    }


    public RoundedCornerTransform(Context context, float radius) {
        super();
        this.radius = radius;
    }

    @Override
    protected Bitmap a(@NonNull com.bumptech.glide.load.n.a0.e pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The source must be cropped first so that the rounded rectangle covers the whole output
        // size.
        Bitmap bitmap = u.a(pool, toTransform, outWidth, outHeight);
        return roundCorners(pool, bitmap);
    }

    private static Bitmap roundCorners(com.bumptech.glide.load.n.a0.e pool, Bitmap source) {
        if (source == null) return null;

        // A pooled bitmap is reused when one exists. Otherwise a new ARGB_8888 bitmap of the same
        // size is made.
        Bitmap result = pool.a(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP repeats the edge pixels, but the rect matches the source exactly, so no clamped
        // pixels are drawn.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
//        此处的 radius 是圆角的弧度，单位是像素(px)
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void a(@NonNull MessageDigest messageDigest) {

    }

}
