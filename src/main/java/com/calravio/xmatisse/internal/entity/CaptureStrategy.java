package com.calravio.xmatisse.internal.entity;

/**
 * Where a photo taken by the camera is stored. authority names the FileProvider that shares the
 * captured file.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
