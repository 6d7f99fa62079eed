// A stand-in for the FFmpeg Android library (com.frank.ffmpeg), which runs the machine's ffmpeg
// executable instead of the native library.
package com.frank.ffmpeg.util;

import com.frank.ffmpeg.model.MediaBean;
import com.frank.ffmpeg.model.VideoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseTool {

    /**
     * Reads the output of "ffprobe -show_streams -show_format -print_format json". Returns null for
     * empty or malformed text.
     */
    public static MediaBean parseMediaFormat(String mediaFormat) {
        if (mediaFormat == null || mediaFormat.isEmpty()) {
            return null;
        }
        try {
            JSONObject jsonMedia = new JSONObject(mediaFormat);
            MediaBean mediaBean = new MediaBean();
            JSONArray streams = jsonMedia.optJSONArray("streams");
            if (streams != null) {
                for (int i = 0; i < streams.length(); i++) {
                    JSONObject stream = streams.getJSONObject(i);
                    if ("video".equals(stream.optString("codec_type")) && mediaBean.getVideoBean() == null) {
                        VideoBean videoBean = new VideoBean();
                        videoBean.setFrameRate(parseRate(stream.optString("avg_frame_rate")));
                        mediaBean.setVideoBean(videoBean);
                    }
                }
            }
            return mediaBean;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * "30000/1001" gives 30, "25/1" gives 25, "0/0" or text that is no rate gives 0.
     */
    private static int parseRate(String rate) {
        try {
            String[] parts = rate.split("/");
            double num = Double.parseDouble(parts[0]);
            double den = parts.length > 1 ? Double.parseDouble(parts[1]) : 1;
            if (den == 0) {
                return 0;
            }
            return (int) Math.round(num / den);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
