/*
 * Shows one marker view per beat inside the page's llBeats container and selects the marker for
 * the current beat. setBeats must run before onBeat, since onBeat only walks the markers that
 * already exist.
 */
package com.prilania.musicedit.module.metronome.core.presenter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.prilania.musicedit.databinding.FraMainThreeBinding;
import com.prilania.musicedit.utils.DimenUtil;
import com.yinpinsujian.gyzys.R;

/**
 * 节拍器页面：每拍一个标记，当前拍点亮
 */
public class ViewPresenter {
    private final Context context;
    private final FraMainThreeBinding binding;

    public ViewPresenter(Context context, FraMainThreeBinding binding) {
        this.context = context;
        this.binding = binding;
    }

    /**
     * Clears the container and adds new markers, each a 16 dp square with 8 dp margins left and
     * right, so neighbouring markers sit 16 dp apart.
     */
    public void setBeats(int beats) {
        binding.llBeats.removeAllViews();
        int size = DimenUtil.dp2px(context, 16);
        for (int i = 0; i < beats; i++) {
            View marker = new View(context);
            marker.setBackgroundResource(R.drawable.selector_beat_marker);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            binding.llBeats.addView(marker, params);
        }
    }

    /**
     * Exactly one marker is selected when beat is in range, for example beat 1 of 3 selects the
     * second marker. An index outside the range clears every marker.
     */
    public void onBeat(int beat) {
        for (int i = 0; i < binding.llBeats.getChildCount(); i++) {
            binding.llBeats.getChildAt(i).setSelected(i == beat);
        }
    }
}
