/*
 * Holds eleven views of one layout, including five RangeSeekBars, a RecyclerView and a
 * LinearLayout. It offers a static inflate that builds the binding from the
 * vba_pop_setting_effects layout, and declares no setOnClickListener, so handlers for cancel,
 * ivCancel and ivOk go on those fields directly.
 */
package com.sollevik.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaygoo.widget.RangeSeekBar;
import com.yinpinsujian.gyzys.R;

public abstract class VbaPopSettingEffectsBinding extends ViewDataBinding {
    public final TextView cancel;
    public final ImageView ivCancel;
    public final ImageView ivOk;
    public final LinearLayout llEq;
    public final RecyclerView ryType;
    public final RangeSeekBar seekbar1;
    public final RangeSeekBar seekbar2;
    public final RangeSeekBar seekbar3;
    public final RangeSeekBar seekbar4;
    public final RangeSeekBar seekbar5;
    public final TextView title;

    /**
     * Super call first, then eleven unchecked assignments. seekbar1 to seekbar5 share one type, so
     * their order comes only from the caller.
     */
    protected VbaPopSettingEffectsBinding(Object bindingComponent, View root, int localFieldCount, TextView cancel, ImageView ivCancel, ImageView ivOk, LinearLayout llEq, RecyclerView ryType, RangeSeekBar seekbar1, RangeSeekBar seekbar2, RangeSeekBar seekbar3, RangeSeekBar seekbar4, RangeSeekBar seekbar5, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.ivCancel = ivCancel;
        this.ivOk = ivOk;
        this.llEq = llEq;
        this.ryType = ryType;
        this.seekbar1 = seekbar1;
        this.seekbar2 = seekbar2;
        this.seekbar3 = seekbar3;
        this.seekbar4 = seekbar4;
        this.seekbar5 = seekbar5;
        this.title = title;
    }

    /**
     * Inflates with a null parent and attachToParent set to false, so the root is not added to any
     * view group and gets no parent layout params; the caller must place it. The generic result is
     * cast to this type, which throws ClassCastException if the layout's binding is of another
     * class.
     */
    public static VbaPopSettingEffectsBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.vba_pop_setting_effects, null, false);
    }
}
