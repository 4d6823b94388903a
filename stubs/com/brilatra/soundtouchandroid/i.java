// Stand-in for SoundTouch Android's player (obfuscated as com.brilatra.soundtouchandroid.i; not served).
// Sound output is the device's: run on a thread, it keeps the playing position at its tempo and reports
// progress and the track's end on the main thread.
package com.brilatra.soundtouchandroid;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

public class i implements Runnable {
    private static final long TICK_MS = 50;

    private final int track;
    private volatile float tempo;
    private final long durationMs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean playing;
    private volatile boolean stopped;
    private volatile long positionMs;
    private h listener;

    public i(int track, String path, float tempo, float pitch) {
        this.track = track;
        this.tempo = tempo;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationMs = duration == null ? 0 : Long.parseLong(duration);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** volume */
    public void C(float volume) {
    }

    /** listener */
    public void A(h listener) {
        this.listener = listener;
    }

    /** tempo change in percent (0 keeps the tempo) */
    public void D(float tempoChangePercent) {
        tempo = 1 + tempoChangePercent / 100f;
    }

    /** pitch in semitones: the sound is the device's, the position does not depend on it */
    public void B(float pitchSemitones) {
    }

    /** play */
    public void E() {
        playing = true;
    }

    /** pause */
    public void r() {
        playing = false;
    }

    /** pause, as r */
    public void u() {
        r();
    }

    /** paused */
    public boolean q() {
        return !playing;
    }

    /** seek to microseconds of the track */
    public void y(long us) {
        positionMs = Math.max(0, Math.min(durationMs, us / 1000));
    }

    /** playing position in microseconds */
    public long i() {
        return positionMs * 1000;
    }

    /** stop and end the thread */
    public void F() {
        playing = false;
        stopped = true;
    }

    @Override
    public void run() {
        long last = System.nanoTime() / 1_000_000;
        while (!stopped) {
            long now = System.nanoTime() / 1_000_000;
            if (playing) {
                positionMs = Math.min(durationMs, positionMs + (long) ((now - last) * tempo));
                long position = positionMs;
                h l = listener;
                if (position >= durationMs) {
                    playing = false;
                    positionMs = 0;
                    if (l != null) {
                        main.post(() -> l.c(track));
                    }
                } else if (l != null) {
                    main.post(() -> l.d(track, durationMs == 0 ? 0 : position / (double) durationMs, position));
                }
            }
            last = now;
            try {
                Thread.sleep(TICK_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
