// Stand-in for SoundTouch Android's player (com.brilatra.soundtouchandroid, not served).
// Sound output is the device's: run on a thread, it keeps the playing position at its tempo and reports
// progress and the track's end on the main thread.
package com.brilatra.soundtouchandroid;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

public class SoundStreamAudioPlayer implements Runnable {
    private static final long TICK_MS = 50;

    private final int track;
    private volatile float tempo;
    private final long durationMs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean playing;
    private volatile boolean stopped;
    private volatile long positionMs;
    private OnProgressChangedListener listener;

    public SoundStreamAudioPlayer(int track, String path, float tempo, float pitch) {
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

    /**
     * The volume is ignored because this stub plays no sound, while SoundTouch Android's player
     * plays through an AudioTrack.
     */
    public void setVolume(float volume) {
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /** tempo change in percent (0 keeps the tempo) */
    public void setTempoChange(float tempoChangePercent) {
        tempo = 1 + tempoChangePercent / 100f;
    }

    /** pitch in semitones: the sound is the device's, the position does not depend on it */
    public void setPitchSemi(float pitchSemitones) {
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPaused() {
        return !playing;
    }

    /** seek to microseconds of the track */
    public void seekTo(long us) {
        positionMs = Math.max(0, Math.min(durationMs, us / 1000));
    }

    /** playing position in microseconds */
    public long getPlayedDuration() {
        return positionMs * 1000;
    }

    /** stop and end the thread */
    public void stop() {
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
                OnProgressChangedListener l = listener;
                if (position >= durationMs) {
                    playing = false;
                    positionMs = 0;
                    if (l != null) {
                        main.post(() -> l.onTrackEnd(track));
                    }
                } else if (l != null) {
                    main.post(() -> l.onProgressChanged(track, durationMs == 0 ? 0 : position / (double) durationMs, position));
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
