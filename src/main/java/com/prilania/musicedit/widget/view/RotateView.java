/*
 * Round speed dial that maps a touch angle, measured clockwise from straight up, onto the range
 * from min to max. It redraws as a grey ring with a coloured hand pointing at the current value.
 * Touches move the value and report it with userSet set to true. setTempRange moves the value from
 * code without calling the listener. Call setTempRange before use; otherwise the range stays at
 * the defaults of 0 to 100.
 */
package com.prilania.musicedit.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 速度旋钮：从正上方顺时针转一圈对应最小到最大速度，手动转动时回调 userSet = true
 */
public class RotateView extends View {
    public interface OnTempChangeListener {
        void onTempChange(int temp, boolean userSet);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Until setTempRange is called, the dial covers 0 to 100 and starts at 0.
     */
    private int min = 0;
    private int max = 100;
    private int current = 0;
    private OnTempChangeListener listener;

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    /**
     * The current value is clamped into the new range: setTempRange(60, 400, 30) stores 60. The
     * listener is not called.
     */
    public void setTempRange(int min, int max, int current) {
        this.min = min;
        this.max = max;
        this.current = Math.max(min, Math.min(max, current));
        invalidate();
    }

    public int getTemp() {
        return current;
    }

    public void setOnTempChangeListener(OnTempChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // atan2 with the x offset first and the upward y offset second gives 0 degrees at the
            // top and 90 degrees to the right, growing clockwise, with results between -180 and
            // 180.
            double degrees = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
            // Adding 360 and taking the remainder shifts the angle into 0 to 360 before scaling.
            // With range 60 to 400, a touch directly right of centre gives 60 + round(0.25 × 340)
            // = 145, and a touch just left of the top comes close to 400.
            int temp = min + (int) Math.round((degrees + 360) % 360 / 360 * (max - min));
            // The listener fires only when the rounded value changes, so small finger moves within
            // one step send nothing.
            if (temp != current) {
                current = temp;
                invalidate();
                if (listener != null) {
                    listener.onTempChange(temp, true);
                }
            }
            // Returning true for DOWN consumes the touch, so this view keeps receiving the MOVE
            // events that follow.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 8 px inset matches the stroke width set in the constructor, so the ring stays inside
        // the view's bounds.
        float radius = Math.min(cx, cy) - 8;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        // Math.max(1, …) keeps the divisor above zero when min equals max. The hand angle inverts
        // the touch mapping: value 145 in the range 60 to 400 points at 90 degrees.
        double angle = Math.toRadians(360.0 * (current - min) / Math.max(1, max - min));
        paint.setColor(Color.rgb(0x5B, 0x6C, 0xFF));
        // Sine gives the x offset and minus cosine the y offset, so an angle of 0 points straight
        // up, matching the touch mapping.
        canvas.drawLine(cx, cy, (float) (cx + radius * Math.sin(angle)), (float) (cy - radius * Math.cos(angle)), paint);
    }
}
