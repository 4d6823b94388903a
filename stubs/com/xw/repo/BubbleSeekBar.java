// Stand-in for BubbleSeekBar (com.xw.repo, not served): a seek bar over a float range, configured through
// its builder under the callers' obfuscated names; it reports the value when the finger leaves it.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class BubbleSeekBar extends FrameLayout {
    private static final int STEPS = 1000;

    /** a = progress changed, b = finger up, c = finally */
    public interface k {
        void a(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);

        void b(BubbleSeekBar bar, int progress, float progressFloat);

        void c(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);
    }

    /** The configuration: d = min, c = max, e = progress, a = build; the others only style the bar. */
    public class Config {
        private float min;
        private float max = 100;
        private float progress;

        public Config d(float min) {
            this.min = min;
            return this;
        }

        public Config c(float max) {
            this.max = max;
            return this;
        }

        public Config e(float progress) {
            this.progress = progress;
            return this;
        }

        public Config b() {
            return this;
        }

        public Config f(int color) {
            return this;
        }

        public Config g(int sectionCount) {
            return this;
        }

        public Config h() {
            return this;
        }

        public Config i() {
            return this;
        }

        /** track color */
        public Config j(int color) {
            return this;
        }

        public void a() {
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
    private k listener;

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
                    listener.a(BubbleSeekBar.this, getProgress(), getProgressFloat(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.b(BubbleSeekBar.this, getProgress(), getProgressFloat());
                    listener.c(BubbleSeekBar.this, getProgress(), getProgressFloat(), true);
                }
            }
        });
    }

    public Config getConfigBuilder() {
        return new Config();
    }

    public void setOnProgressChangedListener(k listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        this.value = value;
        track.setProgress(Math.round((value - min) / (max - min) * STEPS));
    }

    public int getProgress() {
        return Math.round(getProgressFloat());
    }

    public float getProgressFloat() {
        return value;
    }
}
