/*
 * Holds a LinearLayout, a RecyclerView and five RangeSeekBar views from one layout for a subclass
 * to pass in, with no setOnClickListener declared. The five RangeSeekBars are separate fields
 * rather than an array, so code that treats them alike has to name each one.
 */
package com.sollevik.edit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaygoo.widget.RangeSeekBar;

public abstract class VbaFragmentEffectBinding extends ViewDataBinding {
    public final LinearLayout llEq;
    public final RecyclerView ryType;
    public final RangeSeekBar seekbar1;
    public final RangeSeekBar seekbar2;
    public final RangeSeekBar seekbar3;
    public final RangeSeekBar seekbar4;
    public final RangeSeekBar seekbar5;

    /**
     * seekbar1 to seekbar5 share one type, so a subclass passing them out of order would compile
     * and silently swap them.
     */
    protected VbaFragmentEffectBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llEq, RecyclerView ryType, RangeSeekBar seekbar1, RangeSeekBar seekbar2, RangeSeekBar seekbar3, RangeSeekBar seekbar4, RangeSeekBar seekbar5) {
        super(bindingComponent, root, localFieldCount);
        this.llEq = llEq;
        this.ryType = ryType;
        this.seekbar1 = seekbar1;
        this.seekbar2 = seekbar2;
        this.seekbar3 = seekbar3;
        this.seekbar4 = seekbar4;
        this.seekbar5 = seekbar5;
    }
}
