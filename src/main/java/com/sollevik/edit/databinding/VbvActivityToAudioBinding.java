/*
 * Holds seven views of one layout (an ImageView, an ExoPlayer StyledPlayerView and five TextViews)
 * and declares setOnClickListener. playerView is only a view reference here, and nothing in this
 * class creates or attaches a player to it.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class VbvActivityToAudioBinding extends ViewDataBinding {
    public final ImageView ivPlay;
    public final StyledPlayerView playerView;
    public final TextView tv01;
    public final TextView tv02;
    public final TextView tv03;
    public final TextView tv04;
    public final TextView tvExtractAudio;

    /**
     * The super call must run first, then each view is stored without a null check.
     */
    protected VbvActivityToAudioBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivPlay, StyledPlayerView playerView, TextView tv01, TextView tv02, TextView tv03, TextView tv04, TextView tvExtractAudio) {
        super(bindingComponent, root, localFieldCount);
        this.ivPlay = ivPlay;
        this.playerView = playerView;
        this.tv01 = tv01;
        this.tv02 = tv02;
        this.tv03 = tv03;
        this.tv04 = tv04;
        this.tvExtractAudio = tvExtractAudio;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
