// Stand-in for BubbleSeekBar (com.xw.repo, not served): a seek bar over a float range, configured through
// its builder; it reports the value when the finger leaves it.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class BubbleSeekBar extends FrameLayout {
    private static final int STEPS = 1000;

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);

        /** the finger left the bar */
        void getProgressOnActionUp(BubbleSeekBar bar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);
    }

    /** The configuration: min, max, progress, then build; the others only style the bar. */
    public class Config {
        private float min;
        private float max = 100;
        private float progress;

        public Config min(float min) {
            this.min = min;
            return this;
        }

        public Config max(float max) {
            this.max = max;
            return this;
        }

        public Config progress(float progress) {
            this.progress = progress;
            return this;
        }

        public Config floatType() {
            return this;
        }

        public Config secondTrackColor(int color) {
            return this;
        }

        public Config sectionCount(int sectionCount) {
            return this;
        }

        public Config h() {
            return this;
        }

        public Config i() {
            return this;
        }

        public Config trackColor(int color) {
            return this;
        }

        public void build() {
            BubbleSeekBar.this.min = min;
            BubbleSeekBar.this.max = max;
            setProgress(progress);
        }
    }

    private final SeekBar track;
    private float min;
    private float max = 100;
    /** the value as set, as the bar keeps it; a drag moves it along the track */
    private float value;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track = new SeekBar(context);
        track.setMax(STEPS);
        addView(track, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        track.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    value = min + (max - min) * progress / STEPS;
                }
                if (listener != null) {
                    listener.onProgressChanged(BubbleSeekBar.this, getProgress(), getProgressFloat(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.getProgressOnActionUp(BubbleSeekBar.this, getProgress(), getProgressFloat());
                    listener.getProgressOnFinally(BubbleSeekBar.this, getProgress(), getProgressFloat(), true);
                }
            }
        });
    }

    public Config getConfigBuilder() {
        return new Config();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        this.value = value;
        // A value set from code reaches the listener only through onProgressChanged, and only when
        // the step changes. BubbleSeekBar also calls getProgressOnFinally, with fromUser false.
        track.setProgress(Math.round((value - min) / (max - min) * STEPS));
    }

    public int getProgress() {
        return Math.round(getProgressFloat());
    }

    public float getProgressFloat() {
        return value;
    }
}
