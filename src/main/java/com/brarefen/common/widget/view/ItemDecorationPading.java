/*
 * Gives every RecyclerView item the same spacing on all four sides, taking the size in dp and
 * turning it into pixels with the screen density each time offsets are requested.
 */
package com.brarefen.common.widget.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项四周留出相同的间距（dp）
 */
public class ItemDecorationPading extends RecyclerView.ItemDecoration {
    private final int padding;

    public ItemDecorationPading(int paddingDp) {
        this.padding = paddingDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Half the dp value goes on each side, so two neighbouring items together leave a gap of
        // the full value: 16 dp at density 2 gives 16 px per side and a 32 px gap.
        int px = Math.round(padding * view.getResources().getDisplayMetrics().density / 2);
        outRect.set(px, px, px, px);
    }
}
