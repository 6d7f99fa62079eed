/*
 * Implements the ImageEngine contract by passing each request to Glide, bound to the given
 * Context, and drawing the result into the target ImageView. Thumbnail loads request a square of
 * resize by resize pixels, crop to fill it, and show the caller's placeholder until the image
 * arrives. Full image loads use the requested width and height, fit the whole picture inside, and
 * are queued at high priority. GIF thumbnails are decoded as still bitmaps, while full GIF loads
 * decode them as animations. The Uri and String path overloads are otherwise identical.
 */
package com.calravio.xmatisse.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.calravio.xmatisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    /**
     * The square override means a resize of 300 gives a 300x300 request, and centerCrop fills it
     * by trimming the longer side.
     */
    @Override
    public void loadThumbnail(@NonNull Context context, int resize, @NonNull Drawable placeholder,
                              @NonNull ImageView imageView, @NonNull Uri uri) {
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                                .override(resize, resize)                            // 设置尺寸
                                .placeholder(placeholder)                       // 设置占位图
                                .centerCrop()                                   // 设置缩略方式
                )
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(@NonNull Context context, int resize, @NonNull Drawable placeholder,
                                 @NonNull ImageView imageView, @NonNull Uri uri) {
        Glide.with(context)
                .asBitmap() // 以静态图加载GIF缩略图
                .load(uri)
                .apply(new RequestOptions()
                                .override(resize, resize)                                    // 设置尺寸
                                .placeholder(placeholder)                               // 设置占位图
                                .centerCrop()
                )
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, int resizeX, int resizeY, @NonNull ImageView imageView, @NonNull Uri uri) {
        // fitCenter scales the whole image to fit within resizeX by resizeY, keeping its aspect
        // ratio without cropping, and Priority.HIGH puts this load ahead of normal-priority
        // requests.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                                .override(resizeX, resizeY)                          // 设置尺寸
                                .priority(Priority.HIGH)
                                .fitCenter()
                )
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, int resizeX, int resizeY, @NonNull ImageView imageView, @NonNull String path) {
        // Same as the Uri overload, except that Glide resolves the String as a file path or URL.
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions()
                                .override(resizeX, resizeY)                          // 设置尺寸
                                .priority(Priority.HIGH)
                                .fitCenter()
                )
                .into(imageView);
    }

    @Override
    public void loadGifImage(@NonNull Context context, int resizeX, int resizeY, @NonNull ImageView imageView, @NonNull Uri uri) {
        // asGif forces GIF decoding, so a source that is not a GIF fails to load instead of
        // showing a still image.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                                .override(resizeX, resizeY)                          // 设置尺寸
                                .priority(Priority.HIGH)
                                .fitCenter()
                )
                .into(imageView);
    }

    @Override
    public void loadGifImage(@NonNull Context context, int resizeX, int resizeY, @NonNull ImageView imageView, @NonNull String path) {
        Glide.with(context)
                .asGif()
                .load(path)
                .apply(new RequestOptions()
                                .override(resizeX, resizeY)                          // 设置尺寸
                                .priority(Priority.HIGH)
                                .fitCenter()
                )
                .into(imageView);
    }

    /**
     * Reports animated GIF support, matching the asGif calls in loadGifImage.
     */
    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
