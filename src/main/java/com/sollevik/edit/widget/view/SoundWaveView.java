package com.sollevik.edit.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 音频波形：16 位 PCM 的 WAV 按峰值画出，其它格式画为平线；已播放的部分高亮
 */
public class SoundWaveView extends View {
    private static final int BARS = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] peaks = new float[BARS];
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
        java.util.Arrays.fill(peaks, 0.05f);
        if (path.toLowerCase().endsWith(".wav")) {
            readWavPeaks(path);
        }
        invalidate();
    }

    private void readWavPeaks(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long samples = (file.length() - 44) / 2;
            if (samples <= 0) {
                return;
            }
            byte[] bytes = new byte[(int) Math.min(file.length() - 44, 8 * 1024 * 1024)];
            file.seek(44);
            file.readFully(bytes);
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            int count = bytes.length / 2;
            for (int i = 0; i < count; i++) {
                int bar = (int) ((long) i * BARS / count);
                peaks[bar] = Math.max(peaks[bar], Math.abs(buffer.getShort(i * 2)) / 32768f);
            }
        } catch (IOException ignored) {
            // 读不到时保持平线
        }
    }

    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / (float) BARS;
        for (int i = 0; i < BARS; i++) {
            paint.setColor(i < playPercent * BARS ? Color.rgb(0x5B, 0x6C, 0xFF) : Color.LTGRAY);
            float height = Math.max(2, peaks[i] * getHeight());
            float top = alignLocation == 0 ? 0 : alignLocation == 2 ? getHeight() - height : (getHeight() - height) / 2;
            canvas.drawRect(i * barWidth + 1, top, (i + 1) * barWidth - 1, top + height, paint);
        }
    }
}
