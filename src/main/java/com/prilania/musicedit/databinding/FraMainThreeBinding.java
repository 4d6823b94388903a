/*
 * Abstract binding for the metronome page. It holds the speed dial, the bpm text, the container
 * for the beat markers, the play image and three text views. Other classes reach these through the
 * final fields: ViewPresenter fills llBeats with one marker per beat and selects the current
 * marker, and the RotateView field is the dial the user turns to set the speed. Subclasses choose
 * which views receive the page's click listener.
 */
package com.prilania.musicedit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.prilania.musicedit.widget.view.RotateView;

public abstract class FraMainThreeBinding extends ViewDataBinding {
    public final TextView tvPageTitle;
    public final RotateView rotateView;
    public final TextView tvBpmValue;
    /**
     * ViewPresenter removes and rebuilds this container's children whenever the beat count
     * changes, so it should hold no other views.
     */
    public final LinearLayout llBeats;
    public final ImageView vMetronomePlay;
    public final TextView yinse;
    public final TextView jiepai;
    public final TextView setting;

    protected FraMainThreeBinding(Object bindingComponent, View root, int localFieldCount, TextView tvPageTitle, RotateView rotateView, TextView tvBpmValue, LinearLayout llBeats, ImageView vMetronomePlay, TextView yinse, TextView jiepai, TextView setting) {
        super(bindingComponent, root, localFieldCount);
        this.tvPageTitle = tvPageTitle;
        this.rotateView = rotateView;
        this.tvBpmValue = tvBpmValue;
        this.llBeats = llBeats;
        this.vMetronomePlay = vMetronomePlay;
        this.yinse = yinse;
        this.jiepai = jiepai;
        this.setting = setting;
    }

    /**
     * Implementations decide which ids receive the listener, and the listener then branches on
     * view id.
     */
    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
