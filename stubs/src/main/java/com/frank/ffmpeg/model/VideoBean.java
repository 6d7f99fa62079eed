// A stand-in for the FFmpeg Android library (com.frank.ffmpeg), which runs the machine's ffmpeg
// executable instead of the native library.
package com.frank.ffmpeg.model;

/**
 * The first video stream of a probed media file.
 */
public class VideoBean {
    private int frameRate;

    /**
     * Average frames per second, rounded, e.g. 30000/1001 gives 30.
     */
    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }
}
