/*
 * Draws a time ruler whose width grows with its length in seconds: onMeasure turns the seconds
 * into millimetres of pixels, and onDraw puts a short tick at each millimetre and a taller,
 * labelled one at every fifth.
 */
package com.sollevik.edit.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sollevik.edit.utils.TypeValueUtil;

/**
 * 时间尺：每秒一格（与混音轨道同为每秒 1 毫米），每 5 秒标出时间
 */
public class RulerTwoView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int seconds;

    public RulerTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(24);
    }

    /** 时间尺的长度（秒） */
    public void setLengthOfRuler(int seconds) {
        this.seconds = seconds;
        // requestLayout is needed because the width depends on seconds; invalidate alone would
        // redraw at the old size.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) TypeValueUtil.getPxByMmX(seconds, getContext());
        // The width spec is not consulted, so the ruler may be wider than its parent: 30 s on a
        // screen with 400 horizontal dpi measures about 472 px.
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = TypeValueUtil.getPxByMmX(1, getContext());
        for (int i = 0; i <= seconds; i++) {
            float x = i * step;
            boolean major = i % 5 == 0;
            canvas.drawLine(x, 0, x, major ? getHeight() / 2f : getHeight() / 4f, paint);
            if (major) {
                // Each label starts at its tick's x and sits 4 px above the bottom, so the 0s
                // label begins at the left edge.
                canvas.drawText(i + "s", x, getHeight() - 4, paint);
            }
        }
    }
}
