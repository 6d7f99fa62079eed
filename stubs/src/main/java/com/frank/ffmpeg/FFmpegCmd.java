// A stand-in for the FFmpeg Android library (com.frank.ffmpeg), which runs the machine's ffmpeg
// executable instead of the native library.
package com.frank.ffmpeg;

import com.frank.ffmpeg.listener.OnHandleListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs ffmpeg and ffprobe commands. As with the native library, a command array is an argv:
 * its first element stands for the program name and is not passed on, so
 * {"ffmpeg", "-i", "in.mp4", "out.mp4"} runs "ffmpeg -nostdin -i in.mp4 out.mp4".
 */
public class FFmpegCmd {

    private static final String FFMPEG = "ffmpeg";
    private static final String FFPROBE = "ffprobe";

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private static volatile boolean cancelled = false;
    private static volatile OnHandleListener mHandleListener;
    private static final Set<Process> running = ConcurrentHashMap.newKeySet();

    /**
     * The listener of executeSync runs.
     */
    public static void setOnHandleListener(OnHandleListener listener) {
        mHandleListener = listener;
    }

    /**
     * true stops the runs in progress and any run started until cancelTask(false) is called.
     */
    public static void cancelTask(boolean cancel) {
        cancelled = cancel;
        if (cancel) {
            for (Process process : running) {
                process.destroy();
            }
        }
    }

    /**
     * Runs the command on a new thread; the listener is called on that thread.
     */
    public static void execute(final String[] commands, final OnHandleListener listener) {
        new Thread(() -> run(commands, listener), "FFmpegCmd").start();
    }

    /**
     * Runs the command on the calling thread with the listener of setOnHandleListener and returns
     * ffmpeg's exit code, 0 on success.
     */
    public static int executeSync(String[] commands) {
        return run(commands, mHandleListener);
    }

    /**
     * Runs an ffprobe command on the calling thread and returns what it prints, or null when it
     * cannot be run.
     */
    public static String executeProbeSynchronize(String[] commands) {
        List<String> args = arguments(FFPROBE, commands);
        try {
            Process process = new ProcessBuilder(args)
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            process.getOutputStream().close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            process.waitFor();
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private static List<String> arguments(String program, String[] commands) {
        List<String> args = new ArrayList<>();
        args.add(program);
        if (FFMPEG.equals(program)) {
            // No keyboard interaction: ffmpeg must not wait on standard input.
            args.add("-nostdin");
        }
        if (commands != null && commands.length > 1) {
            args.addAll(Arrays.asList(commands).subList(1, commands.length));
        }
        return args;
    }

    private static int run(String[] commands, OnHandleListener listener) {
        if (listener != null) {
            listener.onBegin();
        }
        if (cancelled) {
            if (listener != null) {
                listener.onEnd(1, "cancelled");
            }
            return 1;
        }
        int resultCode;
        String resultMsg;
        Process process = null;
        try {
            process = new ProcessBuilder(arguments(FFMPEG, commands))
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start();
            running.add(process);
            if (cancelled) {
                process.destroy();
            }
            process.getOutputStream().close();
            String lastLine = readLog(process.getErrorStream(), listener);
            resultCode = process.waitFor();
            resultMsg = resultCode == 0 ? "success" : lastLine;
        } catch (IOException e) {
            resultCode = -1;
            resultMsg = e.getMessage();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            process.destroy();
            resultCode = -1;
            resultMsg = e.getMessage();
        } finally {
            if (process != null) {
                running.remove(process);
            }
        }
        if (listener != null) {
            listener.onEnd(resultCode, resultMsg);
        }
        return resultCode;
    }

    /**
     * Reads ffmpeg's log: a stats line ("... time=00:00:05.00 ...") gives onProgress as the percent
     * of the input's duration; every other line goes to onMsg. Returns the last line.
     */
    private static String readLog(InputStream stream, OnHandleListener listener) throws IOException {
        long durationMs = 0;
        String lastLine = "";
        StringBuilder line = new StringBuilder();
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            int c;
            while (true) {
                c = reader.read();
                // Stats lines end with '\r', other lines with '\n'.
                if (c == -1 || c == '\r' || c == '\n') {
                    String text = line.toString().trim();
                    line.setLength(0);
                    if (!text.isEmpty()) {
                        lastLine = text;
                        Matcher time = TIME.matcher(text);
                        if (time.find()) {
                            if (listener != null && durationMs > 0) {
                                int progress = (int) Math.min(100, toMillis(time) * 100 / durationMs);
                                listener.onProgress(progress, (int) durationMs);
                            }
                        } else {
                            Matcher duration = DURATION.matcher(text);
                            if (durationMs == 0 && duration.find()) {
                                durationMs = toMillis(duration);
                            }
                            if (listener != null) {
                                listener.onMsg(text);
                            }
                        }
                    }
                    if (c == -1) {
                        break;
                    }
                } else {
                    line.append((char) c);
                }
            }
        }
        return lastLine;
    }

    private static long toMillis(Matcher matcher) {
        long hours = Long.parseLong(matcher.group(1));
        long minutes = Long.parseLong(matcher.group(2));
        double seconds = Double.parseDouble(matcher.group(3));
        return (long) ((hours * 3600 + minutes * 60 + seconds) * 1000);
    }
}
