// A stand-in for the FFmpeg Android library (com.frank.ffmpeg), which runs the machine's ffmpeg
// executable instead of the native library.
package com.frank.ffmpeg.model;

/**
 * A probed media file; videoBean is null when it has no video stream.
 */
public class MediaBean {
    private VideoBean videoBean;

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }
}
