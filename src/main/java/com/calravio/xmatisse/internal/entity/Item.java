package com.calravio.xmatisse.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.calravio.xmatisse.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A picked media file. It is handed back to the caller in the result Intent, see
 * {@link com.calravio.xmatisse.XMatisse#obtainItemResult}.
 */
public class Item implements Parcelable {

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public final String mimeType;
    public final String path;
    public final long size;
    public final int width;
    public final int height;
    public final long duration; // only for video, in ms
    public final int rotation;

    private Item(String mimeType, String path, long size, int width, int height, long duration, int rotation) {
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.rotation = rotation;
    }

    private Item(Parcel source) {
        mimeType = source.readString();
        path = source.readString();
        size = source.readLong();
        width = source.readInt();
        height = source.readInt();
        duration = source.readLong();
        rotation = source.readInt();
    }

    /**
     * The item of the current row of a MediaStore query that holds the columns of
     * {@link com.calravio.xmatisse.ui.MatisseActivity#PROJECTION}.
     */
    public static Item valueOf(Cursor cursor) {
        return new Item(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)),
                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)),
                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.ORIENTATION)));
    }

    /**
     * Writes the bitmap as a PNG file into the cache directory and returns it as an image item of
     * the bitmap's size. Returns null if the file can not be written.
     */
    public static Item valueOf(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "text_image_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return new Item(MimeType.PNG.toString(), file.getAbsolutePath(), file.length(),
                bitmap.getWidth(), bitmap.getHeight(), 0, 0);
    }

    /**
     * The JPEG photo that the camera wrote into the file, as an image item of its size and of the
     * rotation its EXIF data gives.
     */
    public static Item valueOf(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int rotation;
        try {
            rotation = new ExifInterface(file).getRotationDegrees();
        } catch (IOException e) {
            rotation = 0;
        }
        return new Item(MimeType.JPEG.toString(), file.getAbsolutePath(), file.length(),
                options.outWidth, options.outHeight, 0, rotation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mimeType);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
        dest.writeInt(rotation);
    }

    public boolean isImage() {
        return MimeType.isImage(mimeType);
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }
}
