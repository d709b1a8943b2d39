/*
 * Wraps Glide request building for ImageViews: both overloads end in one request that loads a URL
 * string with a placeholder, caches on disk, and adds a transformation or a fixed size only when
 * one is given.
 */
package com.mc.papapa.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideImageUtil {

    public static void setPhotoFast(Context context, BitmapTransformation transformation, String url, ImageView imageView, int placeholder) {
        // Sizes of 0 make the full overload skip override.
        setPhotoFast(context, transformation, url, imageView, placeholder, 0, 0);
    }

    /**
     * Loads url into imageView, showing placeholder until it arrives. A width of 0 keeps the view's size.
     */
    public static void setPhotoFast(Context context, BitmapTransformation transformation, String url, ImageView imageView, int placeholder, int width, int height) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // A null transformation leaves the picture as Glide decodes it.
        if (transformation != null) {
            request = request.transform(transformation);
        }
        // Only width is checked: when it is above 0, height is passed on as given, even 0.
        if (width > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }
}
