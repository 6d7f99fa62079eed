/*
 * Lists resolution levels for the laid-out image, each with one pixel size, e.g. FHD is 1920.
 */
package com.calravio.xmatisse;

/**
 * 排版图质量，分辨率
 */
public enum Resolution {

    SD(720),

    HD(1280),

    FHD(1920),

    K2(2560),

    K4(3840);

    private final int size;

    public int getSize() {
        return size;
    }

    Resolution(int size) {
        this.size = size;
    }
}
