/*
 * Wraps one MediaPlayer at a time. startMusic releases any old player, creates a new one and
 * prepares it asynchronously, and playback starts only when rePlayMusic is called, usually from
 * the prepared callback. While playing, the progress runnable posts message 0 to the handler and
 * reschedules itself, stopping on its own once isPlaying turns false. The released flag tracks
 * whether the current player has been released.
 */
package com.sollevik.edit.utils;

import android.media.MediaPlayer;
import android.os.Handler;

import java.io.IOException;

/**
 * 音频播放：准备、播放、暂停、跳转；有 handler 时播放中每 100 毫秒发送一次进度消息（what = 0）
 */
public class MediaPlayerUtil {
    private static final int PROGRESS_INTERVAL = 100;

    private final Handler handler;
    private MediaPlayer mediaPlayer;
    /**
     * Set to true by release and back to false when a new player is created; isPlaying checks it.
     */
    private boolean released;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;

    /**
     * Reposts itself every 100 ms only while playing, so a pause or stop ends the loop at its next
     * tick.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                handler.sendEmptyMessage(0);
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public MediaPlayerUtil(Handler handler) {
        this.handler = handler;
    }

    public void startMusic(String path, MediaPlayer.OnPreparedListener onPrepared) {
        startMusic(path, onPrepared, null);
    }

    /** 准备播放 path，准备好后回调 onPrepared（通常在其中调用 rePlayMusic） */
    public void startMusic(String path, MediaPlayer.OnPreparedListener onPrepared, MediaPlayer.OnCompletionListener onCompletion) {
        // The listeners are saved before release so that next can reuse them.
        preparedListener = onPrepared;
        completionListener = onCompletion;
        // Releasing first also sets released and removes pending progress callbacks before the new
        // player exists.
        release();
        mediaPlayer = new MediaPlayer();
        released = false;
        mediaPlayer.setOnPreparedListener(onPrepared);
        if (onCompletion != null) {
            mediaPlayer.setOnCompletionListener(onCompletion);
        }
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            release();
        }
    }

    /** 换一个音频播放 */
    public void next(String path) {
        MediaPlayer.OnPreparedListener onPrepared = preparedListener;
        // The wrapper starts playback and then calls the caller's original listener.
        startMusic(path, mp -> {
            rePlayMusic();
            if (onPrepared != null) {
                onPrepared.onPrepared(mp);
            }
        }, completionListener);
        // Restores the original listener that startMusic replaced with the wrapper, so repeated
        // calls to next do not nest wrappers.
        preparedListener = onPrepared;
    }

    public void rePlayMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if (handler != null) {
                // Removing before posting keeps repeated rePlayMusic calls from running two
                // progress loops.
                handler.removeCallbacks(progress);
                handler.post(progress);
            }
        }
    }

    public void pauseMusic() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stopMusic() {
        if (mediaPlayer != null) {
            // stop does not release the player, so mediaPlayer stays non-null.
            mediaPlayer.stop();
        }
    }

    public void seekTo(int millis) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(millis);
        }
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && !released && mediaPlayer.isPlaying();
    }

    public boolean mediaIsNull() {
        return mediaPlayer == null;
    }

    public boolean isRelease() {
        return released;
    }

    public int getDuration() {
        // Returns 0 when there is no player.
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    /**
     * Can be called more than once: with no player it only sets the flag and clears the callbacks.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        released = true;
        if (handler != null) {
            handler.removeCallbacks(progress);
        }
    }
}
