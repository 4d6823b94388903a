// Stand-in for SoundTouch Android's file writer (com.brilatra.soundtouchandroid, not served):
// run on a thread after start(), it renders the input at the tempo (a ratio) and pitch (in semitones) into the
// output file by running ffmpeg, then reports onFinishedWriting(true) when written, (false) when it failed.
package com.brilatra.soundtouchandroid;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SoundStreamFileWriter implements Runnable {
    /** The player's listener, and the end of writing. */
    public interface FileWritingListener extends OnProgressChangedListener {
        /** true when written */
        void onFinishedWriting(boolean success);
    }

    private static final int RATE = 44100;
    private final String input;
    private final String output;
    private final float tempo;
    private final float pitchSemitones;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean started;
    private FileWritingListener listener;

    public SoundStreamFileWriter(int track, String input, String output, float tempo, float pitchSemitones) throws IOException {
        if (!new File(input).isFile()) {
            throw new IOException("no such file: " + input);
        }
        this.input = input;
        this.output = output;
        this.tempo = tempo;
        this.pitchSemitones = pitchSemitones;
    }

    public void setFileWritingListener(FileWritingListener listener) {
        this.listener = listener;
    }

    /** start writing */
    public synchronized void start() {
        started = true;
        notifyAll();
    }

    /** The ffmpeg filter: pitch by resampling, then the tempo that leaves the pitch's speed change out. */
    static String filter(float tempo, float pitchSemitones) {
        double pitch = Math.pow(2, pitchSemitones / 12.0);
        StringBuilder filter = new StringBuilder(String.format(Locale.US, "aresample=%d,asetrate=%f,aresample=%d", RATE, RATE * pitch, RATE));
        double rest = tempo / pitch;
        while (rest < 0.5) {
            filter.append(",atempo=0.5");
            rest /= 0.5;
        }
        while (rest > 2) {
            filter.append(",atempo=2");
            rest /= 2;
        }
        return filter.append(String.format(Locale.US, ",atempo=%f", rest)).toString();
    }

    @Override
    public void run() {
        synchronized (this) {
            while (!started) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-v", "error", "-i", input,
                "-af", filter(tempo, pitchSemitones)));
        if (output.endsWith(".aac")) {
            command.addAll(Arrays.asList("-c:a", "aac"));
        } else {
            command.addAll(Arrays.asList("-f", "wav"));
        }
        command.add(output);
        String error;
        try {
            // This stub needs an ffmpeg program on the device's path, while SoundTouch Android
            // renders the audio with the SoundTouch library itself.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String messages = new String(process.getInputStream().readAllBytes());
            error = process.waitFor() == 0 ? null : messages;
        } catch (IOException e) {
            error = e.getMessage();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            error = "interrupted";
        }
        FileWritingListener l = listener;
        if (l == null) {
            return;
        }
        String failure = error;
        main.post(() -> l.onFinishedWriting(failure == null));
    }
}
