/*
 * Abstract binding that holds three PickerView references, minutePv, secondPv and secondMill,
 * supplied by a subclass that also implements click wiring.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.sollevik.edit.widget.view.PickerView;

public abstract class VbaActivityBlankBinding extends ViewDataBinding {
    public final PickerView minutePv;
    public final PickerView secondPv;
    public final PickerView secondMill;

    /**
     * All three parameters share one type, so swapping two arguments compiles but binds the wrong
     * picker.
     */
    protected VbaActivityBlankBinding(Object bindingComponent, View root, int localFieldCount, PickerView minutePv, PickerView secondPv, PickerView secondMill) {
        super(bindingComponent, root, localFieldCount);
        this.minutePv = minutePv;
        this.secondPv = secondPv;
        this.secondMill = secondMill;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
