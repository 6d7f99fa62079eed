/*
 * Turns a local video into still frames cached as JPEG files, and reports progress and results
 * through a callback. setUrl and setCallback must come first, because every cache file name uses
 * the name parsed in setUrl and every result goes to the stored callback. loadFrames reads the
 * track's size, duration and frame rate, queues a thumbnail grab, then reuses or creates a 5 fps
 * copy whose long side is 720 through an FFmpeg command. It hands that copy to a FrameTask on the
 * shared pool, which decodes it with MediaCodec, saves each frame as NV21-based JPEG and adds a
 * JZFrame to mFrameList for getFrame and the converter methods.
 */
package com.wc.mobile.core.data;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.util.Pair;

import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.calravio.core.CoreConstants;
import com.calravio.core.utils.FileUtils;
import com.calravio.core.utils.ImageUtils;
import com.calravio.core.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 音视频解码工具类 获取视频帧 获取指定清晰度的视频文件
 */
public class JZFrameUtils {
    private final String TAG = "JZFrameUtils";

    /**
     * Read by pool tasks and the FFmpeg listener and cleared by release, which is why some readers
     * copy it into a local before the null check and the call.
     */
    private FrameCallback mCallback;                // 回调接口
    private String mVideoPath = "";                 // 视频位置
    private String mVideoName = "";                 // 视频名称
    /**
     * Filled by loadFrames from the source track, in microseconds like the frame times.
     */
    private long mDuration;                         // 视频时长(us)
    /**
     * Source resolution as read by loadFrames and passed to onVideoInfo; setAspectRatio divides
     * both in place.
     */
    private int mWidth, mHeight;                    // 视频分辩率
    /**
     * Stays 0 unless the track format carries a rotation key.
     */
    private int mRotation;
    /**
     * Source frame rate; loadFrames fails through its catch when the format lacks this key,
     * because MediaFormat.getInteger throws for a missing key.
     */
    private int mRate;
    private byte[] bytes;
    /**
     * Layout selectors for getBytesFromImageAsType: all three put full-size luma first and differ
     * only in how the two quarter-size chroma planes follow.
     */
    public final int YUV420P = 0;
    public final int YUV420SP = 1;
    public final int NV21 = 2;

    /**
     * Width thresholds setAspectRatio uses to pick its divisor.
     */
    private final int RATIO_1080 = 1080;
    private final int RATIO_480 = 480;
    private final int RATIO_240 = 240;

    public final int SLEEP_TIME = 1*1000;
    /**
     * Timeout in microseconds for each dequeue call in FrameTask, so 10 ms; with nothing ready the
     * call returns a negative index or INFO_TRY_AGAIN_LATER instead of blocking.
     */
    public final int DEQUEUE_TIME = 10 * 1000;      // 等待时间（us）

    /**
     * All cache files live here and are keyed only by mVideoName, so videos with the same base
     * name map to the same files; for frames the second %s is the presentation time in
     * microseconds, e.g. clip and 200000 give clip_200000.jpg.
     */
    private final String VIDEO_CACHE_DIR = CoreConstants.DIRECTORY_CACHE + File.separator;    // 解码文件缓存目录
    private final String VIDEO_CACHE_PATH = VIDEO_CACHE_DIR + "%s_720p.mp4";                      // 720p视频缓存路径
    private final String VIDEO_THUMBNAIL_CACHE_PATH = VIDEO_CACHE_DIR + "%s_thumbnail.jpg";      // 视频缩率图
    private final String VIDEO_FRAME_CACHE_PATH = VIDEO_CACHE_DIR + "%s_%s.jpg";                     // 视频帧文件缓存路径

    /**
     * Shared by every FrameTask and read by getFrame; the copy-on-write set keeps insertion order,
     * so indexes follow the order frames were saved, and readers can iterate while a task is
     * adding.
     */
    public Set<JZFrame> mFrameList = new CopyOnWriteArraySet<>();  // 视频帧列表

    /**
     * Runs thumbnail jobs and FrameTasks. With an unbounded work queue the pool stays at
     * corePoolSize threads, since ThreadPoolExecutor only adds threads past the core size when the
     * queue refuses a task.
     */
    ThreadPoolExecutor mThreadPool;
    private int corePoolSize;

    /**
     * Holder idiom: the shared instance is built when the JVM first initializes this class on
     * getInstance, which makes creation thread-safe without locks.
     */
    private static class JZFrameUtilsHolder {
        private final static JZFrameUtils holder = new JZFrameUtils();
    }

    /**
     * The constructor is public, so besides the shared instance each new object gets its own pool
     * sized to the processor count and its own frame state.
     */
    public JZFrameUtils() {
        corePoolSize = Runtime.getRuntime().availableProcessors();
        mThreadPool = new ThreadPoolExecutor(corePoolSize, corePoolSize * 2 + 1, 1000, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>());
    }

    public static JZFrameUtils getInstance() {
        return JZFrameUtilsHolder.holder;
    }

