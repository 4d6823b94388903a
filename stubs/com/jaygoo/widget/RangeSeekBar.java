// Stand-in for Jay-Goo's RangeSeekBar (com.jaygoo.widget, not served): a one-thumb bar from -10 to 10 (the
// equaliser's gain in dB); the left thumb's value is read through getLeftSeekBar().getProgress().
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class RangeSeekBar extends FrameLayout {
    /**
     * The range is fixed at -10..10 in whole steps. RangeSeekBar reads its min, max and mode from
     * the layout attributes, which this stub does not read.
     */
    private static final int MIN = -10;
    private static final int MAX = 10;

    /** The left thumb. */
    public class Thumb {
        public float getProgress() {
            return track.getProgress() + MIN;
        }
    }

    private final SeekBar track;
    private final Thumb left = new Thumb();
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track = new SeekBar(context);
        track.setMax(MAX - MIN);
        track.setProgress(-MIN);
        addView(track, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        track.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onRangeChanged(RangeSeekBar.this, left.getProgress(), MAX, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(RangeSeekBar.this, true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(RangeSeekBar.this, true);
                }
            }
        });
    }

    /**
     * This does nothing, because the stub never shows an indicator text.
     */
    public void setIndicatorTextDecimalFormat(String format) {
    }

    public void setProgress(float value) {
        track.setProgress(Math.round(value) - MIN);
    }

    public Thumb getLeftSeekBar() {
        return left;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }
}
