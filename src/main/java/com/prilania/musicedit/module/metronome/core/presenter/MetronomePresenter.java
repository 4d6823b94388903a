/*
 * Drives a metronome by posting a Runnable to the main looper. Each run plays the loaded sound,
 * reports the current beat and then schedules itself again after one beat's length. init must run
 * before start, because the tick reads soundPool and soundId. stop only removes pending ticks,
 * while release also frees the pool. Because the listener is called on the main thread, it can
 * update views directly.
 */
package com.prilania.musicedit.module.metronome.core.presenter;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import com.prilania.musicedit.module.metronome.core.SoundProfile;

/**
 * 节拍器：按 bpm 定时发声，在一小节内计拍，并在主线程回调当前拍
 */
public class MetronomePresenter {
    public static final int MIN_BPM = 60;
    public static final int MAX_BPM = 400;

    public interface OnBeatListener {
        void onBeat(int beat);
    }

    /**
     * This flag is public and writable, but start and stop are the methods that keep it in step
     * with whether a tick is scheduled.
     */
    public boolean isPlaying;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SoundPool soundPool;
    private int soundId;
    private int bpm = 120;
    private int beats = 4;
    private int beat;
    private OnBeatListener onBeatListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The first beat of each bar plays with priority 1 and the other beats with 0, so when
            // both streams are busy the pool favours the downbeat.
            soundPool.play(soundId, 1f, 1f, beat == 0 ? 1 : 0, 0, 1f);
            if (onBeatListener != null) {
                // The listener sees the beat index before it advances: with 4 beats it receives 0,
                // 1, 2, 3, 0, and so on.
                onBeatListener.onBeat(beat);
            }
            beat = (beat + 1) % beats;
            // Interval in milliseconds, read again on every tick, so a new bpm applies from the
            // next beat: 120 bpm gives 500 ms and 400 bpm gives 150 ms.
            handler.postDelayed(this, 60000L / bpm);
        }
    };

    public MetronomePresenter(Context context) {
        this.context = context;
    }

    /** 加载当前选中的音色 */
    public void init() {
        // Calling init again, for example after the sound choice changes, first frees the previous
        // pool so only one stays alive.
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        // The sound resource is read fresh from SoundProfile on each init, so switching sounds
        // takes effect only after init is called again.
        soundId = soundPool.load(context, new SoundProfile(context).getSoundRes(), 1);
    }

    public void start() {
        // Guards against posting a second tick, which would double the tempo.
        if (isPlaying) {
            return;
        }
        isPlaying = true;
        // Each start begins a fresh bar on the first beat.
        beat = 0;
        handler.post(tick);
    }

    public void stop() {
        isPlaying = false;
        // Removes any pending tick; beat keeps its value until the next start resets it.
        handler.removeCallbacks(tick);
    }

    /**
     * Pauses or resumes only the pool's active streams; isPlaying and the tick schedule are
     * untouched.
     */
    public void pause() {
        if (soundPool != null) {
            soundPool.autoPause();
        }
    }

    public void resume() {
        if (soundPool != null) {
            soundPool.autoResume();
        }
    }

    public void release() {
        // Stopping first removes the pending tick, so no tick runs after soundPool is set to null.
        stop();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    public int getBpm() {
        return bpm;
    }

    public void setBpm(int bpm) {
        // Clamped to the range MIN_BPM to MAX_BPM: a request of 500 becomes 400, and 30 becomes
        // 60.
        this.bpm = Math.max(MIN_BPM, Math.min(MAX_BPM, bpm));
    }

    public int getBeats() {
        return beats;
    }

    /** 每小节拍数，新的小节从第一拍开始 */
    public void setBeats(int beats) {
        this.beats = beats;
        beat = 0;
    }

    /**
     * The listener is called on the main thread, from the handler bound to the main looper.
     */
    public void setOnBeatListener(OnBeatListener onBeatListener) {
        this.onBeatListener = onBeatListener;
    }
}
