/*
 * Draws a SoundFile's per-frame gains as vertical lines mirrored around a centre line, plus a red
 * line across the middle while playing. lineOffset times density is taken off the bottom before
 * finding the centre, and getDuration derives the length from the frame count, samples per frame
 * and sample rate.
 */
package com.sollevik.edit.widget.view.wave02;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 降噪页的波形：每帧一条竖线，line_offset 为中线到底部的留白；播放时画出播放线
 */
public class WaveformView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SoundFile soundFile;
    private float density = 1;
    private int lineOffset;
    private boolean playing;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        invalidate();
    }

    public void setDensity(float density) {
        this.density = density;
        invalidate();
    }

    public void setLine_offset(int lineOffset) {
        this.lineOffset = lineOffset;
        invalidate();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        invalidate();
    }

    /** 时长（毫秒） */
    public int getDuration() {
        if (soundFile == null) {
            return 0;
        }
        // The long cast avoids int overflow before dividing: 10000 frames × 1152 samples × 1000 /
        // 44100 Hz gives 261224 ms.
        return (int) ((long) soundFile.getNumFrames() * soundFile.getSamplesPerFrame() * 1000 / soundFile.getSampleRate());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (soundFile == null || soundFile.getNumFrames() == 0) {
            return;
        }
        int[] gains = soundFile.getFrameGains();
        // With a 200 px view, line_offset 20 and density 2, the centre is (200 - 40) / 2 = 80 px.
        float center = (getHeight() - lineOffset * density) / 2f;
        float step = getWidth() / (float) gains.length;
        paint.setColor(Color.rgb(0x5B, 0x6C, 0xFF));
        for (int i = 0; i < gains.length; i++) {
            // Each line is mirrored above and below the centre, so a gain of 255 spans from the
            // top down to twice the centre, the full height minus the bottom offset.
            float half = gains[i] / 255f * center;
            canvas.drawLine(i * step, center - half, i * step, center + half, paint);
        }
        if (playing) {
            paint.setColor(Color.RED);
            // The play line stays fixed at the middle of the view rather than moving with
            // playback.
            canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
        }
    }
}
