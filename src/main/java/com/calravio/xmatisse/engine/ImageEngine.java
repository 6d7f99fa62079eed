package com.calravio.xmatisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Presenter for image loading.
 * 图片引擎接口用于实现图片加载操作及支持GIF资源
 *
 */
public interface ImageEngine {

    /**
     * Load thumbnail into the preview view.
     * 动态加载缩略图
     * @param context  context
     * @param resize   desired image width or height
     * @param placeholder place holder drawable
     * @param imageView target view
     * @param uri      item uri
     */
    void loadThumbnail(@NonNull Context context, int resize, @NonNull Drawable placeholder,
                       @NonNull ImageView imageView, @NonNull Uri uri);

    /**
     * Load GIF thumbnail into the preview view.
     * 动态加载GIF缩略图
     * @param context  context
     * @param resize   desired image width or height
     * @param placeholder place holder drawable
     * @param imageView target view
     * @param uri      item uri
     */
    void loadGifThumbnail(@NonNull Context context, int resize, @NonNull Drawable placeholder,
                          @NonNull ImageView imageView, @NonNull Uri uri);

    /**
     * Load image into the preview view.
     * 静态加载图片
     * @param context  context
     * @param resizeX  desired width
     * @param resizeY  desired height
     * @param imageView target view
     * @param uri      item uri
     */
    void loadImage(@NonNull Context context, int resizeX, int resizeY, @NonNull ImageView imageView, @NonNull Uri uri);
    /**
     * Same as the Uri overload, but the source is a path string. resizeX and resizeY are the
     * target width and height.
     */
    void loadImage(@NonNull Context context, int resizeX, int resizeY, @NonNull ImageView imageView, @NonNull String path);

    /**
     * Load a GIF image into the preview view.
     * 加载GIF图片
     * @param context  context
     * @param resizeX  desired width
     * @param resizeY  desired height
     * @param imageView target view
     * @param uri      item uri
     */
    void loadGifImage(@NonNull Context context, int resizeX, int resizeY, @NonNull ImageView imageView,
                      @NonNull Uri uri);
    /**
     * Path-string counterpart of the Uri loadGifImage above. Same size arguments.
     */
    void loadGifImage(@NonNull Context context, int resizeX, int resizeY, @NonNull ImageView imageView,
                      @NonNull String path);

    /**
     * Tells whether this engine can show animated GIFs. GlideEngine always returns true.
     */
    boolean supportAnimatedGif();
}
