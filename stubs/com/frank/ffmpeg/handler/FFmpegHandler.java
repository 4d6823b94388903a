// Stand-in for FFmpegAndroid (com.frank.ffmpeg, not served): runs Debian's ffmpeg binary with the caller's
// arguments, blocks until it ends, and reports its begin, messages, progress and exit code.
package com.frank.ffmpeg.handler;

import android.os.Handler;

import com.frank.ffmpeg.listener.OnHandleListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegHandler {
    /** Inside an argument, this marks a break between two arguments (so paths may hold spaces). */
    public static final String BREAK = "-789-456-";
    private static final Pattern TIME = Pattern.compile("(?:Duration: |time=)(\\d+):(\\d+):(\\d+)\\.(\\d+)");

    /**
     * The handler is ignored in this stub; the library's FFmpegHandler keeps it to post its begin,
     * progress and end messages.
     */
    public FFmpegHandler(Handler handler) {
    }

    /** The command's arguments: split at the break marks when it has them, else at spaces. */
    private static List<String> arguments(String command) {
        List<String> args = new ArrayList<>();
        for (String arg : command.contains(BREAK) ? command.split(BREAK) : command.trim().split("\\s+")) {
            if (!arg.isEmpty()) {
                args.add(arg);
            }
        }
        return args;
    }

    public void executeSync(String command, OnHandleListener listener) {
        List<String> args = arguments(command);
        if (!args.isEmpty() && args.get(0).equals("ffmpeg")) {
            args.remove(0);
        }
        List<String> line = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-hide_banner"));
        line.addAll(args);
        listener.onBegin();
        int result;
        StringBuilder output = new StringBuilder();
        try {
            Process process = new ProcessBuilder(line).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            long duration = 0;
            for (String text; (text = reader.readLine()) != null; ) {
                output.append(text).append('\n');
                listener.onMsg(text);
                Matcher matcher = TIME.matcher(text);
                if (matcher.find()) {
                    long millis = ((Long.parseLong(matcher.group(1)) * 60 + Long.parseLong(matcher.group(2))) * 60
                            + Long.parseLong(matcher.group(3))) * 1000 + Long.parseLong(matcher.group(4)) * 10;
                    if (text.contains("Duration: ")) {
                        duration = duration == 0 ? millis : duration;
                    } else if (duration > 0) {
                        listener.onProgress((int) Math.min(100, millis * 100 / duration), (int) duration);
                    }
                }
            }
            result = process.waitFor();
        } catch (IOException e) {
            result = -1;
            output.append(e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            result = -1;
        }
        listener.onEnd(result, output.toString());
    }
}