    /**
     * Keeps the path and takes mVideoName from the text after the last slash up to its first dot,
     * e.g. dir/clip.v1.mp4 gives clip; a file name with no dot makes substring throw. Returns this
     * for chaining.
     */
    public JZFrameUtils setUrl(String path) {
        mVideoPath = path;
        int start = mVideoPath.lastIndexOf("/") + 1;
        String name = mVideoPath.substring(start);
        int last = name.indexOf(".");
        mVideoName = name.substring(0, last);
        LogUtils.d(TAG, "setUrl: " + mVideoName);
        return this;
    }

    public JZFrameUtils setCallback(FrameCallback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Queues the thumbnail job and returns at once; onLoading fires on the calling thread before
     * the job runs, and the job later reports either onThumbnail with the JPEG path or onError.
     * The retriever is released in finally on both paths.
     */
    public void getThumbnailFile() throws IOException {
        final long start = System.currentTimeMillis();
        if (mCallback != null) {
            mCallback.onLoading();
        }

        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(mVideoPath);

                    // Time 0 asks the retriever for a sync frame near the start; a null result is
                    // turned into an exception so it reaches onError like any other failure.
                    Bitmap bitmap = retriever.getFrameAtTime(0);
                    if(bitmap == null) {
                        throw new NullPointerException("getThumbnail is null");
                    }
                    String thumbnailPath = String.format(VIDEO_THUMBNAIL_CACHE_PATH, mVideoName);

                    // A false return from the save becomes an exception, so onThumbnail fires only
                    // once the file is written.
                    if(!ImageUtils.save(bitmap, thumbnailPath, Bitmap.CompressFormat.JPEG, true)) {
                        throw new IllegalStateException("getThumbnailFile error");
                    }
                    if (mCallback != null) {
                        mCallback.onThumbnail(thumbnailPath);
                    }
                    LogUtils.d(TAG, "getThumbnailFile: " + (System.currentTimeMillis() - start));
                } catch (Exception e) {
                    if (mCallback != null) {
                        mCallback.onError(e.getMessage());
                    }
                } finally {
                    try {
                        retriever.release();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    /**
     * Blocks the caller until the pool task finishes, and returns null on any failure.
     */
    public String getThumbnailFileSync() {
        // Same steps as getThumbnailFile but with no callbacks: an exception inside call() comes
        // out of get() wrapped in an ExecutionException and ends in the catch below.
        try {
            FutureTask futureTask = new FutureTask(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    long start = System.currentTimeMillis();
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(mVideoPath);

                        Bitmap bitmap = retriever.getFrameAtTime(0);
                        if(bitmap == null) {
                            throw new NullPointerException("getThumbnail is null");
                        }
                        String thumbnailPath = String.format(VIDEO_THUMBNAIL_CACHE_PATH, mVideoName);

                        if(!ImageUtils.save(bitmap, thumbnailPath, Bitmap.CompressFormat.JPEG, true)) {
                            throw new IllegalStateException("getThumbnailFile error");
                        }
                        LogUtils.d(TAG, "getThumbnailFile: " + (System.currentTimeMillis() - start));
                        return thumbnailPath;
                    } finally {
                        retriever.release();
                    }
                }
            });
            mThreadPool.submit(futureTask);
            // get blocks until a pool thread has run the task; when all pool threads are busy the
            // caller also waits behind the queued work.
            return (String)futureTask.get();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "getThumbnailFileSync error: " + e.getMessage());
        }
        return null;
    }

    // 加载抽帧数据
    public void loadFrames() {
        // Runs on the caller's thread up to the point where work is handed off: the thumbnail job
        // is queued, metadata is read and onVideoInfo fires here, while transcoding and decoding
        // continue on the FFmpeg listener and pool threads. Exceptions before the hand-off go to
        // onError, and the extractor, used only for metadata, is released in finally.
        MediaExtractor extractor = null;
        try {
            // Queued before the metadata read, so onThumbnail may arrive before or after
            // onVideoInfo.
            getThumbnailFile();

            // 获取视频所在轨道
            extractor = new MediaExtractor();
            extractor.setDataSource(mVideoPath);
            int trackIndex = selectVideoTrack(extractor);
            MediaFormat format = extractor.getTrackFormat(trackIndex);

            if (format == null) {
                throw new IllegalArgumentException("没有获取到视频的Format");
            }

            // 获取关键参数
            mWidth = format.getInteger(MediaFormat.KEY_WIDTH);
            mHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
            mDuration = format.getLong(MediaFormat.KEY_DURATION);
            if(format.containsKey(MediaFormat.KEY_ROTATION)) {
                mRotation = format.getInteger(MediaFormat.KEY_ROTATION);
            }
            mRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
            // The decoder count is only logged; it does not limit how many tasks are queued.
            int maxCount = getMaxParallelDecoders();

            if (mCallback != null) {
                mCallback.onVideoInfo(mWidth, mHeight);
            }
            LogUtils.d(TAG, "getMediaInfo(): \n"
                    + "解码器数量: " + maxCount + "\n"
                    + "mWidth: " + mWidth + "\n"
                    + "mHeight: " + mHeight + "\n"
                    + "mDuration: " + mDuration + "\n"
                    + "mRate: " + mRate);

            String path = String.format(VIDEO_CACHE_PATH, mVideoName);

            // 短边按比例缩放，长边固定为720
            float per = mWidth < mHeight ? mWidth / (float)mHeight : mHeight / (float)mWidth;
            // per is the short side over the long side; the long side becomes 720 and the short
            // side 720 * per, truncated. For 1920x1080, per is 0.5625, so width is 720 and height
            // 405.
            int width = mWidth < mHeight ? (int)(720 * per) : 720;
            int height = mWidth > mHeight ? (int)(720 * per) : 720;
            // Odd sizes are cut to even because 4:2:0 video needs even dimensions, so 405 becomes
            // 404 and the output is 720x404.
            if(width % 2 != 0) {
                width -= 1;
            }
            if(height % 2 != 0) {
                height -= 1;
            }

            // Drops audio, resamples to 5 frames per second, scales to the size above and encodes
            // with libx264's fastest preset, so FrameTask later decodes about five frames for each
            // second of video.
            String[] cmd = {"ffmpeg", "-i", mVideoPath,
                    "-vcodec", "libx264", "-preset", "ultrafast", "-an", "-vf", "fps=5",
                    "-s", width + "x" + height,
                    path};

            // A transcode cached by an earlier run is reused: progress jumps straight to the
            // halfway mark and decoding starts.
            if (FileUtils.isFileExists(path)) {
                if (mCallback != null) {
                    mCallback.onLoadFrameProgress(0.5F);
                }
                mThreadPool.execute(new FrameTask(0, path));
            } else {
                FFmpegCmd.execute(cmd, new OnHandleListener() {
                    @Override
                    public void onBegin() {
                        LogUtils.d(TAG, "FFmpegCmd onBegin: ");
                    }

                    @Override
                    public void onMsg(String msg) {
                        LogUtils.d(TAG, "FFmpegCmd onMsg: " + msg);
                    }

                    @Override
                    public void onProgress(int progress, int pts) {
                        LogUtils.d(TAG, "FFmpegCmd onProgress: " + progress);
                        if (mCallback != null) {
                            // The transcode fills the first half of the progress range: a progress
                            // of 100 maps to 0.5, where decoding takes over.
                            mCallback.onLoadFrameProgress(progress / 200f);
                        }
                    }

                    @Override
                    public void onEnd(int resultCode, String resultMsg) {
                        LogUtils.d(TAG, "FFmpegCmd onEnd resultCode: " + resultCode + ", resultMsg: " + resultMsg);
                        // Needs both a zero result code and the output file before decoding;
                        // otherwise the import fails through onError and no FrameTask is queued.
                        if (resultCode == 0 && (new File(path)).exists()) {
                            if (mCallback != null) {
                                mCallback.onLoadFrameProgress(0.5F);
                            }
                            mThreadPool.execute(new FrameTask(0, path));
                        } else {
                            if (mCallback != null) {
                                mCallback.onError("视频导入失败");
                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onError(e.getMessage());
            }
        } finally {
            if (extractor != null) {
                extractor.release();
            }
        }
    }

    /**
     * Decodes one video file to frames on a pool thread; taskId only tags the timing log. Each
     * saved frame goes into the shared mFrameList, and the task ends by reporting the whole set,
     * or an error when the set is empty or an exception escapes.
     */
    class FrameTask implements Runnable {
        private int taskId;
        private String path;
        private boolean isInterrupted = false;
        public FrameTask(int taskId, String path) {
            this.taskId = taskId;
            this.path = path;
        }

        @Override
        public void run() {
            MediaExtractor extractor = null;
            MediaCodec codec = null;
            Long start = System.currentTimeMillis();
            try {
                extractor = new MediaExtractor();
                extractor.setDataSource(path);
                int trackIndex = selectVideoTrack(extractor);
                MediaFormat format = extractor.getTrackFormat(trackIndex);

                // The track must be selected before readSampleData returns its samples.
                extractor.selectTrack(trackIndex);
                if (format == null) {
                    throw new IllegalArgumentException("没有获取到视频的Format");
                }
                // This is the transcoded file's duration, used to turn frame times into progress.
                long duration = format.getLong(MediaFormat.KEY_DURATION);
                int rate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                // 创建解码器并配置解码器
                codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
                // No output surface is given, so decoded frames stay in codec buffers where
                // getOutputImage can read them.
                codec.configure(format, null, null, 0);
                codec.start();

                // 获取输入缓冲区
                ByteBuffer[] inputBuffers = codec.getInputBuffers();
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();    // 记录帧信息

                // isInterrupted is set only inside this loop, so the loop ends only when the
                // decoder reports end of stream or an exception escapes.
                boolean inputDone = false;
                // Each pass feeds at most one input sample and takes at most one output buffer;
                // once inputDone is set, only draining continues until the end-of-stream buffer
                // comes out.
                while (!isInterrupted) {
                    //1、向解码器输入原始数据
                    int inIndex = inputDone ? -1 : codec.dequeueInputBuffer(DEQUEUE_TIME);
                    if (inIndex >= 0) {
                        ByteBuffer buffer = inputBuffers[inIndex];
                        int readCount = extractor.readSampleData(buffer, 0);
                        // A negative count means the extractor has no more samples; an empty
                        // buffer flagged end of stream tells the decoder to flush its remaining
                        // frames.
                        if (readCount < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0,
                                    readCount,
                                    extractor.getSampleTime(),
                                    0);
                            // The sample time is read before advance moves the extractor to the
                            // next sample.
                            extractor.advance();
                        }
                    }

                    //2、将解码器输出的数据保存成图片
                    int outIndex = codec.dequeueOutputBuffer(bufferInfo, DEQUEUE_TIME);

                    switch (outIndex) {
                        case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                            // The returned array is discarded; frames are read through
                            // getOutputImage, which does not use it.
                            codec.getOutputBuffers();
                            LogUtils.i(TAG, "output buffer changed...");
                            break;

                        case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                            // Only the local format changes; duration and rate were read before.
                            format = codec.getOutputFormat();
                            LogUtils.i(TAG, "output format changed...");
                            break;

                        case MediaCodec.INFO_TRY_AGAIN_LATER:
                            LogUtils.i(TAG, "try again later...");
                            break;

                        default:
                            // The buffer flagged end of stream ends the loop; it is saved only
                            // when it still carries a frame.
                            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                isInterrupted = true;
                                if (bufferInfo.size == 0) {
                                    codec.releaseOutputBuffer(outIndex, false);
                                    break;
                                }
                            }

                            long presentationTimeUs = bufferInfo.presentationTimeUs;

                            // The decoded frame as an Image; compressToJpeg passes it to
                            // getDataFromImage, which closes it.
                            Image output = codec.getOutputImage(outIndex);
                            final JZFrame frame = new JZFrame();
                            frame.time = presentationTimeUs;
                            frame.width = output.getWidth();
                            frame.height = output.getHeight();
                            // Frame files are named by presentation time, so a rerun on the same
                            // video finds the existing files and skips the JPEG step.
                            String filePath = String.format(VIDEO_FRAME_CACHE_PATH, mVideoName, frame.time);
                            boolean isSuccess = false;
                            if(!FileUtils.isFileExists(filePath)) {
                                isSuccess = compressToJpeg(output, filePath);
                            } else {
                                isSuccess = true;
                                SystemClock.sleep(1);
                            }

                            LogUtils.i(TAG, presentationTimeUs + "--" + mFrameList.size() + ", success: " + isSuccess);

                            // Read once into a local so the null check and the calls see the same
                            // value while release may clear the field from another thread.
                            FrameCallback callback = mCallback;
                            if (isSuccess && callback != null) {
                                mFrameList.add(frame);
                                // Decoding fills the second half of progress: a frame at 3 s of a
                                // 6 s transcode gives 0.5 + 0.5 / 2 = 0.75. Frames are recorded
                                // only while a callback is set, so after release new frames are
                                // dropped.
                                callback.onLoadFrameProgress(0.5f + (float)frame.time / duration / 2);
                            }
                            // Each dequeued output buffer is handed back to the codec; otherwise
                            // the decoder runs out of buffers and stops producing output.
                            codec.releaseOutputBuffer(outIndex, true);
                            break;
                    }
                }
                LogUtils.d(TAG, "taskId: " + taskId
                        + ", rate: " + rate
                        + ", time: " + ((System.currentTimeMillis() - start) / 1000f));
                if (mCallback != null) {
                    // The set is shared and only release clears it, so a size above zero can
                    // include frames added by earlier runs.
                    if(mFrameList.size() > 0) {
                        mCallback.onLoadFrameProgress(1f);
                        mCallback.onLoadFrameSuccess(mFrameList);
                    } else {
                        mCallback.onError("获取视频帧列表失败");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                FrameCallback callback = mCallback;
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
            } finally {
                // Codec and extractor are released on the success and the error path alike.
                if (codec != null) {
                    codec.stop();
                    codec.release();
                }
                if (extractor != null) {
                    extractor.release();
                }
            }
        }
    }

    // 根据视频时长分段（单位：秒）
    public List<Pair<Integer, Integer>> getDurationChapter(long duration) {
        // Splits a duration in microseconds into (start, end) pairs of whole seconds; each start
        // is the previous end plus one, and the last end is -1, meaning the segment runs to the
        // end. Below 120 s the divisor is the ten-second bracket the duration falls in, e.g. 25 s
        // gives aver 8 and (0,8), (9,16), (17,-1).
        List<Pair<Integer, Integer>> list = new ArrayList<>();
        // Up to and including 10 s the whole video is one open segment (0, -1).
        if (duration <= 10 * 1000000) {  // 10s
            list.add(new Pair<>(0, -1));
        } else if (duration < 20 * 1000000) {  // 20s
            int aver = (int) (duration / 2 / 1000 / 1000);
            list.add(new Pair<>(0, aver));
            list.add(new Pair<>(aver + 1, -1));
        } else if (duration < 30 * 1000000) {  // 30s
            int aver = (int) (duration / 3 / 1000 / 1000);
            list.add(new Pair<>(0, aver));
            list.add(new Pair<>(aver + 1, aver * 2));
            list.add(new Pair<>(aver * 2 + 1, -1));
        } else if (duration < 40 * 1000000) {  // 40s
            int aver = (int) (duration / 4 / 1000 / 1000);
            list.add(new Pair<>(0, aver));
            list.add(new Pair<>(aver + 1, aver * 2));
            list.add(new Pair<>(aver * 2 + 1, aver * 3));
            list.add(new Pair<>(aver * 3 + 1, -1));
        } else if (duration < 50 * 1000000) {  // 50s
            int aver = (int) (duration / 5 / 1000 / 1000);
            list.add(new Pair<>(0, aver));
            list.add(new Pair<>(aver + 1, aver * 2));
            list.add(new Pair<>(aver * 2 + 1, aver * 3));
            list.add(new Pair<>(aver * 3 + 1, aver * 4));
            list.add(new Pair<>(aver * 4 + 1, -1));
        } else if (duration < 60 * 1000000) {  // 60s
            int aver = (int) (duration / 6 / 1000 / 1000);
            list.add(new Pair<>(0, aver));
            list.add(new Pair<>(aver + 1, aver * 2));
            list.add(new Pair<>(aver * 2 + 1, aver * 3));
            list.add(new Pair<>(aver * 3 + 1, aver * 4));
            list.add(new Pair<>(aver * 4 + 1, aver * 5));
            list.add(new Pair<>(aver * 5 + 1, -1));
        } else if (duration < 70 * 1000000) {  // 70s
            int aver = (int) (duration / 7 / 1000 / 1000);
            list.add(new Pair<>(0, aver));
            list.add(new Pair<>(aver + 1, aver * 2));
            list.add(new Pair<>(aver * 2 + 1, aver * 3));
            list.add(new Pair<>(aver * 3 + 1, aver * 4));
            list.add(new Pair<>(aver * 4 + 1, aver * 5));
            list.add(new Pair<>(aver * 5 + 1, aver * 6));
            list.add(new Pair<>(aver * 6 + 1, -1));
        } else if (duration < 80 * 1000000) {  // 80s
            int aver = (int) (duration / 8 / 1000 / 1000);
            list.add(new Pair<>(0, aver));
            list.add(new Pair<>(aver + 1, aver * 2));
            list.add(new Pair<>(aver * 2 + 1, aver * 3));
            list.add(new Pair<>(aver * 3 + 1, aver * 4));
            list.add(new Pair<>(aver * 4 + 1, aver * 5));
            list.add(new Pair<>(aver * 5 + 1, aver * 6));
            list.add(new Pair<>(aver * 6 + 1, -1));
        } else if (duration < 90 * 1000000) {  // 90s
            int aver = (int) (duration / 9 / 1000 / 1000);
            list.add(new Pair<>(0, aver));
            list.add(new Pair<>(aver + 1, aver * 2));
            list.add(new Pair<>(aver * 2 + 1, aver * 3));
            list.add(new Pair<>(aver * 3 + 1, aver * 4));
            list.add(new Pair<>(aver * 4 + 1, aver * 5));
            list.add(new Pair<>(aver * 5 + 1, aver * 6));
            list.add(new Pair<>(aver * 6 + 1, aver * 7));
            list.add(new Pair<>(aver * 7 + 1, -1));
        } else if (duration < 100 * 1000000) {  // 100s
            int aver = (int) (duration / 10 / 1000 / 1000);
            list.add(new Pair<>(0, aver));
            list.add(new Pair<>(aver + 1, aver * 2));
            list.add(new Pair<>(aver * 2 + 1, aver * 3));
            list.add(new Pair<>(aver * 3 + 1, aver * 4));
            list.add(new Pair<>(aver * 4 + 1, aver * 5));
            list.add(new Pair<>(aver * 5 + 1, aver * 6));
            list.add(new Pair<>(aver * 6 + 1, aver * 7));
            list.add(new Pair<>(aver * 7 + 1, aver * 8));
            list.add(new Pair<>(aver * 8 + 1, -1));
        } else if (duration < 110 * 1000000) {  // 110s
            int aver = (int) (duration / 11 / 1000 / 1000);
            list.add(new Pair<>(0, aver));
            list.add(new Pair<>(aver + 1, aver * 2));
            list.add(new Pair<>(aver * 2 + 1, aver * 3));
            list.add(new Pair<>(aver * 3 + 1, aver * 4));
            list.add(new Pair<>(aver * 4 + 1, aver * 5));
            list.add(new Pair<>(aver * 5 + 1, aver * 6));
            list.add(new Pair<>(aver * 6 + 1, aver * 7));
            list.add(new Pair<>(aver * 7 + 1, aver * 8));
            list.add(new Pair<>(aver * 8 + 1, aver * 9));
            list.add(new Pair<>(aver * 9 + 1, -1));
        } else if (duration < 120 * 1000000) {  // 120s
            int aver = (int) (duration / 12 / 1000 / 1000);
            list.add(new Pair<>(0, aver));
            list.add(new Pair<>(aver + 1, aver * 2));
            list.add(new Pair<>(aver * 2 + 1, aver * 3));
            list.add(new Pair<>(aver * 3 + 1, aver * 4));
            list.add(new Pair<>(aver * 4 + 1, aver * 5));
            list.add(new Pair<>(aver * 5 + 1, aver * 6));
            list.add(new Pair<>(aver * 6 + 1, aver * 7));
            list.add(new Pair<>(aver * 7 + 1, aver * 8));
            list.add(new Pair<>(aver * 8 + 1, aver * 9));
            list.add(new Pair<>(aver * 9 + 1, aver * 10));
            list.add(new Pair<>(aver * 10 + 1, -1));
        } else {
            // From 120 s on the divisor stays 12 and eleven pairs are built, so the open last
            // segment starts at aver * 10 + 1: for 150 s, aver is 12 and the last pair is (121,
            // -1).
            int aver = (int) (duration / 12 / 1000 / 1000);
            list.add(new Pair<>(0, aver));
            list.add(new Pair<>(aver + 1, aver * 2));
            list.add(new Pair<>(aver * 2 + 1, aver * 3));
            list.add(new Pair<>(aver * 3 + 1, aver * 4));
            list.add(new Pair<>(aver * 4 + 1, aver * 5));
            list.add(new Pair<>(aver * 5 + 1, aver * 6));
            list.add(new Pair<>(aver * 6 + 1, aver * 7));
            list.add(new Pair<>(aver * 7 + 1, aver * 8));
            list.add(new Pair<>(aver * 8 + 1, aver * 9));
            list.add(new Pair<>(aver * 9 + 1, aver * 10));
            list.add(new Pair<>(aver * 10 + 1, -1));
        }
        return list;
    }

    // 通过分辨率计算缩放比例
    private void setAspectRatio(MediaFormat format) {
        // Shrinks the stored source size in place by a divisor chosen from the width: 10 from
        // 1080, 6 from 480, 4 from 240, otherwise 1. With integer division a 1920x1080 source
        // becomes 192x108. The format is only checked for null.
        if (format == null) {
            return;
        }
        int ratio = 1;
        if (mWidth >= RATIO_1080) {
            ratio = 10;
        } else if (mWidth >= RATIO_480) {
            ratio = 6;
        } else if (mWidth >= RATIO_240) {
            ratio = 4;
        }
        mWidth /= ratio;
        mHeight /= ratio;
    }

    /**
     * Copies a YUV_420_888 image into a packed array of width * height * 12 / 8 bytes, e.g. 24
     * bytes for 4x4: the first 16 hold luma and the last 8 hold the two chroma planes in the
     * layout type selects. The image is closed in finally, so the caller must not use it
     * afterwards.
     */
    private byte[] getBytesFromImageAsType(Image image, int type) {
        try {
            //读取各plane数据
            Image.Plane[] planes = image.getPlanes();
            int width = image.getWidth();
            int height = image.getHeight();
            byte[] yuvBytes = new byte[width * height *ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888)/8];
            int yIndex = 0;
            int uIndex = width * height;
            // Y排在前width * height个，之后按type排列两个色度分量
            int i, j;
            int rowStride, pixelStride;
            // y collects plane 1 samples and u collects plane 2 samples, width * height / 4 each.
            byte[] y = new byte[width * height / 4];
            byte[] u = new byte[width * height / 4];
            int yi = 0;
            int ui = 0;
            for (i = 0; i < planes.length; i++) {
                pixelStride = planes[i].getPixelStride();
                rowStride = planes[i].getRowStride();
                ByteBuffer buffer = planes[i].getBuffer();
                byte[] bytes = new byte[buffer.capacity()];
                buffer.get(bytes);
                int srcIndex = 0;
                //按照区域取数据
                if(i == 0){
                    //直接取出来所有Y的有效区域，也可以存储成一个临时的bytes，然后再copy
                    for(j = 0; j < height; j++) {
                        // Only width bytes of each row are copied while srcIndex jumps by
                        // rowStride, which drops any padding at row ends.
                        System.arraycopy(bytes, srcIndex, yuvBytes, yIndex, width);
                        srcIndex += rowStride;
                        yIndex += width;
                    }
                }else if(i == 1){
                    //根据pixelStride取数据
                    for(j = 0; j < height / 2; j++) {
                        // Chroma is half size both ways: width / 2 samples per row, pixelStride
                        // bytes apart, for height / 2 rows.
                        for(int k = 0; k < width / 2; k++) {
                            y[yi++] = bytes[srcIndex];
                            srcIndex += pixelStride;
                        }
                        // After a row srcIndex has moved width / 2 * pixelStride bytes; adding the
                        // rest of rowStride lands on the next row, e.g. with pixelStride 2, width
                        // 8 and rowStride 16 it moves 8 and then 8 more.
                        if(pixelStride == 2) {
                            srcIndex += rowStride - width;
                        }else if(pixelStride == 1) {
                            srcIndex += rowStride - width /2 ;
                        }
                    }
                }else if(i==2){
                    //根据pixelStride取数据
                    for(j = 0; j < height /2; j++) {
                        for(int k = 0; k < width /2; k++) {
                            u[ui++] = bytes[srcIndex];
                            srcIndex += pixelStride;
                        }
                        if(pixelStride == 2) {
                            srcIndex += rowStride - width;
                        }else if(pixelStride == 1) {
                            srcIndex += rowStride - width /2 ;
                        }
                    }
                }
            }
            // YUV420P appends plane 1 then plane 2 as whole blocks; YUV420SP interleaves a plane 1
            // sample then a plane 2 sample; NV21 interleaves with plane 2 first.
            switch (type){
                case YUV420P:
                    System.arraycopy(y, 0, yuvBytes, yIndex, y.length);
                    System.arraycopy(u, 0, yuvBytes, yIndex + y.length, u.length);
                    break;
                case YUV420SP:
                    for(i = 0; i < u.length; i++) {
                        yuvBytes[uIndex++] = y[i];
                        yuvBytes[uIndex++] = u[i];
                    }
                    break;
                case NV21:
                    for(i = 0; i < u.length; i++) {
                        yuvBytes[uIndex++] = u[i];
                        yuvBytes[uIndex++] = y[i];
                    }
                    break;
            }
            return yuvBytes;
        } finally {
            if (image != null) {
                image.close();
            }
        }
    }

    /**
     * <p>可以确定图像格式参数是否为有效格式</p>
     */
    private static boolean isImageFormatSupported(Image image) {
        // Only these three formats pass; getDataFromImage throws for any other.
        int format = image.getFormat();
        switch (format) {
            case ImageFormat.YUV_420_888:
            case ImageFormat.NV21:
            case ImageFormat.YV12:
                return true;
        }
        return false;
    }

    /**
     * <p>获得Image对象的所有planes的字节</p>
     */
    private byte[] getDataFromImage(Image image) {
        // Packs the crop area of an image into NV21: luma first, then chroma interleaved V then U.
        // Plane 2 fills the even offsets from width * height and plane 1 the odd ones, e.g. for a
        // 4x2 crop luma takes bytes 0 to 7, plane 2 bytes 8 and 10, plane 1 bytes 9 and 11.
        if (!isImageFormatSupported(image)) {
            throw new RuntimeException("can't convert Image to byte array, format " + image.getFormat());
        }
        Rect crop = image.getCropRect();
        int format = image.getFormat();
        int width = crop.width();
        int height = crop.height();
        Image.Plane[] planes = image.getPlanes();
        int i = 0;
        int outputStride = 1;
        byte[] data = new byte[width * height * ImageFormat.getBitsPerPixel(format) / 8];
        // One scratch row sized by the luma row stride; each chroma read of (w - 1) * pixelStride
        // + 1 bytes must fit in it.
        byte[] rowData = new byte[planes[0].getRowStride()];

        for (int k = 0; k < planes.length; k++)
        {
            // 按NV21排列：Y在前，之后V、U交替
            switch(k)
            {
                case 0:
                    i = 0;
                    outputStride = 1;
                    break;
                case 1:
                    i = width*height+1;
                    outputStride = 2;
                    break;
                case 2:
                    i = width*height;
                    outputStride = 2;
                    break;
                default:
                    break;
            }

            ByteBuffer buffer = planes[k].getBuffer();
            int rowStride = planes[k].getRowStride();
            int pixelStride = planes[k].getPixelStride();

            LogUtils.d(TAG, "pixelStride " + pixelStride + "\n"
                    + "rowStride " + rowStride + "\n"
                    + "width " + width + "\n"
                    + "height " + height + "\n"
                    + "buffer size " + buffer.remaining());

            // Chroma planes are half size in both directions, so width, height and crop offsets
            // are halved for k above 0.
            int shift = (k == 0) ? 0 : 1;
            int w = width >> shift;
            int h = height >> shift;
            // Starts at the crop's top-left sample within this plane.
            buffer.position(rowStride * (crop.top >> shift) + pixelStride * (crop.left >> shift));

            for (int j = 0; j < h; j++)
            {
                int length;
                // A bulk copy works only when source and destination are both tightly packed,
                // which here means the luma plane with pixelStride 1.
                if (pixelStride == 1 && outputStride == 1) {
                    length = w;
                    buffer.get(data, i, length);
                    i += length;
                }
                else
                {
                    // Reads from the first to the last sample of the row rather than a full
                    // stride: for w = 4 and pixelStride 2 that is 7 bytes, of which every second
                    // byte is kept.
                    length = (w - 1) * pixelStride + 1;
                    buffer.get(rowData, 0, length);

                    for (int col = 0; col < w; col++)
                    {
                        data[i] = rowData[col * pixelStride];
                        i += outputStride;
                    }
                }
                // No skip after the last row, since the buffer may end right after that row's
                // final sample rather than at a full rowStride.
                if (j < h - 1)
                {
                    buffer.position(buffer.position() + rowStride - length);
                }
            }
        }
        // The image is closed once copied, so callers must not touch it afterwards.
        image.close();
        return data;
    }

    /**
     * Treats yuvData as NV21, compresses the full frame to JPEG in memory at quality 100 and
     * writes the bytes to filePath. Returns false only when opening or writing the file throws.
     */
    private boolean getBitmapFromYUV(byte[] yuvData, int width, int height, int quality, String filePath) {
        YuvImage yuvImage = new YuvImage(yuvData, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream outputSteam = new ByteArrayOutputStream();
        Rect rect = new Rect(0, 0, width, height);
        yuvImage.compressToJpeg(rect, 100, outputSteam);
        byte[] jData = outputSteam.toByteArray();
        try {
            FileOutputStream os = new FileOutputStream(filePath);
            os.write(jData);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    // 另一种压缩方式
    private boolean compressToJpeg(Image image, String fileName) {
        // Returns the result of YuvImage.compressToJpeg on the image's crop area after
        // getDataFromImage converts it. Failure to open the output file throws instead of
        // returning false, which in FrameTask ends decoding through its catch. The stream is
        // closed in finally.
        FileOutputStream outStream;
        try {
            outStream = new FileOutputStream(fileName);
        }
        catch (IOException ioe) {
            throw new RuntimeException("Unable to create output file " + fileName, ioe);
        }
        try {
            Rect rect = image.getCropRect();
            YuvImage yuvImage = new YuvImage(getDataFromImage(image), ImageFormat.NV21, rect.width(), rect.height(), null);
            return yuvImage.compressToJpeg(new Rect(0, 0, rect.width(), rect.height()), 100, outStream);
        } finally {
            try {
                outStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Counts decoders, not encoders, that list at least one video MIME type; break makes a codec
     * with several video types count once. loadFrames only logs the number.
     */
    public int getMaxParallelDecoders() {
        // Count the number of video decoder
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();
        int videoDecoderCount = 0;
        for (MediaCodecInfo codecInfo : codecInfos) {
            if (!codecInfo.isEncoder()) {
                String[] supportedTypes = codecInfo.getSupportedTypes();
                for (int j = 0; j < supportedTypes.length; j++) {
                    if (supportedTypes[j].startsWith("video/")) {
                        videoDecoderCount++;
                        break;
                    }
                }
            }
        }
        return videoDecoderCount;
    }

    /**
     * Returns the index of the first track whose MIME type contains video, or -1 when there is
     * none.
     */
    int selectVideoTrack(MediaExtractor extractor) {
        int numTracks = extractor.getTrackCount();
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.contains("video")) {
                return i;
            }
        }
        return -1;
    }

    public Bitmap converterToBitmap(JZFrame frame) {
        // The path is rebuilt from the current mVideoName, so it matches the frame's file only
        // while the same video is set.
        String path = converterToFilePath(frame);
        return converterToBitmap(path);
    }

    public Bitmap converterToBitmap(String path) {
        try {
            // Any exception while loading becomes null.
            return ImageUtils.getBitmap(path);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String converterToFilePath(JZFrame frame) {
        return String.format(VIDEO_FRAME_CACHE_PATH, mVideoName, frame.time);
    }

    public JZFrame getFrame(float percent) {
        try {
            // Maps a 0 to 1 fraction onto the frame set: with 50 frames, 0.5 gives index 25. A
            // percent of 1 gives index 50, one past the end, and like any out-of-range index
            // returns null through the catch.
            int index = (int) (mFrameList.size() * percent);
            return (JZFrame) mFrameList.toArray()[index];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public JZFrame getFrame(int index) {
        try {
            // toArray takes a snapshot in the order frames were added; adds made while it is read
            // do not change it.
            return (JZFrame) mFrameList.toArray()[index];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getFrameSize() {
        return mFrameList.size();
    }

    class TestTask implements Runnable {
        private int taskId;
        public TestTask(int id) {
            taskId = id;
        }
        @Override
        public void run() {
            // Sleeps 100, 200 or 300 ms at random, then logs its id.
            SystemClock.sleep((new Random().nextInt(3) + 1) * 100);
            LogUtils.d(TAG, "TestTask start: " + taskId);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Clearing the callback makes running tasks stop recording new frames and skip callbacks
        // checked after this point; they still decode to the end. The pool is kept, so the object
        // can be used again.
        mCallback = null;
        mFrameList.clear();
    }

    /**
     * 子线程监听返回数据
     */
    public static abstract class FrameCallback {
        /**
         * Every method is an empty default, so subclasses override only what they need. onLoading
         * and onVideoInfo run on the thread calling the load methods; the others mostly arrive
         * from pool threads or the FFmpeg listener.
         */
        public void onLoading() {}
        public void onError(String error) {}
        public void onThumbnail(String path) {}
        public void onVideoInfo(int width, int height) {}
        public void onVideoFrame(JZFrame frame) {}
        /**
         * Receives the shared live set, not a copy, so a later release or load changes what the
         * listener holds.
         */
        public void onLoadFrameSuccess(Set<JZFrame> list) {}
        public void onLoadFrameProgress(float percent) {}
    }
}
