/*
 * Custom view that draws a grey track and a coloured block for one audio clip, and lets the user
 * drag the block along the track. Values are in seconds: absoluteMax is the track length, between
 * the clip length and selectedMin its start, and the setters clamp so the block stays inside 0 to
 * absoluteMax. Set the maximum before the clip length, since between is capped by whatever maximum
 * is current at that moment.
 */
package com.sollevik.edit.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 混音轨道：0 到 absoluteMax 秒的时间轴上，一段长为 betweenValue 秒的音频，拖动改变它的起点
 */
public class AudioRangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float absoluteMax = 1;
    private float between;
    private float selectedMin;
    private float downX;
    private float downMin;

    public AudioRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAbsoluteMaxValue(float absoluteMax) {
        // The 1-second floor keeps the width-per-second scale in drawing and dragging finite.
        this.absoluteMax = Math.max(1, absoluteMax);
        invalidate();
    }

    /** 音频的长度（秒） */
    public void setMBetweenAbsoluteValue(float between) {
        this.between = Math.min(between, absoluteMax);
        setSelectedAbsoluteMinValue(selectedMin);
    }

    /** 音频的起点（秒） */
    public float getSelectedAbsoluteMinValue() {
        return selectedMin;
    }

    public float getSelectedAbsoluteMaxValue() {
        return selectedMin + between;
    }

    public void setSelectedAbsoluteMinValue(float min) {
        // Clamps into 0 to absoluteMax minus between: with absoluteMax 60 and between 20, a start
        // of 50 becomes 40 and -3 becomes 0.
        selectedMin = Math.max(0, Math.min(absoluteMax - between, min));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // The start is remembered so the drag moves relative to it rather than jumping to
                // where the finger lands.
                downMin = selectedMin;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (getWidth() > 0) {
                    // The finger's pixel offset becomes seconds by the width ratio and is rounded
                    // to whole seconds: on a 600 px view with absoluteMax 60, a 25 px drag from a
                    // start of 10 gives 12.5, rounded to 13. Lifting the finger applies the final
                    // position too.
                    setSelectedAbsoluteMinValue(Math.round(downMin + (event.getX() - downX) / getWidth() * absoluteMax));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the same width-per-second scale as the drag, so the block follows the finger.
        float scale = getWidth() / absoluteMax;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(0x5B, 0x6C, 0xFF));
        canvas.drawRect(selectedMin * scale, 0, (selectedMin + between) * scale, getHeight(), paint);
    }
}
