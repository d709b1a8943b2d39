/*
 * Works as a Glide BitmapTransformation that cuts the centre square of a picture and paints it as
 * a circle on a square bitmap, taken from Glide's pool when one is free. One lazily built instance
 * can be shared through getInstance, and getId gives every instance the same cache key, so Glide
 * treats their results as the same.
 */
package com.mc.papapa.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops a picture to the largest circle at its centre.
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Built on the first getInstance call and kept afterwards; contexts passed to later calls are
     * ignored.
     */
    private static GlideCircleTransform instance;

    public GlideCircleTransform(Context context) {
        super(context);
    }

    public static GlideCircleTransform getInstance(Context context) {
        if (instance == null) {
            instance = new GlideCircleTransform(context);
        }
        return instance;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The shorter side sets the circle's diameter; outWidth and outHeight are not used, so the
        // result is always size by size.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The offsets centre the square: a 400x300 picture gives size 300 and a square starting at
        // x 50, y 0.
        Bitmap square = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2,
                (toTransform.getHeight() - size) / 2, size, size);
        // The shader maps the square one to one onto result, since both are size wide; CLAMP only
        // matters at the edges.
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // Only pixels inside the circle of radius size/2 around the centre are painted.
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide builds cache keys from this id, so every instance yields the same key.
        return getClass().getName();
    }
}
