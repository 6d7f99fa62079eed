package com.calravio.xmatisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * MIME types XMatisse can pick. {@link #toString()} gives the MIME type name, e.g. "image/jpeg".
 */
public enum MimeType {

    // ============== images ==============
    JPEG("image/jpeg"),

    PNG("image/png"),

    GIF("image/gif"),

    BMP("image/x-ms-bmp"),

    WEBP("image/webp"),

    // ============== videos ==============
    MPEG("video/mpeg"),

    MP4("video/mp4"),

    QUICKTIME("video/quicktime"),

    THREEGPP("video/3gpp"),

    THREEGPP2("video/3gpp2"),

    MKV("video/x-matroska"),

    WEBM("video/webm"),

    TS("video/mp2ts"),

    AVI("video/avi");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    /**
     * Every image and video type.
     */
    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    /**
     * The image types only.
     */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /**
     * A null MIME type is neither an image nor a video.
     */
    public static boolean isImage(String mimeType) {
        if (mimeType == null) return false;
        return mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        if (mimeType == null) return false;
        return mimeType.startsWith("video");
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
