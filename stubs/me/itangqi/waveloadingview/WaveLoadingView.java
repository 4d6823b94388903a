// Stand-in for WaveLoadingView (me.itangqi.waveloadingview, not served): a progress view with a centre title.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class WaveLoadingView extends ProgressBar {
    private String centerTitle;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setCenterTitle(String title) {
        centerTitle = title;
        setContentDescription(title);
    }

    public void setProgressValue(int progress) {
        setProgress(progress);
    }
}
