// Stand-in for AudioWaveView (com.lhd.audiowave, not served): shows an audio's length as a bar with a chosen
// range (min..max) and a cursor, all in milliseconds.
package com.lhd.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.View;

public class AudioWaveView extends View {
    public interface AudioListener {
        void onLoadingAudioComplete();

        void onLoadingError(Exception e);

        void onLoadingAudio(int loadedTillPercent, boolean isLast);
    }

    /** touches on the wave; this stand-in takes none, so it never calls them */
    public interface InteractedListener {
        void onStopMovingCursor(float progress, boolean byForce);

        void onSideProgressChanged(float side, float onChangeProgress, Side side1);

        void onStopScroll(float progress, boolean byUser);

        void onStartScroll(float progress, boolean byUser);

        void onStartScale();

        void onMovingCursor(float side, CursorType cursorType);

        void onStopFling(boolean byForce);

        void onStartFling();
    }

    public enum Side { LEFT, RIGHT }

    public enum CursorType { MIN, MAX, PROGRESS }

    public enum ThumbProgressMode { FIXED, FLEXIBLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float duration;
    private float progress;
    private float minProgress;
    private float maxProgress;
    private AudioListener audioListener;

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioListener(AudioListener listener) {
        this.audioListener = listener;
    }

    public void setInteractedListener(InteractedListener listener) {
    }

    public void setAudioPath(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = value == null ? 0 : Float.parseFloat(value);
            progress = 0;
            minProgress = 0;
            maxProgress = duration;
            invalidate();
            if (audioListener != null) {
                audioListener.onLoadingAudio(100, true);
                audioListener.onLoadingAudioComplete();
            }
        } catch (RuntimeException e) {
            if (audioListener != null) {
                audioListener.onLoadingError(e);
            }
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public float getDuration() {
        return duration;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(duration, progress));
        invalidate();
    }

    public void setProgress(float progress, boolean notify) {
        setProgress(progress);
    }

    public float getMinProgress() {
        return minProgress;
    }

    public void setMinProgress(float minProgress) {
        this.minProgress = Math.max(0, minProgress);
        invalidate();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = Math.min(duration, maxProgress);
        invalidate();
    }

    public ThumbProgressMode getThumbProgressMode() {
        return ThumbProgressMode.FLEXIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (duration <= 0) {
            return;
        }
        float scale = getWidth() / duration;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
        paint.setColor(Color.rgb(0x5B, 0x6C, 0xFF));
        canvas.drawRect(minProgress * scale, getHeight() / 3f, maxProgress * scale, getHeight() * 2 / 3f, paint);
        paint.setColor(Color.RED);
        canvas.drawRect(progress * scale - 2, 0, progress * scale + 2, getHeight(), paint);
    }
}
