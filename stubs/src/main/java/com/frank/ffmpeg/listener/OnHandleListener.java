// A stand-in for the FFmpeg Android library (com.frank.ffmpeg), which runs the machine's ffmpeg
// executable instead of the native library.
package com.frank.ffmpeg.listener;

/**
 * Callbacks of one FFmpegCmd run, on the thread that runs it: onBegin, then onMsg and onProgress
 * while it runs, then onEnd.
 */
public interface OnHandleListener {
    void onBegin();

    void onMsg(String msg);

    /**
     * @param progress percent done, 0 to 100
     * @param duration the input's duration in milliseconds
     */
    void onProgress(int progress, int duration);

    /**
     * @param resultCode 0 on success
     */
    void onEnd(int resultCode, String resultMsg);
}
