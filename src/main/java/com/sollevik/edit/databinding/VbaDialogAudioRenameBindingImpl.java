/*
 * Finds the EditText with id et_name under root and wires one listener to tv_save.
 */
package com.sollevik.edit.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.yinpinsujian.gyzys.R;

public class VbaDialogAudioRenameBindingImpl extends VbaDialogAudioRenameBinding {
    public VbaDialogAudioRenameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // findViewById returns null when root has no et_name view, and that null goes into etName
        // unchanged.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.et_name));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // tv_save has no field and is reached only through the listener.
        setClickListener(onClickListener, R.id.tv_save);
    }
}
