/*
 * Wraps an ExoPlayer for one local file and reports playback position to a listener on the main
 * thread. A Player listener reposts the update Runnable whenever playback starts or stops; the
 * Runnable reports, then reschedules itself every second only while playing, so a pause yields one
 * last report and ends the loop. Call initMediaSource before play, and release when done, which
 * also cancels pending updates.
 */
package com.sollevik.edit.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

/**
 * 视频播放（ExoPlayer）：加载本地视频、播放暂停、跳转，播放中每秒回报进度
 */
public class VideoPlayer {
    public interface OnProgressUpdateListener {
        void onProgressUpdate(long currentPosition, long bufferedPosition, long duration);

        void onFirstTimeUpdate(long currentPosition, long duration);
    }

    private static final long UPDATE_INTERVAL = 1000;

    private final ExoPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressUpdateListener updateListener;
    /**
     * Set false after the first report and never reset, so onFirstTimeUpdate fires once per
     * VideoPlayer, even if another file is loaded later.
     */
    private boolean firstUpdate = true;

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            if (updateListener != null) {
                if (firstUpdate) {
                    firstUpdate = false;
                    // The duration may still be unknown here, which ExoPlayer reports as
                    // C.TIME_UNSET.
                    updateListener.onFirstTimeUpdate(player.getCurrentPosition(), player.getDuration());
                }
                updateListener.onProgressUpdate(player.getCurrentPosition(), player.getBufferedPosition(), player.getDuration());
            }
            // No reports arrive while paused; the loop restarts from onIsPlayingChanged when
            // playback resumes.
            if (player.isPlaying()) {
                handler.postDelayed(this, UPDATE_INTERVAL);
            }
        }
    };

    public VideoPlayer(Context context) {
        player = new ExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Removing first keeps a single update loop even when the playing state flips
                // quickly, and each change triggers an immediate report.
                handler.removeCallbacks(update);
                handler.post(update);
            }
        });
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void initMediaSource(Context context, String path) {
        // The path becomes a file URI, so it must be a plain file path, not a content URI.
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new java.io.File(path))));
        player.prepare();
    }

    public void setUpdateListener(OnProgressUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void play(boolean play) {
        player.setPlayWhenReady(play);
    }

    public boolean isPlaying() {
        // Returns the play-when-ready flag, so it is true while buffering as well as while sound
        // actually plays.
        return player.getPlayWhenReady();
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public void release() {
        // Pending updates are cancelled before release so the Runnable never queries a released
        // player.
        handler.removeCallbacks(update);
        player.release();
    }
}
