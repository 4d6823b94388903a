/*
 * Bar chart of an audio file: setAudioPath loads per-frame gains through SoundFile, and onDraw
 * spreads them over the width as equal bars, colouring those before the play fraction.
 * alignLocation anchors the bars to the top, centre or bottom.
 */
package com.sollevik.edit.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sollevik.edit.widget.view.wave02.SoundFile;

/**
 * 音频波形：WAV 按每帧的峰值画出，其它格式画为平线；已播放的部分高亮
 */
public class SoundWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] gains = new int[0];
    private float playPercent;
    private int alignLocation;

    public SoundWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 顶部对齐，1 居中，2 底部对齐 */
    public void setAlignLocation(int alignLocation) {
        this.alignLocation = alignLocation;
        invalidate();
    }

    public void setPlayPercent(float playPercent) {
        this.playPercent = playPercent;
        invalidate();
    }

    public void setAudioPath(String path) {
        SoundFile soundFile = SoundFile.create(path, null);
        // When SoundFile.create returns null, 100 zero gains are used, which draw as a flat row of
        // 2 px bars.
        gains = soundFile == null ? new int[100] : soundFile.getFrameGains();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / (float) Math.max(1, gains.length);
        for (int i = 0; i < gains.length; i++) {
            // playPercent is a 0 to 1 fraction: at 0.25 with 200 gains, bars 0 to 49 are
            // highlighted.
            paint.setColor(i < playPercent * gains.length ? Color.rgb(0x5B, 0x6C, 0xFF) : Color.LTGRAY);
            // A gain of 255 fills the full height; the 2 px minimum keeps silent frames visible.
            float height = Math.max(2, gains[i] / 255f * getHeight());
            // Any value other than 0 and 2 centres the bar.
            float top = alignLocation == 0 ? 0 : alignLocation == 2 ? getHeight() - height : (getHeight() - height) / 2;
            canvas.drawRect(i * barWidth, top, (i + 1) * barWidth, top + height, paint);
        }
    }
}
